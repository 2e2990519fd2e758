/*
 * Handles two buttons of a ScheduleDateDialog, chosen by the index given at construction. Index 0
 * opens the reminder editor, but only once a time is set and calendar permission is held. Any
 * other index confirms the dialog: it sends the selection and the time with its reminders to the
 * registered listeners, then dismisses.
 */
package app.callbacks2;

import android.util.Log;
import android.view.View;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.valrovia.todo.Schedule.dialog.ScheduleAlarmDialog;
import com.google.android.material.datepicker.ScheduleDateDialog;

import app.toolkit.AppUtils;
import app.toolkit.CalendarHelper;

public final class DateConfirmClickListener implements View.OnClickListener {
    public final int index;
    public final ScheduleDateDialog<?> dialog;

    public DateConfirmClickListener(ScheduleDateDialog<?> dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0: {
                // Reminders need, in order, the Boolean in selectedTime set, then calendar
                // permission. Only then does ScheduleAlarmDialog edit dialog.reminds.
                if (!(Boolean) dialog.time.second) {
                    AppUtils.showSnackbarAction(v, "请先选择时间:(", 1500, "知道了");
                } else if (!CalendarHelper.hasCalendarPermission(dialog.requireContext())) {
                    CalendarHelper.requestCalendarPermission(dialog.activity, new CalendarPermissionCallback(dialog, v));
                } else {
                    // ScheduleAlarmDialog receives the dialog's own reminds list, and
                    // MultiListener(1, dialog) handles its result.
                    new ScheduleAlarmDialog(
                            dialog.getContext(),
                            dialog.reminds,
                            new MultiListener(1, dialog)
                    ).showDialog();
                }
                break;
            }
            default: {
                // Every selection listener gets the selector's selection before the date-time callback
                // and the dismiss.
                for (MaterialPickerOnPositiveButtonClickListener selectionListener : dialog.onPositiveButtonClickListeners) {
                    selectionListener.onPositiveButtonClick(dialog.getDateSelector().getSelection());
                }
                // The date-time callback is optional. When set, it gets the whole time pair and
                // the reminder list, not just the selected date.
                if (dialog.dateTimeListener != null) {
                    dialog.dateTimeListener.onDateTimeSelected(dialog.time, dialog.reminds);
                    Log.i("Dialog_Schedule_date", "initView: 回调" + dialog.time.first);
                }
                // Dismiss runs last, after every callback has read the dialog's state.
                dialog.dismiss();
            }
        }
    }
}
