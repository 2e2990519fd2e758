/*
 * Handles three buttons of a ScheduleDateDialog, with the branch fixed by the index given at
 * construction. Index 0 opens a time picker seeded from the Calendar in dialog.time.first, but
 * only after the date selector has a selection. Confirming that picker goes to
 * ActionClickListener2. Index 1 either hands an empty reminder list to the alarm row's own click,
 * asks for calendar permission, or clears the reminders. Any other index runs the negative-button
 * listeners and then dismisses the dialog.
 */
package app.callbacks2;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.valrovia.todo.R;
import com.google.android.material.datepicker.ScheduleDateDialog;

import app.listeners.ActionClickListener2;
import app.toolkit.AppUtils;
import app.toolkit.CalendarHelper;
import app.toolkit.ValueArrays;

import java.util.Calendar;

public final class AlarmClickListener implements View.OnClickListener {
    public final int index;
    public final ScheduleDateDialog<?> dialog;

    public AlarmClickListener(ScheduleDateDialog<?> dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            // 时间按钮
            case 0: {
                // Nothing opens until the date selector has a selection; the user gets a 1.5 s
                // hint instead.
                if (dialog.getDateSelector().getSelection() == null) {
                    AppUtils.showSnackbarAction(v, "请先选择日期:(", 1500, "知道了");
                    return;
                }

                MaterialTimePicker.Builder builder = new MaterialTimePicker.Builder();
                builder.setTimeFormat(1);
                builder.setInputMode(0);
                // The picker opens on the hour and minute already stored in dialog.time.first, so
                // this cast requires a Calendar there once a date is selected.
                builder.setHour(((Calendar) dialog.time.first).get(Calendar.HOUR_OF_DAY));
                builder.setMinute(((Calendar) dialog.time.first).get(Calendar.MINUTE) % 60);

                MaterialTimePicker picker = builder.build();
                // The picker is shown through the dialog's child fragment manager, so its lifetime
                // is tied to this dialog rather than to the activity.
                picker.show(dialog.getChildFragmentManager(), picker.toString());

                // 时间选择监听
                ActionClickListener2 listener = new ActionClickListener2(
                        12,
                        dialog,
                        picker
                );
                // The confirm listener is attached after show(); it only fires when the user
                // confirms, so this order loses no clicks.
                picker.addOnPositiveButtonClickListener(listener);
                break;
            }
            // 提醒按钮
            case 1: {
                // With no reminders set, the click is passed on to the cl_alarm row, so that row's
                // listener decides what an empty list does.
                if (ValueArrays.isEmptyCollection(dialog.reminds)) {
                    dialog.findView(R.id.cl_alarm).performClick();
                } else if (!CalendarHelper.hasCalendarPermission(dialog.requireContext())) {
                    // The permission callback keeps the view so its snackbars can anchor to the
                    // same button.
                    CalendarHelper.requestCalendarPermission(dialog.activity, new CalendarPermissionRequestCallback(dialog, v));
                } else {
                    dialog.reminds.clear();
                    // The remind view is refreshed right after clearing so the row never shows
                    // reminders that are gone.
                    dialog.updateRemindView();
                }
                break;
            }
            default: {
                // Negative listeners run in the order they are stored, all before the dismiss.
                for (View.OnClickListener l : dialog.onNegativeButtonClickListeners) {
                    l.onClick(v);
                }
                dialog.dismiss();
            }
        }
    }
}
