/*
 * Shows a date picker dialog that hosts a MaterialCalendar in a child fragment, with an optional
 * time-of-day row and a reminder row below it. The Builder packs a DateSelector and
 * CalendarConstraints into the arguments. onCreate reads them back, or reads the state written by
 * onSaveInstanceState. onStart creates the calendar and adds its selection listeners, and
 * onInflated colors the rows, seeds time and binds every button. The shared fields time and
 * reminds are edited by the time and alarm rows, then handed to DateTimeListener on confirm after
 * the picked day has been merged into time.first.
 */
package com.google.android.material.datepicker;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateSelector;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.datepicker.Month;
import com.google.android.material.datepicker.OnSelectionChangedListener;
import com.google.android.material.datepicker.PickerFragment;
import com.google.android.material.dialog.InsetDialogOnTouchListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.dialog.ScheduleAlarmDialog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import app.base.BaseDialogFragment;
import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;
import constant.RemindUnit;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.color.MaterialColors;

/**
 * Date picker dialog with optional time of day and reminders. Non-public members of Month and
 * CalendarConstraints are reached through the static Method and Field handles below. It lives in
 * the date picker's package because it hosts a MaterialCalendar and listens to its selection,
 * which only that package may do.
 */
public class ScheduleDateDialog<S> extends BaseDialogFragment {
    // 通过反射访问 Month 与 CalendarConstraints 的非公开成员
    public static Method monthCompareTo;
    /**
     * Each handle is filled by the static block below and used with invoke(null, ...) for static
     * members or invoke(target, ...) for instance ones.
     */
    public static Method monthCreate;
    public static Method monthCurrent;
    public static Method constraintsGetOpenAt;
    public static Method constraintsSetOpenAt;
    public static Method constraintsGetStart;
    public static Method constraintsGetEnd;
    public static Field monthDaysInWeek;
    public ShapeableImageView btnAlarm;
    public TextView timeTitle;
    public TextView tvTime;
    public TextView alarmTitle;
    public TextView tvAlarm;
    /**
     * first is the deadline Calendar and second tells whether a time of day was chosen; onInflated
     * dereferences time, so it must be set before the view is inflated.
     */
    public Pair<Calendar, Boolean> time;
    /**
     * Each pair is (amount, unit index); updateRemindView uses the unit as an index into
     * RemindUnit.NAMES, and an amount of 0 is shown as a single fixed label.
     */
    public List<Pair<Integer, Integer>> reminds;
    public MaterialShapeDrawable background;
    /**
     * Zero means no override, so the selector's default theme is used by both getThemeResId and
     * onStart.
     */
    public int overrideThemeResId;
    public DateSelector<S> dateSelector;
    public CalendarConstraints calendarConstraints;
    public DateTimeListener dateTimeListener;
    public TextView headerSelectionText;
    public MaterialButton btnNoDate;
    public MaterialButton btnConfirm;
    public MaterialButton btnCancel;
    public MaterialCalendar<S> calendar;
    public ShapeableImageView ivTime;
    public ShapeableImageView ivAlarm;
    public ShapeableImageView btnTime;
    /**
     * LinkedHashSet runs listeners in the order they were added and ignores a second add of the
     * same listener.
     */
    public final LinkedHashSet<MaterialPickerOnPositiveButtonClickListener<? super S>> onPositiveButtonClickListeners = new LinkedHashSet<>();
    public final LinkedHashSet<View.OnClickListener> onNegativeButtonClickListeners = new LinkedHashSet<>();
    public final LinkedHashSet<View.OnClickListener> onNoDateButtonClickListeners = new LinkedHashSet<>();
    public final LinkedHashSet<DialogInterface.OnCancelListener> onCancelListeners = new LinkedHashSet<>();
    public final LinkedHashSet<DialogInterface.OnDismissListener> onDismissListeners = new LinkedHashSet<>();

    static {
        // The lookups run in sequence inside one try, so if one member is missing, that handle and
        // every handle after it stay null.
        try {
            monthCompareTo = Month.class.getDeclaredMethod("compareTo", Month.class);
            ScheduleDateDialog.monthCompareTo.setAccessible(true);
            monthCreate = Month.class.getDeclaredMethod("create", long.class);
            ScheduleDateDialog.monthCreate.setAccessible(true);
            monthCurrent = Month.class.getDeclaredMethod("current");
            ScheduleDateDialog.monthCurrent.setAccessible(true);
            constraintsGetOpenAt = CalendarConstraints.class.getDeclaredMethod("getOpenAt");
            ScheduleDateDialog.constraintsGetOpenAt.setAccessible(true);
            constraintsSetOpenAt = CalendarConstraints.class.getDeclaredMethod("setOpenAt", Month.class);
            ScheduleDateDialog.constraintsSetOpenAt.setAccessible(true);
            constraintsGetStart = CalendarConstraints.class.getDeclaredMethod("getStart");
            ScheduleDateDialog.constraintsGetStart.setAccessible(true);
            constraintsGetEnd = CalendarConstraints.class.getDeclaredMethod("getEnd");
            ScheduleDateDialog.constraintsGetEnd.setAccessible(true);
            monthDaysInWeek = Month.class.getDeclaredField("daysInWeek");
            ScheduleDateDialog.monthDaysInWeek.setAccessible(true);
        } catch (NoSuchMethodException | NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("OVERRIDE_THEME_RES_ID", overrideThemeResId);
        bundle.putParcelable("DATE_SELECTOR_KEY", dateSelector);
        try {
            // The copy constructor keeps the original bounds and validator, so only openAt is
            // replaced in the saved copy.
            CalendarConstraints.Builder builder = (CalendarConstraints.Builder) CalendarConstraints.Builder.class
                    .getDeclaredConstructor(CalendarConstraints.class).newInstance(calendarConstraints);
            // 保存日历当前显示的月份
            Method getCurrentMonth = MaterialCalendar.class.getDeclaredMethod("getCurrentMonth");
            // Constraints are written only when the calendar reports a visible month, so that
            // after recreation the calendar reopens on the month the user was viewing.
            if (getCurrentMonth.invoke(calendar) != null) {
                Object month = getCurrentMonth.invoke(calendar);
                Field timeInMillis = Month.class.getDeclaredField("timeInMillis");
                timeInMillis.setAccessible(true);
                builder.setOpenAt(timeInMillis.getLong(month));
                bundle.putParcelable("CALENDAR_CONSTRAINTS_KEY", builder.build());
            }
        } catch (IllegalAccessException | java.lang.InstantiationException | NoSuchMethodException | InvocationTargetException | NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public final void onStart() {
        super.onStart();
        Window window = dialog.getWindow();
        // -2 is WRAP_CONTENT for both width and height.
        window.setLayout(-2, -2);
        int inset = AppUtils.dpToPx(requireContext(), 16.0F);
        Rect insets = new Rect(inset, inset, inset, inset);
        // The 16dp transparent margin around background makes the dialog float inside the window,
        // and the touch listener treats taps in that margin as outside the dialog.
        window.setBackgroundDrawable(new InsetDrawable(background, inset, inset, inset, inset));
        window.getDecorView().setOnTouchListener(new InsetDialogOnTouchListener(requireDialog(), insets));
        Context context = requireContext();
        int themeResId = overrideThemeResId;
        // Same fallback as getThemeResId: a zero override takes the selector's default theme.
        int resolvedThemeResId = themeResId == 0 ? getDateSelector().getDefaultThemeResId(context) : themeResId;
        // A new calendar is created on each start, and it reads calendarConstraints, including the
        // openAt month chosen in the Builder or the one saved in onSaveInstanceState.
        calendar = MaterialCalendar.newInstance(getDateSelector(), resolvedThemeResId, calendarConstraints, null);
        updateHeader();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, calendar);
        // commitNow attaches the fragment synchronously, so the listeners below are added to a
        // calendar that is already in place.
        transaction.commitNow();
        // Keeps the header text and its accessibility description in step with each selection
        // change.
        calendar.addOnSelectionChangedListener(new OnSelectionChangedListener<S>() {
            @Override
            public void onSelectionChanged(S selection) {
                updateHeader();
            }
        });
        calendar.addOnSelectionChangedListener(new OnSelectionChangedListener<S>() {
            @Override
            public void onSelectionChanged(S selection) {
                // Confirm stays disabled while there is no selection. onInflated applies the same
                // rule at first display.
                btnConfirm.setEnabled(getDateSelector().getSelection() != null);
            }
        });
    }

    @Override
    public final void onStop() {
        try {
            // The listeners added in onStart are removed here, before the next onStart replaces
            // calendar with a new instance.
            Method clearListeners = PickerFragment.class.getDeclaredMethod("clearOnSelectionChangedListeners");
            clearListeners.setAccessible(true);
            clearListeners.invoke(calendar);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public final void initView() {
        headerSelectionText = (TextView) findView(R.id.tv_headerSelectionText);
        ivTime = (ShapeableImageView) findView(R.id.iv_time);
        ivAlarm = (ShapeableImageView) findView(R.id.iv_alarm);
        btnTime = (ShapeableImageView) findView(R.id.btn_time);
        btnAlarm = (ShapeableImageView) findView(R.id.btn_alarm);
        timeTitle = (TextView) findView(R.id.tv_time_title);
        tvTime = (TextView) findView(R.id.tv_time);
        alarmTitle = (TextView) findView(R.id.tv_alarm_title);
        tvAlarm = (TextView) findView(R.id.tv_alarm);
        btnNoDate = (MaterialButton) findView(R.id.btn_nodate);
        btnConfirm = (MaterialButton) findView(R.id.btn_confirm);
        btnCancel = (MaterialButton) findView(R.id.btn_cancel);
    }

    @Override
    public final int getThemeResId() {
        Context context = requireContext();
        int themeResId = overrideThemeResId;
        // For example, with overrideThemeResId left at 0 by Builder.build, this returns the
        // selector's default theme for the context.
        return themeResId == 0 ? getDateSelector().getDefaultThemeResId(context) : themeResId;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.dialog_schedule_date;
    }

    @Override
    public final void afterShow() {
        // The surface color fills background, and the style resources give it the calendar's
        // shape; onStart later wraps it in an inset as the window background.
        int surfaceColor = MaterialAttributes.resolveOrThrow(dialog.getContext(), R.attr.colorSurface, MaterialDatePicker.class.getCanonicalName());
        (background = new MaterialShapeDrawable(dialog.getContext(), null, R.attr.materialCalendarStyle,
                R.style.Widget_MaterialComponents_MaterialCalendar)).initializeElevationOverlay(dialog.getContext());
        background.setFillColor(ColorStateList.valueOf(surfaceColor));
        MaterialShapeDrawable drawable = background;
        View decorView = dialog.getWindow().getDecorView();
        // Matching the decor view's elevation lets the elevation overlay tint the surface the same
        // way the window is raised.
        drawable.setElevation(ViewCompat.getElevation(decorView));
    }

    @Override
    public final void onInflated() {
        ImageView ivTime = this.ivTime;
        int[][] states = new int[2][];
        int[] unselectedState = new int[1];
        int daysInWeek = 0;
        // A negative state id matches views that are not in that state, so entry 0 covers
        // unselected views and entry 1 covers selected ones.
        unselectedState[0] = -android.R.attr.state_selected;
        states[0] = unselectedState;
        states[1] = new int[]{android.R.attr.state_selected};
        // Unselected views use colorOnSurface, falling back to the black23 color; selected views
        // use colorPrimary.
        int[] iconColors = {MaterialColors.getColor(getContext(), R.attr.colorOnSurface,
                ResourcesCompat.getColor(getContext().getResources(), R.color.black23, getContext().getTheme())),
                MaterialColors.getColor(requireContext(), R.attr.colorPrimary, -16777216)};
        ivTime.setImageTintList(new ColorStateList(states, iconColors));
        // The alarm icon reuses the time icon's list, so both rows switch color the same way.
        ivAlarm.setImageTintList(this.ivTime.getImageTintList());
        TextView titleView = timeTitle;
        int[][] titleStates = {{-android.R.attr.state_selected}, {android.R.attr.state_selected}};
        int[] titleColors = {MaterialColors.getColor(getContext(), R.attr.colorOnSurface,
                ResourcesCompat.getColor(getContext().getResources(), R.color.black23, getContext().getTheme())),
                MaterialColors.getColor(requireContext(), R.attr.colorPrimary, -16777216)};
        titleView.setTextColor(new ColorStateList(titleStates, titleColors));
        alarmTitle.setTextColor(timeTitle.getTextColors());
        int[][] valueStates = {{-android.R.attr.state_selected}, {android.R.attr.state_selected}};
        int[] valueColors = {MaterialColors.getColor(getContext(), R.attr.colorOnSurface,
                ResourcesCompat.getColor(getContext().getResources(), R.color.black23, getContext().getTheme())),
                MaterialColors.getColor(requireContext(), R.attr.colorPrimary, -16777216)};
        // One list is shared by both value texts and both trailing buttons.
        ColorStateList valueColorList = new ColorStateList(valueStates, valueColors);
        tvTime.setTextColor(valueColorList);
        btnTime.setImageTintList(valueColorList);
        tvAlarm.setTextColor(valueColorList);
        btnAlarm.setImageTintList(valueColorList);
        if (time.first == null) time = new Pair<>(Calendar.getInstance(), time.second); // no deadline yet: from now
        btnConfirm.setEnabled(getDateSelector().getSelection() != null);
        updateTimeView();
        updateRemindView();
        // The time picker opens in 24-hour mode at the current hour and minute of time.first, and
        // its result is written into that same Calendar object in place, with second set to true.
        findView(R.id.cl_time).setOnClickListener(v -> new TimePickerDialog(requireContext(), (picker, hourOfDay, minute) -> {
            Calendar selectedTime = time.first;
            selectedTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
            selectedTime.set(Calendar.MINUTE, minute);
            time = new Pair<>(selectedTime, true);
            updateTimeView();
        }, time.first.get(Calendar.HOUR_OF_DAY), time.first.get(Calendar.MINUTE), true).show());
        btnTime.setOnClickListener(v -> {
            // 已设置时间时清除，否则打开时间选择
            if (time.second) {
                time = new Pair<>(time.first, false);
                updateTimeView();
            } else {
                // With no time set, tapping the trailing button behaves like tapping the whole row
                // and opens the picker.
                findView(R.id.cl_time).performClick();
            }
        });
        // The reminder dialog receives the current list so those entries start checked, and its
        // confirm callback replaces reminds with a fresh list.
        findView(R.id.cl_alarm).setOnClickListener(v -> new ScheduleAlarmDialog(requireContext(), reminds, selected -> {
            reminds = selected;
            updateRemindView();
        }).showDialog());
        btnAlarm.setOnClickListener(v -> {
            // 已设置提醒时清除，否则打开提醒选择
            if (!ValueArrays.isEmptyCollection(reminds)) {
                reminds = new ArrayList<>();
                updateRemindView();
            } else {
                findView(R.id.cl_alarm).performClick();
            }
        });
        btnNoDate.setOnClickListener(v -> {
            for (View.OnClickListener listener : onNoDateButtonClickListeners) {
                listener.onClick(v);
            }
            dismiss();
        });
        btnConfirm.setOnClickListener(v -> {
            // Positive listeners receive the date selection before onDateTimeSelected. Dismissal
            // comes last.
            for (MaterialPickerOnPositiveButtonClickListener<? super S> listener : onPositiveButtonClickListeners) {
                listener.onPositiveButtonClick(getDateSelector().getSelection());
            }
            // The picked day (UTC midnight, as the calendar gives it) becomes the date of time.first.
            Calendar day = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
            // The cast needs S to be Long, which holds for the single-date selector the Builder
            // takes.
            day.setTimeInMillis((Long) (Object) getDateSelector().getSelection());
            // Only year, month and day change, so a time of day set earlier, such as 09:30, is
            // kept on the new date.
            time.first.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            if (dateTimeListener != null) {
                // time.second still tells the listener whether the hour and minute were chosen or
                // are only left over from the initial Calendar.
                dateTimeListener.onDateTimeSelected(time, reminds);
            }
            dismiss();
        });
        btnCancel.setOnClickListener(v -> {
            for (View.OnClickListener listener : onNegativeButtonClickListeners) {
                listener.onClick(v);
            }
            dismiss();
        });
        // 按一周的天数计算日历容器宽度
        View fragmentContainer = findView(R.id.fragmentContainer);
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) fragmentContainer.getLayoutParams();
        // The sizes come from the calendar's own dimensions so the container fits one week row
        // exactly.
        Resources resources = rootView.getContext().getResources();
        int contentPadding = resources.getDimensionPixelOffset(R.dimen.mtrl_calendar_content_padding);
        try {
            Object month = monthCurrent.invoke(null);
            // Without reflection this would stay 0, since the public API does not expose the
            // number of days per week.
            daysInWeek = monthDaysInWeek.getInt(month);
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        int dayWidth = resources.getDimensionPixelSize(R.dimen.mtrl_calendar_day_width);
        int horizontalPadding = resources.getDimensionPixelOffset(R.dimen.mtrl_calendar_month_horizontal_padding);
        int contentWidth = dayWidth * daysInWeek + contentPadding * 2;
        daysInWeek--;
        // Width = days × dayWidth + 2 × contentPadding + (days − 1) × horizontalPadding; for
        // example, with 7 days, a 48px day width, 12px content padding and 4px horizontal padding,
        // this gives 336 + 24 + 24 = 384px.
        layoutParams.width = daysInWeek * horizontalPadding + contentWidth;
        fragmentContainer.setLayoutParams(layoutParams);
    }

    public final DateSelector<S> getDateSelector() {
        // onCreate normally fills this field, and the arguments are read only when the field is
        // still null at first use.
        if (dateSelector == null) {
            dateSelector = (DateSelector) getArguments().getParcelable("DATE_SELECTOR_KEY");
        }
        return dateSelector;
    }

    public final void updateHeader() {
        String selectionText = getDateSelector().getSelectionDisplayString(getContext());
        // The same selection string is announced by screen readers through the formatted
        // description.
        headerSelectionText.setContentDescription(String.format(getString(R.string.mtrl_picker_announce_current_selection),
                selectionText));
        headerSelectionText.setText(selectionText);
    }

    public final void updateRemindView() {
        // An empty or missing list shows a fixed label and an arrow icon; a non-empty list shows
        // the joined entries and a close icon, whose click clears the list.
        if (ValueArrays.isEmptyCollection(reminds)) {
            tvAlarm.setText("\u65e0");
            btnAlarm.setImageResource(R.drawable.ic_right);
        } else {
            StringBuilder builder = new StringBuilder();
            for (Pair<Integer, Integer> remind : reminds) {
                // An amount of 0 has a label of its own with no unit, so it skips the amount and
                // unit parts below.
                if (remind.first.intValue() == 0) {
                    builder.append("\u51c6\u65f6,");
                    continue;
                }
                builder.append("\u63d0\u524d");
                builder.append(remind.first);
                builder.append(RemindUnit.NAMES[remind.second.intValue()]);
                builder.append(",");
            }
            if (builder.length() > 0) {
                // This drops the trailing comma left by the last entry, so two reminders give
                // "A,B" rather than "A,B,".
                builder.deleteCharAt(builder.length() - 1);
            }
            tvAlarm.setText(builder);
            btnAlarm.setImageResource(R.drawable.ic_close);
        }
        // The selected state drives the unselected/selected colors set up in onInflated.
        ivAlarm.setSelected(!ValueArrays.isEmptyCollection(reminds));
        alarmTitle.setSelected(!ValueArrays.isEmptyCollection(reminds));
        tvAlarm.setSelected(!ValueArrays.isEmptyCollection(reminds));
        btnAlarm.setSelected(!ValueArrays.isEmptyCollection(reminds));
    }

    public final void updateTimeView() {
        // When no time of day is chosen, the row shows a fixed label instead of the hour and
        // minute of time.first.
        if (!time.second.booleanValue()) {
            tvTime.setText("\u65e0");
            btnTime.setImageResource(R.drawable.ic_right);
        } else {
            // HH gives a 24-hour clock, matching the picker mode, so 9:05 PM shows as 21:05.
            tvTime.setText(new SimpleDateFormat("HH:mm").format(time.first.getTime()));
            btnTime.setImageResource(R.drawable.ic_close);
        }
        // The selected state drives the color lists set up in onInflated.
        ivTime.setSelected(time.second.booleanValue());
        timeTitle.setSelected(time.second.booleanValue());
        tvTime.setSelected(time.second.booleanValue());
        btnTime.setSelected(time.second.booleanValue());
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Iterator<DialogInterface.OnCancelListener> iterator = onCancelListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onCancel(dialogInterface);
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Iterator<DialogInterface.OnDismissListener> iterator = onDismissListeners.iterator();
        // Dismiss listeners run before the views are removed and before the superclass handles the
        // dismissal.
        while (iterator.hasNext()) {
            iterator.next().onDismiss(dialogInterface);
        }
        ViewGroup group = (ViewGroup) getView();
        if (group != null) {
            group.removeAllViews();
        }
        super.onDismiss(dialogInterface);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle is saved state from onSaveInstanceState and takes priority over the
        // arguments the Builder set; the keys are the same in both.
        if (bundle == null) {
            bundle = getArguments();
        }
        overrideThemeResId = bundle.getInt("OVERRIDE_THEME_RES_ID");
        dateSelector = (DateSelector) bundle.getParcelable("DATE_SELECTOR_KEY");
        calendarConstraints = (CalendarConstraints) bundle.getParcelable("CALENDAR_CONSTRAINTS_KEY");
    }

    public interface DateTimeListener {
        /**
         * reminds is the list last confirmed in the reminder dialog, or an empty list if the user
         * cleared it.
         */
        void onDateTimeSelected(Pair<Calendar, Boolean> time, List<Pair<Integer, Integer>> reminds);
    }

    public static final class Builder<S> {
        public CalendarConstraints calendarConstraints;
        /**
         * Zero means no title was given, and build then replaces it with the selector's default
         * title.
         */
        public int titleTextResId = 0;
        public S selection = null;
        public final DateSelector<S> dateSelector;

        public Builder(SingleDateSelector selector) {
            // The selector is stored unchanged and only cast to the generic type, so S must match
            // what SingleDateSelector produces.
            dateSelector = (DateSelector<S>) selector;
        }

        public static boolean monthInValidRange(Object month, CalendarConstraints constraints) {
            boolean afterStart;
            boolean beforeEnd;
            try {
                // Both ends are inclusive: a month equal to the start or to the end counts as in
                // range.
                afterStart = ((Integer) ScheduleDateDialog.monthCompareTo.invoke(month, ScheduleDateDialog.constraintsGetStart.invoke(constraints))).intValue() >= 0;
                beforeEnd = ((Integer) ScheduleDateDialog.monthCompareTo.invoke(month, ScheduleDateDialog.constraintsGetEnd.invoke(constraints))).intValue() <= 0;
            } catch (IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
                // Any reflection failure treats the month as out of range.
                return false;
            }
            return afterStart && beforeEnd;
        }

        @SuppressLint("RestrictedApi")
        public final ScheduleDateDialog<S> build() {
            if (calendarConstraints == null) {
                // Constraints built with no arguments use the builder's default bounds.
                calendarConstraints = new CalendarConstraints.Builder().build();
            }
            int titleResId = titleTextResId;
            DateSelector<S> selector = dateSelector;
            if (titleResId == 0) {
                titleTextResId = selector.getDefaultTitleResId();
            }
            S selection = this.selection;
            if (selection != null) {
                selector.setSelection(selection);
            }
            try {
                // An openAt already set by the caller is kept; only a missing one is filled in.
                if (ScheduleDateDialog.constraintsGetOpenAt.invoke(calendarConstraints) == null) {
                    ScheduleDateDialog.constraintsSetOpenAt.invoke(calendarConstraints, createDefaultOpenAt());
                }
            } catch (IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
            ScheduleDateDialog<S> dialog = new ScheduleDateDialog<>();
            Bundle bundle = new Bundle();
            // 0 tells the dialog to use the selector's default theme.
            bundle.putInt("OVERRIDE_THEME_RES_ID", 0);
            bundle.putParcelable("DATE_SELECTOR_KEY", selector);
            bundle.putParcelable("CALENDAR_CONSTRAINTS_KEY", calendarConstraints);
            dialog.setArguments(bundle);
            return dialog;
        }

        // 优先打开已选日期所在月份，其次当前月份，都不在范围内时打开起始月份
        @SuppressLint("RestrictedApi")
        public final Object createDefaultOpenAt() {
            // Only the first selected day is tried; null is returned if reflection fails.
            DateSelector selector = dateSelector;
            try {
                if (!selector.getSelectedDays().isEmpty()) {
                    Object month = ScheduleDateDialog.monthCreate.invoke(null, selector.getSelectedDays().iterator().next());
                    if (monthInValidRange(month, calendarConstraints)) {
                        return month;
                    }
                }
                Object month = ScheduleDateDialog.monthCurrent.invoke(null);
                return !monthInValidRange(month, calendarConstraints) ? ScheduleDateDialog.constraintsGetStart.invoke(calendarConstraints) : month;
            } catch (IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
