package callback;

import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.LineData;
import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.fragment.TomatoDayStatisticsFragment;
import com.valrovia.todo.Tomato.fragment.TomatoOverviewFragment;

import java.util.List;

/**
 * Hands chart data built on a worker thread to a screen; posted to the screen's handler, so it
 * runs on the main thread. kind picks the screen, and target, first and second must be of the types
 * that kind casts to.
 * Kind 6: the day statistics' hour bars (TomatoDayStatisticsFragment, the rows read, the bars).
 * Kind 7: the overview's tomato-count line (TomatoOverviewFragment, the line, the rows read), kept
 * per day or month view for ChartToggleListener.
 */
public final class DatePickerDismissListener implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public DatePickerDismissListener(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                TomatoDayStatisticsFragment fragment = (TomatoDayStatisticsFragment) target;
                fragment.barNoDataText.setVisibility(((List<?>) first).isEmpty() ? View.VISIBLE : View.GONE);
                fragment.periodDistributionChart.setData((BarData) second);
                fragment.periodDistributionChart.invalidate();
                break;
            }
            case 7: {
                TomatoOverviewFragment fragment = (TomatoOverviewFragment) target;
                LineData lineData = (LineData) first;
                boolean empty = ((List<?>) second).isEmpty();
                if (fragment.nearlyTomatoToggle.getCheckedButtonId() == R.id.btn_day2) {
                    fragment.periodDurationSeries = lineData;
                    fragment.durationReady = empty;
                } else {
                    fragment.periodTomatoSeries = lineData;
                    fragment.tomatoReady = empty;
                }
                fragment.lineNoData2Text.setVisibility(empty ? View.VISIBLE : View.GONE);
                fragment.nearlyTomatoChart.setData(lineData);
                fragment.nearlyTomatoChart.invalidate();
                fragment.nearlyTomatoChart.animateY(800);
                break;
            }
            default:
                break;
        }
    }
}
