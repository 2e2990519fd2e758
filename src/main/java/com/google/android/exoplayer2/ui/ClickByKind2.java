/*
 * Turns a view click into one of many app actions: the constructor fixes a kind and a target, and
 * onClick casts the target to the type that kind needs and acts on it. Most kinds close a screen
 * or dialog, or open the permission settings page through XXPermissions. Others open the icon
 * dialog or the reminder time picker, or send checked labels to a listener. Kinds 27 and 28 mark
 * the selected to-dos unfinished or finished through setFinish, which updates each schedule it
 * finds and then posts one change to ScheduleEventBus.
 */
package com.google.android.exoplayer2.ui;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.valrovia.todo.HabitFormation.activity.HabitAddActivity;
import com.valrovia.todo.HabitFormation.activity.HabitEditActivity;
import com.valrovia.todo.HabitFormation.activity.HabitEditCalendarPermissionCallback;
import com.valrovia.todo.HabitFormation.activity.HabitSetActivity;
import com.valrovia.todo.HabitFormation.activity.HabitStoreActivity;
import com.valrovia.todo.HabitFormation.dialog.HabitIconDialog;
import com.valrovia.todo.Home.activity.GestureLockActivity;
import com.valrovia.todo.Home.activity.GestureLockSettingsActivity;
import com.valrovia.todo.Home.activity.GradientActivity;
import com.valrovia.todo.Home.activity.LicenseActivity;
import com.valrovia.todo.Home.activity.UserAgreementActivity;
import com.valrovia.todo.MicPermissionCallback;
import com.valrovia.todo.Schedule.activity.ScheduleSearchActivity;
import com.valrovia.todo.Schedule.dialog.Dialog_ScheduleLabel_select2;
import com.valrovia.todo.Schedule.dialog.LabelSelectPopupView;
import com.valrovia.todo.Schedule.fragment.RecordPermissionCallback;
import com.valrovia.todo.Schedule.fragment.ScheduleFinishFragment;
import com.valrovia.todo.Schedule.fragment.ScheduleUnfinishFragment;
import com.valrovia.todo.Tomato.dialog.Tomato_dialog_lock;

import app.callbacks2.CalendarPermissionCallback;
import app.callbacks2.CategoryDialog;
import app.callbacks2.EditLabelDialog;
import app.listener.ClickListener;
import app.toolkit.AppUtils;
import app.toolkit.CalendarHelper;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import schedule.ScheduleLabel;
import schedule.ScheduleParent;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The app's click handlers that sit under this name: callers write {@code new ClickByKind2(kind, target)}
 * and the kind picks the action on the target.
 */
public final class ClickByKind2 implements View.OnClickListener {
    /**
     * Fixed at construction; a kind with no case here, such as 17 or 19, falls to default and the
     * click does nothing.
     */
    public final int kind;
    /**
     * Cast in onClick to the class the kind expects; a target of another class throws
     * ClassCastException on the click, not here.
     */
    public final Object target;

    public ClickByKind2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 8: {
                // The text icon opens the icon dialog on its text page.
                HabitAddActivity activity = (HabitAddActivity) target;
                Bundle options = new Bundle();
                options.putString("emojiContent", activity.iconView.getText().toString());
                options.putString("textContent", activity.textIconView.getText().toString());
                options.putParcelable("iconColorTint", activity.iconView.getBackgroundTintList());
                options.putInt("iconType", 2);
                HabitIconDialog dialog = new HabitIconDialog(activity, options);
                // The chosen icon comes back through EventRouter.onIconChanged, which fills the add screen's icon views.
                dialog.iconChangeListener = new app.callback.EventRouter(8, activity);
                dialog.showDialog();
                break;
            }
            case 9: {
                // The "+" cell of the reminder list: a time picker whose confirm adds the reminder.
                HabitEditActivity.RemindAdapter adapter = (HabitEditActivity.RemindAdapter) target;
                HabitEditActivity activity = adapter.activity;
                if (!AppUtils.isFastClick()) break;
                // Without calendar permission, the request runs and nothing else happens on this
                // click; the callback gets the adapter so it can act once the answer comes.
                if (!CalendarHelper.hasCalendarPermission(activity)) {
                    CalendarHelper.requestCalendarPermission(activity, new HabitEditCalendarPermissionCallback(adapter));
                } else if (adapter.getData().size() == 11) {
                    AppUtils.showSnackbarAction(v, "提醒数已达到上限:(", 2000, "知道了");
                } else {
                    Calendar now = Calendar.getInstance();
                    // The picker opens at the current hour and minute in 24-hour form. It is kept
                    // on the activity, and its confirm button goes to ClickListener kind 14 with
                    // this adapter.
                    activity.timePicker = new MaterialTimePicker.Builder()
                            .setTimeFormat(TimeFormat.CLOCK_24H)
                            .setHour(now.get(Calendar.HOUR_OF_DAY))
                            .setMinute(now.get(Calendar.MINUTE))
                            .setTitleText("新增提醒时间")
                            .build();
                    activity.timePicker.addOnPositiveButtonClickListener(new ClickListener(14, adapter));
                    activity.timePicker.show(activity.getSupportFragmentManager(), "fragment_remindTimePicker");
                }
                break;
            }
            case 10:
                ((HabitSetActivity) target).finish();
                break;
            case 11:
                ((HabitStoreActivity) target).finish();
                break;
            case 12:
                // Back from the toolbar behaves as the back key (unlock mode stays on top).
                ((GestureLockActivity) target).onBackPressed();
                break;
            case 13:
                ((GestureLockSettingsActivity) target).showGesturePathSwitch.toggle();
                break;
            case 14:
                ((GradientActivity) target).finish();
                break;
            case 15:
                ((LicenseActivity) target).finish();
                break;
            case 16:
                ((UserAgreementActivity) target).finish();
                break;
            case 18:
                // Kinds 18, 25 and 26 open the permission settings page for the microphone or the
                // calendar group, starting it from the activity that the callback object holds.
                XXPermissions.startPermissionActivity(((MicPermissionCallback) target).activity, Manifest.permission.RECORD_AUDIO);
                break;
            case 20:
                ((ScheduleSearchActivity) target).performSearch();
                break;
            case 21:
                ((EditLabelDialog) target).dismissDialog();
                break;
            case 22: {
                // Hands the checked labels (found by the chip's uuid tag) to the listener.
                LabelSelectPopupView dialog = (LabelSelectPopupView) target;
                ArrayList<ScheduleLabel> selected = new ArrayList<>();
                // Walks every child of labelGroup in order; views that are not chips and unchecked
                // chips are skipped, so selected follows the group's order.
                for (int i = 0; i < dialog.labelGroup.getChildCount(); i++) {
                    View child = dialog.labelGroup.getChildAt(i);
                    // The chip's tag is the key into labelMap.
                    if (child instanceof Chip && ((Chip) child).isChecked()) selected.add((ScheduleLabel) dialog.labelMap.get(child.getTag()));
                }
                // The listener is optional. When nothing is checked, it still gets an empty list,
                // and the popup is dismissed either way.
                if (dialog.listener != null) dialog.listener.onLabelsSelected(selected);
                dialog.dismissDialog();
                break;
            }
            case 23:
                ((Dialog_ScheduleLabel_select2) target).dismiss();
                break;
            case 24:
                ((CategoryDialog) target).dismissDialog();
                break;
            case 25: {
                CalendarPermissionCallback callback = (CalendarPermissionCallback) target;
                XXPermissions.startPermissionActivity(callback.dialog.requireActivity(), Permission.Group.CALENDAR);
                break;
            }
            case 26:
                XXPermissions.startPermissionActivity(((RecordPermissionCallback) target).owner.requireActivity(), Manifest.permission.RECORD_AUDIO);
                break;
            case 27: {
                // Reopens the selected finished to-dos.
                ScheduleFinishFragment fragment = (ScheduleFinishFragment) target;
                // false reopens. The keys are read and written through setFinish before
                // removeSelected runs on the same adapter, and checkAll is cleared last.
                setFinish(fragment.adapter.getSelectedKeys(), fragment.requireContext(), false);
                fragment.adapter.removeSelected();
                fragment.checkAll.setChecked(false);
                break;
            }
            case 28: {
                // Finishes the selected to-dos.
                ScheduleUnfinishFragment fragment = (ScheduleUnfinishFragment) target;
                // Same steps as kind 27, with true to finish and the fragment's scheduleController
                // in place of an adapter.
                setFinish(fragment.scheduleController.getSelectedKeys(), fragment.requireContext(), true);
                fragment.scheduleController.removeSelected();
                fragment.checkAll.setChecked(false);
                break;
            }
            case 29:
                ((Tomato_dialog_lock) target).dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Sets the finished flag on each schedule found by uuid, then sends a single notification for
     * the whole batch.
     */
    private static void setFinish(String[] uuids, android.content.Context context, boolean finish) {
        for (String uuid : uuids) {
            // A uuid with no schedule is skipped here but is still in the list sent to the bus; an
            // empty array updates nothing and still notifies with an empty list.
            ScheduleParent schedule = ScheduleParent.findByUuid(uuid);
            if (schedule != null) schedule.updateFinish(context, finish);
        }
        // Runs after every update, so listeners see the stored flags already changed.
        schedulebus.ScheduleEventBus.getInstance().notifyFinishChanged(java.util.Arrays.asList(uuids), finish);
    }
}
