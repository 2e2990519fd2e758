package lunar;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ChineseCalendar;
import com.ibm.icu.util.ULocale;

import app.ui2.DateNumberPickerSheet;

/**
 * Lunar-date helpers of the days screens, over ICU's ChineseCalendar: copies, the leap month of a
 * lunar year and the Chinese text of a lunar date.
 */
public final class BaseItemType {

    private BaseItemType() {
    }

    /** A copy of the date of the same calendar kind, so changing one leaves the other alone. */
    public static Calendar copyDate(Calendar date) {
        return (Calendar) date.clone();
    }

    /** The MONTH that repeats as a leap month in the calendar's lunar year, or -1. */
    public static int leapMonth(ChineseCalendar calendar) {
        return DateNumberPickerSheet.leapMonthOf(calendar.get(Calendar.EXTENDED_YEAR));
    }

    /** The date in Chinese lunar form, e.g. 2023癸卯年闰二月初三. */
    public static String formatLunarDate(ChineseCalendar calendar) {
        return DateFormat.getDateInstance(calendar, DateFormat.LONG, ULocale.CHINA).format(calendar);
    }
}
