/*
 * Builds the data for two seven-bucket line charts on a worker thread: the focus-time trend chart
 * in mode 0 and the statistics chart in any other mode. Each load queries Table_TimeSpent through
 * LitePal for the last seven days or seven months, as picked by a toggle on the fragment. It walks
 * the rows in beginTime order to fill one entry and one x-axis label per day or month, then sizes
 * the left axis. Results go into fields of the shared TomatoOverviewFragment, and the LineData is
 * posted to fragment.handler. Each load is guarded by its own fragment lock taken with tryLock, so
 * a load that finds its lock busy does nothing.
 */
package com.valrovia.todo.Tomato.fragment;

import android.database.Cursor;

import com.valrovia.todo.DataBase.Table_TimeSpent;
import com.valrovia.todo.R;

import callback.DatePickerDismissListener;
import dates.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.litepal.LitePal;
import com.google.android.material.color.MaterialColors;

/**
 * 统计数据的子线程代码
 */
public final class ChartDataLoader implements Runnable {
    // 状态变量
    public final int mode;
    // 控件实例
    public final TomatoOverviewFragment fragment;

    /**
     * @param mode 任务的执行模式
     */
    public ChartDataLoader(TomatoOverviewFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Mode 0 fills nearlyDurationChart. Every other value, including the 1 passed by
        // ChartToggleListener, fills nearlyTomatoChart.
        switch (mode) {
            case 0:
                loadChartLine();
                break;
            default:
                loadChartData();
                break;
        }
    }

    /**
     * 计算专注趋势图
     */
    private void loadChartLine() {
        // tryLock does not wait. If another loader thread already holds durationLock, this run
        // returns at once without touching the chart, and the unlock in the finally block is
        // reached only when the lock was taken.
        if (fragment.durationLock.tryLock()) {
            try {
                ArrayList<Table_TimeSpent> data_list = new ArrayList<>();
                // 限定条件
                String currentLimit = "select beginTime, sum(duration) from Table_TimeSpent " +
                        "where (secondaryType = ? or secondaryType = ?) and ? <= beginTime and " +
                        "beginTime < ? group by tomato_uuid, chrono_uuid order by beginTime asc";
                // Entry i always has x = i, so the position in this list, the x value and the
                // position in the matching label list stay equal for every bucket.
                ArrayList entries = new ArrayList<>();
                // The day or month choice is read from the trend toggle at run time, not from
                // mode. btn_day gives seven days and anything else gives seven months.
                if (fragment.nearlyDurationToggle.getCheckedButtonId() == R.id.btn_day) {
                    fragment.nearlyDurationList = new ArrayList<>();
                    // The window runs from midnight six days ago to the end of today, giving seven
                    // day buckets with today last.
                    Calendar startCal = DateUtils.startOfToday();
                    startCal.add(Calendar.DAY_OF_MONTH, -6);
                    // Placeholders are filled in order: secondaryType 1 or 4, then the start and
                    // end millis as strings. One row comes back per (tomato_uuid, chrono_uuid)
                    // group with its summed duration, sorted by beginTime, and the bucket walk
                    // below relies on that order.
                    Cursor cursor = LitePal.findBySQL(currentLimit,
                            "1", "4", "" + startCal.getTimeInMillis(),
                            "" + DateUtils.endOfToday().getTimeInMillis());
                    while (cursor.moveToNext()) {
                        Table_TimeSpent timeSpent = new Table_TimeSpent();
                        long beginTime = cursor.getLong(0);
                        // A stored beginTime of Long.MAX_VALUE becomes a null date rather than a
                        // far-future Date.
                        timeSpent.setBeginTime(beginTime == Long.MAX_VALUE ? null :
                                new Date(beginTime));
                        timeSpent.setDuration(cursor.getLong(1));
                        data_list.add(timeSpent);
                    }
                    cursor.close();
                    // 初始时间
                    entries.add(new com.github.mikephil.charting.data.BarEntry(0, 0));
                    // The first label carries the month only when the start day is in a different
                    // month from today, so on the 3rd the window starts in the previous month and
                    // reads "M月D日", otherwise "D日". MONTH + 1 is needed because Calendar months
                    // start at 0.
                    fragment.nearlyDurationList.add((!DateUtils.isSameMonth(Calendar.getInstance(), startCal) ?
                            (startCal.get(Calendar.MONTH) + 1) + "月" : "") + startCal.get(Calendar.DAY_OF_MONTH) + "日");
                    // index counts the buckets created so far, so the bucket for startCal is
                    // always entries[index - 1].
                    int index = 1; // 表示当前的列
                    for (int i = 0; i < data_list.size(); i++) {
                        Table_TimeSpent timeSpent = data_list.get(i);
                        // Moves startCal forward one day at a time until it reaches the row's day,
                        // appending an empty bucket and its label at each step. Because rows are
                        // sorted ascending, startCal never needs to move back.
                        while (!DateUtils.isSameDay(startCal, DateUtils.toCalendar(timeSpent.getBeginTime()))) {
                            // 转到下一天，并先补一个空数据
                            startCal.add(Calendar.DAY_OF_MONTH, 1);
                            entries.add(new com.github.mikephil.charting.data.BarEntry(index, 0));
                            // Later labels read "今天" for today, "D日" inside the current month and
                            // "M月D日" otherwise.
                            if (DateUtils.isSameDay(Calendar.getInstance(), startCal)) {
                                fragment.nearlyDurationList.add("今天");
                            } else {
                                if (DateUtils.isSameMonth(Calendar.getInstance(), startCal)) {
                                    fragment.nearlyDurationList.add(startCal.get(Calendar.DAY_OF_MONTH) + "日");
                                } else {
                                    fragment.nearlyDurationList.add((startCal.get(Calendar.MONTH) + 1) + "月" +
                                            startCal.get(Calendar.DAY_OF_MONTH) + "日");
                                }
                            }
                            index++;
                        }
                        // 此处index-1，不能直接是index
                        com.github.mikephil.charting.data.Entry lastBar = (com.github.mikephil.charting.data.Entry) entries.get(index - 1);
                        // Adds the row to the bucket for startCal, which is the last one appended.
                        // For rows on day 0 and day 2, the first row adds to entries[0]. The
                        // second row steps twice, creating entries[1] and entries[2] with index 3,
                        // and adds to entries[2]. Duration is divided by 60 here and again after
                        // the walk.
                        entries.set(index - 1, new com.github.mikephil.charting.data.BarEntry(lastBar.getX(),
                                lastBar.getY() + timeSpent.getDuration() / 60F));
                    }
                    // 最后时间补到一周的最后一天
                    for (int i = entries.size(); i < 7; i++) {
                        // Pads with empty days until there are seven buckets, continuing from
                        // startCal. If the last row was on day 4, entries has five elements and
                        // days 5 and 6 are added with x 5 and 6. With no rows, six days follow the
                        // initial bucket.
                        startCal.add(Calendar.DAY_OF_MONTH, 1);
                        entries.add(new com.github.mikephil.charting.data.BarEntry(entries.size(), 0));
                        if (DateUtils.isSameDay(Calendar.getInstance(), startCal)) {
                            fragment.nearlyDurationList.add("今天");
                        } else {
                            if (DateUtils.isSameMonth(Calendar.getInstance(), startCal)) {
                                fragment.nearlyDurationList.add(startCal.get(Calendar.DAY_OF_MONTH) + "日");
                            } else {
                                fragment.nearlyDurationList.add((startCal.get(Calendar.MONTH) + 1) + "月" +
                                        startCal.get(Calendar.DAY_OF_MONTH) + "日");
                            }
                        }
                    }
                } else {
                    // The month branch writes its labels to nearlyTomatoList, not to
                    // nearlyDurationList.
                    fragment.nearlyTomatoList = new ArrayList<>();
                    // The window runs from the first instant of the month six months back to the
                    // end of the current month: seven month buckets, current month last.
                    Calendar startCal = DateUtils.startOfMonth();
                    startCal.add(Calendar.MONTH, -6);
                    Cursor cursor = LitePal.findBySQL(currentLimit,
                            "1", "4", "" + startCal.getTimeInMillis(),
                            "" + DateUtils.endOfMonth().getTimeInMillis());
                    while (cursor.moveToNext()) {
                        Table_TimeSpent timeSpent = new Table_TimeSpent();
                        long beginTime = cursor.getLong(0);
                        timeSpent.setBeginTime(beginTime == Long.MAX_VALUE ? null : new Date(beginTime));
                        timeSpent.setDuration(cursor.getLong(1));
                        data_list.add(timeSpent);
                    }
                    cursor.close();
                    // 初始时间
                    entries.add(new com.github.mikephil.charting.data.BarEntry(0, 0));
                    // Unlike the first day label, the first month label is checked against the
                    // current month and reads "本月" when they match, otherwise "M月".
                    if (DateUtils.isSameMonth(Calendar.getInstance(), startCal)) {
                        fragment.nearlyTomatoList.add("本月");
                    } else {
                        fragment.nearlyTomatoList.add((startCal.get(Calendar.MONTH) + 1) + "月");
                    }
                    int index = 1; // 表示当前的列
                    for (int i = 0; i < data_list.size(); i++) {
                        Table_TimeSpent timeSpent = data_list.get(i);
                        // This is the same forward walk as for days, one month per step. Every row
                        // in a month adds to that month's bucket.
                        while (!DateUtils.isSameMonth(startCal, DateUtils.toCalendar(timeSpent.getBeginTime()))) {
                            // 转到下个月，并先补一个空数据
                            startCal.add(Calendar.MONTH, 1);
                            entries.add(new com.github.mikephil.charting.data.BarEntry(index, 0));
                            if (DateUtils.isSameMonth(Calendar.getInstance(), startCal)) {
                                fragment.nearlyTomatoList.add("本月");
                            } else {
                                fragment.nearlyTomatoList.add((startCal.get(Calendar.MONTH) + 1) + "月");
                            }
                            index++;
                        }
                        // 此处index-1不能直接是index
                        com.github.mikephil.charting.data.Entry lastBar = (com.github.mikephil.charting.data.Entry) entries.get(index - 1);
                        entries.set(index - 1, new com.github.mikephil.charting.data.BarEntry(lastBar.getX(),
                                lastBar.getY() + timeSpent.getDuration() / 60F));
                    }
                    // 最后补足到7个月
                    for (int i = entries.size(); i < 7; i++) {
                        // Pads to seven months exactly as the day branch pads to seven days.
                        startCal.add(Calendar.MONTH, 1);
                        entries.add(new com.github.mikephil.charting.data.BarEntry(entries.size(), 0));
                        if (DateUtils.isSameMonth(Calendar.getInstance(), startCal)) {
                            fragment.nearlyTomatoList.add("本月");
                        } else {
                            fragment.nearlyTomatoList.add((startCal.get(Calendar.MONTH) + 1) + "月");
                        }
                    }
                }
                // 控制左侧纵轴显示范围，体验更好
                int labelCount = 3;
                float end = 0;
                for (int i = 0; i < entries.size(); i++) {
                    com.github.mikephil.charting.data.Entry mEntry = (com.github.mikephil.charting.data.Entry) entries.get(i);
                    // The second division by 60 leaves each bucket at summed duration over 3600. A
                    // day with rows of 3600 and 1800 holds 90 after the walk and 1.5 here. This
                    // happens before the max so that the axis uses the final values.
                    mEntry.setY(mEntry.getY() / 60f);
                    end = Math.max(mEntry.getY(), end);
                    // labelCount starts at 3, so the count that remains after the loop is
                    // min(max(3, whole part of the largest bucket), 8). A peak of 5.7 gives 5, a
                    // peak of 12 gives 8 and a peak of 0.4 gives 3. Only the last setLabelCount
                    // call in the loop counts.
                    labelCount = Math.max(labelCount, (int) mEntry.getY());
                    // 设置左侧纵轴标签数量
                    fragment.nearlyDurationChart.getAxisLeft().setLabelCount(Math.min(labelCount, 8));
                }
                // 保存当前选项的纵轴设置
                if (fragment.nearlyDurationToggle.getCheckedButtonId() == R.id.btn_day) {
                    // The label count is read back from the axis and kept in nearlyDurationIndex
                    // for days or nearlyTomatoIndex for months. The toggle is read again here
                    // rather than reusing the earlier branch.
                    fragment.nearlyDurationIndex = fragment.nearlyDurationChart.getAxisLeft().getLabelCount();
                } else {
                    fragment.nearlyTomatoIndex = fragment.nearlyDurationChart.getAxisLeft().getLabelCount();
                }

                // 创建数据集
                com.github.mikephil.charting.data.LineDataSet dataSet = new com.github.mikephil.charting.data.LineDataSet(entries);
                dataSet.setDrawCircles(true);
                dataSet.setDrawCircleHole(false);
                // Circle and line colours come from the theme attribute chartLineColor_tomato,
                // with -1 (opaque white as an ARGB int) if it is missing. requireContext throws
                // IllegalStateException if the fragment is detached by now, and the finally block
                // still releases the lock.
                dataSet.setCircleColor(MaterialColors.getColor(fragment.requireContext(),
                        R.attr.chartLineColor_tomato, -1));
                dataSet.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.CUBIC_BEZIER);
                dataSet.setColor(MaterialColors.getColor(fragment.requireContext(),
                        R.attr.chartLineColor_tomato, -1));
                dataSet.setDrawFilled(true);
                // 设置折线下填充样式
                dataSet.setFillDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(
                        fragment.getResources(), R.drawable.gradient_bg_lightgreen,
                        fragment.requireContext().getTheme()));
                dataSet.setFillFormatter(new LeftAxisMinProvider(fragment));
                // 创建数据
                com.github.mikephil.charting.data.LineData lineData = new com.github.mikephil.charting.data.LineData(dataSet);
                lineData.setValueTextSize(9f);
                // 若所有数据均为空，则设置保底标签数量
                if (data_list.isEmpty()) {
                    // With no rows every bucket is 0, so a fixed range of 0 to 3 gives the flat
                    // line room. With rows, both ends go back to automatic scaling from the data.
                    fragment.nearlyDurationChart.getAxisLeft().setAxisMinimum(0);
                    fragment.nearlyDurationChart.getAxisLeft().setAxisMaximum(3);
                } else {
                    fragment.nearlyDurationChart.getAxisLeft().resetAxisMinimum();
                    fragment.nearlyDurationChart.getAxisLeft().resetAxisMaximum();
                }
                fragment.nearlyDurationChart.getXAxis().setValueFormatter(new DayOrMonthLabelFormatter(fragment));
                // The LineData and the raw rows go to fragment.handler inside a MainThreadHandoff
                // with mode 5. This method never calls setData on the chart itself.
                fragment.handler.post(new androidx.emoji2.text.MainThreadHandoff(fragment, lineData, data_list, 5));
            } finally {
                // Releasing in finally keeps an exception during the build from leaving
                // durationLock held, which would make every later tryLock fail so the trend chart
                // never loads again.
                fragment.durationLock.unlock();
            }
        }
    }

    /**
     * 计算统计图
     */
    private void loadChartData() {
        // This follows the same tryLock rule as the trend load but on tomatoLock, so the two
        // charts can load at once while each one runs only one load at a time.
        if (fragment.tomatoLock.tryLock()) {
            try {
                // 获取数据库数据，从开始时间到结束时间按天/月循环遍历，有数据则增加计数，无数据则为0
                ArrayList<Table_TimeSpent> data_list = new ArrayList<>();
                String currentLimit;
                ArrayList entries = new ArrayList<>();
                // 判断滑动值是日还是月
                if (fragment.nearlyTomatoToggle.getCheckedButtonId() == R.id.btn_day2) {
                    // btn_day2 on nearlyTomatoToggle selects days. Labels go to durationValues for
                    // days or tomatoValues for months, and ChartToggleListener reloads when the
                    // list it needs is empty.
                    fragment.durationValues = new ArrayList<>();
                    // 限定条件
                    currentLimit = "select beginTime, sum(duration) from Table_TimeSpent " +
                            "where secondaryType = ? and " +
                            "? <= beginTime and beginTime < ? group by tomato_uuid order by beginTime asc";
                    // 设置起始时间
                    Calendar startCal = DateUtils.startOfToday();
                    startCal.add(Calendar.DAY_OF_MONTH, -6);
                    // Only secondaryType 1 is matched here, and rows are grouped by tomato_uuid
                    // alone. The walk over days then works as in the trend load.
                    Cursor cursor = LitePal.findBySQL(currentLimit,
                            "1", "" + startCal.getTimeInMillis(),
                            "" + DateUtils.endOfToday().getTimeInMillis());
                    while (cursor.moveToNext()) {
                        Table_TimeSpent timeSpent = new Table_TimeSpent();
                        long beginTime = cursor.getLong(0);
                        timeSpent.setBeginTime(beginTime == Long.MAX_VALUE ? null : new Date(beginTime));
                        timeSpent.setDuration(cursor.getLong(1));
                        data_list.add(timeSpent);
                    }
                    cursor.close();
                    // 初始时间
                    entries.add(new com.github.mikephil.charting.data.BarEntry(0, 0));
                    fragment.durationValues.add((!DateUtils.isSameMonth(Calendar.getInstance(), startCal) ?
                            (startCal.get(Calendar.MONTH) + 1) + "月" : "") + startCal.get(Calendar.DAY_OF_MONTH) + "日");
                    int index = 1; // 表示当前的列
                    for (int i = 0; i < data_list.size(); i++) {
                        Table_TimeSpent timeSpent = data_list.get(i);
                        while (!DateUtils.isSameDay(startCal, DateUtils.toCalendar(timeSpent.getBeginTime()))) {
                            // 转到下一天，并先补一个空数据
                            startCal.add(Calendar.DAY_OF_MONTH, 1);
                            entries.add(new com.github.mikephil.charting.data.BarEntry(index, 0));
                            if (DateUtils.isSameDay(Calendar.getInstance(), startCal)) {
                                fragment.durationValues.add("今天");
                            } else {
                                if (DateUtils.isSameMonth(Calendar.getInstance(), startCal)) {
                                    fragment.durationValues.add(startCal.get(Calendar.DAY_OF_MONTH) +
                                            "日");
                                } else {
                                    fragment.durationValues.add((startCal.get(Calendar.MONTH) + 1) + "月" +
                                            startCal.get(Calendar.DAY_OF_MONTH) + "日");
                                }
                            }
                            index++;
                        }
                        // 此处index-1，不能直接是index
                        com.github.mikephil.charting.data.Entry currentBar = (com.github.mikephil.charting.data.Entry) entries.get(index - 1);
                        // Each row adds 1, not its duration, so a bucket holds the number of
                        // tomato_uuid groups whose beginTime falls in that day. Three such rows on
                        // one day give 3.
                        entries.set(index - 1, new com.github.mikephil.charting.data.BarEntry(currentBar.getX(),
                                currentBar.getY() + 1));
                    }
                    // 最后时间补到一周的最后一天
                    for (int i = entries.size(); i < 7; i++) {
                        startCal.add(Calendar.DAY_OF_MONTH, 1);
                        entries.add(new com.github.mikephil.charting.data.BarEntry(entries.size(), 0));
                        if (DateUtils.isSameDay(Calendar.getInstance(), startCal)) {
                            fragment.durationValues.add("今天");
                        } else {
                            if (DateUtils.isSameMonth(Calendar.getInstance(), startCal)) {
                                fragment.durationValues.add(startCal.get(Calendar.DAY_OF_MONTH) + "日");
                            } else {
                                fragment.durationValues.add((startCal.get(Calendar.MONTH) + 1) + "月" +
                                        startCal.get(Calendar.DAY_OF_MONTH) + "日");
                            }
                        }
                    }
                } else {
                    fragment.tomatoValues = new ArrayList<>();
                    // 限定条件
                    currentLimit = "select beginTime, sum(duration) from Table_TimeSpent " +
                            "where secondaryType = ? and " +
                            "? <= beginTime and beginTime < ? group by tomato_uuid order by beginTime asc";
                    // 设置起始时间
                    Calendar startCal = DateUtils.startOfMonth();
                    // The month window again spans six months back to the end of the current
                    // month.
                    startCal.add(Calendar.MONTH, -6);
                    Cursor cursor = LitePal.findBySQL(currentLimit,
                            "1", "" + startCal.getTimeInMillis(),
                            "" + DateUtils.endOfMonth().getTimeInMillis());
                    while (cursor.moveToNext()) {
                        Table_TimeSpent timeSpent = new Table_TimeSpent();
                        long beginTime = cursor.getLong(0);
                        timeSpent.setBeginTime(beginTime == Long.MAX_VALUE ? null : new Date(beginTime));
                        timeSpent.setDuration(cursor.getLong(1));
                        data_list.add(timeSpent);
                    }
                    cursor.close();
                    // 初始时间
                    entries.add(new com.github.mikephil.charting.data.BarEntry(0, 0));
                    // The first month always shows the month number. Later months read "本月"
                    // when they are the current month.
                    fragment.tomatoValues.add((startCal.get(Calendar.MONTH) + 1) + "月");
                    int index = 1; // 表示当前的列
                    for (int i = 0; i < data_list.size(); i++) {
                        Table_TimeSpent timeSpent = data_list.get(i);
                        while (!DateUtils.isSameMonth(startCal, DateUtils.toCalendar(timeSpent.getBeginTime()))) {
                            // 转到下个月，并先补一个空数据
                            startCal.add(Calendar.MONTH, 1);
                            entries.add(new com.github.mikephil.charting.data.BarEntry(index, 0));
                            if (DateUtils.isSameMonth(Calendar.getInstance(), startCal)) {
                                fragment.tomatoValues.add("本月");
                            } else {
                                fragment.tomatoValues.add((startCal.get(Calendar.MONTH) + 1) + "月");
                            }
                            index++;
                        }
                        // 此处index-1，不能直接是index
                        com.github.mikephil.charting.data.Entry currentBar = (com.github.mikephil.charting.data.Entry) entries.get(index - 1);
                        // Months are counted the same way, one per row falling in that month.
                        entries.set(index - 1, new com.github.mikephil.charting.data.BarEntry(currentBar.getX(),
                                currentBar.getY() + 1));
                    }
                    // 最后补足到7个月
                    for (int i = entries.size(); i < 7; i++) {
                        startCal.add(Calendar.MONTH, 1);
                        entries.add(new com.github.mikephil.charting.data.BarEntry(entries.size(), 0));
                        if (DateUtils.isSameMonth(Calendar.getInstance(), startCal)) {
                            fragment.tomatoValues.add("本月");
                        } else {
                            fragment.tomatoValues.add((startCal.get(Calendar.MONTH) + 1) + "月");
                        }
                    }
                }
                // 控制左侧纵轴显示范围，体验更好
                int labelCount = 2;
                // labelCount starts at 2, and the value that remains is min(max(2, whole part of
                // the largest count), 10). Counts peaking at 4 give 4 labels and counts peaking at
                // 15 give 10. These values are counts and are not divided by 60.
                for (int i = 0; i < entries.size(); i++) {
                    labelCount = Math.max(labelCount,
                            (int) ((com.github.mikephil.charting.data.Entry) entries.get(i)).getY());
                    // 按日/月分别记录最大值
                    if (fragment.nearlyTomatoToggle.getCheckedButtonId() == R.id.btn_day2) {
                        // maxDuration for days and maxTomatoCount for months take the max with
                        // their own previous value, and nothing here lowers them. They therefore
                        // hold the largest bucket seen over all loads, not only this one.
                        fragment.maxDuration = Math.max(
                                ((com.github.mikephil.charting.data.Entry) entries.get(i)).getY(), fragment.maxDuration);
                    } else {
                        fragment.maxTomatoCount = Math.max(
                                ((com.github.mikephil.charting.data.Entry) entries.get(i)).getY(), fragment.maxTomatoCount);
                    }
                    // 设置左侧纵轴标签数量
                    fragment.nearlyTomatoChart.getAxisLeft().setLabelCount(Math.min(labelCount, 10));
                }
                // 保存当前选项的纵轴设置
                if (fragment.nearlyTomatoToggle.getCheckedButtonId() == R.id.btn_day2) {
                    // This saved label count is what ChartToggleListener restores when the user
                    // switches back to this view without a reload.
                    fragment.durationSelectedIndex = fragment.nearlyTomatoChart.getAxisLeft().getLabelCount();
                } else {
                    fragment.tomatoSelectedIndex = fragment.nearlyTomatoChart.getAxisLeft().getLabelCount();
                }

                // 创建数据集
                com.github.mikephil.charting.data.LineDataSet dataSet = new com.github.mikephil.charting.data.LineDataSet(entries);
                dataSet.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.CUBIC_BEZIER);
                dataSet.setDrawCircles(true);
                dataSet.setCircleColor(MaterialColors.getColor(fragment.requireContext(),
                        R.attr.chartLineColor_tomato, -1));
                dataSet.setDrawCircleHole(false);
                dataSet.setColor(MaterialColors.getColor(fragment.requireContext(),
                        R.attr.chartLineColor_tomato, -1));
                dataSet.setDrawFilled(true);
                // 设置折线下填充样式
                dataSet.setFillDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(
                        fragment.getResources(), R.drawable.gradient_bg_lightgreen,
                        fragment.requireContext().getTheme()));
                dataSet.setFillFormatter(new RightAxisMinProvider(fragment));
                // 创建数据
                com.github.mikephil.charting.data.LineData lineData = new com.github.mikephil.charting.data.LineData(dataSet);
                lineData.setValueTextSize(9f);
                // 若所有数据均为空，则设置保底标签数量
                if (data_list.isEmpty()) {
                    // With no rows the range is fixed at 0 to 2. With rows the minimum is
                    // automatic, and the top is pinned to 2 only while the recorded max for the
                    // chosen view is below 2. A peak of one tomato therefore draws against a top
                    // of 2 rather than 1.
                    fragment.nearlyTomatoChart.getAxisLeft().setAxisMinimum(0);
                    fragment.nearlyTomatoChart.getAxisLeft().setAxisMaximum(2);
                } else {
                    fragment.nearlyTomatoChart.getAxisLeft().resetAxisMinimum();
                    if (fragment.nearlyTomatoToggle.getCheckedButtonId() == R.id.btn_day2) {
                        if (fragment.maxDuration < 2)
                            fragment.nearlyTomatoChart.getAxisLeft().setAxisMaximum(2);
                        else fragment.nearlyTomatoChart.getAxisLeft().resetAxisMaximum();
                    } else {
                        if (fragment.maxTomatoCount < 2)
                            fragment.nearlyTomatoChart.getAxisLeft().setAxisMaximum(2);
                        else fragment.nearlyTomatoChart.getAxisLeft().resetAxisMaximum();
                    }
                }
                // WeekLabelFormatter names the x positions. The LineData and rows are then posted
                // to fragment.handler in a DatePickerDismissListener with mode 7.
                fragment.nearlyTomatoChart.getXAxis().setValueFormatter(new WeekLabelFormatter(fragment));
                // UI更新
                fragment.handler.post(new DatePickerDismissListener(fragment, lineData, data_list, 7));
            } finally {
                // 计算完数据后线程锁返回可用
                fragment.tomatoLock.unlock();
            }
        }
    }
}
