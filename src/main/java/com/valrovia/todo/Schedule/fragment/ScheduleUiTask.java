/*
 * Runs one of several setup jobs chosen by taskId against target, which each case casts to the
 * type it expects, so a mismatched id and target throw ClassCastException. Most cases build
 * adapters or chart data, often from LitePal SQL queries on the schedule and time-spent tables,
 * and then hand view work to the target's handler through a posted runnable. Cases 6 and 7 take
 * the target's lock with tryLock, so a run that finds the lock held does nothing rather than wait.
 * Any id above 8, or a negative one, falls to the default case, which expects the drawer slider
 * view.
 */
package com.valrovia.todo.Schedule.fragment;

import android.database.Cursor;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.valrovia.todo.DataBase.Table_TimeSpent;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.ParentSelectRVAdapter;
import com.valrovia.todo.Schedule.ScheduleRVAdapter;
import com.valrovia.todo.Tomato.dialog.RelateScheduleDialog;
import com.valrovia.todo.Tomato.dialog.TomatoRelateDialog;
import com.valrovia.todo.Tomato.fragment.AxisMinimumProvider;
import com.valrovia.todo.Tomato.fragment.PieChartUpdater;
import com.valrovia.todo.Tomato.fragment.RelateHabitFragment;
import com.valrovia.todo.Tomato.fragment.TomatoDayStatisticsFragment;
import com.valrovia.todo.Tomato.fragment.TomatoStatisticsMonthFragment;
import com.valrovia.todo.Tomato.fragment.TomatoYearStatisticsFragment;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.litepal.LitePal;

import binders.ChipBinder;
import app.callbacks2.UiRunnable;
import dates.DateUtils;
import app.habit.Habit;
import schedule.ScheduleParent;
import app.ui.layout.PopupUtils;
import tasks.DayCountUpdater;
import com.google.android.material.color.MaterialColors;

/**
 * 通过传入不同的taskId执行run()中不同的任务
 */
public final class ScheduleUiTask implements Runnable {
    /**
     * Selects the branch in run: ids 0 to 8 each have their own case, and every other value
     * reaches the default branch.
     */
    public final int taskId;
    /**
     * Its type depends on taskId and is cast only inside the chosen branch.
     */
    public final Object target;

    /**
     * 构造函数
     *
     * @param taskId 任务Id
     * @param target 任务目标
     */
    public ScheduleUiTask(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                ScheduleMainFragment mainFragment = (ScheduleMainFragment) target;
                mainFragment.drawerLayout.close();
                break;
            }

            case 1: {
                ScheduleDisplayFragment displayFragment = (ScheduleDisplayFragment) target;
                // showCross is true when the key has never been stored.
                boolean showCross = displayFragment.kv.getBoolean("showCross", true);
                displayFragment.adapter = new ScheduleRVAdapter(displayFragment.loadArg, displayFragment.displayMode, showCross);
                // The listener is attached only while the tree observer is alive, because
                // addOnPreDrawListener throws IllegalStateException on a dead observer.
                if (displayFragment.scheduleList.getViewTreeObserver().isAlive()) {
                    displayFragment.scheduleList.getViewTreeObserver().addOnPreDrawListener(new ScheduleLayoutListener(displayFragment));
                }
                // Posted to the handler rather than run inline, so it runs after this task has
                // returned, on the handler's thread.
                displayFragment.handler.post(new VoiceInputTask(displayFragment, 1));
                break;
            }

            case 2: {
                ScheduleFinishFragment finishFragment = (ScheduleFinishFragment) target;
                // 加载已完成且已过截止时间的日程
                String sql = "select * from Table_Schedule_Parent " +
                        "where del = 0 and finish = 1 and deadline < ?";
                ArrayList<ScheduleParent> list =
                        ScheduleParent.fromCursorList(
                                LitePal.findBySQL(sql,
                                        String.valueOf(DateUtils.getToday().getTimeInMillis())));
                finishFragment.adapter = new ParentSelectRVAdapter(list);
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)
                        finishFragment.findView(R.id.springBackLayout)
                                .getLayoutParams();
                // Sets the container's bottom margin to the navigation bar height by changing the
                // existing params object in place.
                params.bottomMargin = PopupUtils.getNavigationBarHeight();
                // The listener is set before UiRunnable is posted, so it is already in place when
                // the posted runnable runs.
                finishFragment.adapter.listener = new FinishSelectionListener(finishFragment);
                finishFragment.handler.post(new UiRunnable(1, finishFragment));
                break;
            }

            case 3: {
                TomatoRelateDialog relateDialog = (TomatoRelateDialog) target;
                TomatoRelateDialog.setupViewPager(relateDialog);
                break;
            }

            case 4: {
                RelateScheduleDialog scheduleDialog = (RelateScheduleDialog) target;
                scheduleDialog.relatedList.setAdapter(scheduleDialog.adapter);
                break;
            }

            case 5: {
                TomatoDayStatisticsFragment dayFragment = (TomatoDayStatisticsFragment) target;
                // findBySQL reads the first array element as SQL and the rest as bind values:
                // secondaryType "1", the day start (inclusive) and the next midnight (exclusive).
                String[] args = new String[4];
                args[0] = " select count(*) from Table_TimeSpent " +
                        "where secondaryType = ? and ? <= beginTime and beginTime < ? group by tomato_uuid";
                args[1] = "1";
                args[2] = DateUtils.getDayStart(dayFragment.calendar).getTimeInMillis() + "";
                // 次日零点
                Calendar myCalendar = (Calendar) dayFragment.calendar.clone();
                myCalendar.add(Calendar.DAY_OF_MONTH, 1);
                Calendar _myCalendar = (Calendar) myCalendar.clone();
                // Next midnight is built by moving one day ahead, clearing every field and then
                // setting only year, month and day, which leaves 00:00:00.000. For example, 15:20
                // on a month's last day becomes 00:00 on the first of the next month.
                myCalendar.clear();
                myCalendar.set(_myCalendar.get(Calendar.YEAR),
                        _myCalendar.get(Calendar.MONTH),
                        _myCalendar.get(Calendar.DAY_OF_MONTH));
                args[3] = myCalendar.getTimeInMillis() + "";
                // Grouping by tomato_uuid gives one row per distinct tomato in the day, each
                // holding that tomato's record count, so the row count is the number of tomatoes.
                Cursor data = LitePal.findBySQL(args);
                // The cursor is not closed here; it is handed to DayCountUpdater, which uses it on
                // the handler's thread.
                dayFragment.handler.post(new DayCountUpdater(13, dayFragment, data));
                break;
            }

            case 6: {
                // 加载本月按关联项统计的时长 top20
                TomatoStatisticsMonthFragment monthFragment = (TomatoStatisticsMonthFragment) target;
                Calendar calendar6 = monthFragment.month;
                // If another run holds distributionLock, this run skips the whole case.
                boolean isLockAvailable6 = monthFragment.distributionLock.tryLock();
                if (isLockAvailable6) {
                    try {
                        // The range is the month start (inclusive) to the next month's start
                        // (exclusive). The start is computed again in the query arguments, so
                        // adding a month to this calendar cannot move it.
                        Calendar monthEndCalendar = DateUtils.getMonthStart(calendar6);
                        monthEndCalendar.add(Calendar.MONTH, 1);
                        // Sums durations of secondaryType 1 or 4 per relate_uuid and keeps the 20
                        // largest sums, largest first; cursor columns 0, 1 and 2 follow the select
                        // list.
                        String sql_distribution =
                                "select relateType, relate_uuid, sum(duration) as dur from Table_TimeSpent " +
                                        "where (secondaryType = ? or secondaryType = ?) and ? <= beginTime and beginTime < ? " +
                                        "group by relate_uuid order by dur desc limit 20";
                        ArrayList<Table_TimeSpent> filtered = new ArrayList<>();
                        Cursor cursor_distribution = LitePal.findBySQL(sql_distribution,
                                "1",
                                "4",
                                DateUtils.getMonthStart(calendar6).getTimeInMillis() + "",
                                monthEndCalendar.getTimeInMillis() + ""
                        );
                        while (cursor_distribution.moveToNext()) {
                            Table_TimeSpent t = new Table_TimeSpent();
                            t.setRelateType(cursor_distribution.getInt(0));
                            t.setRelate_uuid(cursor_distribution.getString(1));
                            t.setDuration(cursor_distribution.getLong(2));
                            filtered.add(t);
                        }
                        cursor_distribution.close();
                        // 如果目前没有任何数据
                        if (filtered.isEmpty()) {
                            monthFragment.handler.post(new Runnable() {
                            @Override
                            public void run() {
                            // 饼状图仅显示一个灰色的圆环
                            monthFragment.distributionChart.setHighlightPerTapEnabled(false);
                            monthFragment.distributionChart.setTransparentCircleAlpha(0);
                            // 设置字体和内容
                            monthFragment.distributionChart.setCenterTextSize(20f);
                            monthFragment.distributionChart.setCenterText("暂无数据");
                            monthFragment.distributionChart.setCenterTextColor(Color.parseColor("#cccccc"));
                            ArrayList distributionEntries = new ArrayList<>();
                            distributionEntries.add(new com.github.mikephil.charting.data.PieEntry("", 1.0F));
                            com.github.mikephil.charting.data.PieDataSet dataSet = new com.github.mikephil.charting.data.PieDataSet(distributionEntries);
                            dataSet.setColor(Color.parseColor("#4DCCCCCC"));
                            dataSet.setHighlightEnabled(false);
                            com.github.mikephil.charting.data.PieData d = new com.github.mikephil.charting.data.PieData(dataSet);
                            d.setValueFormatter(new TomatoStatisticsMonthFragment.PiePercentFormatter(monthFragment.distributionChart));
                            monthFragment.distributionChart.setData(d);
                            monthFragment.distributionChart.highlightValues(null);
                            monthFragment.distributionChart.invalidate();
                            }
                            });
                        } else {
                            ArrayList distributionEntries = new ArrayList<>();
                            float totalDur = 0; // 单位：分钟
                            for (int i = 0; i < filtered.size(); i++) {
                                Table_TimeSpent row = filtered.get(i);
                                // Durations are divided by 60 to give minutes; for example, 5400
                                // becomes 90. totalDur adds up the same minute values that size
                                // the slices.
                                totalDur += row.getDuration() / 60.0F;
                                String uuid = row.getRelate_uuid();
                                String label;
                                // An empty or null uuid means the time had no related item.
                                if (TextUtils.isEmpty(uuid)) {
                                    label = "无关联";
                                } else {
                                    // relateType 1 is looked up as a ScheduleParent and any other
                                    // value as a Habit. A missing schedule or habit falls back to
                                    // the no-relation label.
                                    if (row.getRelateType() != 1) {
                                        Habit habit = Habit.findByUuid(uuid);
                                        if (habit != null) {
                                            label = habit.content;
                                        } else {
                                            label = "无关联";
                                        }
                                    } else {
                                        ScheduleParent parent = ScheduleParent.findByUuid(uuid);
                                        if (parent != null) {
                                            label = parent.content;
                                        } else {
                                            label = "无关联";
                                        }
                                    }
                                }
                                // 单位：分钟
                                float count = row.getDuration() / 60.0F;
                                distributionEntries.add(new com.github.mikephil.charting.data.PieEntry(label, count));
                            }

                            // 唯一的数据集
                            com.github.mikephil.charting.data.PieDataSet dataSet = new com.github.mikephil.charting.data.PieDataSet(distributionEntries);
                            dataSet.setDrawValues(false);
                            dataSet.setSelectionShift(6f);
                            dataSet.setXValuePosition(com.github.mikephil.charting.data.PieDataSet.ValuePosition.OUTSIDE_SLICE);
                            dataSet.setYValuePosition(com.github.mikephil.charting.data.PieDataSet.ValuePosition.OUTSIDE_SLICE);
                            dataSet.setValueTextColor(MaterialColors.getColor(monthFragment.requireContext(), R.attr.black27, -1));
                            dataSet.setValueLineColor(MaterialColors.getColor(monthFragment.requireContext(), R.attr.black27, -1));
                            // 设置颜色
                            ArrayList<Integer> colors = new ArrayList<>();
                            colors.add(monthFragment.getResources().getColor(R.color.tomato_pie1));
                            colors.add(monthFragment.getResources().getColor(R.color.tomato_pie2));
                            colors.add(monthFragment.getResources().getColor(R.color.tomato_pie3));
                            colors.add(monthFragment.getResources().getColor(R.color.tomato_pie4));
                            colors.add(monthFragment.getResources().getColor(R.color.tomato_pie5));
                            colors.add(monthFragment.getResources().getColor(R.color.tomato_pie6));
                            colors.add(monthFragment.getResources().getColor(R.color.tomato_pie7));
                            colors.add(monthFragment.getResources().getColor(R.color.tomato_pie8));
                            colors.add(monthFragment.getResources().getColor(R.color.tomato_pie9));
                            colors.add(monthFragment.getResources().getColor(R.color.tomato_pie10));
                            colors.add(monthFragment.getResources().getColor(R.color.tomato_pie11));
                            colors.add(monthFragment.getResources().getColor(R.color.tomato_pie12));
                            dataSet.setColors(colors);
                            // 关联数据集
                            com.github.mikephil.charting.data.PieData d = new com.github.mikephil.charting.data.PieData(dataSet);
                            d.setValueFormatter(new TomatoStatisticsMonthFragment.PiePercentFormatter(monthFragment.distributionChart));
                            d.setValueTextSize(11f);
                            d.setValueTextColor(MaterialColors.getColor(monthFragment.requireContext(), R.attr.black27, -1));
                            // 绘制内容
                            monthFragment.handler.post(new PieChartUpdater(
                                    monthFragment,
                                    totalDur,
                                    d,
                                    0
                            ));
                        }
                    } finally {
                        // Released in finally so an exception in the query or the label lookups
                        // does not leave the lock held, which would make every later run skip this
                        // case.
                        monthFragment.distributionLock.unlock();
                    }
                }
                break;
            }

            case 7: {
                TomatoYearStatisticsFragment yearFragment = (TomatoYearStatisticsFragment) target;
                // If another run holds tomatoCountLock, this run skips the whole case.
                boolean isLockAvailable7 = yearFragment.tomatoCountLock.tryLock();
                if (isLockAvailable7) {
                    // 加载本年各月的时长
                    try {
                        // 结束年份
                        Calendar toYear = (Calendar) yearFragment.calendar.clone();
                        toYear.add(Calendar.YEAR, 1);
                        String sql_duration =
                                "select beginTime, sum(duration) from Table_TimeSpent where (secondaryType = ? or secondaryType = ?) "
                                        + "and ? <= beginTime and beginTime < ? group by tomato_uuid, chrono_uuid";
                        ArrayList<Table_TimeSpent> filtered = new ArrayList<>();
                        Cursor cursor_duration = LitePal.findBySQL(
                                sql_duration,
                                "1",
                                "4",
                                yearFragment.calendar.getTimeInMillis() + "",
                                toYear.getTimeInMillis() + ""
                        );
                        while (cursor_duration.moveToNext()) {
                            Table_TimeSpent t = new Table_TimeSpent();
                            long ms = cursor_duration.getLong(0);
                            // A beginTime of Long.MAX_VALUE is stored as a null date.
                            t.setBeginTime(ms == Long.MAX_VALUE ? null : new Date(ms));
                            t.setDuration(cursor_duration.getLong(1));
                            filtered.add(t);
                        }
                        cursor_duration.close();

                        // 每行数据按月累加
                        ArrayList entries = new ArrayList<>();
                        // x轴起点为1（1月份）而不是0
                        int x = 1;
                        for (int i = 0; i < filtered.size(); i++) {
                            Table_TimeSpent newRow = filtered.get(i);
                            int month = newRow.getBeginTime().getMonth();
                            // 防止越界
                            while (month >= entries.size()) {
                                entries.add(new com.github.mikephil.charting.data.BarEntry(x, 0.0F));
                                x++;
                            }
                            com.github.mikephil.charting.data.Entry entry = (com.github.mikephil.charting.data.Entry) entries.get(month);
                            float _x = entry.getX();
                            float y = entry.getY() + newRow.getDuration() / 60.0F; // 单位：分钟
                            // The bar entry is replaced rather than changed, keeping its x and
                            // adding this row's minutes to its y.
                            entries.set(month, new com.github.mikephil.charting.data.BarEntry(_x, y));
                        }

                        // 非当前年份时补齐12个月
                        if (yearFragment.calendar.get(Calendar.YEAR) != Calendar.getInstance().get(Calendar.YEAR)) {
                            int i = entries.size();
                            while (i < 12) {
                                entries.add(new com.github.mikephil.charting.data.BarEntry(i + 1, 0.0F));
                                i++;
                            }
                        }
                        // axisMax starts at 3 and rises to the largest whole-hour value, and the
                        // left-axis label count ends up as min(axisMax, 10). For example, a peak
                        // of 25.7 hours gives 10 labels, and peaks below 3 hours give 3.
                        int axisMax = 3;
                        for (int i = 0; i < entries.size(); i++) {
                            com.github.mikephil.charting.data.Entry entry = (com.github.mikephil.charting.data.Entry) entries.get(i);
                            // y坐标分钟换算为小时
                            entry.setY(entry.getY() / 60);

                            axisMax = Math.max(axisMax, (int) entry.getY());
                            yearFragment.durationTendencyChart.getAxisLeft().setLabelCount(Math.min(axisMax, 10));
                        }
                        // With no rows the left axis is fixed to 0..2 so an empty chart still has
                        // a scale; otherwise both bounds go back to automatic.
                        if (filtered.isEmpty()) {
                            yearFragment.durationTendencyChart.getAxisLeft().setAxisMinimum(0);
                            yearFragment.durationTendencyChart.getAxisLeft().setAxisMaximum(2);
                        } else {
                            yearFragment.durationTendencyChart.getAxisLeft().resetAxisMinimum();
                            yearFragment.durationTendencyChart.getAxisLeft().resetAxisMaximum();
                        }

                        // 折线数据集
                        com.github.mikephil.charting.data.LineDataSet set = new com.github.mikephil.charting.data.LineDataSet(entries);
                        set.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.CUBIC_BEZIER);
                        set.setDrawCircles(true);
                        set.setDrawCircleHole(false);
                        set.setCircleColor(MaterialColors.getColor(yearFragment.requireContext(), R.attr.chartLineColor_tomato, -1));
                        set.setColor(MaterialColors.getColor(yearFragment.requireContext(), R.attr.chartLineColor_tomato, -1));
                        set.setDrawFilled(true);
                        // 渐变色背景
                        set.setFillDrawable(yearFragment.getResources().getDrawable(R.drawable.gradient_bg_lightgreen));
                        set.setFillFormatter(new AxisMinimumProvider(yearFragment));

                        // 折线数据
                        com.github.mikephil.charting.interfaces.datasets.ILineDataSet[] dataSets = {set};
                        com.github.mikephil.charting.data.LineData data = new com.github.mikephil.charting.data.LineData(dataSets);
                        data.setValueTextSize(9f);
                        // The drawing is posted together with the raw rows and the prepared line
                        // data.
                        yearFragment.handler.post(
                                new ChipBinder(yearFragment, filtered, data, 6)
                        );
                    } finally {
                        yearFragment.tomatoCountLock.unlock();
                    }
                }
                break;
            }

            case 8: {
                RelateHabitFragment habitFragment = (RelateHabitFragment) target;
                // HabitAdapter is an inner class, so it has to be created through the fragment
                // instance.
                habitFragment.habitAdapter = habitFragment.new HabitAdapter();
                habitFragment.handler.post(new UiRunnable(8, habitFragment));
                break;
            }

            // Reached for every taskId other than 0 to 8; here target must be the drawer slider
            // view.
            default: {
                MaterialDrawerSliderView slider = (MaterialDrawerSliderView) target;
                DrawerLayout drawerLayout = slider.getDrawerLayout();
                // The drawer layout can be null here, and the call is made only when it is not.
                if (drawerLayout != null) {
                    drawerLayout.closeDrawers();
                }
                // Scrolls the drawer list back to its first item only when the slider is set to do
                // so after a click.
                if (slider.getScrollToTopAfterClick()) {
                    slider.getRecyclerView().smoothScrollToPosition(0);
                }
            }
        }
    }
}
