/*
 * Routes a dialog's dismiss event by actionType: type 0 hands it to BaseDialog.notifyDismiss, type
 * 1 refreshes the default-priority text of a ScheduleSettingsActivity, and any other value
 * finishes a Widget_DialogContainerActivity. The target must match the class its type expects, or
 * the cast throws ClassCastException.
 */
package app.base;

import android.content.DialogInterface;

import com.valrovia.todo.Schedule.activity.ScheduleSettingsActivity;
import com.valrovia.todo.Widget.activity.Widget_DialogContainerActivity;

public final class ActionDismissListener implements DialogInterface.OnDismissListener {
    public final int actionType;
    public final Object target;

    public ActionDismissListener(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }

    public final void onDismiss(DialogInterface d) {
        Object obj = target;
        switch (actionType) {
            case 0:
                ((BaseDialog) obj).notifyDismiss(d);
                break;
            case 1:
                ScheduleSettingsActivity activity = (ScheduleSettingsActivity) obj;
                int zero = ScheduleSettingsActivity.INITIAL_VALUE;
                activity.updateDefaultPriorityText();
                break;
            default:
                Widget_DialogContainerActivity container = (Widget_DialogContainerActivity) obj;
                int value = Widget_DialogContainerActivity.DEFAULT_VALUE;
                // Ending the container activity once its dialog closes leaves no empty host
                // screen.
                container.finish();
                break;
        }
    }
}
