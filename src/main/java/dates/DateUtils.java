package dates;

import androidx.core.util.Pair;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Day, week and month arithmetic on java.util.Calendar. Every method returns a new Calendar and
 * leaves its arguments unchanged. A day starts at 00:00:00.000; the "end" of a day is the instant
 * the next day starts, the end of a week or month is its last millisecond. Months passed as ints
 * count from 1 (January is 1).
 */
public final class DateUtils {

    /** Weekday names by Calendar.DAY_OF_WEEK (Sunday is 1). */
    public static final LinkedHashMap<Integer, String> weekdays = new LinkedHashMap<>();

    /** Values kept between calls; refresh() drops them. */
    public static final LinkedHashMap<Object, Object> cache = new LinkedHashMap<>();

    /** Month names by Calendar.MONTH (January is 0), as the poster card's English option shows them. */
    public static final String[] MONTHS = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};
    public static final String[] chineseMonthNames = MONTHS;

    static {
        String[] names = {"日", "一", "二", "三", "四", "五", "六"};
        for (int i = 0; i < 7; i++) weekdays.put(i + 1, "周" + names[i]);
    }

    private DateUtils() {
    }

    public static void refresh() {
        cache.clear();
    }

    // ---- now ----

    public static Calendar now() {
        return Calendar.getInstance();
    }

    public static Calendar getCurrentCalendar() {
        return now();
    }

    /** The start of this month: the month statistics count from it to the next month's start. */
    public static Calendar currentCalendar() {
        return startOfMonth();
    }

    public static Calendar getCalendar() {
        return now();
    }

    public static Calendar nowCalendar() {
        return now();
    }

    public static long toMillis(Calendar calendar) {
        return calendar.getTimeInMillis();
    }

    public static Calendar copyCalendar(Calendar calendar) {
        return (Calendar) calendar.clone();
    }

    /** The calendar of date; now for a null date (a to-do without a deadline). */
    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) calendar.setTime(date);
        return calendar;
    }

    public static Calendar formatDate(Date date) {
        return toCalendar(date);
    }

    /** The start of the given day; month counts from 1. */
    public static Calendar toCalendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    public static Calendar createCalendar(int year, int month, int day) {
        return toCalendar(year, month, day);
    }

    /** Zone plus daylight-saving offset from UTC at the calendar's time, in ms. */
    public static long getUtcOffset(Calendar calendar) {
        return calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
    }

    public static long getUtcOffsetMillis(Calendar calendar) {
        return getUtcOffset(calendar);
    }

    // ---- days ----

    public static Calendar startOfDay(Calendar calendar) {
        Calendar start = (Calendar) calendar.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start;
    }

    public static Calendar startOfDay(Date date) {
        return startOfDay(toCalendar(date));
    }

    public static Calendar getDayStart(Calendar calendar) {
        return startOfDay(calendar);
    }

    public static Calendar getStartOfDay(Date date) {
        return startOfDay(date);
    }

    public static Calendar dayStart(Date date) {
        return startOfDay(date);
    }

    public static Calendar normalizeDate(Date date) {
        return startOfDay(date);
    }

    public static Date normalize(Date date) {
        return startOfDay(date).getTime();
    }

    public static long toDayStart(Calendar calendar) {
        return startOfDay(calendar).getTimeInMillis();
    }

    public static long toDateValue(Calendar calendar) {
        return toDayStart(calendar);
    }

    /** The instant the day of date ends, which is the start of the next day. */
    public static Calendar endOfDay(Date date) {
        Calendar end = startOfDay(date);
        end.add(Calendar.DAY_OF_MONTH, 1);
        return end;
    }

    public static Calendar getEndOfDay(Date date) {
        return endOfDay(date);
    }

    public static Calendar today() {
        return startOfDay(now());
    }

    public static Calendar getToday() {
        return today();
    }

    public static Calendar getTodayStart() {
        return today();
    }

    public static Calendar todayStart() {
        return today();
    }

    public static Calendar startOfToday() {
        return today();
    }

    public static Calendar getDayBegin() {
        return today();
    }

    public static Calendar getRangeStart() {
        return today();
    }

    public static Calendar firstPresetDay() {
        return today();
    }

    public static Calendar tomorrow() {
        Calendar tomorrow = today();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        return tomorrow;
    }

    public static Calendar getTomorrowStart() {
        return tomorrow();
    }

    public static Calendar secondPresetDay() {
        return tomorrow();
    }

    public static Calendar getRangeEnd() {
        return tomorrow();
    }

    public static Calendar getTodayEnd() {
        return tomorrow();
    }

    public static Calendar endOfToday() {
        return tomorrow();
    }

    public static Calendar getDayEnd() {
        return tomorrow();
    }

    /** Whole calendar days from start to end, negative when end is the earlier day. */
    public static int daysBetween(Calendar start, Calendar end) {
        Calendar from = startOfDay(start);
        Calendar to = startOfDay(end);
        // Offsets are added so that a day of 23 or 25 hours still counts as one.
        long fromDays = Math.floorDiv(from.getTimeInMillis() + getUtcOffset(from), 86400000L);
        long toDays = Math.floorDiv(to.getTimeInMillis() + getUtcOffset(to), 86400000L);
        return (int) (toDays - fromDays);
    }

    public static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameDay(Date a, Date b) {
        return isSameDay(toCalendar(a), toCalendar(b));
    }

    public static boolean isSameDayDate(Date a, Date b) {
        return isSameDay(a, b);
    }

    /** The start of the hour after the calendar's hour. */
    public static Calendar nextHour(Calendar calendar) {
        Calendar next = (Calendar) calendar.clone();
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        next.add(Calendar.HOUR_OF_DAY, 1);
        return next;
    }

    public static Calendar nextHourBoundary(Calendar calendar) {
        return nextHour(calendar);
    }

    public static Calendar getNextHour(Calendar calendar) {
        return nextHour(calendar);
    }

    // ---- weeks ----

    /** "周日" for Calendar.SUNDAY (1) through "周六" for Calendar.SATURDAY (7). */
    public static String weekdayName(int dayOfWeek) {
        return weekdays.get(dayOfWeek);
    }

    public static String getWeekName(int dayOfWeek) {
        return weekdayName(dayOfWeek);
    }

    public static String getWeekdayName(int dayOfWeek) {
        return weekdayName(dayOfWeek);
    }

    public static String getWeekText(int dayOfWeek) {
        return weekdayName(dayOfWeek);
    }

    /** The Calendar.DAY_OF_WEEK named by the last character of "周一", "星期日", "周天" and the like. */
    public static int parseWeekday(String text) {
        int index = "日一二三四五六".indexOf(text.charAt(text.length() - 1));
        return index < 0 ? Calendar.SUNDAY : index + 1;
    }

    /** First and last millisecond of the calendar's week, which begins on its first day of week. */
    public static Pair<Calendar, Calendar> weekRange(Calendar calendar) {
        Calendar start = startOfDay(calendar);
        int back = (start.get(Calendar.DAY_OF_WEEK) - start.getFirstDayOfWeek() + 7) % 7;
        start.add(Calendar.DAY_OF_MONTH, -back);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 7);
        end.add(Calendar.MILLISECOND, -1);
        return new Pair<>(start, end);
    }

    public static boolean isSameWeek(Calendar a, Calendar b) {
        return weekRange(a).first.getTimeInMillis() == weekRange(b).first.getTimeInMillis();
    }

    // ---- months and years ----

    public static Calendar startOfMonth(Calendar calendar) {
        Calendar start = startOfDay(calendar);
        start.set(Calendar.DAY_OF_MONTH, 1);
        return start;
    }

    public static Calendar startOfMonth() {
        return startOfMonth(now());
    }

    public static Calendar getMonthStart(Calendar calendar) {
        return startOfMonth(calendar);
    }

    public static Calendar startOfThisMonth() {
        return startOfMonth();
    }

    public static Calendar getPeriodStart(Calendar calendar) {
        return startOfMonth(calendar);
    }

    public static Calendar getPeriodStart() {
        return startOfMonth();
    }

    public static Calendar endOfMonth(Calendar calendar) {
        Calendar end = startOfMonth(calendar);
        end.add(Calendar.MONTH, 1);
        end.add(Calendar.MILLISECOND, -1);
        return end;
    }

    public static Calendar endOfMonth() {
        return endOfMonth(now());
    }

    public static Calendar getPeriodEnd(Calendar calendar) {
        return endOfMonth(calendar);
    }

    public static Calendar getPeriodEnd() {
        return endOfMonth();
    }

    public static boolean isSameMonth(Calendar a, Calendar b) {
        return isSameYear(a, b) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH);
    }

    public static boolean isSameYear(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR);
    }

    /** The start of this year. */
    public static Calendar getThisYear() {
        Calendar start = startOfMonth();
        start.set(Calendar.MONTH, Calendar.JANUARY);
        return start;
    }
}
