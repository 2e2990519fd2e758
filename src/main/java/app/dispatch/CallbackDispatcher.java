/*
 * Routes callbacks from many UI components (speed dial actions, toolbar and popup menus, palette
 * generation, scrolling, a month calendar, color and icon pickers, option sheets, activity results
 * and confirm dialogs) to whatever screen, dialog, adapter or helper object is stored in target.
 * Each instance pairs a kind code with a target. Callbacks with a single handler cast target
 * straight to the one type they serve, while onActivityResult, onItemClick, onMenuItemClick,
 * onColorPicked, onItemChosen and onGenerated use kind to pick the cast and the handler, and any
 * unlisted kind goes to the fallback branch. Handlers read and write the target's public fields
 * and views directly, so the target must be fully built before a callback can fire. Some paths
 * save to database tables and then notify registered listeners under a shared read lock, and
 * several open follow-up sheets or dialogs whose own listeners carry the flow on.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.palette.graphics.Palette;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.haibin.calendarview.CalendarView;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;
import com.valrovia.todo.DataBase.Table_GradientColor;
import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.Days.activity.DayAddActivity;
import com.valrovia.todo.Days.adapter.DayShareAdapter;
import com.valrovia.todo.Days.fragment.CardOptionsClickListener;
import com.valrovia.todo.Days.fragment.DateFormatClickListener;
import com.valrovia.todo.Days.fragment.DayMainFragment;
import com.valrovia.todo.Days.fragment.DayShareFragment;
import com.valrovia.todo.Days.fragment.DaysListFragment;
import com.valrovia.todo.Days.fragment.GlassPosterFragment;
import com.valrovia.todo.Days.fragment.GlassPosterPickListener;
import com.valrovia.todo.Days.fragment.LanguageOptionsClickListener;
import com.valrovia.todo.Days.fragment.PosterCardFragment;
import com.valrovia.todo.Days.fragment.SliderChangeListener;
import com.valrovia.todo.Days.fragment.SliderValueListener;
import com.valrovia.todo.HabitFormation.activity.HabitAddActivity;
import com.valrovia.todo.HabitFormation.activity.HabitDetailActivity;
import com.valrovia.todo.HabitFormation.activity.HabitEditActivity;
import com.valrovia.todo.HabitFormation.activity.HabitStoreActivity;
import com.valrovia.todo.HabitFormation.dialog.HabitIconDialog;
import com.valrovia.todo.Home.activity.GestureLockSettingsActivity;
import com.valrovia.todo.Home.oldHome.viewHolder.VH_Schedule_child_Home;
import com.valrovia.todo.MainActivity_New;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.dialog.Dialog_Schedule_add;
import com.valrovia.todo.Tomato.activity.TomatoChronoActivity;
import com.valrovia.todo.Tomato.dialog.Tomato_dialog_whiteNoise;

import app.base.CancelConfirmDialog;
import app.day.DurationInfo;
import app.day.ShareItem;
import app.dialog.AgreementDialog;
import app.dialog.EditGradientDialog;
import app.dialog.FirstColorClickListener;
import app.dialog.GradientDialog;
import app.dialog.SecondColorPickListener;
import app.dialog2.ColorPickerView;
import app.dialog2.InputDialog;
import app.habit2.HabitMainFragment;
import app.home.ScheduleChildAdapter;
import app.registry.GradientRegistry;
import app.toolkit.AppUtils;
import app.toolkit.CalendarHelper;
import app.toolkit.ValueArrays;
import app.ui2.ItemChooseSheet;
import app.ui2.SliderChangeHandler;
import app.ui2.SliderSheet;

import broadcast.HabitChangeBroadcaster;

import com.google.android.material.color.MaterialColors;

import androidx.core.util.Pair;

import dates.DateUtils;

import events.TimerCallbacks;

import listener.GradientListenerBase;

import model.OptionItem;

import schedule.ScheduleParent;

import timeline.GradientColor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Shared implementation of many single-method callbacks; {@code kind} selects the handler
 * where one callback type serves several targets.
 */
public final class CallbackDispatcher implements OnItemClickListener,
        ItemChooseSheet.ItemChooseListener, Palette.PaletteAsyncListener,
        HabitIconDialog.IconChangeListener, SpeedDialView.OnActionSelectedListener,
        CalendarView.OnMonthChangeListener, Toolbar.OnMenuItemClickListener, PopupMenu.OnMenuItemClickListener,
        ActivityResultCallback<ActivityResult>, NestedScrollView.OnScrollChangeListener,
        AgreementDialog.ConfirmListener,
        ColorPickerView.OnColorPickedListener, CancelConfirmDialog.ConfirmCallback,
        Tomato_dialog_whiteNoise.WhiteNoiseListener {
    /**
     * Switching callbacks use kinds 8, 10, 11, 12, 14, 17, 18 and 23. Any other value falls
     * through to their default branch.
     */
    public final int kind;
    /**
     * Receiver of every callback. Its runtime type must match the cast used by whichever callback
     * fires for this kind, or that cast throws ClassCastException.
     */
    public final Object target;

    /**
     * Stores both values unchanged. Nothing checks that kind and target belong together, so a
     * mismatch only shows up as a failed cast when a callback runs.
     */
    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSelected() {
        // This callback has no kind switch: target must be a TomatoChronoActivity, and a white
        // noise choice only refreshes that activity's icon.
        TomatoChronoActivity activity = (TomatoChronoActivity) target;
        activity.updateWhiteNoiseIcon();
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 18:
                {
                    // Kind 18 handles the result of a screen launched from the habit store. Only
                    // RESULT_OK closes the store, so backing out of the launched screen leaves it
                    // open.
                    HabitStoreActivity activity = (HabitStoreActivity) target;
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        activity.finish();
                    }
                    return;
                }
            default:
                {
                    // Fallback for any other kind, used for the gesture lock setup result. On
                    // RESULT_OK the switch's current checked state is taken as the wanted state.
                    // Any result code other than OK or CANCELED changes nothing.
                    GestureLockSettingsActivity activity = (GestureLockSettingsActivity) target;
                    int resultCode = result.getResultCode();
                    if (resultCode == Activity.RESULT_OK) {
                        // Both the group's visibility and the choice between the two backgrounds
                        // follow the same switch state, so the layout and the group stay in step.
                        activity.gestureLockGroup.setVisibility(activity.gestureLockSwitch.isChecked()
                                ? View.VISIBLE : View.GONE);
                        activity.gestureLockLayout.setBackgroundResource(activity.gestureLockSwitch.isChecked()
                                ? R.drawable.ripple_grey_bg_white_cornerup_16dp
                                : R.drawable.ripple_grey_bg_white_corner_16dp);
                        // The flag is written to the activity's kv store under hasGestureLock only
                        // on success. The cancel path restores the switch but never writes the
                        // key, so the stored value stays as it was.
                        activity.kv.putBoolean("hasGestureLock", activity.gestureLockSwitch.isChecked());
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        // setup was cancelled, so undo the switch change
                        SwitchMaterial gestureSwitch = activity.gestureLockSwitch;
                        gestureSwitch.setChecked(!gestureSwitch.isChecked());
                    }
                    return;
                }
        }
    }

    @Override
    public final boolean onActionSelected(SpeedDialActionItem actionItem) {
        // Every selection builds the same DayAddActivity intent first, and only the DayType extra
        // differs between the three known actions.
        DayMainFragment fragment = (DayMainFragment) target;
        SpeedDialView speedDial = fragment.speedDialView;
        boolean handled = false;
        // The dial closes with animation before the id is checked, so it also closes when the
        // action turns out to be unknown and false is returned.
        speedDial.close(true);
        Intent intent = new Intent(fragment.requireContext(), DayAddActivity.class);
        Fragment current = fragment.currentFragment;
        // The label filter is passed only while the visible child is a DaysListFragment, and that
        // fragment must have arguments or getString is called on null. For any other child the
        // extra is an explicit null.
        intent.putExtra("LabelUuid", current instanceof DaysListFragment ? current.getArguments().getString("LabelUuid", null) : null);
        int actionId = actionItem.getId();
        // Anniversary, countdown and birthday map to DayType 1, 2 and 3. Any other id returns
        // handled, still false, so no activity starts and the view treats the event as unhandled.
        if (actionId == R.id.item_day_anniversary) {
            intent.putExtra("DayType", 1);
            fragment.requireContext().startActivity(intent);
        } else if (actionId == R.id.item_day_countDownDay) {
            intent.putExtra("DayType", 2);
            fragment.requireContext().startActivity(intent);
        } else {
            if (actionId != R.id.item_day_birthday) {
                return handled;
            }
            intent.putExtra("DayType", 3);
            fragment.requireContext().startActivity(intent);
        }
        return true;
    }

    @Override
    public final void onConfirm() {
        // Both confirm callbacks ignore kind. This one finishes the main activity held in target.
        MainActivity_New activity = (MainActivity_New) target;
        activity.finish();
    }

    @Override
    public final void onGenerated(Palette palette) {
        // Asks for the muted swatch color and uses -1 as the color when the palette has no muted
        // swatch. The int result is boxed before it is stored and used.
        Integer color = palette.getColorForTarget(androidx.palette.graphics.Target.MUTED, -1);
        // Kind 14 serves PosterCardFragment, and every other kind treats target as
        // GlassPosterFragment. Both store the color in maskColor so later steps can read it, for
        // example the glass poster color picker below starts from it.
        if (kind == 14) {
            PosterCardFragment poster = (PosterCardFragment) target;
            poster.maskColor = color;
            poster.maskBackground.setBackgroundColor(color);
            // The mask becomes visible only after its color is set, so it never flashes with an
            // old background.
            poster.maskBackground.setVisibility(View.VISIBLE);
            return;
        }
        GlassPosterFragment fragment = (GlassPosterFragment) target;
        fragment.maskColor = color;
        fragment.maskView.setBackgroundColor(color);
        fragment.maskView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only the vertical delta is used. For example, scrollY 120 after 100 gives 20 and hides
        // the button, while 100 after 120 gives -20 and shows it.
        HabitMainFragment fragment = (HabitMainFragment) target;
        // Only a positive change in scrollY hides the button. No change or a negative change
        // shows it.
        if (scrollY - oldScrollY > 0) {
            fragment.addButton.hide();
        } else {
            fragment.addButton.show();
        }
    }

    @Override
    public final void onConfirm2() {
        // Target here is the GradientColor being removed, not a screen. Its uuid selects the
        // database row.
        GradientColor gradientColor = (GradientColor) target;
        // The delete and the notifications run only when AppUtils.isFastClick() returns true.
        // Otherwise the confirmation has no effect at all.
        if (AppUtils.isFastClick()) {
            Table_GradientColor.deleteByUUID(gradientColor.uuid);
            GradientRegistry registry = GradientRegistry.getInstance();
            ReentrantReadWriteLock lock = registry.lock;
            try {
                // The listeners are walked under the registry's read lock, and the finally block
                // releases it even if a listener's onRemove throws. Null entries in the list are
                // skipped.
                lock.readLock().lock();
                for (GradientListenerBase listener : registry.listeners) {
                    if (listener != null) {
                        listener.onRemove(gradientColor);
                    }
                }
            } finally {
                lock.readLock().unlock();
            }
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        switch (kind) {
            case 8:
                {
                    // Kind 8 selects the ShareItem at the clicked position in the share adapter's
                    // own data list, so position must be a valid index into getData().
                    DayShareAdapter shareAdapter = (DayShareAdapter) target;
                    shareAdapter.select((ShareItem) shareAdapter.getData().get(position));
                    return;
                }
            default:
                {
                    // The fallback looks up the holder currently laid out at the clicked position.
                    // A row that is not laid out gives null, and the click is then ignored.
                    VH_Schedule_child_Home holder = (VH_Schedule_child_Home) ((ScheduleChildAdapter) target).getRecyclerView()
                            .findViewHolderForLayoutPosition(position);
                    if (holder != null) {
                        MaterialCheckBox ck_finish = holder.ck_finish;
                        // The click toggles the row's finish checkbox instead of changing any data
                        // directly here.
                        ck_finish.setChecked(!ck_finish.isChecked());
                    }
                    return;
                }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 17:
                {
                    // Kind 17 saves the habit edit form. Only the submit item acts, and every path
                    // through this branch, success or failure, returns false.
                    HabitEditActivity activity = (HabitEditActivity) target;
                    if (item.getItemId() == R.id.item_habit_submit) {
                        // Checks run in a fixed order: name, then the text of whichever icon view
                        // is visible, then, only with a custom target, unit, total amount and
                        // per-time amount. The first failure shows a snackbar anchored on the
                        // offending view and stops the save.
                        if (TextUtils.isEmpty(activity.contentInput.getText())) {
                            AppUtils.showSnackbarAction(activity.contentInput, "\u4e60\u60ef\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a:(", 2000,
                                    "\u77e5\u9053\u4e86");
                        } else if (activity.emojiIconView.getVisibility() == View.VISIBLE
                                && activity.emojiIconView.getText().toString().isEmpty()
                                || activity.textIconView.getVisibility() == View.VISIBLE
                                && activity.textIconView.getText().toString().isEmpty()) {
                            AppUtils.showSnackbarAction(activity.emojiIconView, "\u56fe\u6807\u4e0d\u80fd\u4e3a\u7a7a:(", 2000,
                                    "\u77e5\u9053\u4e86");
                        } else {
                            if (activity.customTargetSwitch.isChecked()) {
                                // Only the unit is trimmed, so a unit of spaces fails here. The
                                // two amount fields are checked untrimmed, and their text must
                                // still parse as integers further down.
                                if (activity.unitInput.getText().toString().trim().isEmpty()) {
                                    AppUtils.showSnackbarAction(activity.unitInput, "\u5355\u4f4d\u4e0d\u80fd\u4e3a\u7a7a:(", 2000,
                                            "\u77e5\u9053\u4e86");
                                    return false;
                                }
                                if (activity.amountInput.getText().toString().isEmpty()) {
                                    AppUtils.showSnackbarAction(activity.amountInput,
                                            "\u8ba1\u5212\u5b8c\u6210\u91cf\u4e0d\u80fd\u4e3a\u7a7a:(", 2000,
                                            "\u77e5\u9053\u4e86");
                                    return false;
                                }
                                if (activity.unitAmountInput.getText().toString().isEmpty()) {
                                    AppUtils.showSnackbarAction(activity.unitAmountInput,
                                            "\u6bcf\u6b21\u5b8c\u6210\u91cf\u4e0d\u80fd\u4e3a\u7a7a:(", 2000,
                                            "\u77e5\u9053\u4e86");
                                    return false;
                                }
                            }
                            // The stored row is read again by uuid and edited, instead of writing
                            // through activity.habit. If no row matches, nothing is saved, no
                            // listener is told and the activity stays open.
                            Table_Habit habit = Table_Habit.getByUUID(activity.habit.uuid);
                            if (habit != null) {
                                if (activity.emojiIconView.getVisibility() == View.VISIBLE) {
                                    habit.setIcon_emoji(activity.emojiIconView.getText().toString());
                                } else {
                                    // The hidden icon's column is reset to its default instead of
                                    // keeping text the user can no longer see.
                                    habit.setToDefault("icon_emoji");
                                }
                                if (activity.textIconView.getVisibility() == View.VISIBLE) {
                                    habit.setIcon_text(activity.textIconView.getText().toString());
                                } else {
                                    habit.setToDefault("icon_text");
                                }
                                // The icon color always comes from the emoji view's tint, even
                                // when the text icon is the visible one.
                                habit.setIcon_color(activity.emojiIconView.getBackgroundTintList().getDefaultColor());
                                habit.setContent(activity.contentInput.getText().toString());
                                // Tab 0 writes repeatType 0 through the setter and also marks the
                                // column for its default value. Every other tab writes 1.
                                if (activity.frequencyTabs.getSelectedTabPosition() == 0) {
                                    habit.setRepeatType(0);
                                    habit.setToDefault("repeatType");
                                } else {
                                    habit.setRepeatType(1);
                                }
                                // Seven weekday flags, filled only for tab 0. The same array also
                                // feeds the weekly calendar rule further down.
                                boolean[] weekdays = new boolean[7];
                                if (activity.frequencyTabs.getSelectedTabPosition() == 0) {
                                    List checkedChipIds = activity.weekdayGroup.getCheckedChipIds();
                                    for (int i = 0; i < checkedChipIds.size(); i++) {
                                        // each weekday chip carries its day index as tag
                                        weekdays[Integer.parseInt(activity.findViewById(((Integer) checkedChipIds.get(i))
                                                .intValue()).getTag().toString())] = true;
                                    }
                                    // Example: chips tagged 0 and 3 are checked, so indexes 0 and
                                    // 3 are true and the rest false, and joinBooleans stores that
                                    // array as one value.
                                    habit.setRepeat_weekday(ValueArrays.joinBooleans(weekdays));
                                } else {
                                    habit.setRepeat_weekTime(activity.weekPicker.getValue());
                                }
                                // A period chip must be checked and its tag must be an integer. A
                                // tag of 0 resets the column to its default, and any other value
                                // is stored as is.
                                int periodType = Integer.parseInt(activity.findViewById(
                                        activity.signPeriodGroup.getCheckedChipId()).getTag().toString());
                                if (periodType == 0) {
                                    habit.setToDefault("signPeriodType");
                                } else {
                                    habit.setSignPeriodType(periodType);
                                }
                                HabitEditActivity.RemindAdapter remindAdapter = activity.remindAdapter;
                                // Works on a copy, so removing null entries does not change the
                                // adapter's own list.
                                ArrayList remindTimes = new ArrayList<>(remindAdapter.getData());
                                if (!ValueArrays.isEmptyCollection(remindTimes)) {
                                    // removeIf needs API 24. Older devices get the same result
                                    // from an explicit iterator.
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        remindTimes.removeIf(Objects::isNull);
                                    } else {
                                        Iterator iterator = remindTimes.iterator();
                                        while (iterator.hasNext()) {
                                            if (iterator.next() == null) {
                                                iterator.remove();
                                            }
                                        }
                                    }
                                }
                                // Calendar events are rebuilt only when the cleaned reminder list
                                // differs from the habit's saved times, ignoring order. The same
                                // times in another order leave the events alone.
                                if (!ValueArrays.equalsIgnoreOrder(remindTimes, activity.habit.remindTimes)) {
                                    // Without calendar permission a toast is shown and the
                                    // reminder columns keep their old values, while the rest of
                                    // the edit is still saved below.
                                    if (CalendarHelper.hasCalendarPermission(activity)) {
                                        // The old event ids stored in calEvent_IDs are deleted
                                        // before any new event is inserted, so the same reminders
                                        // are not left behind twice.
                                        CalendarHelper.deleteEvents(activity,
                                                ValueArrays.splitLongs(habit.getCalEvent_IDs()));
                                        // The size of the raw adapter list, null entries included,
                                        // decides the path. More than one entry rebuilds the
                                        // events, anything else clears both event ids and times.
                                        if (activity.remindAdapter.getData().size() > 1) {
                                            ArrayList times = new ArrayList<>();
                                            ArrayList eventIds = new ArrayList<>();
                                            // Seconds and milliseconds are zeroed so each event
                                            // starts exactly on its minute. The date part stays as
                                            // today.
                                            Calendar start = Calendar.getInstance();
                                            start.set(Calendar.SECOND, 0);
                                            start.set(Calendar.MILLISECOND, 0);
                                            // repeatType 0 gets a weekly rule built from the
                                            // weekday flags, 1 gets a daily rule, and any other
                                            // value gets no rule.
                                            String rule = habit.getRepeatType() == 0 ? CalendarHelper.getWeeklyRule(weekdays)
                                                    : habit.getRepeatType() == 1 ? CalendarHelper.getDailyRule() : null;
                                            for (Pair time : activity.remindAdapter.getData()) {
                                                if (time != null) {
                                                    Object hour = time.first;
                                                    start.set(Calendar.HOUR_OF_DAY, ((Integer) hour).intValue());
                                                    Object minute = time.second;
                                                    start.set(Calendar.MINUTE, ((Integer) minute).intValue());
                                                    Calendar end = (Calendar) start.clone();
                                                    // Each event lasts five minutes. For example, a 7:30
                                                    // reminder makes an event from 7:30 to 7:35 on
                                                    // today's date.
                                                    end.add(Calendar.MINUTE, 5);
                                                    // Each event carries one reminder value, 0. The
                                                    // first value of the returned pair is kept as the
                                                    // new event id.
                                                    eventIds.add(String.valueOf(CalendarHelper.insertEventWithReminders(activity, start,
                                                            end, habit.getContent(), "", false, rule,
                                                            Collections.singleton(Integer.valueOf(0))).first));
                                                    // Times are stored without zero padding. Hour 7 and
                                                    // minute 5 become 7:5.
                                                    times.add(hour + ":" + minute);
                                                }
                                            }
                                            // Event ids and times are joined with a vertical bar.
                                            // splitLongs above reads the id list back in the same
                                            // format on the next edit.
                                            habit.setCalEvent_IDs(ValueArrays.joinStrings(
                                                    (String[]) eventIds.toArray(new String[0]), "|", null));
                                            habit.setRemind_times(ValueArrays.joinStrings(
                                                    (String[]) times.toArray(new String[0]), "|", null));
                                        } else {
                                            habit.setCalEvent_IDs(null);
                                            habit.setToDefault("calEvent_IDs");
                                            habit.setRemind_times(null);
                                            habit.setToDefault("remind_times");
                                        }
                                    } else {
                                        AppUtils.showToast(activity,
                                                "\u65e0\u65e5\u5386\u6743\u9650\uff0c\u63d0\u9192\u66f4\u65b0\u5931\u8d25");
                                    }
                                }
                                // The mantra is always written, and an empty field stores an empty
                                // string.
                                habit.setMantra(activity.mantraInput.getText().toString());
                                if (activity.popupIdeaSwitch.isChecked()) {
                                    habit.setPopupIdea(true);
                                } else {
                                    habit.setToDefault("isPopupIdea");
                                }
                                // A true value is written only when the switch is on. Otherwise
                                // the column is reset to its default.
                                if (activity.customTargetSwitch.isChecked()) {
                                    habit.setCustomTarget(true);
                                } else {
                                    habit.setToDefault("isCustomTarget");
                                }
                                if (activity.customTargetSwitch.isChecked()) {
                                    habit.setUnit(activity.unitInput.getText().toString());
                                    // Both amounts are at least 1, so an entry of 0 is saved as 1.
                                    // Text that is not an integer throws NumberFormatException
                                    // here, before anything is saved.
                                    habit.setAmount(Math.max(1, Integer.parseInt(activity.amountInput.getText().toString())));
                                    habit.setUnit_amount(Math.max(1,
                                            Integer.parseInt(activity.unitAmountInput.getText().toString())));
                                }
                                // The edited row is written back under its own id.
                                habit.update(habit.getId());
                                // Every non-null registered callback gets onPause with the
                                // activity's in-memory habit object, which this handler has not
                                // changed. The read lock is held while the list is walked.
                                HabitChangeBroadcaster broadcaster = HabitChangeBroadcaster.getInstance();
                                app.habit.Habit changedHabit = activity.habit;
                                ReentrantReadWriteLock lock = broadcaster.lock;
                                try {
                                    lock.readLock().lock();
                                    for (TimerCallbacks listener : broadcaster.listeners) {
                                        if (listener != null) {
                                            listener.onPause(changedHabit);
                                        }
                                    }
                                } finally {
                                    lock.readLock().unlock();
                                }
                                // The activity closes only on this path, after a successful save.
                                activity.finish();
                            }
                        }
                    }
                    return false;
                }
            default:
                {
                    // The fallback sets a schedule's priority from the dialog's popup menu.
                    Dialog_Schedule_add dialog = (Dialog_Schedule_add) target;
                    int itemId = item.getItemId();
                    ScheduleParent schedule = dialog.scheduleItem;
                    // The three menu items map to priority 3, 2 and 1, tinting the button from the
                    // attributes priority6, priority4 and priority1, with -1 as the color if an
                    // attribute cannot be resolved. Any other item changes nothing but still
                    // returns true.
                    if (itemId == R.id.item_schedule_priority3) {
                        dialog.btn_priority.setIconTint(ColorStateList.valueOf(MaterialColors.getColor(dialog.getContext(),
                                R.attr.priority6, -1)));
                        schedule.priority = 3;
                    } else if (item.getItemId() == R.id.item_schedule_priority2) {
                        dialog.btn_priority.setIconTint(ColorStateList.valueOf(MaterialColors.getColor(dialog.getContext(),
                                R.attr.priority4, -1)));
                        schedule.priority = 2;
                    } else if (item.getItemId() == R.id.item_schedule_priority1) {
                        dialog.btn_priority.setIconTint(ColorStateList.valueOf(MaterialColors.getColor(dialog.getContext(),
                                R.attr.priority1, -1)));
                        schedule.priority = 1;
                    }
                    return true;
                }
        }
    }

    @Override
    public final void onMonthChange(int year, int month) {
        HabitDetailActivity activity = (HabitDetailActivity) target;
        // Changes activity.today in place to the first day of the shown month. The view's months
        // start at 1 while Calendar's start at 0, so month 3 becomes index 2.
        Calendar currentMonth = activity.today;
        currentMonth.set(year, month - 1, 1);
        // The cursor starts one month back, so the loop covers the previous, current and next
        // month.
        Calendar monthCursor = (Calendar) currentMonth.clone();
        monthCursor.add(Calendar.MONTH, -1);
        // make sure the previous, current and next month have their schemes loaded
        for (int i = 0; i < 3; i++) {
            // A month counts as loaded when the key of a scheme built for its first day is
            // present. Otherwise the whole month map is added. Showing month 1 checks month 12 of
            // the previous year, then months 1 and 2, because Calendar.add rolls the year over.
            if (activity.calendarView.getSchemeDate()
                    .get(HabitDetailActivity.createSchemeDate(monthCursor.get(Calendar.YEAR),
                            monthCursor.get(Calendar.MONTH) + 1, 1, "0", 16777215).toString())
                    == null) {
                activity.calendarView.addSchemeDate(activity.getSchemeMap(monthCursor.get(Calendar.YEAR),
                        monthCursor.get(Calendar.MONTH) + 1));
            }
            monthCursor.add(Calendar.MONTH, 1);
        }
        // A separate cleared Calendar, so every time field is zero when the month's statistics are
        // worked out.
        Calendar firstDay = Calendar.getInstance();
        firstDay.clear();
        firstDay.set(year, month - 1, 1);
        activity.updateMonthStats(firstDay);
        activity.dateView.setText(String.format("%d\u5e74%d\u6708", Integer.valueOf(year), Integer.valueOf(month)));
        // Next is disabled only while the device's current month is shown. Previous is disabled
        // only at the fixed earliest month written in this condition.
        activity.nextButton.setEnabled(year != activity.calendarView.getCurYear()
                || month != activity.calendarView.getCurMonth());
        activity.previousButton.setEnabled(year != 2021 || month != 1);
        if (activity.habit.customTarget) {
            activity.loadMonthChart(DateUtils.createCalendar(year, month, 1));
            // The chart marks today's day only when the shown month is the current month.
            // Otherwise it gets a fixed negative constant.
            activity.completionChart.getXAxis().setHighlightedLabelValue(DateUtils.isSameMonth(Calendar.getInstance(), currentMonth)
                    ? activity.calendarView.getCurDay() : -2.1474836E09F);
        }
        // Ideas are reloaded on every month change, whether or not the habit uses a custom target.
        activity.loadIdeas();
    }

    @Override
    public final void onColorPicked(int color) {
        switch (kind) {
            case 23:
                {
                    // Kind 23 replaces the second color of the new gradient, and the fallback
                    // replaces the first color of the gradient being edited. Colors are stored as
                    // eight hex digits with alpha, so 0xFFFF0000 becomes #ffff0000.
                    GradientDialog dialog = ((SecondColorPickListener) target).gradientDialog;
                    dialog.colors[1] = String.format("#%08x", Integer.valueOf(color));
                    dialog.refreshPreview();
                    return;
                }
            default:
                {
                    EditGradientDialog dialog = ((FirstColorClickListener) target).dialog;
                    dialog.gradient.colors[0] = String.format("#%08x", Integer.valueOf(color));
                    dialog.updatePreview();
                    return;
                }
        }
    }

    @Override
    public final void onIconChanged(int iconType, String iconEmoji, String iconText, ColorStateList tint) {
        // iconType 1 shows only the emoji view, 2 shows only the text view, and any other value
        // hides both. Text and tint are written to both views in every case, so the hidden one
        // keeps the latest values.
        HabitAddActivity activity = (HabitAddActivity) target;
        activity.iconView.setVisibility(iconType == 1 ? View.VISIBLE : View.GONE);
        activity.iconView.setText(iconEmoji);
        activity.iconView.setBackgroundTintList(tint);
        activity.textIconView.setVisibility(iconType != 2 ? View.GONE : View.VISIBLE);
        activity.textIconView.setText(iconText);
        activity.textIconView.setBackgroundTintList(tint);
    }

    @Override
    public final void onItemChosen(OptionItem option) {
        switch (kind) {
            case 10:
                {
                    // Kind 10 handles the share card options. Key 0 toggles the frame card, key 1
                    // opens an opacity slider, and any other key does nothing. The key must not be
                    // null.
                    CardOptionsClickListener listener = (CardOptionsClickListener) target;
                    String key = option.key;
                    boolean equals = key.equals("0");
                    DayShareFragment fragment = listener.fragment;
                    if (!equals) {
                        if (key.equals("1")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("Title", "\u5361\u7247\u900f\u660e\u5ea6");
                            bundle.putFloat("ValueTo", 10.0F);
                            // The card's alpha from 0 to 1 is scaled onto the slider's 0 to 10
                            // range, so an alpha of 0.7 opens the slider at 7.
                            bundle.putFloat("Value", fragment.cardView.getAlpha() * 10.0F);
                            bundle.putBoolean("ShowButton", false);
                            SliderSheet sliderSheet = new SliderSheet(fragment.requireContext(), bundle);
                            // The slider's changes are passed on with this same options listener,
                            // so they reach the same fragment.
                            sliderSheet.changeListener = new SliderValueListener(1, listener);
                            sliderSheet.show();
                        }
                    } else {
                        View frameCard = fragment.frameCard;
                        frameCard.setVisibility(frameCard.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    }
                    return;
                }
            case 11:
                {
                    DateFormatClickListener listener = (DateFormatClickListener) target;
                    // TextUtils.equals accepts a null key. Key 4 opens free text input filled with
                    // the current date text, and any other key writes that option's title as the
                    // date.
                    boolean equals = TextUtils.equals(option.key, "4");
                    DayShareFragment fragment = listener.fragment;
                    if (equals) {
                        Bundle bundle = new Bundle();
                        bundle.putString("Title", "\u81ea\u5b9a\u4e49\u65e5\u671f");
                        bundle.putString("Content", fragment.dateView.getText().toString());
                        bundle.putString("Hint", fragment.dateView.getText().toString());
                        bundle.putBoolean("AllowEmpty", true);
                        InputDialog inputDialog = new InputDialog(fragment.requireContext(), bundle);
                        // Empty input is allowed, so confirming an empty field clears the date
                        // text.
                        inputDialog.confirmListener = v -> fragment.dateView.setText(inputDialog.getInputText());
                        inputDialog.showDialog();
                    } else {
                        fragment.dateView.setText(option.title);
                    }
                    return;
                }
            case 12:
                {
                    LanguageOptionsClickListener listener = (LanguageOptionsClickListener) target;
                    String key = option.key;
                    int index;
                    // Keys 0 to 2 map to indexes 0 to 2, and any other key maps to -1 and changes
                    // nothing. A null key would throw at this switch.
                    switch (key) {
                        case "0":
                            index = 0;
                            break;
                        case "1":
                            index = 1;
                            break;
                        case "2":
                            index = 2;
                            break;
                        default:
                            index = -1;
                            break;
                    }
                    String empty = "";
                    DayShareFragment fragment = listener.fragment;
                    if (index != 0) {
                        if (index != 1) {
                            // Index 2 lets the user type the duration text freely, starting from
                            // the current text and allowing empty input.
                            if (index == 2) {
                                Bundle bundle = new Bundle();
                                bundle.putString("Title", "\u81ea\u5b9a\u4e49\u5929\u6570");
                                bundle.putString("Content", fragment.durationView.getText().toString());
                                bundle.putString("Hint", fragment.durationView.getText().toString());
                                bundle.putBoolean("AllowEmpty", true);
                                InputDialog inputDialog = new InputDialog(fragment.requireContext(), bundle);
                                inputDialog.confirmListener = v -> fragment.durationView.setText(inputDialog.getInputText());
                                inputDialog.showDialog();
                            }
                        } else {
                            // Index 1 writes an English phrase. An empty prefix gives a fixed
                            // phrase. Otherwise the count is followed by " days" only when the
                            // unit matches one specific value, then by " before" or " after"
                            // depending on the prefix. So a count of 12 with matching unit and
                            // prefix becomes 12 days before.
                            DurationInfo duration = app.days.adapter.DayAdapter.buildDuration(fragment.dayInfo);
                            CharSequence prefix = (CharSequence) duration.first;
                            if (TextUtils.equals(prefix, "")) {
                                fragment.durationView.setText("just today");
                            } else {
                                fragment.durationView.setText(new StringBuilder().append((String) duration.second)
                                        .append(TextUtils.equals((CharSequence) duration.third, "\u5929") ? " days" : empty)
                                        .append(TextUtils.equals(prefix, "\u5df2\u8fc7") ? " before" : " after")
                                        .toString());
                            }
                        }
                    } else {
                        // Index 0 keeps the native wording. An empty prefix shows the count alone.
                        // Otherwise it shows the count, the unit and one of two suffixes chosen by
                        // the prefix.
                        DurationInfo duration = app.days.adapter.DayAdapter.buildDuration(fragment.dayInfo);
                        CharSequence prefix = (CharSequence) duration.first;
                        boolean equals = TextUtils.equals(prefix, "");
                        Object count = duration.second;
                        if (equals) {
                            fragment.durationView.setText((CharSequence) count);
                        } else {
                            fragment.durationView.setText(new StringBuilder().append((String) count)
                                    .append((String) duration.third)
                                    .append(TextUtils.equals(prefix, "\u5df2\u8fc7") ? "\u524d" : "\u540e").toString());
                        }
                    }
                    return;
                }
            default:
                {
                    // The fallback serves the glass poster. Key 0 opens a blur slider from 0 to
                    // 25, key 1 a mask opacity slider from 0 to 10, and key 2 a color picker. Any
                    // other key does nothing.
                    GlassPosterFragment fragment = (GlassPosterFragment) target;
                    String key = option.key;
                    int index;
                    switch (key) {
                        case "0":
                            index = 0;
                            break;
                        case "1":
                            index = 1;
                            break;
                        case "2":
                            index = 2;
                            break;
                        default:
                            index = -1;
                            break;
                    }
                    if (index != 0) {
                        if (index != 1) {
                            if (index == 2) {
                                Bundle bundle = new Bundle();
                                // The picker opens on the mask color stored by onGenerated, so the
                                // current mask is its starting choice.
                                bundle.putInt("PickedColor", fragment.maskColor);
                                ColorPickerView pickerDialog = new ColorPickerView(fragment.requireContext(), bundle);
                                pickerDialog.colorPickedListener = new GlassPosterPickListener(fragment);
                                pickerDialog.showDialog();
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("Title", "\u906e\u7f69\u900f\u660e\u5ea6");
                            bundle.putFloat("ValueTo", 10.0F);
                            // As with the card, the mask alpha is scaled by 10, so an alpha of 0.4
                            // opens the slider at 4.
                            bundle.putFloat("Value", fragment.maskView.getAlpha() * 10.0F);
                            bundle.putBoolean("ShowButton", false);
                            SliderSheet sliderSheet = new SliderSheet(fragment.requireContext(), bundle);
                            sliderSheet.changeListener = new SliderChangeHandler(2, fragment);
                            sliderSheet.show();
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("Title", "\u6a21\u7cca\u534a\u5f84");
                        bundle.putFloat("ValueFrom", 0.0F);
                        bundle.putFloat("ValueTo", 25.0F);
                        // The blur slider starts at the fragment's current blurRadius inside the
                        // fixed 0 to 25 range.
                        bundle.putFloat("Value", fragment.blurRadius);
                        bundle.putBoolean("ShowButton", false);
                        SliderSheet sliderSheet = new SliderSheet(fragment.requireContext(), bundle);
                        sliderSheet.changeListener = new SliderChangeListener(0, fragment);
                        sliderSheet.show();
                    }
                    return;
                }
        }
    }


}
