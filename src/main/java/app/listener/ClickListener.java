package app.listener;

import tracks.DayRecordObserver;
import tracks.OnClickDispatcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import media.HabitAdapter;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.m_2;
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

import agreement.AgreementPopup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.callback.PlayerController;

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

import category.CategoryListener;

import collect.FrozenMap;
import collect.FrozenSet;
import collect.HashedFrozenSet;
import collect.SingletonSet;

import observer.LabelObserverRegistry;

import schedule.ScheduleLabel;

import db.ImagePickCallbackRegistry;
import androidx.core.util.Pair;


import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * One listener class serves many views, and type selects the action. target must be the class cast
 * in that case, or a ClassCastException is thrown. Every type not listed, including values above
 * 28, is treated as an EditLabelDialog.
 */
public final class ClickListener implements View.OnClickListener {

    public final int type;

    public final Object target;

    public ClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                LoadMoreModule viewHolder = (LoadMoreModule) this.target;
                // Statuses 3 and 1 both start a new load; any other status leaves the click
                // without effect.
                if (viewHolder.loadStatus == 3) {
                    if (viewHolder.loadStatus == 2) return;
                    // The status is set to loading before notifying so that the rebound footer
                    // shows the loading state.
                    viewHolder.loadStatus = 2;
                    viewHolder.adapter.notifyItemChanged(viewHolder.getLoadMoreViewPosition());
                    viewHolder.loadStatus = 2;
                    BaseQuickAdapter adapter = viewHolder.adapter;
                    if (adapter.getRecyclerViewOrNull() != null) {
                        // With an attached RecyclerView the follow-up is posted rather than run
                        // inline; otherwise the listener is refreshed directly.
                        adapter.getRecyclerViewOrNull().post(new androidx.activity.b_2(7, viewHolder));
                    } else if (viewHolder.listener != null) {
                        viewHolder.listener.refreshLineStatus();
                    }
                } else if (viewHolder.loadStatus == 1) {
                    if (viewHolder.loadStatus == 2) return;
                    viewHolder.loadStatus = 2;
                    viewHolder.adapter.notifyItemChanged(viewHolder.getLoadMoreViewPosition());
                    viewHolder.loadStatus = 2;
                    BaseQuickAdapter adapter = viewHolder.adapter;
                    if (adapter.getRecyclerViewOrNull() != null) {
                        adapter.getRecyclerViewOrNull().post(new androidx.activity.b_2(7, viewHolder));
                    } else if (viewHolder.listener != null) {
                        viewHolder.listener.refreshLineStatus();
                    }
                }
                break;
            }

            case 1: {
                // nothing to do for this view
                break;
            }

            case 2: {
                StyledPlayerControlView.a_2 selectionAdapter = (StyledPlayerControlView.a_2) target;
                StyledPlayerControlView playerControlView = selectionAdapter.this$0$;
                PlayerController player = playerControlView.K;
                if (player != null) {
                    DayRecordObserver parameters = player.getTrackParameters();
                    FrozenMap overrides2 = parameters.overrides.overrideMap;

                    // drop the overrides of track type 1
                    HashMap overrides = new HashMap<>(overrides2);
                    for (Iterator iterator = overrides.values().iterator(); iterator.hasNext(); ) {
                        OnClickDispatcher.TrackOverride override = (OnClickDispatcher.TrackOverride) iterator.next();
                        // Only the first format of each override group decides its track type.
                        if (HabitAdapter.getTrackType(override.group.formats[0].sampleMimeType) == 1) iterator.remove();
                    }
                    OnClickDispatcher newOverrides = new OnClickDispatcher(overrides);

                    FrozenSet<Integer> disabled = parameters.disabledTrackTypes;
                    HashSet<Integer> disabled2 = new HashSet<>(disabled);
                    disabled2.remove(1);

                    // re-enable track type 1
                    playerControlView.K.setTrackParameters(
                            parameters
                                    .buildUpon()
                                    .setOverrides(newOverrides)
                                    .setDisabledTrackTypes(disabled2)
                                    .build());

                    String string = playerControlView.getResources().getString(m_2.exo_track_selection_auto);
                    // Slot 1 of the settings labels now reads as automatic selection.
                    playerControlView.g0.b[1] = string;
                    playerControlView.i0.dismiss();
                }
                break;
            }

            case 3: {
                StyledPlayerControlView.i_2 selectionAdapter = (StyledPlayerControlView.i_2) target;
                StyledPlayerControlView playerControlView = selectionAdapter.this$0$;
                PlayerController player = playerControlView.K;
                if (player != null) {
                    DayRecordObserver parameters = player.getTrackParameters();
                    DayRecordObserver.Builder parametersBuilder = parameters.buildUpon();
                    // disable track type 3 in addition to the already disabled ones
                    FrozenSet.SetBuilder setBuilder = new FrozenSet.SetBuilder<>();
                    FrozenSet<Integer> disabled = parameters.disabledTrackTypes;
                    // Room is reserved for the existing disabled types plus the one added below.
                    setBuilder.ensureCapacity(disabled.size() + setBuilder.size);
                    // copyIntoArray returns the new element count, which becomes the builder size.
                    setBuilder.size = disabled.copyIntoArray(setBuilder.size, setBuilder.contents);
                    setBuilder.add(3);
                    FrozenSet disabledTypes;
                    if (setBuilder.size == 0) {
                        disabledTypes = HashedFrozenSet.EMPTY;
                    } else if (setBuilder.size == 1) {
                        // If type 3 is the only disabled type, a single-element set is built.
                        disabledTypes = new SingletonSet<>(setBuilder.contents[0]);
                    } else {
                        disabledTypes = FrozenSet.construct(setBuilder.size, setBuilder.contents);
                        setBuilder.size = disabledTypes.size();
                        setBuilder.forceCopy = true;
                    }
                    playerControlView.K.setTrackParameters(
                            parametersBuilder
                                    .setDisabledTrackTypes(disabledTypes)
                                    .build());
                    playerControlView.i0.dismiss();
                }
                break;
            }

            case 4: {
                DateNumberPickerDialog dialog = (DateNumberPickerDialog) target;
                dialog.close();
                break;
            }

            case 5: {
                SeekBarDialog dialog = (SeekBarDialog) target;
                // A cancel listener replaces the default close.
                if (dialog.cancelListener != null) {
                    dialog.cancelListener.onClick(view);
                } else {
                    dialog.close();
                }
                break;
            }

            case 6: {
                ConfirmDialog dialog = (ConfirmDialog) target;
                dialog.n();
                break;
            }

            case 7: {
                Day_dialog_selectCover dialog = (Day_dialog_selectCover) target;
                dialog.n();
                break;
            }

            case 8: {
                Table_Image image = (Table_Image) target;
                ImagePickCallbackRegistry.getInstance().notifyImageSelected(image.getUuid());
                break;
            }

            case 9: {
                DayMainFragment fragment = (DayMainFragment) target;
                // The drawer is toggled.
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
                remindAdapter.activity.timePicker = null;
                break;
            }

            case 12: {
                HabitAddCalendarPermissionCallback permissionCallback = (HabitAddCalendarPermissionCallback) target;
                String[] permissions = com.hjq.permissions.Permission.Group.CALENDAR;
                com.hjq.permissions.XXPermissions.startPermissionActivity(permissionCallback.source.getHostActivity(), permissions);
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
                // The hour is reduced modulo 24, so a wheel value of 24 becomes 0.
                Pair<Integer, Integer> newReminder = new Pair<>(activity.timePicker.getHour() % 24, activity.timePicker.getMinute());
                if (!remindAdapter.reminders.contains(newReminder)) {
                    int insertPosition = 0;
                    // The list is ordered by hour and then minute. The scan stops at the first
                    // empty entry or at the first reminder later than the new one.
                    for (; insertPosition < remindAdapter.reminders.size(); insertPosition++) {
                        Pair<Integer, Integer> existingReminder = remindAdapter.reminders.get(insertPosition);
                        if (existingReminder == null
                                || existingReminder.first > newReminder.first
                                || (existingReminder.first.equals(newReminder.first)
                                && existingReminder.second > newReminder.second)) {
                            break;
                        }
                    }
                    // the reminder is only added in front of a later or empty entry
                    if (insertPosition < remindAdapter.reminders.size()) {
                        remindAdapter.reminders.add(insertPosition, newReminder);
                    } else {
                        insertPosition = 0;
                    }
                    remindAdapter.notifyItemInserted(insertPosition);
                    // The list is capped at 9 entries, and the overflow at index 9 is dropped.
                    if (remindAdapter.reminders.size() > 9) {
                        remindAdapter.reminders.remove(9);
                        remindAdapter.notifyItemRemoved(9);
                    }
                } else {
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
                com.hjq.permissions.XXPermissions.startPermissionActivity(permissionCallback.adapter.getHostActivity(), permissions);
                break;
            }

            case 16: {
                HabitIconDialog dialog = (HabitIconDialog) target;
                // The switch to text icons goes ahead only when isFastClick returns true.
                if (!AppUtils.isFastClick()) {
                    return;
                }
                // Icon type 2 pairs with the text label being selected and the text group being
                // shown.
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
                // SENDTO with a mailto URI limits the chooser to email apps.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:" + dialog.getContext().getString(R.string.email)));
                dialog.getContext().startActivity(intent);
                dialog.dismiss();
                break;
            }

            case 21: {
                AgreementDialog dialog = (AgreementDialog) target;
                Context context = dialog.context;
                context.startActivity(new Intent(context, UserAgreementActivity.class));
                break;
            }

            case 22: {
                GradientDialog dialog = (GradientDialog) target;
                dialog.close();
                break;
            }

            case 23: {
                ModuleSortDialog dialog = (ModuleSortDialog) target;
                dialog.close();
                break;
            }

            case 24: {
                WithdrawAgreementDialog dialog = (WithdrawAgreementDialog) target;
                // commit writes synchronously, so the reset is on disk before the process is
                // killed.
                dialog.editor.putInt("acceptAgreementVersion", -1).commit();
                // The process ends here, so break is never reached.
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            }

            case 25: {
                AgreementPopup agreement = (AgreementPopup) target;
                // The box is ticked before the popup closes.
                agreement.agreeCheckBox.setChecked(true);
                agreement.close();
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
                dialog.close();
                break;
            }

            default: {
                EditLabelDialog dialog = (EditLabelDialog) target;
                // The rename proceeds only when isFastClick returns true.
                if (!AppUtils.isFastClick()) {
                    return;
                }
                dialog.close();
                ScheduleLabel scheduleLabel = dialog.label;
                String finalNewName = dialog.nameInput.getText().toString();
                // The in-memory label is renamed even if the database update changes no rows.
                scheduleLabel.name = finalNewName;
                // Listeners are notified only when at least one row was updated.
                if (new Table_ScheduleLabel(scheduleLabel).update(scheduleLabel.id) > 0) {
                    // notify the registered listeners of the renamed label
                    LabelObserverRegistry observers = LabelObserverRegistry.getInstance();
                    // The read lock lets notifications run concurrently while blocking changes to
                    // the listener list. The finally block releases it even if a listener throws.
                    observers.lock.readLock().lock();
                    try {
                        for (CategoryListener categoryListener : observers.listeners) {
                            // Null entries in the registry are skipped.
                            if (categoryListener != null) categoryListener.onLabelChanged(scheduleLabel);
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
