/*
 * Serves as one shared click handler whose behaviour is picked by the integer type given at
 * construction, while target carries the object that the chosen action works on. Each case casts
 * target to the class it expects, so pairing a type with the wrong object fails with a
 * ClassCastException on click. Many cases just close a dialog or finish an activity. The longer
 * ones insert a habit reminder in time order, withdraw the user agreement, or save a renamed
 * schedule label and notify listeners. Any type without its own case, including 2 and 3, runs the
 * label-saving default.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valrovia.todo.CustomView.ConfirmDialog;
import com.valrovia.todo.DataBase.Table_Image;
import com.valrovia.todo.DataBase.schedule.Table_ScheduleLabel;
import com.valrovia.todo.Days.Day_dialog_selectCover;
import com.valrovia.todo.Days.fragment.DayMainFragment;
import com.valrovia.todo.HabitFormation.activity.HabitAddActivity;
import com.valrovia.todo.HabitFormation.activity.HabitAddCalendarPermissionCallback;
import com.valrovia.todo.HabitFormation.activity.HabitDetailActivity;
import com.valrovia.todo.HabitFormation.activity.HabitEditActivity;
import com.valrovia.todo.HabitFormation.activity.HabitEditCalendarPermissionCallback;
import com.valrovia.todo.HabitFormation.dialog.HabitIconDialog;
import com.valrovia.todo.Home.activity.GestureLockSettingsActivity;
import com.valrovia.todo.Home.activity.PrivacyAgreementActivity;
import com.valrovia.todo.Home.activity.SpeechActivity;
import com.valrovia.todo.Home.activity.UserAgreementActivity;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.activity.SchedulePastActivity;
import com.valrovia.todo.Schedule.activity.ScheduleSearchActivity;

import app.toolkit.AppUtils;

import app.dialog.AgreementDialog;
import app.dialog.ContactDialog;
import app.dialog.GradientDialog;
import app.dialog.ModuleSortDialog;
import app.dialog.WithdrawAgreementDialog;

import app.dialog2.DateNumberPickerDialog;
import app.dialog2.SeekBarDialog;

import app.callbacks2.AddLabelDialog;
import app.callbacks2.EditLabelDialog;

import listener.CategoryListener;

import schedulebus.DefaultEventBus;

import schedule.ScheduleLabel;

import db.ImagePickCallbackRegistry;
import androidx.core.util.Pair;


public final class ClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; 1 and 4 through 28 each have their own case.
     */
    public final int type;

    /**
     * Holds the object the action works on; its runtime class must match the cast in the case for
     * this type.
     */
    public final Object target;

    public ClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 1: {
                // nothing to do for this view
                break;
            }

            case 4: {
                DateNumberPickerDialog dialog = (DateNumberPickerDialog) target;
                dialog.dismissDialog();
                break;
            }

            case 5: {
                SeekBarDialog dialog = (SeekBarDialog) target;
                // A cancel listener set on the dialog takes over entirely, so it decides whether
                // the dialog is dismissed.
                if (dialog.cancelListener != null) {
                    dialog.cancelListener.onClick(view);
                } else {
                    dialog.dismiss();
                }
                break;
            }

            case 6: {
                ConfirmDialog dialog = (ConfirmDialog) target;
                dialog.dismiss();
                break;
            }

            case 7: {
                Day_dialog_selectCover dialog = (Day_dialog_selectCover) target;
                dialog.dismiss();
                break;
            }

            case 8: {
                Table_Image image = (Table_Image) target;
                // Only the image's uuid is handed to the shared ImagePickCallbackRegistry
                // instance.
                ImagePickCallbackRegistry.getInstance().notifyImageSelected(image.getUuid());
                break;
            }

            case 9: {
                DayMainFragment fragment = (DayMainFragment) target;
                // Toggles the fragment's drawer: an open drawer is closed, and a closed one is
                // opened.
                if (fragment.drawerLayout.isOpen()) {
                    fragment.drawerLayout.close();
                } else {
                    fragment.drawerLayout.open();
                }
                break;
            }

            case 10: {
                androidx.appcompat.widget.ListPopupWindow popup = (androidx.appcompat.widget.ListPopupWindow) target;
                popup.show();
                break;
            }

            case 11: {
                HabitAddActivity.RemindAdapter remindAdapter = (HabitAddActivity.RemindAdapter) target;
                // Only clears the activity's timePicker; no reminder is added on this path.
                remindAdapter.activity.timePicker = null;
                break;
            }

            case 12: {
                HabitAddCalendarPermissionCallback permissionCallback = (HabitAddCalendarPermissionCallback) target;
                String[] permissions = com.hjq.permissions.Permission.Group.CALENDAR;
                // Asks XXPermissions to open its permission activity for the calendar group, using
                // the add-habit activity held by the callback's source.
                com.hjq.permissions.XXPermissions.startPermissionActivity(permissionCallback.source.activity, permissions);
                break;
            }

            case 13: {
                HabitDetailActivity activity = (HabitDetailActivity) target;
                activity.finish();
                break;
            }

            case 14: {
                HabitEditActivity.RemindAdapter remindAdapter = (HabitEditActivity.RemindAdapter) target;
                HabitEditActivity activity = remindAdapter.activity;
                // The hour is taken modulo 24 so the pair stays within 0 to 23. Pair equality then
                // catches a time that is already in the list.
                Pair<Integer, Integer> newReminder = new Pair<>(activity.timePicker.getHour() % 24, activity.timePicker.getMinute());
                if (!remindAdapter.getData().contains(newReminder)) {
                    int insertPosition = 0;
                    // Finds the first entry that is null or later, comparing hour first and then
                    // minute. For example, with [(8,0),(9,30)] a new (9,15) stops at index 1 and
                    // lands between the two.
                    for (; insertPosition < remindAdapter.getData().size(); insertPosition++) {
                        Pair<Integer, Integer> existingReminder = remindAdapter.getData().get(insertPosition);
                        if (existingReminder == null
                                || existingReminder.first > newReminder.first
                                || (existingReminder.first.equals(newReminder.first)
                                && existingReminder.second > newReminder.second)) {
                            break;
                        }
                    }
                    // the reminder is only added in front of a later or empty entry
                    if (insertPosition < remindAdapter.getData().size()) {
                        remindAdapter.getData().add(insertPosition, newReminder);
                    } else {
                        insertPosition = 0;
                    }
                    remindAdapter.notifyItemInserted(insertPosition);
                    // Keeps at most nine reminders: if the insert made ten, the entry at index 9,
                    // now the last one, is removed.
                    if (remindAdapter.getData().size() > 9) {
                        remindAdapter.getData().remove(9);
                        remindAdapter.notifyItemRemoved(9);
                    }
                } else {
                    // A duplicate time is not added; instead, a snackbar with an action label is
                    // shown for 2000 ms.
                    AppUtils.showSnackbarAction(view,
                            "你已经添加过这个提醒时间啦:)",
                            2000,
                            "知道了");
                }
                // The picker is released whether or not a reminder was added.
                activity.timePicker = null;

                break;
            }

            case 15: {
                HabitEditCalendarPermissionCallback permissionCallback =
                        (HabitEditCalendarPermissionCallback) target;
                String[] permissions = com.hjq.permissions.Permission.Group.CALENDAR;
                // Follows the same calendar permission route as case 12, here using the edit
                // screen's activity reached through the callback's adapter.
                com.hjq.permissions.XXPermissions.startPermissionActivity(permissionCallback.adapter.activity, permissions);
                break;
            }

            case 16: {
                HabitIconDialog dialog = (HabitIconDialog) target;
                // The click is ignored unless AppUtils.isFastClick returns true; the same gate
                // guards the default case.
                if (!AppUtils.isFastClick()) {
                    return;
                }
                // iconType 2 goes with text-icon mode: the text label is selected, and the text
                // input group replaces the emoji recycler.
                dialog.iconType = 2;
                dialog.emojiIconLabel.setSelected(false);
                dialog.textIconLabel.setSelected(true);
                dialog.iconRecycler.setVisibility(View.GONE);
                dialog.textIconGroup.setVisibility(View.VISIBLE);
                break;
            }

            case 17: {
                GestureLockSettingsActivity activity = (GestureLockSettingsActivity) target;
                activity.finish();
                break;
            }

            case 18: {
                PrivacyAgreementActivity activity = (PrivacyAgreementActivity) target;
                activity.finish();
                break;
            }

            case 19: {
                SpeechActivity activity = (SpeechActivity) target;
                activity.finish();
                break;
            }

            case 20: {
                ContactDialog dialog = (ContactDialog) target;
                Intent intent = new Intent("android.intent.action.SENDTO");
                // Opens a mail composer via SENDTO with a mailto address read from the
                // R.string.email resource, then dismisses the dialog.
                intent.setData(Uri.parse("mailto:" + dialog.getContext().getString(R.string.email)));
                dialog.getContext().startActivity(intent);
                dialog.dismiss();
                break;
            }

            case 21: {
                AgreementDialog dialog = (AgreementDialog) target;
                Context context = dialog.mContext;
                // Starts the user agreement screen from the context the dialog stored, and leaves
                // the dialog open.
                context.startActivity(new Intent(context, UserAgreementActivity.class));
                break;
            }

            case 22: {
                GradientDialog dialog = (GradientDialog) target;
                dialog.dismissDialog();
                break;
            }

            case 23: {
                ModuleSortDialog dialog = (ModuleSortDialog) target;
                dialog.dismissDialog();
                break;
            }

            case 24: {
                WithdrawAgreementDialog dialog = (WithdrawAgreementDialog) target;
                // commit writes synchronously, so the -1 agreement version is stored before the
                // process is killed on the next line. An apply could still be pending at that
                // point.
                dialog.editor.putInt("acceptAgreementVersion", -1).commit();
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            }

            case 25: {
                AgreementDialog agreement = (AgreementDialog) target;
                // The agree box is ticked first, so it reads as checked when the dialog closes.
                agreement.agreeCheckBox.setChecked(true);
                agreement.dismissDialog();
                break;
            }

            case 26: {
                SchedulePastActivity activity = (SchedulePastActivity) target;
                activity.finish();
                break;
            }

            case 27: {
                ScheduleSearchActivity activity = (ScheduleSearchActivity) target;
                activity.finish();
                break;
            }

            case 28: {
                AddLabelDialog dialog = (AddLabelDialog) target;
                dialog.dismissDialog();
                break;
            }

            default: {
                EditLabelDialog dialog = (EditLabelDialog) target;
                if (!AppUtils.isFastClick()) {
                    return;
                }
                // The dialog closes before the save. The label's in-memory name is changed before
                // the database update, whatever that update returns.
                dialog.dismissDialog();
                ScheduleLabel scheduleLabel = dialog.label;
                String finalNewName = dialog.nameInput.getText().toString();
                scheduleLabel.name = finalNewName;
                // Listeners hear of the rename only when the update reports at least one changed
                // row.
                if (new Table_ScheduleLabel(scheduleLabel).update(scheduleLabel.dbId) > 0) {
                    // notify the registered listeners of the renamed label
                    DefaultEventBus observers = DefaultEventBus.getInstance();
                    // The read lock is held for the whole loop and released in finally, so holders
                    // of the bus's write lock cannot change the listener list mid-iteration. Null
                    // entries are skipped.
                    observers.lock.readLock().lock();
                    try {
                        for (CategoryListener categoryListener : observers.listeners) {
                            if (categoryListener != null) categoryListener.onUpdate(scheduleLabel);
                        }
                    } finally {
                        observers.lock.readLock().unlock();
                    }
                }
                break;
            }
        }
    }
}
