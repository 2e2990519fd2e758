package app.callbacks2;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.color.MaterialColors;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.dialog.Dialog_Schedule_add;
import com.valrovia.todo.Schedule.fragment.ScheduleFinishFragment;
import com.valrovia.todo.Tomato.activity.TomatoChronoActivity;
import com.valrovia.todo.Tomato.dialog.Tomato_dialog_lock;
import com.valrovia.todo.Tomato.fragment.RelateHabitFragment;
import com.valrovia.todo.Tomato.fragment.ChartCenterTextUpdater;
import com.valrovia.todo.Tomato.fragment.TomatoDayStatisticsFragment;
import com.valrovia.todo.Tomato.fragment.TomatoOverviewFragment;
import com.valrovia.todo.Tomato.fragment.TomatoYearStatisticsFragment;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.habit.Habit;
import app.tomato.FloatWindow;
import dates.DateUtils;
import schedule.ScheduleParent;
import worker.DispatchRunnable;

/**
 * Runs the job that kind picks on target; target must be of the type that kind casts to. The
 * screen kinds run on the main thread: 0 hides the keyboard of the closing to-do add dialog
 * (Dialog_Schedule_add), 1 shows the finished to-dos (ScheduleFinishFragment), 2 opens the timer
 * screen from its floating button (FloatWindow), 3 shows the count-up time on the lock popup
 * (TomatoChronoActivity), 8 shows the habits to relate a focus to (RelateHabitFragment). The
 * statistics kinds load on their own thread and hand the built chart data to the screen's handler:
 * 4 the day screen's focus pie (TomatoDayStatisticsFragment), 6 the overview's top 10 hours of the
 * day by focus time (TomatoOverviewFragment), 7 the year screen's focus time by hour of the day
 * (TomatoYearStatisticsFragment).
 */
public final class UiRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public UiRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Dialog_Schedule_add dialog = (Dialog_Schedule_add) target;
                InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(dialog.getWindowToken(), 0);
                break;
            }
            case 1: {
                ScheduleFinishFragment fragment = (ScheduleFinishFragment) target;
                fragment.scheduleList.setAdapter(fragment.adapter);
                fragment.adapter.setEmptyView(R.layout.empty_schedule);
                break;
            }
            case 2: {
                FloatWindow window = (FloatWindow) target;
                window.context.startActivity(window.launchIntent);
                break;
            }
            case 3: {
                // The count-up has no target length, so the lock popup shows only the time.
                TomatoChronoActivity activity = (TomatoChronoActivity) target;
                Tomato_dialog_lock.setClockText(activity.clockText.getText());
                if (Tomato_dialog_lock.instance != null && Tomato_dialog_lock.instance.circleSeekBar != null) {
                    Tomato_dialog_lock.instance.circleSeekBar.setVisibility(View.GONE);
                }
                break;
            }
            case 8: {
                RelateHabitFragment fragment = (RelateHabitFragment) target;
                fragment.habitList.setAdapter(fragment.habitAdapter);
                break;
            }
            case 4:
                loadDayPie((TomatoDayStatisticsFragment) target);
                break;
            case 6:
                loadTopHours((TomatoOverviewFragment) target);
                break;
            case 7:
                loadYearHours((TomatoYearStatisticsFragment) target);
                break;
            default:
                break;
        }
    }

    /**
     * Focus time (secondaryType 1 and 4) of the shown day per related to-do or habit, the 20
     * largest, in minutes. With no record the pie is one grey ring and the texts read no data.
     */
    private static void loadDayPie(TomatoDayStatisticsFragment fragment) {
        // A load that overlaps another is dropped, as the other charts do.
        if (!fragment.distributionLock.tryLock()) {
            return;
        }
        try {
            Calendar dayStart = DateUtils.startOfDay(fragment.calendar);
            Calendar nextDay = (Calendar) dayStart.clone();
            nextDay.add(Calendar.DATE, 1);
            Cursor cursor = LitePal.findBySQL("select relateType, relate_uuid, sum(duration) as dur from Table_TimeSpent "
                            + "where (secondaryType = ? or secondaryType = ?) and ? <= beginTime and beginTime < ? "
                            + "group by relate_uuid order by dur desc limit 20",
                    "1", "4", dayStart.getTimeInMillis() + "", nextDay.getTimeInMillis() + "");
            List<PieEntry> entries = new ArrayList<>();
            float totalMinutes = 0;
            while (cursor.moveToNext()) {
                float minutes = cursor.getLong(2) / 60f;
                totalMinutes += minutes;
                entries.add(new PieEntry(relateName(cursor.getInt(0), cursor.getString(1)), minutes));
            }
            cursor.close();
            if (entries.isEmpty()) {
                entries.add(new PieEntry("", 1f));
                PieDataSet dataSet = new PieDataSet(entries);
                dataSet.setColor(Color.parseColor("#4DCCCCCC"));
                dataSet.setHighlightEnabled(false);
                PieData pieData = new PieData(dataSet);
                pieData.setValueFormatter(new TomatoDayStatisticsFragment.PieValueFormatter(fragment.durationDistributionChart));
                fragment.handler.post(new DispatchRunnable(19, fragment, pieData));
                return;
            }
            PieDataSet dataSet = new PieDataSet(entries);
            dataSet.setDrawValues(false);
            dataSet.setSelectionShift(6f);
            dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            int textColor = MaterialColors.getColor(fragment.requireContext(), R.attr.black27, Color.WHITE);
            dataSet.setValueTextColor(textColor);
            dataSet.setValueLineColor(textColor);
            dataSet.setColors(pieColors(fragment.getResources()));
            PieData pieData = new PieData(dataSet);
            pieData.setValueFormatter(new TomatoDayStatisticsFragment.PieValueFormatter(fragment.durationDistributionChart));
            pieData.setValueTextSize(11f);
            pieData.setValueTextColor(textColor);
            fragment.handler.post(new ChartCenterTextUpdater(fragment, totalMinutes, pieData));
        } finally {
            fragment.distributionLock.unlock();
        }
    }

    /**
     * The ten hours of the day with the most focus time over all records, largest first, in hours.
     * Their labels go to loadedPeriods, which the x axis reads.
     */
    private static void loadTopHours(TomatoOverviewFragment fragment) {
        Cursor cursor = LitePal.findBySQL("select beginHour, sum(duration) as dur from Table_TimeSpent "
                + "where secondaryType = ? or secondaryType = ? group by beginHour order by dur desc limit 10", "1", "4");
        List<String> labels = new ArrayList<>();
        List<BarEntry> entries = new ArrayList<>();
        while (cursor.moveToNext()) {
            int hour = cursor.getInt(0);
            labels.add((hour < 10 ? "0" : "") + hour);
            entries.add(new BarEntry(entries.size(), cursor.getLong(1) / 3600f));
        }
        cursor.close();
        BarData barData = barData(entries, fragment.requireContext());
        fragment.handler.post(() -> {
            fragment.loadedPeriods.clear();
            fragment.loadedPeriods.addAll(labels);
            fragment.barNoDataText.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
            fragment.periodDurationChart.setData(barData);
            fragment.periodDurationChart.invalidate();
        });
    }

    /**
     * Focus time of the shown year per hour of the day (0 to 23), in hours.
     */
    private static void loadYearHours(TomatoYearStatisticsFragment fragment) {
        if (!fragment.durationLock.tryLock()) {
            return;
        }
        try {
            Calendar nextYear = (Calendar) fragment.calendar.clone();
            nextYear.add(Calendar.YEAR, 1);
            Cursor cursor = LitePal.findBySQL("select beginHour, sum(duration) from Table_TimeSpent "
                            + "where (secondaryType = ? or secondaryType = ?) and ? <= beginTime and beginTime < ? group by beginHour",
                    "1", "4", fragment.calendar.getTimeInMillis() + "", nextYear.getTimeInMillis() + "");
            List<BarEntry> entries = new ArrayList<>();
            for (int hour = 0; hour < 24; hour++) {
                entries.add(new BarEntry(hour, 0f));
            }
            boolean empty = true;
            while (cursor.moveToNext()) {
                int hour = cursor.getInt(0);
                if (hour >= 0 && hour < 24) {
                    entries.set(hour, new BarEntry(hour, cursor.getLong(1) / 3600f));
                    empty = false;
                }
            }
            cursor.close();
            BarData barData = barData(entries, fragment.requireContext());
            boolean noData = empty;
            fragment.handler.post(() -> {
                fragment.barNoDataText.setVisibility(noData ? View.VISIBLE : View.GONE);
                fragment.periodDistributionChart.setData(barData);
                fragment.periodDistributionChart.invalidate();
            });
        } finally {
            fragment.durationLock.unlock();
        }
    }

    /** Bars in the tomato bar colour without value labels, as the other statistics bars. */
    private static BarData barData(List<BarEntry> entries, android.content.Context context) {
        BarDataSet dataSet = new BarDataSet(entries);
        dataSet.setDrawValues(false);
        dataSet.setColor(MaterialColors.getColor(context, R.attr.chartBarColor_tomato, Color.WHITE));
        List<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        BarData barData = new BarData(dataSets);
        barData.setValueTextSize(10f);
        barData.setBarWidth(0.9f);
        return barData;
    }

    /** No relation reads "无关联"; type 1 is a to-do, any other a habit. */
    private static String relateName(int relateType, String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return "无关联";
        }
        if (relateType == 1) {
            ScheduleParent parent = ScheduleParent.findByUuid(uuid);
            return parent != null ? parent.content : "无关联";
        }
        Habit habit = Habit.findByUuid(uuid);
        return habit != null ? habit.content : "无关联";
    }

    private static ArrayList<Integer> pieColors(android.content.res.Resources resources) {
        int[] ids = {R.color.tomato_pie1, R.color.tomato_pie2, R.color.tomato_pie3, R.color.tomato_pie4,
                R.color.tomato_pie5, R.color.tomato_pie6, R.color.tomato_pie7, R.color.tomato_pie8,
                R.color.tomato_pie9, R.color.tomato_pie10, R.color.tomato_pie11, R.color.tomato_pie12};
        ArrayList<Integer> colors = new ArrayList<>();
        for (int id : ids) {
            colors.add(resources.getColor(id));
        }
        return colors;
    }
}
