package app.dispatch;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.widget.NestedScrollView;

import c7.m_2;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.haibin.calendarview.CalendarView;
import com.valrovia.todo.CustomView.SpeedDial.SpeedDialAction;
import com.valrovia.todo.CustomView.SpeedDial.SpeedDialView;
import com.valrovia.todo.DataBase.Table_GradientColor;
import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.Days.activity.DayAddActivity;
import com.valrovia.todo.Days.adapter.DayShareAdapter;
import com.valrovia.todo.Days.fragment.CardOptionsClickListener;
import com.valrovia.todo.Days.fragment.DateFormatClickListener;
import com.valrovia.todo.Days.fragment.DayCardFragment;
import com.valrovia.todo.Days.fragment.DayMainFragment;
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
import com.mikepenz.materialdrawer.widget.MiniDrawerSliderView;

import app.dialog.AgreementDialog;

import d7.k_2;

import dates.DateUtils;

import app.day.DurationInfo;
import app.day.ShareItem;

import de.dlyt.yanndroid.oneui.layout.AboutPage;
import de.dlyt.yanndroid.oneui.layout.ToolbarLayout;
import de.dlyt.yanndroid.oneui.widget.NumberPicker;

import app.callback.i1_2;
import app.callback.u0_2;

import app.dialog.EditGradientDialog;
import app.dialog.FirstColorClickListener;
import app.base.CancelConfirmDialog;
import app.dialog.GradientDialog;
import app.dialog.SecondColorPickListener;

import timeline.GradientColor;

import app.registry.GradientRegistry;

import listener.GradientListenerBase;

import broadcast.HabitChangeBroadcaster;

import events.TimerCallbacks;

import app.habit2.HabitMainFragment;


import app.home.ScheduleChildAdapter;

import j5.j_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.insets.d0_2;
import app.insets.p0_2;
import app.insets.s_2;

import model.OptionItem;

import p0.l_2;

import app.dialog2.ColorPickerView;
import app.dialog2.DateNumberPickerDialog;
import app.dialog2.InputDialog;

import schedulemodel.ScheduleDraft;

import sheet.OptionSheet;
import app.ui2.SliderChangeHandler;
import app.ui2.SliderSheet;

import util.CalendarUtils;
import app.toolkit.ValueArrays;
import util.NullFilter;
import util.UiUtils;
import com.google.android.material.color.MaterialColors;
import androidx.core.util.Pair;

/**
 * Shared implementation of many single-method callbacks; {@code kind} selects the handler
 * where one callback type serves several targets.
 */
public final class CallbackDispatcher implements r0.g_2, m_2.b_2, m_2.a_2, j_2, i5.h_2.a_2, k_2.b_2.a_2, l_2,
        NumberPicker.OnValueChangeListener, j4.b_2,
        SpeedDialView.OnActionClickListener, OptionSheet.OnOptionSelectedListener, androidx.palette.graphics.Palette.PaletteAsyncListener,
        HabitIconDialog.IconChangeListener,
        CalendarView.OnMonthChangeListener, Toolbar.f_2, androidx.activity.result.b_2, NestedScrollView.c_2,
        AgreementDialog.ConfirmListener,
        ColorPickerView.OnColorPickedListener, CancelConfirmDialog.ConfirmCallback, PopupMenu.OnMenuItemClickListener,
        Tomato_dialog_whiteNoise.WhiteNoiseListener, s_2, ToolbarLayout.OnMenuItemClickListener {
    /**
     * Switching callbacks use kinds 8, 10, 11, 12, 17, 18 and 23. Any other value falls through to
     * their default branch.
     */
    public final int kind;
    public final Object target;

    /**
     * The target must be the type each callback casts it to. A mismatch only shows up as a
     * ClassCastException when that callback fires.
     */
    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onMenuItemClick(de.dlyt.yanndroid.oneui.menu.MenuItem menuItem) {
        ((AboutPage) target).onMenuItemClick(menuItem);
        // Always reports false after delegating.
        return false;
    }

    @Override
    public final void b(Object instance) {
        // Here the target is the value and the argument is the listener it is passed to.
        a7.j_2 value = (a7.j_2) target;
        i1_2.b_2 listener = (i1_2.b_2) instance;
        listener.e0(value);
    }

    @Override
    public final boolean c(View view) {
        BottomSheetDragHandleView handle = (BottomSheetDragHandleView) target;
        return handle.c();
    }

    @Override
    public final void onSelected() {
        TomatoChronoActivity activity = (TomatoChronoActivity) target;
        activity.updateWhiteNoiseIcon();
    }

    @Override
    public final void e(Object instance) {
        switch (kind) {
            case 18:
                {
                    HabitStoreActivity activity = (HabitStoreActivity) target;
                    androidx.activity.result.a_2 result = (androidx.activity.result.a_2) instance;
                    // Only RESULT_OK closes the store; any other result leaves it open.
                    if (result.a == Activity.RESULT_OK) {
                        activity.finish();
                    }
                    return;
                }
            default:
                {
                    GestureLockSettingsActivity activity = (GestureLockSettingsActivity) target;
                    androidx.activity.result.a_2 result = (androidx.activity.result.a_2) instance;
                    int resultCode = result.a;
                    // Layout visibility, corner background and the stored flag all follow the
                    // switch as it stands. A result code other than OK or CANCELED changes
                    // nothing.
                    if (resultCode == Activity.RESULT_OK) {
                        activity.gestureLockGroup.setVisibility(activity.gestureLockSwitch.isChecked()
                                ? View.VISIBLE : View.GONE);
                        activity.gestureLockLayout.setBackgroundResource(activity.gestureLockSwitch.isChecked()
                                ? R.drawable.ripple_grey_bg_white_cornerup_16dp
                                : R.drawable.ripple_grey_bg_white_corner_16dp);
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
    public final boolean onDialAction(SpeedDialAction action) {
        DayMainFragment fragment = (DayMainFragment) target;
        SpeedDialView speedDial = fragment.speedDial;
        boolean handled = false;
        // The dial collapses before the action is checked, so it also closes for an unknown
        // action, which returns false.
        speedDial.setExpanded(false, true);
        Intent intent = new Intent(fragment.requireContext(), DayAddActivity.class);
        androidx.fragment.app.Fragment current = fragment.currentFragment;
        // The label uuid is passed only when the shown page is a DaysListFragment; otherwise the
        // extra is null.
        intent.putExtra("LabelUuid", current instanceof DaysListFragment ? current.getArguments().getString("LabelUuid", null) : null);
        int actionId = action.id;
        if (actionId == R.id.item_day_anniversary) {
            // Anniversary, countdown and birthday map to DayType 1, 2 and 3.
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
        MainActivity_New activity = (MainActivity_New) target;
        activity.finish();
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        DateNumberPickerDialog dialog = (DateNumberPickerDialog) target;
        // roll changes the month without carrying into the year. Going from 12 to 1 rolls December
        // by -11 to January of the same year. A day past the new month's end is pinned to its last
        // day, so January 31 rolled by +1 becomes the end of February.
        dialog.calendar.roll(Calendar.MONTH, newVal - oldVal);
        dialog.updateDate();
    }

    @Override
    public final p0_2 i(View view, p0_2 insets) {
        MiniDrawerSliderView slider = (MiniDrawerSliderView) target;
        View content = slider.a;
        // Only vertical padding is replaced; left and right keep their current values. The same
        // insets object is returned as received.
        content.setPadding(content.getPaddingLeft(), insets.e(), content.getPaddingRight(), insets.b());
        return insets;
    }

    @Override
    public final void j(androidx.palette.graphics.Palette palette) {
        PosterCardFragment.BitmapTarget bitmapTarget = (PosterCardFragment.BitmapTarget) target;
        // -1 is passed as the fallback color. The color is stored on the fragment before it is
        // shown.
        Integer color = palette.getColorForTarget(androidx.palette.graphics.Target.MUTED, -1);
        PosterCardFragment fragment = bitmapTarget.this$0;
        fragment.themeColor = color;
        fragment.colorView.setBackgroundColor(color);
        fragment.colorView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void k(NestedScrollView view, int scrollY, int oldScrollY) {
        HabitMainFragment fragment = (HabitMainFragment) target;
        // Only a positive change in scrollY calls h. No change or a negative change calls m.
        if (scrollY - oldScrollY > 0) {
            fragment.fabAdd.hide();
        } else {
            fragment.fabAdd.m();
        }
    }

    @Override
    public final j5.i_2 l(u0_2 mediaItem) {
        // The stored target is always returned, whatever item is passed.
        return (j5.i_2) target;
    }

    @Override
    public final void m(Object instance, c7.i_2 flags) {
        i1_2.b_2 listener = (i1_2.b_2) instance;
        listener.W(new i1_2.c_2(flags));
    }

    @Override
    public final void onConfirm2() {
        GradientColor gradientColor = (GradientColor) target;
        // The delete runs only when a click is allowed. The row is removed before listeners are
        // told, so a listener that reloads the table no longer sees the gradient.
        if (UiUtils.isClickAllowed()) {
            Table_GradientColor.deleteByUUID(gradientColor.uuid);
            GradientRegistry registry = GradientRegistry.getInstance();
            ReentrantReadWriteLock lock = registry.lock;
            try {
                lock.readLock().lock();
                // Listeners run under the read lock, so they must not take the write lock on this
                // thread. Null entries are skipped.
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
    public final void o(d4.l_2 adapter, View view, int position) {
        switch (kind) {
            case 8:
                {
                    DayShareAdapter shareAdapter = (DayShareAdapter) target;
                    shareAdapter.select((ShareItem) shareAdapter.getData().get(position));
                    return;
                }
            default:
                {
                    VH_Schedule_child_Home holder = (VH_Schedule_child_Home) ((ScheduleChildAdapter) target).r()
                            .findViewHolderForLayoutPosition(position);
                    // The holder is null when the row isn't laid out, and then the tap is ignored.
                    if (holder != null) {
                        MaterialCheckBox ck_finish = holder.ck_finish;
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
                    HabitEditActivity activity = (HabitEditActivity) target;
                    if (item.getItemId() == R.id.item_habit_submit) {
                        // Checks run in order: name, then whichever icon view is visible, then the
                        // three target fields when a custom target is on. The first failure shows
                        // a snackbar and stops the save.
                        if (TextUtils.isEmpty(activity.contentInput.getText())) {
                            UiUtils.showSnackbar(activity.contentInput, "\u4e60\u60ef\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a:(", 2000,
                                    "\u77e5\u9053\u4e86");
                        } else if (activity.emojiIconView.getVisibility() == View.VISIBLE
                                && activity.emojiIconView.getText().toString().isEmpty()
                                || activity.textIconView.getVisibility() == View.VISIBLE
                                && activity.textIconView.getText().toString().isEmpty()) {
                            UiUtils.showSnackbar(activity.emojiIconView, "\u56fe\u6807\u4e0d\u80fd\u4e3a\u7a7a:(", 2000,
                                    "\u77e5\u9053\u4e86");
                        } else {
                            if (activity.customTargetSwitch.isChecked()) {
                                if (activity.unitInput.getText().toString().trim().isEmpty()) {
                                    UiUtils.showSnackbar(activity.unitInput, "\u5355\u4f4d\u4e0d\u80fd\u4e3a\u7a7a:(", 2000,
                                            "\u77e5\u9053\u4e86");
                                    return false;
                                }
                                if (activity.amountInput.getText().toString().isEmpty()) {
                                    UiUtils.showSnackbar(activity.amountInput,
                                            "\u8ba1\u5212\u5b8c\u6210\u91cf\u4e0d\u80fd\u4e3a\u7a7a:(", 2000,
                                            "\u77e5\u9053\u4e86");
                                    return false;
                                }
                                if (activity.unitAmountInput.getText().toString().isEmpty()) {
                                    UiUtils.showSnackbar(activity.unitAmountInput,
                                            "\u6bcf\u6b21\u5b8c\u6210\u91cf\u4e0d\u80fd\u4e3a\u7a7a:(", 2000,
                                            "\u77e5\u9053\u4e86");
                                    return false;
                                }
                            }
                            // The habit is re-read from the table by uuid. If no row is found,
                            // nothing is saved, no listener is told and the activity stays open.
                            Table_Habit habit = Table_Habit.getByUUID(activity.habit.uuid);
                            if (habit != null) {
                                if (activity.emojiIconView.getVisibility() == View.VISIBLE) {
                                    habit.setIcon_emoji(activity.emojiIconView.getText().toString());
                                } else {
                                    habit.setToDefault("icon_emoji");
                                }
                                if (activity.textIconView.getVisibility() == View.VISIBLE) {
                                    habit.setIcon_text(activity.textIconView.getText().toString());
                                } else {
                                    habit.setToDefault("icon_text");
                                }
                                // The icon color is always read from the emoji view's tint,
                                // whichever icon type is visible.
                                habit.setIcon_color(activity.emojiIconView.getBackgroundTintList().getDefaultColor());
                                habit.setContent(activity.contentInput.getText().toString());
                                if (activity.frequencyTabs.getSelectedTabPosition() == 0) {
                                    habit.setToDefault("repeatType");
                                } else {
                                    habit.setRepeatType(1);
                                }
                                // Each checked weekday chip's tag must parse to an index from 0 to
                                // 6. Any other tag throws while saving.
                                boolean[] weekdays = new boolean[7];
                                if (activity.frequencyTabs.getSelectedTabPosition() == 0) {
                                    List checkedChipIds = activity.weekdayGroup.getCheckedChipIds();
                                    for (int i = 0; i < checkedChipIds.size(); i++) {
                                        // each weekday chip carries its day index as tag
                                        weekdays[Integer.parseInt(activity.findViewById(((Integer) checkedChipIds.get(i))
                                                .intValue()).getTag().toString())] = true;
                                    }
                                    habit.setRepeat_weekday(ValueArrays.joinBooleans(weekdays));
                                } else {
                                    habit.setRepeat_weekTime(activity.weekPicker.getValue());
                                }
                                // A period chip must always be checked and carry an integer tag.
                                // Period 0 resets the column to its default.
                                int periodType = Integer.parseInt(activity.findViewById(
                                        activity.signPeriodGroup.getCheckedChipId()).getTag().toString());
                                if (periodType == 0) {
                                    habit.setToDefault("signPeriodType");
                                } else {
                                    habit.setSignPeriodType(periodType);
                                }
                                d4.l_2 remindAdapter = activity.remindAdapter;
                                // The list is copied so that stripping null entries leaves the
                                // adapter's list untouched. Both branches remove every null;
                                // removeIf needs API 24.
                                ArrayList remindTimes = new ArrayList<>(remindAdapter.b);
                                if (!ValueArrays.isEmptyCollection(remindTimes)) {
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        remindTimes.removeIf(new NullFilter());
                                    } else {
                                        Iterator iterator = remindTimes.iterator();
                                        while (iterator.hasNext()) {
                                            if (iterator.next() == null) {
                                                iterator.remove();
                                            }
                                        }
                                    }
                                }
                                // The calendar is touched only when the cleaned reminder list
                                // differs from the one the habit was loaded with.
                                if (!ValueArrays.equalsIgnoreOrder(remindTimes, activity.habit.remindTimes)) {
                                    if (CalendarUtils.hasCalendarPermission(activity)) {
                                        // Old calendar events are deleted before new ones are
                                        // inserted, so a habit never keeps two sets of events.
                                        CalendarUtils.deleteEvents(activity,
                                                ValueArrays.splitLongs(habit.getCalEvent_IDs()));
                                        // The size test counts the adapter's own list, nulls
                                        // included, not the filtered copy. With one entry or none,
                                        // the stored event ids and reminder times are cleared
                                        // instead of rebuilt.
                                        if (activity.remindAdapter.b.size() > 1) {
                                            ArrayList times = new ArrayList<>();
                                            ArrayList eventIds = new ArrayList<>();
                                            Calendar start = Calendar.getInstance();
                                            start.set(Calendar.SECOND, 0);
                                            start.set(Calendar.MILLISECOND, 0);
                                            // A repeat type of 0 gets a weekly rule built from the
                                            // chip selection, 1 gets a daily rule, and any other
                                            // value passes a null rule.
                                            String rule = habit.getRepeatType() == 0 ? CalendarUtils.weeklyRule(weekdays)
                                                    : habit.getRepeatType() == 1 ? CalendarUtils.everyDayRule() : null;
                                            for (Pair time : activity.remindAdapter.b) {
                                                if (time != null) {
                                                    Object hour = time.first;
                                                    start.set(Calendar.HOUR_OF_DAY, ((Integer) hour).intValue());
                                                    Object minute = time.second;
                                                    start.set(Calendar.MINUTE, ((Integer) minute).intValue());
                                                    Calendar end = (Calendar) start.clone();
                                                    // Each reminder becomes a five minute event starting
                                                    // today at the chosen time, e.g. 07:30:00.000 to
                                                    // 07:35:00.000.
                                                    end.add(Calendar.MINUTE, 5);
                                                    eventIds.add(String.valueOf(CalendarUtils.insertEvent(activity, start,
                                                            end, habit.getContent(), "", false, rule,
                                                            Collections.singleton(Integer.valueOf(0))).eventId));
                                                    // Hour and minute are joined without zero padding,
                                                    // so 7 and 5 are stored as "7:5". Event ids and
                                                    // times are added in the same order, so the two
                                                    // joined strings line up entry by entry, e.g.
                                                    // "7:30|21:5".
                                                    times.add(hour + ":" + minute);
                                                }
                                            }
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
                                        // Without calendar permission only the reminder changes
                                        // are dropped. The rest of the edit is still saved below,
                                        // and the activity still closes.
                                        UiUtils.showToast(activity,
                                                "\u65e0\u65e5\u5386\u6743\u9650\uff0c\u63d0\u9192\u66f4\u65b0\u5931\u8d25");
                                    }
                                }
                                habit.setMantra(activity.mantraInput.getText().toString());
                                if (activity.popupIdeaSwitch.isChecked()) {
                                    habit.setPopupIdea(true);
                                } else {
                                    habit.setToDefault("isPopupIdea");
                                }
                                if (activity.customTargetSwitch.isChecked()) {
                                    habit.setCustomTarget(true);
                                } else {
                                    habit.setToDefault("isCustomTarget");
                                }
                                if (activity.customTargetSwitch.isChecked()) {
                                    habit.setUnit(activity.unitInput.getText().toString());
                                    // Both amounts are clamped to at least 1, so an entered 0 or a
                                    // negative number is stored as 1.
                                    habit.setAmount(Math.max(1, Integer.parseInt(activity.amountInput.getText().toString())));
                                    habit.setUnit_amount(Math.max(1,
                                            Integer.parseInt(activity.unitAmountInput.getText().toString())));
                                }
                                // Listeners receive the habit object the activity loaded, not the
                                // row just written.
                                habit.update(habit.getId());
                                HabitChangeBroadcaster broadcaster = HabitChangeBroadcaster.getInstance();
                                app.habit.Habit changedHabit = activity.habit;
                                ReentrantReadWriteLock lock = broadcaster.lock;
                                try {
                                    lock.readLock().lock();
                                    // Listeners run while the read lock is held. A
                                    // ReentrantReadWriteLock read lock can't be upgraded to the
                                    // write lock, so a listener must not register or unregister on
                                    // this thread. Null entries are skipped.
                                    for (TimerCallbacks listener : broadcaster.listeners) {
                                        if (listener != null) {
                                            listener.onPause(changedHabit);
                                        }
                                    }
                                } finally {
                                    lock.readLock().unlock();
                                }
                                activity.finish();
                            }
                        }
                    }
                    // This branch always returns false, whether validation failed or the habit was
                    // saved.
                    return false;
                }
            default:
                {
                    Dialog_Schedule_add dialog = (Dialog_Schedule_add) target;
                    int itemId = item.getItemId();
                    ScheduleDraft schedule = dialog.schedule;
                    // Items other than the three priorities leave the priority unchanged but still
                    // return true.
                    if (itemId == R.id.item_schedule_priority3) {
                        // -1 is passed as the fallback color.
                        dialog.btnPriority.setIconTint(ColorStateList.valueOf(MaterialColors.getColor(dialog.getContext(),
                                R.attr.priority6, -1)));
                        schedule.priority = 3;
                    } else if (item.getItemId() == R.id.item_schedule_priority2) {
                        dialog.btnPriority.setIconTint(ColorStateList.valueOf(MaterialColors.getColor(dialog.getContext(),
                                R.attr.priority4, -1)));
                        schedule.priority = 2;
                    } else if (item.getItemId() == R.id.item_schedule_priority1) {
                        dialog.btnPriority.setIconTint(ColorStateList.valueOf(MaterialColors.getColor(dialog.getContext(),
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
        Calendar currentMonth = activity.currentMonth;
        // The month argument is 1-based while Calendar months are 0-based, hence month - 1.
        currentMonth.set(year, month - 1, 1);
        Calendar monthCursor = (Calendar) currentMonth.clone();
        monthCursor.add(Calendar.MONTH, -1);
        // make sure the previous, current and next month have their schemes loaded
        for (int i = 0; i < 3; i++) {
            if (activity.calendarView.getSchemeDate()
                    .get(HabitDetailActivity.createSchemeCalendar(monthCursor.get(Calendar.YEAR),
                            monthCursor.get(Calendar.MONTH) + 1, 1, "0", 16777215).toString())
                    == null) {
                activity.calendarView.addSchemeDate(activity.createMonthSchemes(monthCursor.get(Calendar.YEAR),
                        monthCursor.get(Calendar.MONTH) + 1));
            }
            monthCursor.add(Calendar.MONTH, 1);
        }
        Calendar firstDay = Calendar.getInstance();
        // clear() zeroes the time fields, so the records load from midnight on the first day.
        // currentMonth keeps its time of day.
        firstDay.clear();
        firstDay.set(year, month - 1, 1);
        activity.loadMonthRecords(firstDay);
        activity.tvMonth.setText(String.format("%d\u5e74%d\u6708", Integer.valueOf(year), Integer.valueOf(month)));
        // Next is disabled only on the calendar's current month. Previous is disabled only on
        // January 2021.
        activity.btnNextMonth.setEnabled(year != activity.calendarView.getCurYear()
                || month != activity.calendarView.getCurMonth());
        activity.btnPrevMonth.setEnabled(year != 2021 || month != 1);
        if (activity.habit.customTarget) {
            activity.updateChart(DateUtils.createCalendar(year, month, 1));
            // The marker is set to today's day only when the shown month is the current month.
            activity.barChart.getXAxis().setHighlightedLabelValue(DateUtils.isSameMonth(Calendar.getInstance(), currentMonth)
                    ? activity.calendarView.getCurDay() : -2.1474836E09F);
        }
        activity.updateSummary();
    }

    @Override
    public final void onColorPicked(int color) {
        switch (kind) {
            case 23:
                {
                    EditGradientDialog dialog = ((SecondColorPickListener) target).dialog;
                    // %08x prints the int as unsigned hex with alpha, so opaque red -65536 becomes
                    // "#ffff0000". Kind 23 sets the second color; every other kind sets the first.
                    dialog.colors[1] = String.format("#%08x", Integer.valueOf(color));
                    dialog.refreshPreview();
                    return;
                }
            default:
                {
                    GradientDialog dialog = ((FirstColorClickListener) target).dialog;
                    dialog.gradient.colors[0] = String.format("#%08x", Integer.valueOf(color));
                    dialog.refreshPreview();
                    return;
                }
        }
    }

    @Override
    public final void onIconChanged(int iconType, String iconEmoji, String iconText, ColorStateList tint) {
        HabitAddActivity activity = (HabitAddActivity) target;
        // Icon type 1 shows only the emoji view and 2 shows only the text view. Any other value
        // hides both. Text and tint are applied to both views either way.
        activity.iconView.setVisibility(iconType == 1 ? View.VISIBLE : View.GONE);
        activity.iconView.setText(iconEmoji);
        activity.iconView.setBackgroundTintList(tint);
        activity.textIconView.setVisibility(iconType != 2 ? View.GONE : View.VISIBLE);
        activity.textIconView.setText(iconText);
        activity.textIconView.setBackgroundTintList(tint);
    }

    @Override
    public final void onOptionSelected(OptionItem option) {
        switch (kind) {
            case 10:
                {
                    CardOptionsClickListener listener = (CardOptionsClickListener) target;
                    String key = option.key;
                    // The key must not be null here. Keys other than "0" and "1" do nothing.
                    boolean equals = key.equals("0");
                    DayCardFragment fragment = listener.fragment;
                    if (!equals) {
                        if (key.equals("1")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("Title", "\u5361\u7247\u900f\u660e\u5ea6");
                            bundle.putFloat("ValueTo", 10.0F);
                            // Alpha from 0 to 1 is shown on a 0 to 10 slider, so an alpha of 0.5
                            // appears as 5.0.
                            bundle.putFloat("Value", fragment.cardView.getAlpha() * 10.0F);
                            bundle.putBoolean("ShowButton", false);
                            SliderSheet sliderSheet = new SliderSheet(fragment.h(), bundle);
                            sliderSheet.listener = new SliderValueListener(1, listener);
                            sliderSheet.show();
                        }
                    } else {
                        View labelView = fragment.labelView;
                        labelView.setVisibility(labelView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    }
                    return;
                }
            case 11:
                {
                    DateFormatClickListener listener = (DateFormatClickListener) target;
                    // Only key "4" opens free input, seeded with the current date text as hint.
                    // Any other key writes the option's title as the date.
                    boolean equals = TextUtils.equals(option.key, "4");
                    DayCardFragment fragment = listener.fragment;
                    if (equals) {
                        Bundle bundle = new Bundle();
                        bundle.putString("Title", "\u81ea\u5b9a\u4e49\u65e5\u671f");
                        bundle.putString("Content", fragment.tvDate.getText().toString());
                        bundle.putString("Hint", fragment.tvDate.getText().toString());
                        bundle.putBoolean("AllowEmpty", true);
                        InputDialog inputDialog = new InputDialog(fragment.h(), bundle);
                        inputDialog.listener = new d4.k_2(2, listener, inputDialog);
                        inputDialog.showDialog();
                    } else {
                        fragment.tvDate.setText(option.title);
                    }
                    return;
                }
            case 12:
                {
                    LanguageOptionsClickListener listener = (LanguageOptionsClickListener) target;
                    String key = option.key;
                    int index;
                    // A null key throws in a String switch. Unknown keys map to -1 and do nothing.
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
                    DayCardFragment fragment = listener.fragment;
                    if (index != 0) {
                        if (index != 1) {
                            if (index == 2) {
                                Bundle bundle = new Bundle();
                                bundle.putString("Title", "\u81ea\u5b9a\u4e49\u5929\u6570");
                                bundle.putString("Content", fragment.tvDays.getText().toString());
                                bundle.putString("Hint", fragment.tvDays.getText().toString());
                                bundle.putBoolean("AllowEmpty", true);
                                InputDialog inputDialog = new InputDialog(fragment.h(), bundle);
                                inputDialog.listener = new d4.k_2(3, listener, inputDialog);
                                inputDialog.showDialog();
                            }
                        } else {
                            DurationInfo duration = app.days.adapter.DayAdapter.buildDuration(fragment.day);
                            CharSequence prefix = (CharSequence) duration.prefix;
                            // An empty prefix means the day itself. Otherwise the count is
                            // followed by " days" only when the unit matches, then " before" or "
                            // after", e.g. "3 days before".
                            if (TextUtils.equals(prefix, "")) {
                                fragment.tvDays.setText("just today");
                            } else {
                                fragment.tvDays.setText(new StringBuilder().append((String) duration.count)
                                        .append(TextUtils.equals((CharSequence) duration.unit, "\u5929") ? " days" : empty)
                                        .append(TextUtils.equals(prefix, "\u5df2\u8fc7") ? " before" : " after")
                                        .toString());
                            }
                        }
                    } else {
                        DurationInfo duration = app.days.adapter.DayAdapter.buildDuration(fragment.day);
                        CharSequence prefix = (CharSequence) duration.prefix;
                        boolean equals = TextUtils.equals(prefix, "");
                        Object count = duration.count;
                        // With an empty prefix only the count is shown; otherwise count, unit and
                        // a suffix are joined.
                        if (equals) {
                            fragment.tvDays.setText((CharSequence) count);
                        } else {
                            fragment.tvDays.setText(new StringBuilder().append((String) count)
                                    .append((String) duration.unit)
                                    .append(TextUtils.equals(prefix, "\u5df2\u8fc7") ? "\u524d" : "\u540e").toString());
                        }
                    }
                    return;
                }
            default:
                {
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
                    // Key "0" edits blur radius on a 0 to 25 slider, "1" edits mask alpha scaled
                    // by 10, and "2" opens a color picker seeded with the current color. Other
                    // keys do nothing.
                    if (index != 0) {
                        if (index != 1) {
                            if (index == 2) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("PickedColor", fragment.pickedColor);
                                ColorPickerView pickerDialog = new ColorPickerView(fragment.requireContext(), bundle);
                                pickerDialog.colorPickedListener = new GlassPosterPickListener(fragment);
                                pickerDialog.showDialog();
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("Title", "\u906e\u7f69\u900f\u660e\u5ea6");
                            bundle.putFloat("ValueTo", 10.0F);
                            bundle.putFloat("Value", fragment.maskView.getAlpha() * 10.0F);
                            bundle.putBoolean("ShowButton", false);
                            SliderSheet sliderSheet = new SliderSheet(fragment.requireContext(), bundle);
                            sliderSheet.listener = new SliderChangeHandler(2, fragment);
                            sliderSheet.show();
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("Title", "\u6a21\u7cca\u534a\u5f84");
                        bundle.putFloat("ValueFrom", 0.0F);
                        bundle.putFloat("ValueTo", 25.0F);
                        bundle.putFloat("Value", fragment.blurRadius);
                        bundle.putBoolean("ShowButton", false);
                        SliderSheet sliderSheet = new SliderSheet(fragment.requireContext(), bundle);
                        sliderSheet.listener = new SliderChangeListener(0, fragment);
                        sliderSheet.show();
                    }
                    return;
                }
        }
    }

    public final boolean s(r0.i_2 contentInfo, int flags, Bundle opts) {
        View view = (View) target;
        int sdkInt = Build.VERSION.SDK_INT;
        boolean handled = false;
        // flag 1: the IME asks for permission to read the content URI
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                contentInfo.a.b();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return handled;
            }
            InputContentInfo info = (InputContentInfo) contentInfo.a.d();
            // The caller's bundle is copied rather than modified. A null bundle is replaced by a
            // new one.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        r0.i_2.c_2 impl;
        ClipData data = new ClipData(contentInfo.a.g(), new ClipData.Item((impl = contentInfo.a).a()));
        o0.c_2.b_2 builder;
        if (sdkInt >= 31) {
            builder = new o0.c_2.a_2(data, 2);
        } else {
            builder = new o0.c_2.c_3(data, 2);
        }
        builder.a(impl.c());
        builder.setExtras(opts);
        // Handled is true only when the call returns null.
        if (d0_2.p(view, builder.build()) == null) {
            handled = true;
        }
        return handled;
    }

    public final void t(Display display) {
        k_2 helper = (k_2) target;
        if (display != null) {
            // frame interval in nanoseconds, and 80% of it
            helper.l = (helper.k = (long) (1E09 / display.getRefreshRate())) * 80L / 100L;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // With no display, both fields get the same sentinel value.
            helper.k = -9223372036854775807L;
            helper.l = -9223372036854775807L;
        }
    }
}
