/*
 * Shows a dialog that hosts a MaterialCalendar for picking a day, together with rows for an
 * optional time and a list of reminders and with cancel, confirm and clear buttons. Builder.build
 * packs the selector, the constraints and a zero theme id into an argument bundle. E restores
 * them; P sizes the window, creates a fresh calendar and attaches the two selection listeners; Q
 * detaches those listeners. Selection changes flow from the calendar into the date row and
 * selectedTime, and the update methods redraw the time and reminder rows from selectedTime and
 * reminders. Non-public date picker members are reached through reflection handles set up once in
 * the static block.
 */
package com.valrovia.todo.Schedule.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateSelector;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.datepicker.OnSelectionChangedListener;
import com.google.android.material.dialog.InsetDialogOnTouchListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.valrovia.todo.Base.BaseDialogFragment;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.Schedule_Constant;
import com.valrovia.todo.Util.ArrayUtils;
import com.valrovia.todo.Util.Utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * @description: 服务于日程/待办的相关时间设置的Dialog
 */
public class Dialog_Schedule_date<S> extends BaseDialogFragment {

    // 添加反射成员
    public static Method compareToMethod;
    /**
     * The static block fills these handles once per class load, so every reflective call below
     * depends on that block having succeeded; if any lookup throws, that handle and all after it
     * stay null.
     */
    public static Method createMonthMethod;
    public static Method currentMonthMethod;
    public static Method getOpenAtMethod;
    public static Method setOpenAtMethod;
    public static Method getStartMethod;
    public static Method getEndMethod;
    /**
     * Read on the current month to get the day count used when sizing the calendar container.
     */
    public static Field daysInWeekField;

    // ============出厂设置============
    public final LinkedHashSet<MaterialPickerOnPositiveButtonClickListener<? super S>>
            positiveListeners = new LinkedHashSet<>();
    public final LinkedHashSet<View.OnClickListener>
            clickListeners = new LinkedHashSet<>();
    public final LinkedHashSet<View.OnClickListener>
            secondaryClickListeners = new LinkedHashSet<>();
    /**
     * Each listener set keeps insertion order and ignores duplicates, and onCancel and onDismiss
     * call their set in that order.
     */
    public final LinkedHashSet<DialogInterface.OnCancelListener>
            cancelListeners = new LinkedHashSet<>();
    public final LinkedHashSet<DialogInterface.OnDismissListener>
            dismissListeners = new LinkedHashSet<>();
    /**
     * Zero means no override: getThemeResId and P then use the selector's e(context) theme
     * instead.
     */
    @StyleRes
    public int themeResId;
    /**
     * Loaded in E and lazily by getDateSelector, and both read it under DATE_SELECTOR_KEY.
     */
    @Nullable
    public DateSelector<S> selector;
    @Nullable
    public CalendarConstraints constraints;
    @Nullable
    public MaterialShapeDrawable background;
    /**
     * first holds the chosen day, plus the time when one is set, or null before any pick; second
     * tells updateTimeViews whether a time is shown. It must be assigned before
     * applyColorsAndListeners runs, since updateTimeViews unboxes second, and whenever second is
     * true first must be non-null.
     */
    public Pair<Calendar, Boolean> selectedTime;

    //============控件============
    public TextView dateText;
    public ShapeableImageView dateClearIcon;
    public ShapeableImageView dateIcon;
    public ShapeableImageView timeIcon;
    public ShapeableImageView reminderIcon;
    public MaterialCalendar<S> calendar;
    public TextView timeText;
    public MaterialButton cancelButton;
    public MaterialButton confirmButton;
    public MaterialButton clearButton;
    public TextView dateLabel;
    public TextView reminderLabel;

    public TextView reminderText;

    /**
     * Each pair is an amount and an index into Schedule_Constant.timeUnits; an amount of 0 means
     * on time, and null or empty means no reminders.
     */
    public List<Pair<Integer, Integer>> reminders;

    /**
     * Callback type for handing back the selected time pair and the reminder list together.
     */
    public interface TimeAndRemindCallBack {
        void onTimeAndRemindSelected(Pair<Calendar, Boolean> timeSelected,
                                     List<Pair<Integer, Integer>> reminderSelected);
    }

    public TimeAndRemindCallBack timeAndRemindCallBack;

    static {
        // Resolves each member by name and calls setAccessible on it, so the invoke calls below
        // work even when the member is not public.
        try {
            Class<?> calendarConstraintsClass = Class.forName(
                    "com.google.android.material.datepicker.CalendarConstraints");
            Class<?> monthClass = Class.forName(
                    "com.google.android.material.datepicker.Month");
            compareToMethod = monthClass.getDeclaredMethod("compareTo", monthClass);
            compareToMethod.setAccessible(true);

            createMonthMethod = monthClass.getDeclaredMethod("create", long.class);
            createMonthMethod.setAccessible(true);

            currentMonthMethod = monthClass.getDeclaredMethod("current");
            currentMonthMethod.setAccessible(true);

            getOpenAtMethod = calendarConstraintsClass.getDeclaredMethod("getOpenAt");
            getOpenAtMethod.setAccessible(true);

            setOpenAtMethod = calendarConstraintsClass.getDeclaredMethod("setOpenAt", monthClass);
            setOpenAtMethod.setAccessible(true);

            getStartMethod = calendarConstraintsClass.getDeclaredMethod("getStart");
            getStartMethod.setAccessible(true);

            getEndMethod = calendarConstraintsClass.getDeclaredMethod("getEnd");
            getEndMethod.setAccessible(true);

            daysInWeekField = monthClass.getDeclaredField("daysInWeek");
            daysInWeekField.setAccessible(true);
        } catch (ClassNotFoundException | NoSuchMethodException |
                 NoSuchFieldException e) {
            // Only the stack trace is printed and the class still loads, so failures surface later
            // as null handles.
            e.printStackTrace();
        }
    }

    /**
     * Relies on bindViews having filled the view fields and on selectedTime being set. Each color
     * list maps the not-selected state (the negated state id) to textColorSecondary, with
     * mtrl_on_surface_disabled as the fallback, and the selected state to colorPrimary, with black
     * as the fallback. The setSelected calls in updateTimeViews and updateReminderViews then
     * switch each row between those two colors.
     */
    @Override
    public final void applyColorsAndListeners() {

        //初始化视图颜色
        dateIcon.setImageTintList(new ColorStateList(new int[][]{
                new int[]{-android.R.attr.state_selected},
                new int[]{android.R.attr.state_selected}
        }, new int[]{
                MaterialColors.b(m(), com.google.android.material.R.attr.textColorSecondary,
                        ResourcesCompat.a(m().getResources(),
                                R.color.mtrl_on_surface_disabled, m().getTheme())),
                MaterialColors.b(c0(), androidx.appcompat.R.attr.colorPrimary, Color.BLACK)
        }));
        // Reuses the date icon's two-state tint so both icons share one color list.
        dateClearIcon.setImageTintList(dateIcon.getImageTintList());
        dateLabel.setTextColor(new ColorStateList(new int[][]{
                new int[]{-android.R.attr.state_selected},
                new int[]{android.R.attr.state_selected}
        }, new int[]{
                MaterialColors.b(m(), com.google.android.material.R.attr.textColorSecondary,
                        ResourcesCompat.a(m().getResources(),
                                R.color.mtrl_on_surface_disabled, m().getTheme())),
                MaterialColors.b(c0(), androidx.appcompat.R.attr.colorPrimary, Color.BLACK)
        }));
        reminderLabel.setTextColor(dateLabel.getTextColors());

        // A third copy of the same two-state colors, shared by the time and reminder rows.
        ColorStateList properColorStateList = new ColorStateList(new int[][]{
                new int[]{-android.R.attr.state_selected},
                new int[]{android.R.attr.state_selected}
        }, new int[]{
                MaterialColors.b(m(), com.google.android.material.R.attr.textColorSecondary,
                        ResourcesCompat.a(m().getResources(),
                                R.color.mtrl_on_surface_disabled, m().getTheme())),
                MaterialColors.b(c0(), androidx.appcompat.R.attr.colorPrimary, Color.BLACK)
        });
        timeText.setTextColor(properColorStateList);
        timeIcon.setImageTintList(properColorStateList);
        reminderText.setTextColor(properColorStateList);
        reminderIcon.setImageTintList(properColorStateList);


        //初始化视图内容
        if (getSelection() != null) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }


        // Both rows are drawn from the current selectedTime and reminders before any click
        // listener can change them.
        updateTimeViews();
        updateReminderViews();
        //设置辅助视图监听器
        u0(R.id.date_bar_container).setOnClickListener(new ScheduleDateClickListener(this, 0));
        // Every row and button gets a ScheduleDateClickListener told apart only by its index, from
        // 0 for the date row up to 6 for the clear button.
        timeIcon.setOnClickListener(new ScheduleDateClickListener(this, 1));
        u0(R.id.time_bar_container).setOnClickListener(new ScheduleDateClickListener(this, 2));
        reminderIcon.setOnClickListener(new ScheduleDateClickListener(this, 3));

        //设置按钮监听器
        cancelButton.setOnClickListener(new ScheduleDateClickListener(this, 4));
        confirmButton.setOnClickListener(new ScheduleDateClickListener(this, 5));
        clearButton.setOnClickListener(new ScheduleDateClickListener(this, 6));


        //调整视图大小
        {
            // 修改子项的宽度：
            // (daySize * daysInWeek)
            //  +子项horizontalMargin*2
            //  + (daySpace * (daysInWeek-1)
            View calendarView = u0(R.id.calendarContainer);
            // The cast requires calendarContainer to sit directly inside a ConstraintLayout,
            // otherwise it throws ClassCastException.
            ConstraintLayout.LayoutParams params =
                    (ConstraintLayout.LayoutParams) calendarView.getLayoutParams();
            Resources resources = y0.getContext().getResources();
            // Stays 0 if the reflective read fails, which makes daySize 0 and daySpace minus one
            // day width.
            int daysInWeek = 0;
            try {
                // Month.current() is static, hence the null receiver.
                Object currentMonth = currentMonthMethod.invoke(null);
                daysInWeek = daysInWeekField.getInt(currentMonth);
            } catch (IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
            int daySize = resources.getDimensionPixelSize(R.dimen.mtrl_calendar_day_height) * daysInWeek;
            int horizontalMargin = resources.getDimensionPixelOffset(R.dimen.mtrl_calendar_day_horizontal_margin) * 2;
            int daySpace = resources.getDimensionPixelOffset(R.dimen.mtrl_calendar_day_width) * (daysInWeek - 1);
            // daySize uses the day height dimension and daySpace the day width. For example, with
            // 7 days, a day height of 48 px, a margin of 2 px and a width of 36 px, the width is
            // 48*7 + 2*2 + 36*6 = 336 + 4 + 216 = 556 px.
            params.width = daySize + horizontalMargin + daySpace;
            calendarView.setLayoutParams(params);

        }


    }

    /**
     * Returns the cached selector and reads it from g under DATE_SELECTOR_KEY only while the field
     * is null. The confirm state, date text, theme fallback and getSelection all go through here.
     */
    public final DateSelector<S> getDateSelector() {
        if (selector == null) {
            selector = g.getParcelable("DATE_SELECTOR_KEY");
        }
        return selector;
    }

    /**
     * Prefers the saved state and falls back to g when there is none, so keys written by
     * Builder.build and by O are read the same way. A missing theme key yields 0, which means no
     * override.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public final void E(@Nullable Bundle savedInstanceState) {
        super.E(savedInstanceState);
        if (savedInstanceState == null) {
            savedInstanceState = g;
        }
        themeResId = savedInstanceState.getInt("OVERRIDE_THEME_RES_ID");
        selector = savedInstanceState.getParcelable("DATE_SELECTOR_KEY");
        constraints = savedInstanceState.getParcelable("CALENDAR_CONSTRAINTS_KEY");
    }

    /**
     * The text comes from the selector's d(m()), and the same string fills the accessibility
     * description through the mtrl_picker_announce_current_selection format. P calls this once
     * after creating the calendar, and $2 calls it on each selection change.
     */
    public final void updateDateText() {
        String dateString = getDateSelector().d(m());
        dateText.setContentDescription(String.format(u(R.string.mtrl_picker_announce_current_selection), dateString));
        dateText.setText(dateString);
    }

    /**
     * Example: reminders [(0, u), (15, 1)] give 准时,提前15 followed by timeUnits[1]. Every part gets
     * a trailing comma and the final one is removed. Amounts and units are unboxed, so a null in
     * either throws.
     */
    public final void updateReminderViews() {
        if (ArrayUtils.isEmpty(reminders)) {
            //清空
            reminderText.setText("无");
            reminderIcon.setImageResource(R.drawable.bl_assignment_late_24);
        } else {
            StringBuilder sb = new StringBuilder();
            for (Pair<Integer, Integer> timeBefore : reminders) {
                if (timeBefore.first == 0) {
                    sb.append("准时").append(",");
                } else {
                    sb.append("提前").append(timeBefore.first)
                            .append(Schedule_Constant.timeUnits[timeBefore.second]).append(",");
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            reminderText.setText(sb);
            reminderIcon.setImageResource(R.drawable.bl_alarm_24);
        }

        // The clear icon and the reminder row are marked selected whenever reminders is non-empty,
        // which switches them to the primary color.
        dateClearIcon.setSelected(!ArrayUtils.isEmpty(reminders));
        reminderLabel.setSelected(!ArrayUtils.isEmpty(reminders));
        reminderText.setSelected(!ArrayUtils.isEmpty(reminders));
        reminderIcon.setSelected(!ArrayUtils.isEmpty(reminders));
    }

    /**
     * When second is true, first is formatted as 24-hour HH:mm in the default locale and time
     * zone.
     */
    public final void updateTimeViews() {
        if (selectedTime.second) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            timeText.setText(sdf.format(selectedTime.first.getTime()));
            timeIcon.setImageResource(R.drawable.bl_alarm_24);
        } else {
            timeText.setText("无");
            timeIcon.setImageResource(R.drawable.bl_assignment_late_24);
        }

        // The date icon and label follow whether a time is set, not whether a day is picked.
        dateIcon.setSelected(selectedTime.second);
        dateLabel.setSelected(selectedTime.second);
        timeText.setSelected(selectedTime.second);
        timeIcon.setSelected(selectedTime.second);

    }

    /**
     * Saves the theme and selector, then rebuilds the constraints through a Builder constructor
     * that takes existing constraints, found by reflection. The Month currently returned by the
     * calendar's o0() has its timeInMillis copied into builder.c before building. When o0()
     * returns null, or any reflective step throws, no constraints are written, and E, which then
     * reads from this saved state, gets null constraints.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public final void O(@NonNull Bundle outState) {
        super.O(outState);
        outState.putInt("OVERRIDE_THEME_RES_ID", themeResId);
        outState.putParcelable("DATE_SELECTOR_KEY", selector);

        try {
            Constructor<CalendarConstraints.Builder> builderConstructor =
                    CalendarConstraints.Builder.class.getDeclaredConstructor(CalendarConstraints.class);
            builderConstructor.setAccessible(true);
            CalendarConstraints.Builder builder = builderConstructor.newInstance(constraints);

            Method o0Method = MaterialCalendar.class.getDeclaredMethod("o0");
            o0Method.setAccessible(true);
            if (o0Method.invoke(calendar) != null) {
                Object openAt = o0Method.invoke(calendar);
                Field timeInMillisField =
                        Class.forName("com.google.android.material.datepicker.Month")
                                .getDeclaredField("timeInMillis");
                timeInMillisField.setAccessible(true);
                builder.c = timeInMillisField.getLong(openAt);

                CalendarConstraints calendarConstraints = builder.a();
                outState.putParcelable("CALENDAR_CONSTRAINTS_KEY", calendarConstraints);
            }
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException |
                 ClassNotFoundException | NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the window wrap its content and wraps the background from initBackground in a 16 dp
     * inset on every side. The touch listener gets the same rect so its inset matches the drawn
     * one. Each call builds a new MaterialCalendar from the selector, theme and constraints,
     * places it in calendarContainer, and adds the $2 and $3 selection listeners to it.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public final void P() {
        super.P();
        final Window window = x0.getWindow();
        // -2 is WRAP_CONTENT, used here for both width and height.
        window.setLayout(-2, -2);

        int shapedDrawableInsetStartEnd =
                Utils.dpToPx(
                        c0(),
                        16.0F);
        Rect shapedDrawableInsetRect =
                new Rect(
                        shapedDrawableInsetStartEnd,
                        shapedDrawableInsetStartEnd,
                        shapedDrawableInsetStartEnd,
                        shapedDrawableInsetStartEnd);
        window.setBackgroundDrawable(
                new InsetDrawable(background, shapedDrawableInsetRect.left, shapedDrawableInsetRect.top,
                        shapedDrawableInsetRect.right, shapedDrawableInsetRect.bottom));
        window.getDecorView().setOnTouchListener(new InsetDialogOnTouchListener(q0(), shapedDrawableInsetRect));

        final Context context = c0();
        // Zero falls back to the selector's own theme, as in getThemeResId.
        int themeResId_t =
                this.themeResId == 0 ? getDateSelector().e(context) : this.themeResId;
        calendar = MaterialCalendar.q0(getDateSelector(), themeResId_t, constraints, null);
        updateDateText();
        FragmentTransaction transaction = l().d();
        transaction.m(R.id.calendarContainer, calendar);
        transaction.f();
        calendar.n0((OnSelectionChangedListener<S>) new Dialog_Schedule_date$2(this));
        calendar.n0((OnSelectionChangedListener<S>) new Dialog_Schedule_date$3(this));


    }


    /**
     * Clears the calendar's selection listeners through PickerFragment's
     * clearOnSelectionChangedListeners before super.Q, so the $2 and $3 instances added in P stop
     * receiving changes. A reflective failure is only printed.
     */
    @Override
    public final void Q() {

        try {
            // 获取 PickerFragment 类对象
            Class<?> pickerFragmentClass = Class.forName("com.google.android.material.datepicker.PickerFragment");
            // 获取 clearOnSelectionChangedListeners 方法
            Method clearOnSelectionChangedListenersMethod = pickerFragmentClass.getDeclaredMethod("clearOnSelectionChangedListeners");
            clearOnSelectionChangedListenersMethod.setAccessible(true);
            clearOnSelectionChangedListenersMethod.invoke(calendar);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException e) {
            e.printStackTrace();
        }

        super.Q();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialogInterface) {
        for (DialogInterface.OnCancelListener onCancelListener : cancelListeners) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    /**
     * Notifies every dismiss listener first, then removes all child views of G when it is
     * non-null, and only then runs the base dismiss handling.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        for (DialogInterface.OnDismissListener onDismissListener : dismissListeners) {
            onDismissListener.onDismiss(dialogInterface);
        }
        ViewGroup viewGroup = (ViewGroup) G;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        super.onDismiss(dialogInterface);
    }

    /**
     * The view fields stay null until this runs, and applyColorsAndListeners and both update
     * methods dereference them. The date row, time row and calendar containers are looked up where
     * they are used instead.
     */
    @Override
    public final void bindViews() {
        //初始化视图
        dateText = (TextView) u0(R.id.date_bar_text);
        dateIcon = (ShapeableImageView) u0(R.id.dateIcon);
        dateClearIcon = (ShapeableImageView) u0(R.id.clearDateIcon);
        timeIcon = (ShapeableImageView) u0(R.id.timeIcon);
        reminderIcon = (ShapeableImageView) u0(R.id.reminderIcon);
        dateLabel = (TextView) u0(R.id.dateLabel);
        timeText = (TextView) u0(R.id.timeText);
        reminderLabel = (TextView) u0(R.id.reminderLabel);
        reminderText = (TextView) u0(R.id.reminderText);

        cancelButton = (MaterialButton) u0(R.id.btnCancel);
        confirmButton = (MaterialButton) u0(R.id.btnConfirm);
        clearButton = (MaterialButton) u0(R.id.btnClear);
    }

    @Override
    public final int getThemeResId() {
        final Context context = c0();
        int themeResId = this.themeResId == 0 ? getDateSelector().e(context) : this.themeResId;
        return themeResId;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_date;
    }

    /**
     * Builds the shape drawable, filled with the theme's colorSurface, that P insets as the window
     * background. It uses x0's context and the decor view of x0's window, so both must exist when
     * this runs.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public final void initBackground() {
        int surfaceColor = MaterialAttributes.c(
                x0.getContext(),
                R.attr.colorSurface,
                MaterialDatePicker.class.getCanonicalName());
        background = new MaterialShapeDrawable(x0.getContext(), null, R.attr.materialCalendarStyle, R.style.Widget_MaterialComponents_MaterialCalendar);
        background.y(x0.getContext());
        background.D(ColorStateList.valueOf(surfaceColor));
        background.C(ViewCompat.r(x0.getWindow().getDecorView()));
    }

    /**
     * Null when nothing is picked, which leaves confirm disabled in applyColorsAndListeners.
     */
    @SuppressLint("RestrictedApi")
    @Nullable
    public final S getSelection() {
        return getDateSelector().b();
    }

    /**
     * Collects a selector, optional constraints and an optional selection; build turns them into a
     * dialog whose argument bundle is what E and getDateSelector read.
     */
    public static final class Builder<S> {
        public final DateSelector<S> selector;
        public CalendarConstraints constraints;
        /**
         * 0 marks the value unset, and build then takes selector.p().
         */
        public int openAt = 0;
        @Nullable
        public S selection = null;

        public Builder(DateSelector<S> dateSelector) {
            this.selector = dateSelector;
        }

        @SuppressLint("RestrictedApi")
        @NonNull
        public final Dialog_Schedule_date<S> build() {
            // Without constraints, the default result of CalendarConstraints.Builder is used.
            if (constraints == null) {
                constraints = new CalendarConstraints.Builder().a();
            }
            if (openAt == 0) {
                openAt = selector.p();
            }
            // A non-null selection is pushed into the selector through h before the selector is
            // parceled, so the dialog opens with it.
            if (selection != null) {
                selector.h(selection);
            }
            try {
                // Sets the month to open at only when the constraints have none, choosing it with
                // findInitialMonth.
                if (getOpenAtMethod.invoke(constraints) == null) {
                    setOpenAtMethod.invoke(constraints, findInitialMonth());
                }
            } catch (IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }


            Dialog_Schedule_date<S> dateDialog = new Dialog_Schedule_date<>();
            Bundle args = new Bundle();
            args.putInt("OVERRIDE_THEME_RES_ID", 0);
            args.putParcelable("DATE_SELECTOR_KEY", selector);
            args.putParcelable("CALENDAR_CONSTRAINTS_KEY", constraints);

            dateDialog.g0(args);
            return dateDialog;
        }

        /**
         * 判断月份是否在约束的起止月份范围内
         */
        public static boolean isMonthInRange(Object month, CalendarConstraints constraints) {
            // Both bounds are inclusive. If either reflective call throws, the flags stay false
            // and the month counts as out of range.
            boolean withinStart = false;
            boolean withinEnd = false;
            try {
                withinStart = (int) compareToMethod.invoke(month, getStartMethod.invoke(constraints)) >= 0;
                withinEnd = (int) compareToMethod.invoke(month, getEndMethod.invoke(constraints)) <= 0;
            } catch (IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
            return withinStart && withinEnd;
        }

        /**
         * Tries the month of the selection first, then the current month, then the constraints'
         * start month. It returns null only when a reflective call throws.
         */
        @SuppressLint("RestrictedApi")
        public final Object findInitialMonth() {
            try {
                // If there is a selection month use it, otherwise the current month or the first valid month.
                if (!selector.l().isEmpty()) {
                    // Only the first element from l()'s iterator is used; its long value becomes a
                    // Month through the static create.
                    Object selectionMonth =
                            createMonthMethod.invoke(null, selector.l().iterator().next());
                    // New object has to be in the same range as constraints.
                    if (isMonthInRange(selectionMonth, constraints)) {
                        return selectionMonth;
                    }
                }
                // Current month.
                Object currentMonth =
                        currentMonthMethod.invoke(null);
                return isMonthInRange(currentMonth, constraints)
                        ? currentMonth
                        : getStartMethod.invoke(constraints);
            } catch (IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
