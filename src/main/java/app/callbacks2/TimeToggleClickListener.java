/*
 * Handles two buttons of a ScheduleDateDialog, chosen by the index given at construction. Index 0
 * toggles the time: when a time is set it clears it along with every reminder, and otherwise it
 * forwards the click to the time row. Any other index runs the no-date listeners and then
 * dismisses.
 */
package app.callbacks2;

import android.view.View;

import com.valrovia.todo.R;
import com.google.android.material.datepicker.ScheduleDateDialog;

import dates.DateUtils;
import androidx.core.util.Pair;

public final class TimeToggleClickListener implements View.OnClickListener {
    public final int index;
    public final ScheduleDateDialog<?> dialog;

    public TimeToggleClickListener(ScheduleDateDialog<?> dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0: {
                if ((Boolean) dialog.time.second) {
                    // The date is kept while the flag is set to FALSE. The reminders are cleared
                    // next, because the reminder button refuses to open without a set time.
                    dialog.time = new Pair<>(DateUtils.copyCalendar(dialog.time.first), Boolean.FALSE);
                    dialog.updateTimeView();
                    dialog.reminds.clear();
                    // Both views are refreshed after their data changes so the time and reminder
                    // rows show the cleared state.
                    dialog.updateRemindView();
                } else {
                    // With no time set, the click goes to the cl_time row, so that row's listener
                    // decides what happens.
                    dialog.findView(R.id.cl_time).performClick();
                }
                break;
            }
            default: {
                // No-date listeners all run before the dialog is dismissed.
                for (View.OnClickListener l : dialog.onNoDateButtonClickListeners) {
                    l.onClick(v);
                }
                dialog.dismiss();
            }
        }
    }
}
