package com.valrovia.todo.HabitFormation;

import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.DataBase.Table_Habit_SignRecord;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import dates.DateUtils;

/** Rows for the habit tests, and a wait for the app's loader threads. */
public final class HabitTestData {

    /** A habit due every day (repeatType 0, all weekdays) in the given period (0-3) at position seq. */
    public static Table_Habit habit(String uuid, String name, int period, int seq) {
        Table_Habit h = new Table_Habit();
        h.setUuid(uuid);
        h.setCreateTime(String.valueOf(System.currentTimeMillis()));
        h.setContent(name);
        h.setIcon_text(name.substring(0, 1));
        h.setIcon_color(0xff3366cc);
        h.setRepeat_weekday("true|true|true|true|true|true|true");
        h.setSignPeriodType(period);
        h.setSeq(seq);
        h.save();
        return h;
    }

    public static Calendar day(int daysFromToday) {
        Calendar c = DateUtils.getToday();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return c;
    }

    public static Table_Habit_SignRecord sign(String uuid, Calendar day, int amount, String idea) {
        Table_Habit_SignRecord r = new Table_Habit_SignRecord(uuid, day.getTime(), new Date(), amount, idea);
        r.setUuid(uuid + day.getTimeInMillis());
        r.save();
        return r;
    }

    /** Runs the main looper until done holds (the app loads on its own threads). */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;   // generous: machines under load run slowly
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until the activity shows a snackbar with this text, then until its time is up, so that
     * the next one is not queued behind it (Robolectric's animations may drop a queued one).
     */
    public static void assertSnackbar(android.app.Activity activity, String text) {
        waitFor(() -> hasText(activity.getWindow().getDecorView(), text));
        waitFor(() -> !hasText(activity.getWindow().getDecorView(), text));
    }

    private static boolean hasText(android.view.View view, String text) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text
                && text.contentEquals(((android.widget.TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (hasText(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Stands for the system calendar (com.android.calendar) that reminders are written to: it keeps
     * the rows inserted, and answers a calendar's id and maxReminders once one was made.
     */
    public static final class CalendarProvider extends android.content.ContentProvider {
        public static final java.util.List<android.content.ContentValues> events = new java.util.ArrayList<>();
        private static int rows;
        private static boolean calendarMade;

        @Override
        public boolean onCreate() {
            events.clear();
            rows = 0;
            calendarMade = false;
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sort) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            if (calendarMade && uri.getPath().startsWith("/calendars")) cursor.addRow(new Object[]{projection[0].equals("_id") ? 1 : 8});
            return cursor;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            if (uri.getPath().startsWith("/calendars")) calendarMade = true;
            if (uri.getPath().startsWith("/events")) events.add(values);
            return android.net.Uri.withAppendedPath(uri, String.valueOf(++rows));
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 1;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 1;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }
    }

    private HabitTestData() {
    }
}
