/*
 * Bottom sheet with year, month and day wheels that picks one date in either the Gregorian or the
 * Chinese lunar calendar. Two calendar objects hold the choice as an instant. The wheel listeners
 * roll fields on the calendar that matches the lunar switch, and the switch handler copies the
 * instant across and rebuilds every wheel. Each update method rebuilds one wheel from the current
 * calendar, so it must run after that calendar changes. Confirm reports from the same calendars.
 */
package app.ui2;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ChineseCalendar;
import com.valrovia.todo.R;

import de.dlyt.yanndroid.oneui.widget.NumberPicker;
import de.dlyt.yanndroid.oneui.widget.Switch;

import app.base.BaseActivity;
import app.base.BaseBottomSheet;
import app.callback.EventRouter;
import app.toolkit.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 日期选择
 */
public final class DateNumberPickerSheet extends BaseBottomSheet {
    public NumberPicker yearPicker, monthPicker, datePicker;
    public TextView yearText, monthText, dateText;
    public Switch lunarSwitch;
    public MaterialButton confirmButton, cancelButton;
    public Group unitGroup;
    /**
     * Both calendars are changed in place by the wheel and switch listeners; only the one matching
     * the switch is kept current.
     */
    public final Calendar solarCalendar;
    public final ChineseCalendar lunarCalendar;
    /**
     * Must be non-null; the constructor and onCreate read optional keys from it.
     */
    public final Bundle arguments;
    public DateSelectListener callback;
    
    /**
     * Zero-based month that the current lunar year repeats as a leap month, or -1 when there is
     * none.
     */
    public int leapMonth = -1;
    
    public final String[] monthNumbers
        = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"
    };
    public final String[] chineseMonthNames
        = new String[]{"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"
    };
    public final String[] dayNumbers
        = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10",
                       "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
                       "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"
    };
    /**
     * Thirty entries, since a lunar month has at most thirty days.
     */
    public final String[] chineseDayNames
        = new String[]{"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
                       "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
                       "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};
    
    /**
     * 构造函数
     *
     * @param activity Activity
     * @param args     规定传递参数 "IsLunarMode":是否是阴历模式 "TimeInMillis":初始阳历时间戳
     */
    public DateNumberPickerSheet(BaseActivity activity, Bundle args) {
        super(activity, null);
        // Passes true to the light-icon setter only outside dark mode.
        AppUtils.setNavigationBarLightIcons(getWindow(), !AppUtils.isDarkMode(getContext()));
        arguments = args;
        
        // 阳历日历对象
        solarCalendar = Calendar.getInstance();
        // Without TimeInMillis the sheet starts at the current time from Calendar.getInstance. The
        // lunar calendar is built from the same instant, so both begin in step.
        if (args.containsKey("TimeInMillis")) {
            solarCalendar.setTimeInMillis(args.getLong("TimeInMillis"));
        }
        
        // 阴历日历对象
        lunarCalendar = new ChineseCalendar(solarCalendar.getTime());
    }
    
    @Override
    public final void onInit() {
        // 获取所有控件
        yearPicker = findViewById(R.id.np_year);
        monthPicker = findViewById(R.id.np_month);
        datePicker = findViewById(R.id.np_date);
        
        yearText = findViewById(R.id.tv_year);
        monthText = findViewById(R.id.tv_month);
        dateText = findViewById(R.id.tv_date);
        
        lunarSwitch = findViewById(R.id.sw_lunar);
        
        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);
        
        unitGroup = findViewById(R.id.group_unit);
    }
    
    @Override
    public final int getLayoutId() {
        return R.layout.bottomsheet_date_numberpicker;
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 绑定日历选择滑轮控件
        updateYearPicker();
        updateMonthPicker();
        updateDatePicker();
        
        // 公历切换监听器
        lunarSwitch.setOnCheckedChangeListener(new CheckedChangeHandler(0, this));
        
        // 设置选中公历 或者 阴历
        lunarSwitch.setChecked(arguments.containsKey("IsLunarMode") && arguments.getBoolean("IsLunarMode"));
        
        // 设置取消按钮监听器
        cancelButton.setOnClickListener(new CancelClickListener(this));
        
        // 设置确定按钮监听器
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        // 动态调整单位标签位置
        
        float yearWidth = androidx.appcompat.widget.UiLookups.twoDigitWidth(AppUtils.dpToPx(getContext(), 28.0F),
                                                      Typeface.create("sec-roboto-light", Typeface.BOLD));
        
        // Offsets come from yearWidth: the year label gets the margin plus 1.25 times it, and the
        // month and day labels the margin plus 0.75 times it. So yearWidth 40 px and margin 18 px
        // give 68 px and 48 px.
        final float margin = AppUtils.dpToPx(getContext(), 6.0F);
        yearText.setTranslationX(margin + yearWidth / 2 * 2.5f);
        monthText.setTranslationX(margin + yearWidth / 2 * 1.5f);
        dateText.setTranslationX(monthText.getTranslationX());
    }
    
    /**
     * 计算阴历闰年月份
     *
     * @param year 阴历年份
     * @return 闰月，若无闰月返回-1
     */
    public static int leapMonthOf(int year) {
        // Clearing first leaves only EXTENDED_YEAR set, which places the calendar at the first
        // month of that lunar year.
        ChineseCalendar calendar = new ChineseCalendar();
        calendar.clear();
        calendar.set(Calendar.EXTENDED_YEAR, year);
        
        // Steps one month at a time, at most thirteen steps, until the add carries into the next
        // year. In ICU a leap month repeats the MONTH value of the month it follows, so a leap
        // after the fourth month returns 3.
        while (calendar.get(Calendar.EXTENDED_YEAR) == year) {
            if (calendar.get(ChineseCalendar.IS_LEAP_MONTH) > 0) {
                return calendar.get(Calendar.MONTH);
            }
            calendar.add(Calendar.MONTH, 1);
        }
        return -1;
    }
    
    /**
     * 更新日期选择滑轮
     */
    public final void updateDatePicker() {
        // The old listener is removed and the labels and range collapse to 0..0 first. The new
        // range is then set without the previous mode's labels or listener reacting to the
        // intermediate values.
        datePicker.setOnValueChangedListener(null);
        datePicker.setDisplayedValues(null);
        datePicker.setMinValue(0);
        datePicker.setValue(0);
        datePicker.setMaxValue(0);
        
        if (!lunarSwitch.isChecked()) {
            // 公历模式
            datePicker.setMinValue(1);
            // The range runs from 1 to the month's actual length, such as 29 for February 2024.
            // The day labels are cut to that many entries, so each value has one label.
            datePicker.setMaxValue(solarCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            datePicker.setValue(solarCalendar.get(Calendar.DAY_OF_MONTH));
            String[] values = Arrays.copyOf(dayNumbers, solarCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            datePicker.setDisplayedValues(values);
            // 设置监听器
            datePicker.setOnValueChangedListener(new SolarPickerListener(this, 1));
        } else {
            // 阴历模式
            datePicker.setMinValue(1);
            // A lunar month has 29 or 30 days, so the cut keeps 29 or all 30 day names.
            datePicker.setMaxValue(lunarCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            
            datePicker.setValue(lunarCalendar.get(Calendar.DAY_OF_MONTH));
            String[] values = Arrays.copyOf(chineseDayNames, datePicker.getMaxValue());
            datePicker.setDisplayedValues(values);
            // 设置监听器
            datePicker.setOnValueChangedListener(new LunarPickerListener(this, 1));
        }
        // 禁用编辑模式
        datePicker.setEditTextModeEnabled(false);
    }
    
    /**
     * 更新月份选择滑轮
     */
    public final void updateMonthPicker() {
        // Reset as in updateDatePicker, since lunar mode can carry thirteen labels and solar mode
        // twelve.
        monthPicker.setOnValueChangedListener(null);
        monthPicker.setDisplayedValues(null);
        monthPicker.setMinValue(0);
        monthPicker.setValue(0);
        monthPicker.setMaxValue(0);
        
        if (!lunarSwitch.isChecked()) {
            // 公历模式
            monthPicker.setMinValue(0);
            monthPicker.setMaxValue(11);
            monthPicker.setValue(solarCalendar.get(Calendar.MONTH));
            String[] values = monthNumbers;
            monthPicker.setDisplayedValues(values);
            // 设置监听器
            monthPicker.setOnValueChangedListener(new SolarPickerListener(this, 0));
        } else {
            // 阴历模式
            leapMonth = leapMonthOf(lunarCalendar.get(Calendar.EXTENDED_YEAR));
            
            monthPicker.setMinValue(0);
            monthPicker.setMaxValue(11 + (leapMonth >= 0 ? 1 : 0));
            if (leapMonth >= 0) {
                // Maps the calendar month to a slot. With leapMonth 3 the labels run 正月 to 四月,
                // then 闰四月 at slot 4. The leap month and every later month shift up by one, so 五月
                // (MONTH 4) sits at slot 5.
                monthPicker.setValue(lunarCalendar.get(Calendar.MONTH)
                                             + (lunarCalendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? 1
                        : (lunarCalendar.get(Calendar.MONTH) > leapMonth ? 1 : 0)));
            } else {
                monthPicker.setValue(lunarCalendar.get(Calendar.MONTH));
            }
            
            ArrayList<String> monthNames = new ArrayList<>(Arrays.asList(chineseMonthNames));
            if (leapMonth >= 0) {
                monthNames.add(leapMonth + 1, "闰" + chineseMonthNames[leapMonth]);
            }
            String[] values = monthNames.toArray(new String[0]);
            monthPicker.setDisplayedValues(values);
            
            Log.i("DateNumberPicker", "initMonth: 设置月份为" + lunarCalendar.get(Calendar.MONTH));
            Log.i("DateNumberPicker", "initMonth: 集合大小为" + monthNames.size());
            Log.i("DateNumberPicker", "initMonth: 最大值" + monthPicker.getMaxValue());
            Log.i("DateNumberPicker", "initMonth: 最小值" + monthPicker.getMinValue());
            
            //加入监听器
            monthPicker.setOnValueChangedListener(new LunarPickerListener(this, 0));
        }
        // 禁用编辑模式
        monthPicker.setEditTextModeEnabled(false);
    }
    
    /**
     * 更新年份选择滑轮
     */
    public final void updateYearPicker() {
        // Fixed 1900 to 2099 range without wrapping, so scrolling stops at either end instead of
        // jumping across.
        yearPicker.setMinValue(1900);
        yearPicker.setMaxValue(2099);
        // Lunar mode shows the extended year less a fixed offset, and solar mode the Gregorian
        // year.
        yearPicker.setValue(lunarSwitch.isChecked() ? lunarCalendar.get(Calendar.EXTENDED_YEAR) - 2637
                                    : solarCalendar.get(Calendar.YEAR));
        yearPicker.setOnValueChangedListener(new EventRouter(4, this));
        yearPicker.setWrapSelectorWheel(false);
        yearPicker.setEditTextModeEnabled(false);
    }
    
    /**
     * 日期选择接口
     */
    public interface DateSelectListener {
        /**
         * 选中时回调
         *
         * @param value  时间戳
         * @param isLunar 是否为阴历
         */
        void onDateSelected(long value, boolean isLunar);
    }
}
