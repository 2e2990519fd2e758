/*
 * Writes and maintains events in the device calendar through the CalendarContract provider, under
 * one local calendar identified by a fixed account name, owner and LOCAL account type.
 * getOrCreateCalendarId finds that calendar through queryCalendarId or creates it, and both the
 * insert and update paths call it, so the calendar appears on first use. Event insert and update
 * encode start and length the same way. Reminder writes are capped by the calendar's maxReminders
 * value, read back with queryMaxReminders. The rule builders produce RFC 5545 RRULE text for the
 * rrule parameter, and two wrappers around the XXPermissions library check for or request calendar
 * access.
 */
package app.toolkit;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.valrovia.todo.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import dates.DateUtils;
import androidx.core.util.Pair;

public final class CalendarHelper {
    /**
     * Returns the _ID of the first calendar row whose account name, account type and owner all
     * match the values this class creates its calendar with, or 0 when no row matches.
     * getOrCreateCalendarId treats anything not above 0 as absent.
     */
    public static long queryCalendarId(Context context) {
        String[] projection = new String[]{CalendarContract.Calendars._ID};
        Cursor cursor = context.getContentResolver().query(
                CalendarContract.Calendars.CONTENT_URI,
                projection,
                "((" + CalendarContract.Calendars.ACCOUNT_NAME + " = ?) AND (" + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?) AND (" + CalendarContract.Calendars.OWNER_ACCOUNT + " = ?))",
                new String[]{"时光清单", "LOCAL", "时光清单"},
                null
        );
        long calendarId = 0;
        if (cursor.moveToNext()) {
            calendarId = cursor.getLong(0);
        }
        cursor.close();
        return calendarId;
    }

    /**
     * Inserts one event into the app calendar and returns the new row id, parsed from the last
     * segment of the returned content URI. All-day events get a shifted start and a duration
     * instead of an end; timed events keep the instants as given. A null or empty rrule leaves the
     * event non-recurring.
     */
    public static long insertEvent(Context context, Calendar start, Calendar end, String title, String description, boolean isAllDay, String rrule) {
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("calendar_id", getOrCreateCalendarId(context));
        if (isAllDay) {
            // The provider keeps all-day events at UTC midnight, so the zone and DST offsets are
            // added. Local midnight in UTC+8 is 16:00 UTC of the previous day, and adding 8 hours
            // moves it to 00:00 UTC of the intended date.
            values.put("dtstart", start.getTimeInMillis() + start.get(Calendar.DST_OFFSET) + start.get(Calendar.ZONE_OFFSET));
        } else {
            values.put("dtstart", start.getTimeInMillis());
        }
        if (isAllDay) {
            // All-day length is written as an ISO 8601 day count, e.g. a daysBetween result of 2
            // gives P2D.
            values.put("duration", String.format("P%dD", DateUtils.daysBetween(start, end)));
        } else {
            values.put("dtend", end.getTimeInMillis());
        }
        values.put("title", title);
        values.put("description", description);
        values.put("eventLocation", "");
        values.put("eventTimezone", TimeZone.getDefault().getID());
        values.put("accessLevel", 0);
        values.put("allDay", isAllDay ? 1 : 0);
        values.put("organizer", "时光清单");
        values.put("eventStatus", 1);
        values.put("guestsCanModify", 1);
        if (!TextUtils.isEmpty(rrule)) {
            values.put("rrule", rrule);
        }
        return Long.parseLong(cr.insert(CalendarContract.Events.CONTENT_URI, values).getLastPathSegment());
    }

    /**
     * Inserts the event, then adds one alert reminder per minute value until the calendar's
     * maxReminders limit is reached. Values past the limit are dropped in the set's iteration
     * order. Returns the event id paired with the ids of the reminder rows actually created, which
     * is empty for a null or empty set.
     */
    public static Pair<Long, List<Long>> insertEventWithReminders(Context context, Calendar start, Calendar end, String title, String description, boolean isAllDay, @androidx.annotation.Nullable String rrule, Set<Integer> reminderMinutes) {
        long eventId = insertEvent(context, start, end, title, description, isAllDay, rrule);
        ArrayList<Long> reminderIds = new ArrayList<>();
        // With a limit of 0, the size check below matches before the first insert, so no reminder
        // is written.
        int maxReminders = queryMaxReminders(context, getOrCreateCalendarId(context));
        if (reminderMinutes != null && !reminderMinutes.isEmpty()) {
            ContentResolver cr = context.getContentResolver();
            ContentValues reminderValues = new ContentValues();
            reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventId);
            reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            for (Integer m : reminderMinutes) {
                if (reminderIds.size() == maxReminders) break;
                reminderValues.put(CalendarContract.Reminders.MINUTES, m);
                reminderIds.add(Long.parseLong(cr.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues).getLastPathSegment()));
            }
        }
        return new Pair<>(eventId, reminderIds);
    }

    /**
     * Returns the id of the existing app calendar, or creates the calendar and returns the id from
     * the inserted row's URI.
     */
    public static long getOrCreateCalendarId(Context context) {
        if (queryCalendarId(context) > 0) return queryCalendarId(context);

        ContentResolver cr = context.getContentResolver();
        Uri uri = CalendarContract.Calendars.CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put("account_name", "时光清单");
        values.put("account_type", "LOCAL");
        values.put("name", "时光清单");
        values.put("calendar_displayName", "日历");
        values.put("calendar_color", context.getResources().getColor(R.color.primary_color));
        values.put("calendar_access_level", CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put("visible", 1);
        values.put("calendar_timezone", TimeZone.getDefault().getID());
        values.put("canModifyTimeZone", 1);
        values.put("sync_events", 1);
        values.put("ownerAccount", "时光清单");
        values.put("canOrganizerRespond", 1);
        // For a calendar created here, this is the value queryMaxReminders reads back, so both the
        // insert and update paths stop at 8 reminders per event.
        values.put("maxReminders", 8);
        values.put("allowedReminders", "0,1");
        values.put("allowedAvailability", "0,1");
        values.put("allowedAttendeeTypes", "0,1,2");
        // Only a sync adapter may insert calendars, so the URI is marked CALLER_IS_SYNCADAPTER and
        // given an account name and type.
        uri = uri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "Test")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "LOCAL")
                .build();
        uri = cr.insert(uri, values);
        String id = uri.getLastPathSegment();
        return Long.parseLong(id);
    }

    /**
     * Reads the MAX_REMINDERS column of one calendar row by id, and returns 0 when no such row is
     * found.
     */
    public static int queryMaxReminders(Context context, long calendarId) {
        String[] projection = new String[]{CalendarContract.Calendars.MAX_REMINDERS};
        Cursor cursor = context.getContentResolver().query(
                ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, calendarId),
                projection,
                null,
                null,
                null
        );
        int maxReminders = 0;
        if (cursor.moveToNext()) {
            maxReminders = cursor.getInt(0);
        }
        cursor.close();
        return maxReminders;
    }

    public static String getDailyRule() {
        return "FREQ=DAILY" + ";WKST=SU";
    }

    /**
     * Builds a weekly RRULE from flags indexed Sunday=0 to Saturday=6, so the array may hold at
     * most 7 entries. For example, flags true only at 1 and 3 give
     * FREQ=WEEKLY;WKST=SU;BYDAY=MO,WE.
     */
    public static String getWeeklyRule(boolean[] weekdayFlags) {
        String[] weekday = new String[]{"SU", "MO", "TU", "WE", "TH", "FR", "SA"};
        StringBuilder str = new StringBuilder("FREQ=WEEKLY" + ";WKST=SU;BYDAY=");
        for (int i = 0; i < weekdayFlags.length; i++) {
            if (weekdayFlags[i]) {
                str.append(weekday[i]).append(",");
            }
        }
        // Drops the trailing comma. With no flag set the last character is '=', so the result ends
        // in an empty BYDAY=.
        if (str.charAt(str.length() - 1) == ',') {
            str.deleteCharAt(str.length() - 1);
        }
        return str.toString();
    }

    /**
     * Monthly repeat on the given day of the month, e.g. 15 gives BYMONTHDAY=15.
     */
    public static String getMonthlyRule(int monthDay) {
        return "FREQ=MONTHLY;WKST=SU;BYMONTHDAY=" + monthDay;
    }

    public static String getYearlyRule() {
        return "FREQ=YEARLY" + ";WKST=SU";
    }

    public static void deleteEvent(Context context, long eventId) {
        context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI, "(" + CalendarContract.Events._ID + " = ?)", new String[]{String.valueOf(eventId)});
    }

    /**
     * Rewrites an existing event's times, text, all-day flag and rule, then reconciles its
     * reminders; reminderMinutes must not be null. A null rrule is still written, which clears any
     * previous recurrence.
     */
    public static void updateEvent(Context context, long eventId, Calendar start, Calendar end, String title, String description, boolean isAllDay, String rrule, Set<Integer> reminderMinutes) {
        ContentResolver cr = context.getContentResolver();
        Uri eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        ContentValues values = new ContentValues();
        // Uses the same all-day UTC-midnight shift and duration encoding as insertEvent, so an
        // updated event keeps the same stored form.
        if (isAllDay) {
            values.put("dtstart", start.getTimeInMillis() + start.get(Calendar.DST_OFFSET) + start.get(Calendar.ZONE_OFFSET));
        } else {
            values.put("dtstart", start.getTimeInMillis());
        }
        if (isAllDay) {
            values.put("duration", String.format("P%dD", DateUtils.daysBetween(start, end)));
        } else {
            values.put("dtend", end.getTimeInMillis());
        }
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DESCRIPTION, description);
        values.put(CalendarContract.Events.ALL_DAY, isAllDay ? 1 : 0);
        values.put(CalendarContract.Events.RRULE, rrule);
        cr.update(eventUri, values, null, null);

        ContentResolver cr_r = context.getContentResolver();
        ContentValues reminderValues = new ContentValues();
        reminderValues.put("method", CalendarContract.Reminders.METHOD_ALERT);

        String[] queryReminderProjection = new String[]{"_id"};
        ArrayList<Long> reminderIds = new ArrayList<>();
        // Collects the ids of the event's current reminders so those rows are reused before any
        // new rows are inserted.
        Cursor existReminderCursor = context.getContentResolver().query(CalendarContract.Reminders.CONTENT_URI, queryReminderProjection, "(" + CalendarContract.Reminders.EVENT_ID + " = ?)", new String[]{String.valueOf(eventId)}, null);
        while (existReminderCursor.moveToNext()) {
            reminderIds.add(existReminderCursor.getLong(0));
        }
        existReminderCursor.close();

        int remindingNum = queryMaxReminders(context, getOrCreateCalendarId(context));
        // Each minute value overwrites the next existing reminder row, or inserts a new row once
        // those run out, until maxReminders values are placed. For example, three existing rows
        // and the set {10, 30} update two rows and leave one for deletion below.
        for (Integer m : reminderMinutes) {
            if (remindingNum <= 0) break;
            if (!reminderIds.isEmpty()) {
                //更新
                long id = reminderIds.remove(0);
                reminderValues.put("minutes", m);
                cr_r.update(ContentUris.withAppendedId(CalendarContract.Reminders.CONTENT_URI, id), reminderValues, null, null);
            } else {
                //新增
                reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventId);
                reminderValues.put(CalendarContract.Reminders.MINUTES, m);
                // An insert must name its event, which the update branch does not need. Once put,
                // the event id stays in the reused values.
                cr_r.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues);
            }
            remindingNum--;
        }
        //删除多余的
        if (!reminderIds.isEmpty()) {
            // Rows left over after the loop are deleted, including rows beyond the limit, or all
            // rows when reminderMinutes is empty, so the event keeps only the reminders placed
            // above.
            for (Long id : reminderIds) {
                cr_r.delete(ContentUris.withAppendedId(CalendarContract.Reminders.CONTENT_URI, id), null, null);
            }
        }
    }

    /**
     * Deletes several events with one _id IN (...) selection whose list is built by the anonymous
     * object's toString; e.g. {4, 9} gives (_id in (4,9)). The ids are longs, so they are inlined
     * rather than bound.
     */
    public static void deleteEvents(Context context, long[] eventId) {
        context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI, String.format("(%s in (%s))", CalendarContract.Events._ID, new Object(){
            @Override
            public String toString() {
                StringBuilder str = new StringBuilder();
                for (long l : eventId) {
                    str.append(l).append(",");
                }
                if (str.length() > 0) {
                    str.delete(str.length() - 1, str.length());
                }
                return str.toString();
            }
        }.toString()), null);
    }

    /**
     * True when the XXPermissions library reports the whole calendar permission group as granted.
     */
    public static boolean hasCalendarPermission(@androidx.annotation.NonNull Context context) {
        return com.hjq.permissions.XXPermissions.isGranted(context, com.hjq.permissions.Permission.Group.CALENDAR);
    }

    /**
     * Requests the calendar permission group through the given activity; the result is delivered
     * to callback.
     */
    public static void requestCalendarPermission(@androidx.annotation.NonNull androidx.appcompat.app.AppCompatActivity activity, @androidx.annotation.NonNull com.hjq.permissions.OnPermissionCallback callback) {
        com.hjq.permissions.XXPermissions helper = com.hjq.permissions.XXPermissions.with(activity);
        helper.permission(com.hjq.permissions.Permission.Group.CALENDAR);
        helper.request(callback);
    }
}
