package callback;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.LineData;
import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.fragment.TomatoDayStatisticsFragment;
import com.valrovia.todo.Tomato.fragment.TomatoOverviewFragment;

import java.util.List;

import app.toolkit.FileUtils;
import app.whitenoise.WhiteNoiseItem;

/**
 * Hands chart data built on a worker thread to a screen; posted to the screen's handler, so it
 * runs on the main thread. kind picks the screen, and target, first and second must be of the types
 * that kind casts to.
 * Kind 6: the day statistics' hour bars (TomatoDayStatisticsFragment, the rows read, the bars).
 * Kind 7: the overview's tomato-count line (TomatoOverviewFragment, the line, the rows read), kept
 * per day or month view for ChartToggleListener.
 * Kind 5: run on its own thread by WhiteNoiseDialogListener (the item, the download dialog): reads
 * the noise file's size at the address DownloadConfirmListener downloads and shows it in the
 * dialog's message on the main thread.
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
            case 5: {
                WhiteNoiseItem item = (WhiteNoiseItem) first;
                AlertDialog dialog = (AlertDialog) second;
                int length = FileUtils.getRemoteFileLength(String.format("https://downloads.example/app/timer/voice/%s.ogg",
                        androidx.appcompat.widget.UiLookups.WHITE_NOISE_FILES[item.type]));
                new Handler(Looper.getMainLooper()).post(() -> dialog.setMessage("白噪音文件大小为：" + FileUtils.formatFileSize(length)));
                break;
            }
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
                    fragment.periodDurationEmpty = empty;
                } else {
                    fragment.periodTomatoSeries = lineData;
                    fragment.periodTomatoEmpty = empty;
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
