package binders;

import android.view.View;

import app.day.DayLabel;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.LineData;
import com.google.android.material.chip.Chip;
import com.valrovia.todo.DataBase.day.Table_DayLabel;
import com.valrovia.todo.Days.activity.DayEditActivity;
import com.valrovia.todo.Tomato.fragment.TomatoStatisticsMonthFragment;
import com.valrovia.todo.Tomato.fragment.TomatoYearStatisticsFragment;

import java.util.List;

/**
 * Hands data built on a worker thread to a screen; posted to the screen's handler, so it
 * runs on the main thread. kind picks the screen, and target, rows and data must be of the types
 * that kind casts to; an empty rows list shows the chart's no-data text.
 * Kind 2: a day label chip for the edit screen (DayEditActivity, the chip, its Table_DayLabel).
 * Kind 4: the month statistics' hour bars (TomatoStatisticsMonthFragment, rows, BarData).
 * Kind 6: the year statistics' month line (TomatoYearStatisticsFragment, rows, LineData).
 */
public final class ChipBinder implements Runnable {
    public final Object target;
    public final Object rows;
    public final Object data;
    public final int kind;

    public ChipBinder(Object target, Object rows, Object data, int kind) {
        this.target = target;
        this.rows = rows;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                DayEditActivity activity = (DayEditActivity) target;
                Chip chip = (Chip) rows;
                activity.labelGroup.addView(chip);
                // The chip starts checked when the edited day already carries its label.
                chip.setChecked(activity.dayModel.labels.contains(new DayLabel(((Table_DayLabel) data).getUuid())));
                break;
            }
            case 4: {
                TomatoStatisticsMonthFragment fragment = (TomatoStatisticsMonthFragment) target;
                fragment.barNoDataText.setVisibility(((List<?>) rows).isEmpty() ? View.VISIBLE : View.GONE);
                fragment.periodChart.setData((BarData) data);
                fragment.periodChart.invalidate();
                break;
            }
            case 6: {
                TomatoYearStatisticsFragment fragment = (TomatoYearStatisticsFragment) target;
                fragment.lineNoDataText.setVisibility(((List<?>) rows).isEmpty() ? View.VISIBLE : View.GONE);
                fragment.durationTendencyChart.setData((LineData) data);
                fragment.durationTendencyChart.invalidate();
                break;
            }
            default:
                break;
        }
    }
}
