/*
 * Bundles nine separate jobs into one Runnable, built from a kind number and the object that job
 * works on. Several branches read the LitePal database or the payload's own fields, build chips, a
 * box list or chart data, and then pass the result back through the payload's handler or a view's
 * post. The three statistics branches (kinds 4, 5 and 6) guard their work with a lock held by the
 * fragment, so a run that finds the lock taken does nothing instead of waiting. The sort branch
 * blocks its thread on a latch until that latch counts down to zero.
 */
package app.callbacks2;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;


import com.google.android.material.chip.Chip;
import com.valrovia.todo.DataBase.Table_TimeSpent;
import com.valrovia.todo.DataBase.schedule.Table_ScheduleLabel;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.ScheduleRVAdapter;
import com.valrovia.todo.Schedule.dialog.Dialog_Schedule_add;
import com.valrovia.todo.Schedule.dialog.Dialog_Schedule_sort;
import com.valrovia.todo.Schedule.dialog.LabelSelectPopupView;
import com.valrovia.todo.Schedule.fragment.SortDialogListener;
import com.valrovia.todo.Tomato.activity.TomatoFocusActivity;
import com.valrovia.todo.Tomato.dialog.Tomato_dialog_lock;
import com.valrovia.todo.Tomato.fragment.PieChartUpdater;
import com.valrovia.todo.Tomato.fragment.RelateScheduleFragment;
import com.valrovia.todo.Tomato.fragment.TomatoDayStatisticsFragment;
import com.valrovia.todo.Tomato.fragment.TomatoStatisticsMonthFragment;
import com.valrovia.todo.Tomato.fragment.TomatoYearStatisticsFragment;

import callback.DatePickerDismissListener;
import app.habit.Habit;
import app.tasks.ActionRunnable;
import dispatch.TaskRunnable;
import worker.DispatchRunnable;
import schedule.ScheduleBox;
import schedule.ScheduleLabel;
import schedule.ScheduleParent;

import androidx.emoji2.text.MainThreadHandoff;
import binders.ChipBinder;
import com.geek.thread.GeekThreadPools;
import com.geek.thread.ThreadPriority;
import dates.DateUtils;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.litepal.LitePal;
import com.google.android.material.color.MaterialColors;

/**
 * Runs one of several unrelated jobs chosen by kind, and kind also fixes what payload must be.
 * Each branch casts payload to its own type, so a mismatched pair throws ClassCastException at run
 * time. Any kind outside 0 to 8 does nothing.
 */
public final class SwitchTask implements Runnable {
    /**
     * Selects the branch in run. It is fixed at construction, so one instance performs the same
     * job every time it runs.
     */
    public final int kind;
    /**
     * Object the chosen branch casts and works on: a popup, dialog, activity, fragment or Parcel,
     * depending on kind. For kinds 0 to 8 a null payload throws NullPointerException at the
     * branch's first field or method use.
     */
    public final Object payload;

    /**
     * Stores both values without checking that payload matches kind, so a mismatch only shows up
     * when run reaches the cast.
     */
    public SwitchTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Runs wholly on the caller's thread. The kind 2 branch blocks that thread on a latch, and
     * kinds 4 to 6 run their database queries on it.
     */
    @Override
    public final void run() {
        // Each case is a block of its own, so every branch can declare its own self, list and
        // cursor locals without clashing.
        switch (kind) {
            case 0:
                {
                    //加载标签
                    LabelSelectPopupView self =
                            (LabelSelectPopupView) payload;
                    // Labels arrive ordered by seq, and one chip is posted per label in that
                    // order, so the handler receives the chips in the same order.
                    List<Table_ScheduleLabel> list = Table_ScheduleLabel.getListOrderBySeq();
                    // An initial capacity equal to the label count with load factor 1 holds every
                    // label without resizing. A repeated uuid replaces the earlier map entry, but
                    // both chips are still posted.
                    self.labelMap = new HashMap<>(list.size(), 1);
                    for (Table_ScheduleLabel labelTable : list) {
                        Chip chip = (Chip) View.inflate(self.mContext, R.layout.item_label, null);
                        chip.setText(labelTable.getName());
                        // The uuid tag lets a chip be matched back to its entry in labelMap.
                        chip.setTag(labelTable.getUuid());
                        chip.setEnsureMinTouchTargetSize(false);
                        ScheduleLabel label = new ScheduleLabel(labelTable);
                        self.labelMap.put(labelTable.getUuid(), label);
                        // Each chip goes to the handler with its label as a separate message and
                        // is not attached to any view here.
                        self.handler.post(new MainThreadHandoff(self, chip, label, 4));
                    }
                    break;
                }
            case 1:
                {
                    Dialog_Schedule_add self =
                            (Dialog_Schedule_add) payload;
                    self.rv_child.setAdapter(self.childAdapter);//设置适配器
                    break;
                }
            case 2:
                {
                    Dialog_Schedule_sort self =
                            (Dialog_Schedule_sort) payload;
                    // Reaches the schedule list adapter through the dialog's listener, so that
                    // listener must be a SortDialogListener or the cast throws.
                    ScheduleRVAdapter adapter = ((SortDialogListener) self.listener).owner.adapter;
                    // Flips firstLoad on each run: true becomes false and false becomes true, so
                    // two sorts in a row leave it as it started.
                    adapter.firstLoad ^= true;
                    ArrayList boxList = new ArrayList<>();//已有数据的Box放进此列表中
                    //并发为每个Box各自排序
                    CountDownLatch latch = new CountDownLatch(5);
                    for (Map.Entry<Integer, ScheduleBox> entry : adapter.groupMap.entrySet()) {
                        GeekThreadPools.execute(new DispatchRunnable(16, entry, latch), ThreadPriority.NORMAL);
                    }
                    try {
                        //等待五个box都排序完才继续执行
                        latch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    //将有数据的Box依次添加进列表
                    if (adapter.overdueBox.hasScheduleParents()) {
                        boxList.add(adapter.overdueBox);
                    }
                    if (adapter.todayBox.hasScheduleParents()) {
                        boxList.add(adapter.todayBox);
                    }
                    if (adapter.futureBox.hasScheduleParents()) {
                        boxList.add(adapter.futureBox);
                    }
                    if (adapter.noDateBox.hasScheduleParents()) {
                        boxList.add(adapter.noDateBox);
                    }
                    if (adapter.completedBox.hasScheduleParents()) {
                        boxList.add(adapter.completedBox);
                    }

                    // The box list goes to the list's thread and is not applied here, because this
                    // method runs on whichever thread executes the task.
                    adapter.getRecyclerView()
                            .post(new TaskRunnable(14, adapter, boxList));
                    // The reverse button gets a follow-up action through its own post, queued
                    // after the box list has been built.
                    self.reverseButton.post(new ActionRunnable(29, self));
                    break;
                }
            case 3:
                {
                    TomatoFocusActivity self =
                            (TomatoFocusActivity) payload;
                    // Passes the activity's seek bar value and clock text through static setters
                    // on Tomato_dialog_lock. Unlike the visibility change below, this needs no
                    // dialog instance.
                    Tomato_dialog_lock.setValued(self.clockSeekBar.getValue());
                    Tomato_dialog_lock.setClockText(self.clockText.getText());
                    // Either the static instance or its circle seek bar may be absent. The bar is
                    // shown only when both exist; otherwise only the value and text change.
                    if (Tomato_dialog_lock.instance != null && Tomato_dialog_lock.instance.circleSeekBar != null) {
                        Tomato_dialog_lock.instance.circleSeekBar.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            case 4:
                {
                    TomatoDayStatisticsFragment self =
                            (TomatoDayStatisticsFragment) payload;
                    // tryLock does not wait. If dataLock is already held, this run skips the whole
                    // query and chart build, and finally unlocks only a lock it actually took.
                    if (self.dataLock.tryLock()) {
                        try {
                            // The window runs from the start of the fragment's day up to, but not
                            // including, that start moved on by one day.
                            Calendar tomorrow = DateUtils.startOfDay(self.calendar);
                            tomorrow.add(Calendar.DATE, 1);
                            List<Table_TimeSpent> list = new ArrayList<>();
                            // Keeps rows with secondaryType 1 or 4 that begin inside the day, one
                            // per hour, tomato and chrono group. Duration is not summed in SQL, so
                            // several rows can share an hour and are added together below.
                            Cursor cursor = LitePal
                                    .findBySQL(
                                            "select beginHour, duration from Table_TimeSpent "
                                                    + "where (secondaryType = ? or secondaryType = ?) and ? <= beginTime and beginTime < ?"
                                                    + " group by beginHour, tomato_uuid, chrono_uuid"
                                            , "1", "4"
                                            , DateUtils.startOfDay(self.calendar).getTimeInMillis() + ""
                                            , tomorrow.getTimeInMillis() + "");
                            // Only beginHour and duration are filled in; every other field of each
                            // item keeps its default.
                            while (cursor.moveToNext()) {
                                Table_TimeSpent item = new Table_TimeSpent();
                                item.setBeginHour(cursor.getInt(0));
                                item.setDuration(cursor.getLong(1));
                                list.add(item);
                            }
                            cursor.close();

                            // index grows by one with every add, so it always equals the list
                            // size. Each bar's x therefore equals its position, which is its hour.
                            int index = 0;
                            List<BarEntry> barEntryList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                Table_TimeSpent item2 = list.get(i);
                                int hour = item2.getBeginHour();
                                // 如果当前数据没有前一个元素(可能是前面没有数据而空缺)
                                while (hour >= barEntryList.size()) {
                                    barEntryList.add(new BarEntry(index++, 0f));
                                }
                                // 获取该小时已有的元素
                                BarEntry prevEntry = barEntryList.get(hour);
                                float prevX = prevEntry.getX();
                                float prevDuration = prevEntry.getY();

                                // 计算新的时间并创建新的对象
                                float newDuration = (float) item2.getDuration() / 60 + prevDuration;
                                BarEntry barEntry = new BarEntry(prevX, newDuration);
                                // 更新barEntryList
                                barEntryList.set(hour, barEntry);
                            }
                            //确保barEntryList最后一个元素为23
                            while (barEntryList.size() < 24) {
                                barEntryList.add(new BarEntry(index++, 0f));
                            }

                            BarDataSet barDataSet = new BarDataSet(barEntryList);
                            barDataSet.setDrawValues(false);
                            barDataSet.setColor(MaterialColors.getColor(self.requireContext(), R.attr.chartBarColor_tomato
                                    , Color.WHITE));//设置柱形图颜色
                            ArrayList dataSet = new ArrayList<>();
                            dataSet.add(barDataSet);

                            BarData barData = new BarData(dataSet);
                            barData.setValueTextSize(10f);//值的字体大小
                            float barWidth = 0.9f;//条形图所占组内空间宽度的百分比

                            barData.setBarWidth(barWidth);
                            // The row list and the finished bar data go to the fragment's handler
                            // together; the chart itself is not touched in this branch.
                            self.handler.post(new DatePickerDismissListener(self, list, barData, 6));
                        } finally {
                            self.dataLock.unlock();
                        }
                    }
                    break;
                }
            case 5:
                {
                    TomatoStatisticsMonthFragment self =
                            (TomatoStatisticsMonthFragment) payload;
                    // month is read once. The window runs from the start of that month to the
                    // start of the next.
                    Calendar month = self.month;
                    if (self.periodLock.tryLock()) {
                        try {
                            Calendar nextMonth = DateUtils.startOfMonth(month);
                            nextMonth.add(Calendar.MONTH, 1);
                            List<Table_TimeSpent> list = new ArrayList<>();
                            // Unlike the day query, this one sums duration per beginHour in SQL,
                            // so each hour arrives at most once and the loop below just places it.
                            Cursor cursor = LitePal
                                    .findBySQL(
                                            "select beginHour, sum(duration) from Table_TimeSpent "
                                                    + "where (secondaryType = ? or secondaryType = ?) and ? <= beginTime and beginTime < ?"
                                                    + " group by beginHour"
                                            , "1", "4", DateUtils.startOfMonth(month).getTimeInMillis() + ""
                                            , nextMonth.getTimeInMillis() + "");
                            while (cursor.moveToNext()) {
                                Table_TimeSpent item = new Table_TimeSpent();
                                item.setBeginHour(cursor.getInt(0));
                                item.setDuration(cursor.getLong(1));
                                list.add(item);
                            }
                            cursor.close();

                            int index = 0;
                            List<BarEntry> barEntryList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                Table_TimeSpent item2 = list.get(i);
                                int hour = item2.getBeginHour();
                                // 如果index小于当前小时，处理空缺
                                while (hour >= barEntryList.size()) {
                                    barEntryList.add(new BarEntry(index++, 0f));
                                }
                                // 获取该小时已有的元素
                                BarEntry prevEntry = barEntryList.get(hour);
                                float prevX = prevEntry.getX();
                                float prevDuration = prevEntry.getY();

                                // 计算新的时间并创建新的对象
                                float newDuration = (float) item2.getDuration() / 60 + prevDuration;
                                BarEntry barEntry = new BarEntry(prevX, newDuration);
                                // 更新barEntryList
                                barEntryList.set(hour, barEntry);
                            }

                            // 确保barEntryList最后一个元素为23
                            while (barEntryList.size() < 24) {
                                barEntryList.add(new BarEntry(index++, 0f));
                            }

                            // Each bar is divided by 60 a second time, and leftYAxis tracks the
                            // largest whole value, starting at 3. Example: a largest bar of 4.7
                            // gives max(3, 4) = 4 labels; a largest of 15 gives 15, capped at 10
                            // labels.
                            int leftYAxis = 3;
                            for (int i = 0; i < barEntryList.size(); i++) {
                                BarEntry barEntry = barEntryList.get(i);
                                barEntry.setY(barEntry.getY() / 60);
                                leftYAxis = Math.max(leftYAxis, (int) barEntry.getY());

                                // The label count is set on every pass. Because leftYAxis never
                                // falls, the last call leaves it at the smaller of the largest
                                // value and 10.
                                self.periodChart.getAxisLeft().setLabelCount(Math.min(leftYAxis, 10));//限定y轴最大值
                            }
                            // With no rows every bar is zero, so a fixed 0 to 2 range is used.
                            // With data, only the minimum is pinned and the maximum is left to the
                            // chart.
                            if (list.isEmpty()) {
                                self.periodChart.getAxisLeft().setAxisMinimum(0f);
                                self.periodChart.getAxisLeft().setAxisMaximum(2f);
                            } else {
                                self.periodChart.getAxisLeft().setAxisMinimum(0f);
                                self.periodChart.getAxisLeft().resetAxisMaximum();
                            }

                            BarDataSet barDataSet = new BarDataSet(barEntryList);
                            barDataSet.setDrawValues(false);
                            barDataSet.setColor(MaterialColors.getColor(self.requireContext(), R.attr.chartBarColor_tomato
                                    , Color.WHITE));//设置柱形图颜色
                            ArrayList dataSet = new ArrayList<>();
                            dataSet.add(barDataSet);

                            BarData barData = new BarData(dataSet);
                            barData.setValueTextSize(10f);//值的字体大小
                            float barWidth = 0.9f;//条形图所占组内空间宽度的百分比

                            barData.setBarWidth(barWidth);
                            // The row list and the bar data go to the handler, while the axis
                            // settings above were applied on this thread.
                            self.handler.post(new ChipBinder(self, list, barData, 4));
                        } finally {
                            self.periodLock.unlock();
                        }
                    }
                    break;
                }
            case 6:
                {
                    TomatoYearStatisticsFragment self =
                            (TomatoYearStatisticsFragment) payload;
                    if (self.distributionLock.tryLock()) {
                        try {
                            // Cloning leaves the fragment's calendar unchanged while nextYear
                            // moves one year on. The window starts at the calendar's own time, not
                            // at a computed start of year.
                            Calendar nextYear = (Calendar) self.calendar.clone();
                            nextYear.add(Calendar.YEAR, 1);
                            List<Table_TimeSpent> list = new ArrayList<>();
                            // Sums duration per relate_uuid and keeps the 20 largest, largest
                            // first. Rows whose relate_uuid is null fall into one group.
                            Cursor cursor = LitePal
                                    .findBySQL(
                                            "select relateType, relate_uuid, sum(duration) as dur from Table_TimeSpent "
                                                    + "where (secondaryType = ? or secondaryType = ?) and ? <= beginTime and beginTime < ?"
                                                    + " group by relate_uuid order by dur desc limit 20"
                                            , "1", "4", self.calendar.getTimeInMillis() + ""
                                            , nextYear.getTimeInMillis() + "");
                            while (cursor.moveToNext()) {
                                Table_TimeSpent item = new Table_TimeSpent();
                                item.setRelateType(cursor.getInt(0));
                                item.setRelate_uuid(cursor.getString(1));
                                item.setDuration(cursor.getLong(2));
                                list.add(item);
                            }
                            cursor.close();

                            // With no rows, a grey pie with one slice of value 1 fills the whole
                            // circle behind the center text. It is built and applied entirely on
                            // the handler's thread.
                            if (list.isEmpty()) {
                                self.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                self.durationDistributionChart.setHighlightPerTapEnabled(false);//禁用点击高亮功能
                                self.durationDistributionChart.setTransparentCircleAlpha(0);//设置饼图内部实心圆不透明度
                                self.durationDistributionChart.setCenterTextSize(20f);//设置中心文字大小
                                self.durationDistributionChart.setCenterText("暂无数据");//设置中心文本
                                self.durationDistributionChart.setCenterTextColor(Color.parseColor("#cccccc"));//设置中心文本颜色
                                List<PieEntry> pieEntryArrayList = new ArrayList<>();
                                float totalDuration = 1;
                                pieEntryArrayList.add(new PieEntry("", totalDuration));
                                PieDataSet dataSet = new PieDataSet(pieEntryArrayList);

                                dataSet.setColor(Color.parseColor("#4DCCCCCC"));
                                dataSet.setHighlightEnabled(false);
                                PieData pieData = new PieData(dataSet);
                                pieData.setValueFormatter(new TomatoYearStatisticsFragment.PieValueFormatter(self.durationDistributionChart));
                                self.durationDistributionChart.setData(pieData);
                                // Clears any highlight left from earlier data before the redraw.
                                self.durationDistributionChart.highlightValues(null);
                                self.durationDistributionChart.invalidate();
                                }
                                });
                            } else {
                                List<PieEntry> pieEntryArrayList = new ArrayList<>();
                                float totalDuration = 0;
                                for (int i = 0; i < list.size(); i++) {
                                    Table_TimeSpent timeSpentFocusTableTmp = list.get(i);
                                    // totalDuration adds up the same per-slice minutes used below,
                                    // but only over the top 20 rows the query returned.
                                    totalDuration += (float) timeSpentFocusTableTmp.getDuration() / 60;
                                    String name;
                                    // An empty uuid gives the no-relation name. relateType 1 looks
                                    // up a ScheduleParent and any other type looks up a Habit; a
                                    // failed lookup also falls back to the no-relation name, so
                                    // several slices may share it.
                                    if (TextUtils.isEmpty(timeSpentFocusTableTmp.getRelate_uuid())) {
                                        name = "无关联";
                                    } else {
                                        if (timeSpentFocusTableTmp.getRelateType() == 1) {
                                            ScheduleParent parent = ScheduleParent.findByUuid(timeSpentFocusTableTmp.getRelate_uuid());
                                            if (parent != null) {
                                                name = parent.content;
                                            } else {
                                                name = "无关联";
                                            }
                                        } else {
                                            Habit habit = Habit.findByUuid(timeSpentFocusTableTmp.getRelate_uuid());
                                            if (habit == null) {
                                                name = "无关联";
                                            } else {
                                                name = habit.content;
                                            }
                                        }
                                    }
                                    float minute = (float) timeSpentFocusTableTmp.getDuration() / 60;
                                    pieEntryArrayList.add(new PieEntry(name, minute));
                                }

                                PieDataSet dataSet = new PieDataSet(pieEntryArrayList);

                                dataSet.setDrawValues(false);//设置是否绘制每个切片的值
                                dataSet.setSelectionShift(6.0F);//设置饼图外标签和线的距离
                                dataSet.setXValuePosition(com.github.mikephil.charting.data.PieDataSet.ValuePosition.OUTSIDE_SLICE);//设置第一个线段(从中心指向外侧的线段)
                                dataSet.setYValuePosition(com.github.mikephil.charting.data.PieDataSet.ValuePosition.OUTSIDE_SLICE);//设置第二个线段
                                dataSet.setValueTextColor(MaterialColors.getColor(self.requireContext(), R.attr.
                                        black27, Color.WHITE));//设置饼图外标签颜色
                                dataSet.setValueLineColor(MaterialColors.getColor(self.requireContext(), R.attr.
                                        black27, Color.WHITE));

                                // There are twelve colors for up to twenty slices. MPAndroidChart
                                // reuses its color list from the start, so slices 13 to 20 repeat
                                // the first eight colors.
                                ArrayList<Integer> ints = new ArrayList<>();
                                ints.add(self.getResources().getColor(R.color.tomato_pie1));
                                ints.add(self.getResources().getColor(R.color.tomato_pie2));
                                ints.add(self.getResources().getColor(R.color.tomato_pie3));
                                ints.add(self.getResources().getColor(R.color.tomato_pie4));
                                ints.add(self.getResources().getColor(R.color.tomato_pie5));
                                ints.add(self.getResources().getColor(R.color.tomato_pie6));
                                ints.add(self.getResources().getColor(R.color.tomato_pie7));
                                ints.add(self.getResources().getColor(R.color.tomato_pie8));
                                ints.add(self.getResources().getColor(R.color.tomato_pie9));
                                ints.add(self.getResources().getColor(R.color.tomato_pie10));
                                ints.add(self.getResources().getColor(R.color.tomato_pie11));
                                ints.add(self.getResources().getColor(R.color.tomato_pie12));

                                dataSet.setColors(ints);//设置饼图切片颜色
                                PieData pieData = new PieData(dataSet);
                                pieData.setValueFormatter(new TomatoYearStatisticsFragment.PieValueFormatter(self.durationDistributionChart));
                                pieData.setValueTextSize(11f);//设置值的大小
                                pieData.setValueTextColor(MaterialColors.getColor(self.requireContext(), R.attr.
                                        black27, Color.WHITE));//设置值文本颜色
                                // The total and the pie data go to the handler together; in this
                                // branch the chart is touched only there.
                                self.handler.post(new PieChartUpdater(self, totalDuration, pieData, 1));
                            }
                        } finally {
                            self.distributionLock.unlock();
                        }
                    }
                    break;
                }
            case 7:
                {
                    RelateScheduleFragment self =
                            (RelateScheduleFragment) payload;
                    self.scheduleRecycler.setAdapter(self.adapter);
                    break;
                }
            case 8:
                {
                    Parcel data =
                            (Parcel) payload;
                    // Uses only the parcel's size: content reports dataSize, the byte count of the
                    // parcel, certainTime is set, and deadline is the moment this runs. Example: a
                    // 48-byte parcel gives content ending in 48.
                    ScheduleParent scheduleParent = new ScheduleParent();
                    scheduleParent.content = "数据容量为" + data.dataSize();
                    scheduleParent.certainTime = true;
                    scheduleParent.deadline = new Date();
                    // Each run creates and saves a fresh object, so running the task twice saves
                    // two entries.
                    scheduleParent.save();
                    break;
                }
            default:
                break;
        }
    }
}
