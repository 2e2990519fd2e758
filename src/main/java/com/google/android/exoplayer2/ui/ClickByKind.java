/*
 * Serves as one View.OnClickListener whose kind picks an action and whose target is cast to the
 * type that kind expects, so a mismatched target fails with ClassCastException on click. The
 * actions close dialogs or pages, open the gallery for a cover, pass a gradient to the image-pick
 * registry, open calendar permission settings, save new to-dos or labels and announce them on the
 * buses, move selected to-dos to today, add a common focus length, and switch the focus mode.
 * showIconDialog serves kind 8, and addCommonFocus runs later from the SeekBarDialog's confirm
 * listener that kind 27 sets.
 */
package com.google.android.exoplayer2.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.transition.TransitionManager;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.valrovia.todo.CustomView.ConfirmDialog;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;
import com.valrovia.todo.DataBase.schedule.Table_ScheduleLabel;
import com.valrovia.todo.Days.Day_dialog_selectCover;
import com.valrovia.todo.HabitFormation.activity.HabitAddActivity;
import com.valrovia.todo.HabitFormation.activity.HabitAddCalendarPermissionRequestCallback;
import com.valrovia.todo.HabitFormation.activity.HabitEditCalendarRequestCallback;
import com.valrovia.todo.HabitFormation.activity.HabitStoreActivity;
import com.valrovia.todo.HabitFormation.dialog.HabitIconDialog;
import com.valrovia.todo.Home.activity.EventLineActivity;
import com.valrovia.todo.Home.activity.SpeechActivity;
import com.valrovia.todo.PictureSelector.GlideEngine;
import com.valrovia.todo.Schedule.dialog.Dialog_Schedule_add;
import com.valrovia.todo.Schedule.dialog.LabelSelectPopupView;
import com.valrovia.todo.Schedule.fragment.ScheduleUnfinishFragment;
import com.valrovia.todo.Tomato.dialog.CommonFocusDialog;
import com.valrovia.todo.Tomato.dialog.RelateScheduleDialog;
import com.valrovia.todo.Tomato.dialog.Tomato_dialog_mode;
import com.valrovia.todo.Tomato.fragment.Tomato_Main_Fragment;

import android.content.ContentValues;

import app.callbacks2.AddLabelDialog;
import app.callbacks2.ClickDispatcher;
import app.callbacks2.MultiListener;
import app.dialog.AgreementDialog;
import app.dialog2.SeekBarDialog;
import app.habit2.HabitMainFragment;
import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;
import db.ImagePickCallbackRegistry;
import schedulebus.ScheduleEventBus;
import model.CommonFocusItem;
import schedulebus.DefaultEventBus;
import listener.CategoryListener;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import schedule.ScheduleLabel;
import schedule.ScheduleParent;
import timeline.GradientColor;

import org.litepal.LitePal;

import java.util.Calendar;

/**
 * The app's click handlers that sit under this name: callers write {@code new ClickByKind(kind, target)}
 * and the kind picks the action on the target.
 */
public final class ClickByKind implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Both fields are fixed here; every click acts on the same target.
     */
    public ClickByKind(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Kinds not listed fall to default and do nothing.
        switch (kind) {
            case 4:
                ((ConfirmDialog) target).dismiss();
                break;
            case 5: {
                // Picks one image of its own for the cover.
                Day_dialog_selectCover dialog = (Day_dialog_selectCover) target;
                // The picked image returns through a PictureCallback bound to this dialog
                // instance.
                PictureSelector.create(dialog.getContext())
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.getInstance())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .forResult(dialog.new PictureCallback());
                break;
            }
            case 6: {
                // The target is the tapped gradient item, so each gradient cell carries its own
                // listener.
                GradientColor item = (GradientColor) target;
                ImagePickCallbackRegistry.getInstance().notifyGradientSelected(item.colors);
                break;
            }
            case 7:
                ((Dialog) target).dismiss();
                break;
            case 8:
                // Passes iconType 1 into the icon dialog's options.
                showIconDialog((HabitAddActivity) target, 1);
                break;
            case 9: {
                HabitAddCalendarPermissionRequestCallback callback = (HabitAddCalendarPermissionRequestCallback) target;
                // Opens the permission screen for the calendar group from the activity reached
                // through the callback.
                XXPermissions.startPermissionActivity(callback.source.activity, Permission.Group.CALENDAR);
                break;
            }
            case 13: {
                HabitEditCalendarRequestCallback callback = (HabitEditCalendarRequestCallback) target;
                XXPermissions.startPermissionActivity(callback.adapter.activity, Permission.Group.CALENDAR);
                break;
            }
            case 14:
                ((HabitIconDialog) target).dismissDialog();
                break;
            case 15: {
                HabitMainFragment fragment = (HabitMainFragment) target;
                fragment.startActivity(new Intent(fragment.requireContext(), HabitStoreActivity.class));
                break;
            }
            case 16:
                ((EventLineActivity) target).finish();
                break;
            case 17: {
                // The recognized content, day and time become a new to-do; the to-do bus tells the
                // open lists, as the add dialog does.
                SpeechActivity activity = (SpeechActivity) target;
                ScheduleParent schedule = new ScheduleParent();
                schedule.content = activity.spokenContent.trim();
                // Without a recognized date the to-do gets neither deadline nor time; spokenTime
                // is only used with a date.
                if (activity.spokenDate != null) {
                    schedule.deadline = activity.spokenDate.getTime();
                    schedule.certainTime = activity.spokenTime;
                }
                // The bus hears of the to-do only when save returns true; the page closes either
                // way.
                if (schedule.save())
                    ScheduleEventBus.getInstance().postAdded(schedule);
                activity.finish();
                break;
            }
            case 18: {
                // Declining the agreement closes the dialog and hands over to the host (it ends the app).
                AgreementDialog dialog = (AgreementDialog) target;
                dialog.dismissDialog();
                // With no confirmListener the decline only closes the dialog.
                if (dialog.confirmListener != null) dialog.confirmListener.onConfirm();
                break;
            }
            case 22: {
                AddLabelDialog dialog = (AddLabelDialog) target;
                ScheduleLabel label = new ScheduleLabel();
                label.name = dialog.nameInput.getText().toString().trim();
                // Puts the label after the stored ones, e.g. a largest sequence of 4 gives 5.
                label.sequence = Table_ScheduleLabel.getMaxSeq() + 1;
                Table_ScheduleLabel table = new Table_ScheduleLabel(label);
                table.setUuid(AppUtils.generateUuid());
                table.setCreateTime(String.valueOf(System.currentTimeMillis()));
                table.save();
                // The dialog closes before the save result is checked, so it also closes when
                // saving failed.
                dialog.dismissDialog();
                // Only a saved row copies its id, uuid and create time back into the label, and
                // only then do the listeners get onAdd, called on this thread under the bus's read
                // lock.
                if (table.isSaved()) {
                    label.dbId = table.getId();
                    label.uuid = table.getUuid();
                    label.createTime = table.getCreateTime();
                    DefaultEventBus registry = DefaultEventBus.getInstance();
                    registry.lock.readLock().lock();
                    try {
                        for (CategoryListener listener : registry.listeners) {
                            if (listener != null) listener.onAdd(label);
                        }
                    } finally {
                        registry.lock.readLock().unlock();
                    }
                }
                break;
            }
            case 23:
                ((LabelSelectPopupView) target).dismissDialog();
                break;
            case 24:
                // "无日期": the same clearing as the date dialog's no-date action.
                new ClickDispatcher(1, (Dialog_Schedule_add) target).onClick(v);
                break;
            case 26: {
                // Moves the selected to-dos to today.
                ScheduleUnfinishFragment fragment = (ScheduleUnfinishFragment) target;
                // With no selection the click does nothing.
                if (!fragment.scheduleController.hasSelection()) break;
                // Midnight of today in the default time zone, e.g. a click at 15:42 stores
                // 00:00:00.000 of the same day.
                Calendar today = Calendar.getInstance();
                today.set(Calendar.HOUR_OF_DAY, 0);
                today.set(Calendar.MINUTE, 0);
                today.set(Calendar.SECOND, 0);
                today.set(Calendar.MILLISECOND, 0);
                ContentValues values = new ContentValues();
                values.put("deadline", today.getTimeInMillis());
                String[] keys = fragment.scheduleController.getSelectedKeys();
                // One update sets the deadline of every selected row, matched by uuid.
                LitePal.updateAll(Table_Schedule_Parent.class, values,
                        String.format("uuid in (%s)", ValueArrays.joinStrings(keys, ",", "'")));
                for (String key : keys) {
                    // Each moved to-do is announced with an object built only from its key.
                    ScheduleEventBus.getInstance().postChanged(new ScheduleParent(key));
                }
                // The selection is removed after the update and the posts, and the select-all box
                // is cleared to match.
                fragment.scheduleController.removeSelected();
                fragment.checkAll.setChecked(false);
                break;
            }
            case 27: {
                // The "+" cell: a new common focus length from 5 to 180 minutes.
                CommonFocusDialog.CommonFocusAdapter adapter = (CommonFocusDialog.CommonFocusAdapter) target;
                // The bar covers 5 to 180 minutes and starts at 25.
                SeekBarDialog dialog = new SeekBarDialog(adapter.getContext());
                dialog.setTitle("添加常用番茄时间");
                dialog.setStartValue(5);
                dialog.setEndValue(180);
                dialog.setPosition(25);
                // dialog.value is read when confirm is pressed, not now; v anchors the duplicate
                // snackbar.
                dialog.confirmListener = view -> addCommonFocus(adapter, dialog.value, v);
                dialog.show();
                break;
            }
            case 28: {
                // Overturn mode (FocusMode 2).
                Tomato_dialog_mode dialog = (Tomato_dialog_mode) target;
                // The delayed transition must start before overturnSet changes the layout, so the
                // change animates.
                TransitionManager.beginDelayedTransition(dialog.rootLayout, null);
                dialog.overturnSet.applyTo(dialog.rootLayout);
                // The mode is read before 2 is written: already in mode 2, the dialog closes after
                // 100 ms, otherwise after 300 ms.
                int lastMode = dialog.mmkv.getInt("FocusMode", Tomato_dialog_mode.DEFAULT_MODE);
                dialog.delayDismiss(lastMode == 2 ? 100 : 300);
                dialog.mmkv.putInt("FocusMode", 2);
                if (dialog.modeListener != null) {
                    ((Tomato_Main_Fragment) ((MultiListener) dialog.modeListener).target).updateModeIcon();
                }
                break;
            }
            case 29: {
                // Finishes the related to-do.
                RelateScheduleDialog dialog = (RelateScheduleDialog) target;
                // Marks the to-do finished with the dialog's context, then closes the dialog.
                dialog.schedule.updateFinish(dialog.mContext, true);
                dialog.dismissDialog();
                break;
            }
            default:
                break;
        }
    }

    private static void showIconDialog(HabitAddActivity activity, int iconType) {
        // Hands the add screen's current emoji, text, tint and the given icon type to the icon
        // dialog.
        Bundle options = new Bundle();
        options.putString("emojiContent", activity.iconView.getText().toString());
        options.putString("textContent", activity.textIconView.getText().toString());
        options.putParcelable("iconColorTint", activity.iconView.getBackgroundTintList());
        options.putInt("iconType", iconType);
        HabitIconDialog dialog = new HabitIconDialog(activity, options);
        // The chosen icon comes back through EventRouter.onIconChanged, which fills the add screen's icon views.
        dialog.iconChangeListener = new app.callback.EventRouter(8, activity);
        dialog.showDialog();
    }

    @SuppressWarnings("unchecked")
    private static void addCommonFocus(CommonFocusDialog.CommonFocusAdapter adapter, int value, View anchor) {
        // data is the adapter's own list and is changed in place.
        java.util.List<CommonFocusItem> data = adapter.getData();
        // A repeated length, as CommonFocusItem's equals decides, shows a snackbar and leaves list
        // and storage unchanged.
        if (data.contains(new CommonFocusItem(value))) {
            AppUtils.showSnackbarAction(anchor, "你已经添加过这个常用时间啦:)", 2000, "知道了");
            return;
        }
        CommonFocusItem plus = new CommonFocusItem(null);
        // The "+" cell is removed first so it is left out of the sort and the stored string.
        data.remove(plus);
        data.add(new CommonFocusItem(value));
        // Ascending by minutes, e.g. 25 and 45 plus a new 30 give 25, 30, 45.
        data.sort((a, b) -> Integer.compare(a.minutes, b.minutes));
        int[] minutes = new int[data.size()];
        for (int i = 0; i < minutes.length; i++) minutes[i] = data.get(i).minutes;
        // The stored value holds the lengths joined with "|".
        adapter.owner.mmkv.putString("commonFocusDuration", ValueArrays.joinInts("|", minutes));
        // The "+" cell stays while there are fewer than 10 lengths.
        if (data.size() < 10) data.add(plus);
        adapter.notifyDataSetChanged();
    }
}
