/*
 * Shows a year, month and day wheel dialog whose selection lives in one Calendar, kept between a
 * minimum and maximum date read from the Bundle, with defaults 1900-01-01 and 2099-12-31. The
 * constructor fixes the bounds, clamps the start date into them, then builds the year, month and
 * day pickers in that order, since each picker's range depends on the units above it. Changing the
 * year rebuilds month and day, changing the month rebuilds day, and every listener writes straight
 * into the shared Calendar. Confirm hands that Calendar to the callback and closes the dialog.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.valrovia.todo.R;

import de.dlyt.yanndroid.oneui.widget.NumberPicker;

import app.base.BaseDialog;
import app.toolkit.AppUtils;
import dates.DateUtils;

import java.util.Arrays;
import java.util.Calendar;

public final class DateNumberPickerDialog extends BaseDialog {

    /**
     * The selected date; each picker listener mutates this instance and confirm passes it out
     * without copying.
     */
    public final Calendar current;
    public boolean showYear;
    public boolean showMonth;
    public boolean showDayOfMonth;
    public Calendar maxDate;
    public Calendar minDate;
    public NumberPicker yearPicker, monthPicker, dayPicker;
    public TextView yearText, monthText, dayText;
    public MaterialButton confirmButton, cancelButton;
    public DateDialogCallback callback;
    /**
     * Labels indexed by Calendar.MONTH value, so month 0 shows "01".
     */
    public final String[] monthStrings = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"}; // 月显示数组
    /**
     * Labels indexed by day minus one; the slice attached to the day picker must match its current
     * value range.
     */
    public final String[] dayStrings = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31",}; // 日显示数组
    /**
     * Kept so the init methods can reread the Unit visibility flags each time they rebuild a
     * picker.
     */
    public final Bundle args2;

    public DateNumberPickerDialog(Context context, Bundle args) {
        // The views used below are looked up in onInit, so they must already be set when super
        // returns.
        super(context, args);
        args2 = args;

        current = Calendar.getInstance();
        if (args.containsKey("TimeInMillis")) {
            current.setTimeInMillis(args.getLong("TimeInMillis"));
        }

        maxDate = Calendar.getInstance();
        minDate = Calendar.getInstance();

        // 初始化最大日期
        if (args.containsKey("MillisMaxValue")) {
            maxDate.setTimeInMillis(args.getLong("MillisMaxValue"));
        } else {
            // clear() drops the time of day carried by getInstance, so the default bound falls at
            // midnight.
            maxDate.clear();
            maxDate.set(2099, Calendar.DECEMBER, 31);
        }

        // 初始化最小日期
        if (args.containsKey("MillisMinValue")) {
            minDate.setTimeInMillis(args.getLong("MillisMinValue"));
        } else {
            minDate.clear();
            minDate.set(1900, Calendar.JANUARY, 1);
        }

        // 如果最大日期在最小日期之前，则交换它们
        if (maxDate.before(minDate)) {
            // Without this swap the clamp below and the picker ranges would get a minimum above
            // the maximum.
            long tempMillis = minDate.getTimeInMillis();
            minDate.setTimeInMillis(maxDate.getTimeInMillis());
            maxDate.setTimeInMillis(tempMillis);
        }

        // 将当前日期约束到最大和最小日期之间
        current.setTimeInMillis(Math.min(Math.max(current.getTimeInMillis(), minDate.getTimeInMillis()), maxDate.getTimeInMillis()));

        // Year, then month, then day: each later init reads current and the bounds to decide
        // whether it sits in a boundary year or month.
        initYear();


        initMonth();

        initDay();

        // The callback receives the same Calendar object the pickers keep editing.
        confirmButton.setOnClickListener(v -> {
            if (callback != null) callback.onDateSelected(current);
            dismissDialog();
        });
        cancelButton.setOnClickListener(v -> dismissDialog());

        // Each unit label is shifted right by 6 dp plus a multiple of half of titleTextSize: 2.5
        // halves for the year label, 1.5 for month and day.
        float titleHeight = AppUtils.dpToPx(this.mContext, 28);
        float titleTextSize = androidx.appcompat.widget.UiLookups.twoDigitWidth(titleHeight, Typeface.create("sec-roboto-light", Typeface.BOLD));
        float tvOffset = AppUtils.dpToPx(this.mContext, 6);
        yearText.setTranslationX(tvOffset + (3 - 0.5f) * (titleTextSize / 2));
        monthText.setTranslationX(tvOffset + (3 - 1.5f) * (titleTextSize / 2));
        dayText.setTranslationX(monthText.getTranslationX());
    }

    /**
     * 加载视图，初始化所需ui
     */
    @Override
    public final void onInit() {
        yearPicker = findView(R.id.np_year);
        monthPicker = findView(R.id.np_month);
        dayPicker = findView(R.id.np_date);
        yearText = findView(R.id.tv_year);
        monthText = findView(R.id.tv_month);
        dayText = findView(R.id.tv_date);
        confirmButton = findView(R.id.btn_confirm);
        cancelButton = findView(R.id.btn_cancel);
    }

    /**
     * @return 布局文件id
     */
    @Override
    public final int getLayoutId() {
        return R.layout.dialog_date_numberpicker;
    }

    public final void initDay() {

        // Dropping the labels and collapsing the range to 0..0 first means the new bounds are
        // never set while an older, differently sized label array is still attached.
        dayPicker.setDisplayedValues(null);
        dayPicker.setMinValue(0);
        dayPicker.setValue(0);
        dayPicker.setMaxValue(0);

        // When the day unit is hidden the picker stays at 0..0, hidden, with no listener.
        showDayOfMonth = args2.getBoolean("UnitDayOfMonth", true);
        dayPicker.setVisibility(showDayOfMonth ? View.VISIBLE : View.GONE);
        if (showDayOfMonth) {
            // Values are real days of month, narrowed only when current sits in a bound's month.
            // Example: minDate on the 15th of a 30-day month gives 15..30.
            dayPicker.setMinValue(DateUtils.isSameMonth(current, minDate) ? minDate.get(Calendar.DAY_OF_MONTH) : 1);
            dayPicker.setMaxValue(DateUtils.isSameMonth(current, maxDate) ? maxDate.get(Calendar.DAY_OF_MONTH) : current.getActualMaximum(Calendar.DAY_OF_MONTH));
            dayPicker.setValue(current.get(Calendar.DAY_OF_MONTH));
            // Example: range 15..30 takes dayStrings[14..29], labels "15" to "30".
            if (DateUtils.isSameMonth(current, minDate)) {
                // days start at 1, so the label of day n is dayStrings[n - 1]
                dayPicker.setDisplayedValues(Arrays.copyOfRange(dayStrings, dayPicker.getMinValue() - 1, dayPicker.getMaxValue()));
            } else if (DateUtils.isSameMonth(current, maxDate)) {
                // The range starts at 1 here, so the first max labels fit; a max day of 20 gives
                // "01" to "20".
                dayPicker.setDisplayedValues(Arrays.copyOf(dayStrings, dayPicker.getMaxValue()));
            } else {
                dayPicker.setDisplayedValues(Arrays.copyOf(dayStrings, dayPicker.getMaxValue()));
            }
            // Picker values map one to one onto DAY_OF_MONTH.
            dayPicker.setOnValueChangedListener(((picker, oldVal, newVal) -> current.set(Calendar.DAY_OF_MONTH, newVal)));
        }
        // Wrapping is off, so scrolling stops at the end of the range instead of jumping from the
        // last value to the first.
        dayPicker.setWrapSelectorWheel(false);
        dayPicker.setEditTextModeEnabled(false);
    }

    public final void initMonth() {

        // Same reset as in initDay, so the new month range never meets a stale label array.
        monthPicker.setDisplayedValues(null);
        monthPicker.setMinValue(0);
        monthPicker.setValue(0);
        monthPicker.setMaxValue(0);

        showMonth = args2.getBoolean("UnitMonth", true);
        monthPicker.setVisibility(showMonth ? View.VISIBLE : View.GONE);
        if (showMonth) {
            // Values are Calendar.MONTH numbers, 0 to 11, narrowed only in a boundary year.
            // Example: minDate in April of current's year gives 3..11, labelled "04" to "12".
            monthPicker.setMinValue(DateUtils.isSameYear(current, minDate) ? minDate.get(Calendar.MONTH) : 0);
            monthPicker.setMaxValue(DateUtils.isSameYear(current, maxDate) ? maxDate.get(Calendar.MONTH) : 11);
            monthPicker.setValue(current.get(Calendar.MONTH));

            Log.i("DateNumberPickerDialog", "initMonth: 最大" + monthPicker.getMaxValue() + "最小" + monthPicker.getMinValue());

            if (DateUtils.isSameYear(current, minDate)) {
                monthPicker.setDisplayedValues(Arrays.copyOfRange(monthStrings, monthPicker.getMinValue(), monthPicker.getMaxValue() + 1));
            } else if (DateUtils.isSameYear(current, maxDate)) {
                // The range starts at 0 here, so the first max + 1 labels are taken.
                monthPicker.setDisplayedValues(Arrays.copyOf(monthStrings, monthPicker.getMaxValue() + 1));
            } else {
                monthPicker.setDisplayedValues(monthStrings);
            }
            monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
                int day = current.get(Calendar.DAY_OF_MONTH);
                // Moving to day 1 before changing the month keeps a lenient Calendar from rolling
                // over, such as 31 January into March; the old day is then restored, capped at the
                // new month's length, so the 31st becomes the 28th in a 28-day February.
                current.set(Calendar.DAY_OF_MONTH, 1);
                current.set(Calendar.MONTH, newVal);
                current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
                // The new month may fall outside the bounds in a boundary year, so the date is
                // clamped again before the day picker is rebuilt for the new month's length and
                // limits.
                current.setTimeInMillis(Math.min(Math.max(current.getTimeInMillis(), minDate.getTimeInMillis()), maxDate.getTimeInMillis()));
                initDay();
            });
        }
        monthPicker.setWrapSelectorWheel(false);
        monthPicker.setEditTextModeEnabled(false);
    }

    private void initYear() {

        // Year values are the actual years, so no label array is needed.
        yearPicker.setMinValue(0);
        yearPicker.setValue(0);
        yearPicker.setMaxValue(0);

        showYear = args2.getBoolean("UnitYear", true);
        yearPicker.setVisibility(showYear ? View.VISIBLE : View.GONE);
        if (showYear) {
            yearPicker.setMinValue(minDate.get(Calendar.YEAR));
            yearPicker.setMaxValue(maxDate.get(Calendar.YEAR));
            yearPicker.setValue(Math.min(Math.max(current.get(Calendar.YEAR), yearPicker.getMinValue()), yearPicker.getMaxValue()));
            yearPicker.setOnValueChangedListener(((picker, oldVal, newVal) -> {
                current.set(Calendar.YEAR, newVal);
                current.setTimeInMillis(Math.min(Math.max(current.getTimeInMillis(), minDate.getTimeInMillis()), maxDate.getTimeInMillis()));
                // Month and day ranges both depend on whether the new year is a boundary year, so
                // both are rebuilt after the clamp.
                initMonth();
                initDay();
            }));
        }
        yearPicker.setWrapSelectorWheel(false);
        yearPicker.setEditTextModeEnabled(false);
    }

    /**
     * Receives the selected date when confirm is pressed, if a callback has been set.
     */
    public interface DateDialogCallback {
        void onDateSelected(Calendar date);
    }

}
