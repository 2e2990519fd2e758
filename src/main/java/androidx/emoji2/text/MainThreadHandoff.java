package androidx.emoji2.text;

import android.view.View;

import com.github.mikephil.charting.data.LineData;
import com.google.android.material.chip.Chip;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.dialog.LabelSelectPopupView;
import com.valrovia.todo.Tomato.fragment.TomatoOverviewFragment;

import java.util.List;

import schedule.ScheduleLabel;

/**
 * The app's main-thread step that sits under this name: a worker builds something and posts this
 * to hand it to the screen. Kind 4: one label chip for the to-do label picker
 * (LabelSelectPopupView, first = the chip, second = its ScheduleLabel); the chip starts checked
 * when the to-do already has the label. Kind 5: the overview's recent duration/tomato chart
 * (TomatoOverviewFragment, first = the LineData, second = the rows it was built from).
 */
public final class MainThreadHandoff implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public MainThreadHandoff(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                LabelSelectPopupView popup = (LabelSelectPopupView) target;
                Chip chip = (Chip) first;
                popup.labelGroup.addView(chip);
                chip.setChecked(popup.labels.contains((ScheduleLabel) second));
                break;
            }
            case 5: {
                TomatoOverviewFragment fragment = (TomatoOverviewFragment) target;
                LineData lineData = (LineData) first;
                boolean empty = ((List<?>) second).isEmpty();
                // The series is kept for the toggle it was loaded for, so switching back shows it
                // without another query.
                if (fragment.nearlyDurationToggle.getCheckedButtonId() == R.id.btn_day) {
                    fragment.nearlyDurationSeries = lineData;
                    fragment.nearlyDurationEmpty = empty;
                } else {
                    fragment.nearlyTomatoSeries = lineData;
                    fragment.nearlyTomatoEmpty = empty;
                }
                fragment.lineNoData1Text.setVisibility(empty ? View.VISIBLE : View.GONE);
                fragment.nearlyDurationChart.setData(lineData);
                fragment.nearlyDurationChart.invalidate();
                fragment.nearlyDurationChart.animateY(800);
                break;
            }
            default:
                break;
        }
    }
}
