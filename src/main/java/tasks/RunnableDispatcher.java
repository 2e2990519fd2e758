package tasks;

import android.database.Cursor;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.color.MaterialColors;
import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.fragment.LeftAxisMinProvider2;
import com.valrovia.todo.Tomato.fragment.RelateScheduleFragment;
import com.valrovia.todo.Tomato.fragment.TomatoStatisticsMonthFragment;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import dates.DateUtils;

/**
 * Background loads picked by kind; the result is handed to the screen on its main-thread handler.
 * Kind 5: the month statistics screen's (target) focus time per day of the shown month, in hours.
 * Kind 9: the open to-dos of the focus relation dialog (target), loaded into its list.
 */
public final class RunnableDispatcher implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 5) {
            TomatoStatisticsMonthFragment fragment = (TomatoStatisticsMonthFragment) target;
            // A load that overlaps another is dropped, as the other charts do.
            if (!fragment.tendencyLock.tryLock()) {
                return;
            }
            try {
                Calendar monthStart = DateUtils.startOfMonth(fragment.month);
                Calendar nextMonth = (Calendar) monthStart.clone();
                nextMonth.add(Calendar.MONTH, 1);
                // One row per focus session (types 1 and 4), summed, as the year chart does.
                Cursor cursor = LitePal.findBySQL("select beginTime, sum(duration) from Table_TimeSpent where (secondaryType = ? or secondaryType = ?) "
                                + "and ? <= beginTime and beginTime < ? group by tomato_uuid, chrono_uuid",
                        "1", "4", monthStart.getTimeInMillis() + "", nextMonth.getTimeInMillis() + "");
                // Day d of the month is x = d; a past month shows all its days, the current one up
                // to its latest day with a record.
                int days = DateUtils.isSameMonth(monthStart, Calendar.getInstance()) ? 0 : monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
                float[] hours = new float[monthStart.getActualMaximum(Calendar.DAY_OF_MONTH) + 1];
                boolean empty = true;
                Calendar begin = Calendar.getInstance();
                while (cursor.moveToNext()) {
                    begin.setTimeInMillis(cursor.getLong(0));
                    int day = begin.get(Calendar.DAY_OF_MONTH);
                    hours[day] += cursor.getLong(1) / 3600f;
                    days = Math.max(days, day);
                    empty = false;
                }
                cursor.close();
                List<Entry> entries = new ArrayList<>();
                int labelCount = 3;
                for (int day = 1; day <= days; day++) {
                    entries.add(new Entry(day, hours[day]));
                    labelCount = Math.max(labelCount, (int) hours[day]);
                }
                fragment.tendencyChart.getAxisLeft().setLabelCount(Math.min(labelCount, 10));
                if (empty) {
                    fragment.tendencyChart.getAxisLeft().setAxisMinimum(0);
                    fragment.tendencyChart.getAxisLeft().setAxisMaximum(2);
                } else {
                    fragment.tendencyChart.getAxisLeft().resetAxisMinimum();
                    fragment.tendencyChart.getAxisLeft().resetAxisMaximum();
                }
                LineDataSet dataSet = new LineDataSet(entries);
                dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                dataSet.setDrawCircles(true);
                dataSet.setDrawCircleHole(false);
                int lineColor = MaterialColors.getColor(fragment.requireContext(), R.attr.chartLineColor_tomato, Color.WHITE);
                dataSet.setCircleColor(lineColor);
                dataSet.setColor(lineColor);
                dataSet.setDrawFilled(true);
                dataSet.setFillDrawable(fragment.getResources().getDrawable(R.drawable.gradient_bg_lightgreen));
                dataSet.setFillFormatter(new LeftAxisMinProvider2(fragment));
                LineData lineData = new LineData(dataSet);
                lineData.setValueTextSize(9f);
                boolean noData = empty;
                fragment.handler.post(() -> {
                    fragment.lineNoDataText.setVisibility(noData ? View.VISIBLE : View.GONE);
                    fragment.tendencyChart.setData(lineData);
                    fragment.tendencyChart.invalidate();
                });
            } finally {
                fragment.tendencyLock.unlock();
            }
        } else if (kind == 9) {
            RelateScheduleFragment fragment = (RelateScheduleFragment) target;
            // The adapter queries the database in its constructor, so it is built here.
            RelateScheduleFragment.RelateScheduleAdapter adapter = fragment.new RelateScheduleAdapter();
            fragment.handler.post(() -> {
                fragment.adapter = adapter;
                if (fragment.scheduleRecycler.getLayoutManager() == null) {
                    fragment.scheduleRecycler.setLayoutManager(new LinearLayoutManager(fragment.scheduleRecycler.getContext()));
                }
                fragment.scheduleRecycler.setAdapter(adapter);
            });
        }
    }
}
