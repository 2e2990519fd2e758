/*
 * Drives TomatoFocusActivity under Robolectric the way a user reaches it: start() taps start on
 * the focus home, idle() advances the looper so the countdown runs, and each test reads back the
 * clock text, the timer fields, button visibility and, through rows(), the saved LitePal rows.
 * Settings go through kv() before start() so they are in place when the activity starts. Several
 * tests assert an empty table or default settings, so tearDown runs TomatoTestKit.cleanUp() after
 * every test.
 */
package com.valrovia.todo.Tomato.activity;

import static com.valrovia.todo.Tomato.TomatoTestKit.idle;
import static com.valrovia.todo.Tomato.TomatoTestKit.kv;
import static com.valrovia.todo.Tomato.TomatoTestKit.next;
import static com.valrovia.todo.Tomato.TomatoTestKit.openHome;
import static com.valrovia.todo.Tomato.TomatoTestKit.shows;
import static com.valrovia.todo.Tomato.TomatoTestKit.snackbar;
import static com.valrovia.todo.Tomato.TomatoTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.app.NotificationManager;
import android.content.Context;
import android.hardware.Sensor;
import android.os.Bundle;
import android.os.Parcel;
import android.hardware.SensorManager;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.valrovia.todo.DataBase.Table_TimeSpent;
import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;
import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.TomatoTestKit;
import com.valrovia.todo.Tomato.dialog.Tomato_dialog_lock;
import com.valrovia.todo.Tomato.fragment.TomatoFullScreenFragment;

import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSettings;

import app.tomato.FloatWindow;
import timer.SharedTimer;
import dates.DateUtils;

/** The pomodoro screen as the focus home starts it: phases, pause, stop, the records and the modes. */
@RunWith(RobolectricTestRunner.class)
public class TomatoFocusActivityTest {
    /**
     * Milliseconds in a minute, the unit idle() advances by here: idle(5 * MINUTE) takes a
     * 5-minute focus to 00:00.
     */
    private static final long MINUTE = 60_000;

    @After
    public void tearDown() throws ReflectiveOperationException {
        TomatoTestKit.cleanUp();
    }

    /**
     * Launches through the home's start button rather than building the activity, so the focus
     * screen gets the home's own launch intent; next() returns the activity that click started.
     */
    private static TomatoFocusActivity start() {
        openHome(null).findViewById(R.id.btn_start).performClick();
        return next(TomatoFocusActivity.class);
    }

    /**
     * Sorted by beginTime so assertions read the phases in the order they happened.
     */
    private static List<Table_TimeSpent> rows() {
        return LitePal.order("beginTime").find(Table_TimeSpent.class);
    }

    private static boolean visible(TomatoFocusActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void pomodoroAlternatesFocusAndShortOrLongRests() {
        // A 5-minute focus, 1-minute short rest, 2-minute long rest and a long rest after every
        // 2nd tomato keep the run short.
        kv().putInt("FocusTime", 5);
        kv().putInt("ShortRestTime", 1);
        kv().putInt("LongRestTime", 2);
        kv().putInt("LongRestInterval", 2);
        TomatoFocusActivity a = start();
        assertEquals("04:59", a.clockText.getText().toString());
        Notification shown = shadowOf((NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(116);
        assertEquals("番茄专注", shown.extras.getString(Notification.EXTRA_TITLE));
        // At 00:00 the pause button gives way to rest and skip, so nothing moves on until one of
        // them is pressed.
        idle(5 * MINUTE);
        assertEquals("00:00", a.clockText.getText().toString());
        assertTrue(visible(a, R.id.btn_rest) && visible(a, R.id.btn_skip) && !visible(a, R.id.btn_pause));
        // The first rest takes ShortRestTime, so duration is 1 minute in milliseconds.
        a.restButton.performClick();
        assertEquals(102, a.countDownTimer.tick);
        assertEquals(MINUTE, a.countDownTimer.duration);
        // The extra second lets the rest's last tick land, after which focus and exit are offered.
        idle(MINUTE + 1000);
        assertTrue(visible(a, R.id.btn_focus) && visible(a, R.id.btn_exit));
        a.focusButton.performClick();
        idle(5 * MINUTE + 1000);
        a.restButton.performClick();
        // the second tomato of an interval of 2 earns the long rest
        assertEquals(103, a.countDownTimer.tick);
        assertEquals(2 * MINUTE, a.countDownTimer.duration);
        // Even the skipped long rest is saved, so the four rows alternate secondary type 1 (focus)
        // and 2 (rest).
        a.skipButton.performClick();
        idle(1000);
        a.exitButton.performClick();
        idle(1000);
        assertTrue(a.isFinishing());
        int[] types = rows().stream().mapToInt(Table_TimeSpent::getSecondaryType).toArray();
        assertEquals("[1, 2, 1, 2]", java.util.Arrays.toString(types));
    }

    @Test
    public void autoRestAndAutoFocusChainThePhases() {
        // With autoRest and autoFocus on, each phase starts the next by itself: five minutes in a
        // rest is already running, and after it a new focus runs with one tomato counted.
        kv().putInt("FocusTime", 5);
        kv().putInt("ShortRestTime", 1);
        kv().putBoolean("autoRest", true);
        kv().putBoolean("autoFocus", true);
        TomatoFocusActivity a = start();
        idle(5 * MINUTE);
        assertEquals(102, a.countDownTimer.tick);
        assertTrue(a.countDownTimer.running);
        idle(MINUTE + 1000);
        assertEquals(101, a.countDownTimer.tick);
        assertTrue(a.countDownTimer.running);
        assertEquals(1, a.numTomato);
    }

    @Test
    public void pauseHoldsTheClockAndShortSessionsAreNotSaved() {
        TomatoFocusActivity a = start();
        // Paused four minutes in, the clock text stays the same through another idle minute.
        idle(4 * MINUTE);
        a.pauseButton.performClick();
        idle(1000);
        String held = a.clockText.getText().toString();
        idle(MINUTE);
        assertEquals(held, a.clockText.getText().toString());
        // One pause and one resume leave three entries in timeSpentList.
        a.playButton.performClick();
        idle(1000);
        assertEquals(3, a.timeSpentList.size());
        // back while running pauses and asks before leaving
        a.onBackPressed();
        idle(100);
        assertTrue(a.countDownTimer.paused);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(ask.getWindow().getDecorView(), "您正在进行专注计时，确定要退出吗？"));
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1000);
        // under 5 minutes of focus and no tomato: nothing is kept
        assertTrue(a.isFinishing());
        assertEquals(0, rows().size());
    }

    @Test
    public void focusTimeIsRecordedPerHourAndAStopWithin20SecondsDropsTheOpenRow() {
        TomatoFocusActivity a = start();
        // The focus passes one minute beyond the 5-minute floor checked in the previous test; its
        // start is then moved back so the stop has 95 minutes to split.
        idle(6 * MINUTE);
        // the focus row began 95 minutes ago by the wall clock
        Calendar began = Calendar.getInstance();
        began.add(Calendar.MINUTE, -95);
        // markTime and the open row's beginTime move back together, so the stop measures 95
        // minutes from one instant.
        a.markTime = began;
        a.timeSpentList.get(0).setBeginTime(began.getTime());
        // The pause opens a row that the stop, one second later, drops for being under 20 s old.
        a.pauseButton.performClick();
        idle(1000);
        a.stopButton.performClick();
        idle(1000);
        List<Table_TimeSpent> rows = rows();
        // Every row after the first starts on minute 0, lasts at most 3600 s and carries the hour
        // it starts in; stopping at 10:30 from 08:55 gives 08:55–09:00, 09:00–10:00 and
        // 10:00–10:30 (3 rows), stopping at 10:55 from 09:20 gives 09:20–10:00 and 10:00–10:55 (2
        // rows).
        long total = 0;
        for (int i = 0; i < rows.size(); i++) {
            Table_TimeSpent row = rows.get(i);
            assertEquals(1, row.getSecondaryType());
            Calendar begin = Calendar.getInstance();
            begin.setTime(row.getBeginTime());
            assertEquals(begin.get(Calendar.HOUR_OF_DAY), row.getBeginHour());
            if (i > 0) assertEquals(0, begin.get(Calendar.MINUTE));
            assertTrue(row.getDuration() <= 3600);
            total += row.getDuration();
        }
        // the pause row was under 20 s old and is dropped; the focus spans 2 or 3 clock hours
        assertTrue(rows.size() == 2 || rows.size() == 3);
        // The split rows still sum to 95 × 60 = 5700 s, allowing 2 s for the time that passes
        // between moving the start back and the stop.
        assertTrue(Math.abs(total - 95 * 60) <= 2);
    }

    @Test
    public void relatedToDoIsRecordedAndCanBeSwitchedToAHabitMidSession() {
        Table_Schedule_Parent todo = new Table_Schedule_Parent();
        todo.setUuid("todo-1");
        todo.setContent("写报告");
        todo.save();
        Table_Habit habit = new Table_Habit();
        habit.setUuid("habit-1");
        habit.setContent("读书");
        habit.setIcon_text("读");
        habit.save();
        // a to-do's "focus" item opens the focus home with the to-do
        Intent extras = new Intent().putExtra("relateType", 1).putExtra("relateAbstract", "todo-1");
        openHome(extras).findViewById(R.id.btn_start).performClick();
        TomatoFocusActivity a = next(TomatoFocusActivity.class);
        assertEquals("写报告", a.relateButton.getText().toString());
        idle(MINUTE);

        // The relate button opens a short picker; its more entry opens the full picker, whose tab
        // 1 lists habits.
        a.relateButton.performClick();
        idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_more).performClick();
        idle(100);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((TabLayout) picker.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The habit list fills after the tab switch, so the code polls until its one row appears
        // instead of reading it at once.
        waitFor(() -> {
            RecyclerView habits = picker.findViewById(R.id.rv_habit);
            return habits != null && habits.getChildCount() == 1;
        });
        ((RecyclerView) picker.findViewById(R.id.rv_habit)).getChildAt(0).performClick();
        idle(100);
        assertEquals("读书", a.relateButton.getText().toString());
        // the to-do's row is closed and the session goes on under the habit
        Table_TimeSpent before = a.timeSpentList.get(0);
        Table_TimeSpent after = a.timeSpentList.get(a.timeSpentList.size() - 1);
        assertEquals("todo-1", before.getRelate_uuid());
        assertEquals(1, before.getSecondaryType());
        assertEquals("habit-1", after.getRelate_uuid());
        assertEquals(2, after.getRelateType());
        assertEquals(1, after.getSecondaryType());
    }

    @Test
    public void strictModeCostsOneOfThreeMonthlyUnlocks() {
        ShadowSettings.setCanDrawOverlays(true);
        // Strict mode is FocusMode 1 and needs the overlay permission, granted first through
        // ShadowSettings.
        kv().putInt("FocusMode", 1);
        long month = DateUtils.getMonthStart(Calendar.getInstance()).getTimeInMillis();
        // unLock holds "<month start millis>|<unlocks left>"; a stamp 1 ms before this month's
        // start belongs to last month.
        kv().putString("unLock", (month - 1) + "|0");
        TomatoFocusActivity a = start();
        idle(MINUTE);
        a.pauseButton.performClick();
        idle(1000);
        a.stopButton.performClick();
        idle(100);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // last month's count is spent, this month starts again at 3
        assertTrue(shows(ask.getWindow().getDecorView(), "本月还剩3次解锁机会"));
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1000);
        // One unlock is spent: this month's stamp with 3 − 1 = 2 left; the one-minute session
        // keeps no rows.
        assertEquals(month + "|2", kv().getString("unLock", ""));
        assertTrue(a.isFinishing());
        assertEquals(0, rows().size());

        // This month's stamp with 0 left: the stop shows a snackbar instead of the dialog and the
        // activity stays open.
        kv().putString("unLock", month + "|0");
        TomatoFocusActivity b = start();
        idle(MINUTE);
        b.pauseButton.performClick();
        idle(1000);
        b.stopButton.performClick();
        idle(100);
        assertEquals("本月解锁次数已用完:(", snackbar(b.getWindow().getDecorView()));
        assertFalse(b.isFinishing());
    }

    @Test
    public void strictModeLocksTheScreenWhenTheAppIsLeft() {
        ShadowSettings.setCanDrawOverlays(true);
        kv().putInt("FocusMode", 1);
        openHome(null).findViewById(R.id.btn_start).performClick();
        ActivityController<TomatoFocusActivity> focus = TomatoTestKit.nextController(TomatoFocusActivity.class);
        TomatoFocusActivity a = focus.get();
        // Sending a running strict-mode session to the background (pause, then stop) shows the
        // lock dialog, which mirrors the focus clock's text.
        focus.pause().stop();
        idle(1000);
        assertTrue(Tomato_dialog_lock.instance.isShow());
        assertTrue(shows(Tomato_dialog_lock.instance, a.clockText.getText().toString()));
    }

    @Test
    public void flipModePausesFaceUpAndResumesFaceDown() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        // The gravity sensor is added before start so the activity, started in FocusMode 2, has
        // one to listen to.
        shadow.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GRAVITY));
        kv().putInt("FocusMode", 2);
        TomatoFocusActivity a = start();
        Sensor gravity = sensors.getDefaultSensor(Sensor.TYPE_GRAVITY);
        // Positive z gravity (face up) pauses the timer with a hint to turn the phone over;
        // negative z (face down) resumes it.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, new float[]{0, 0, 9.8f}).build());
        idle(100);
        assertTrue(a.countDownTimer.paused);
        assertEquals("将手机翻转屏幕朝下开始专注", snackbar(a.getWindow().getDecorView()));
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, new float[]{0, 0, -9.8f}).build());
        idle(100);
        assertFalse(a.countDownTimer.paused);
    }

    @Test
    public void toolbarKeepsTheScreenOnAndTheClockOpensFullScreen() {
        TomatoFocusActivity a = start();
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // The screen-light item both stores KeepScreenOn and sets FLAG_KEEP_SCREEN_ON on the
        // window, then confirms with a snackbar.
        toolbar.getMenu().performIdentifierAction(R.id.item_tomato_screenLight, 0);
        idle(100);
        assertTrue(kv().getBoolean("KeepScreenOn", false));
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals("屏幕常亮已开启", snackbar(a.getWindow().getDecorView()));

        TomatoTestKit.pause();
        // Tapping the root layout shows TomatoFullScreenFragment as a dialog, tagged with its
        // class name, showing the same clock text.
        a.rootLayout.performClick();
        idle(1000);
        TomatoFullScreenFragment full = (TomatoFullScreenFragment) a.getSupportFragmentManager()
                .findFragmentByTag(TomatoFullScreenFragment.class.getName());
        assertTrue(shows(full.requireDialog().getWindow().getDecorView(), a.clockText.getText().toString()));
    }

    @Test
    public void floatingButtonMirrorsTheClockAndReturnsToTheTimer() {
        // The floating button needs both showFloat and the overlay permission; a minute in, its
        // text matches the clock.
        ShadowSettings.setCanDrawOverlays(true);
        kv().putBoolean("showFloat", true);
        TomatoFocusActivity a = start();
        idle(MINUTE);
        FloatWindow window = FloatWindow.instance;
        assertEquals(View.VISIBLE, window.button.getVisibility());
        assertEquals(a.clockText.getText().toString(), window.button.getText().toString());
        // A drag with a single point taps the button, which starts TomatoFocusActivity again.
        TomatoTestKit.drag(window.button, new float[]{10, 10});
        idle(100);
        assertEquals(TomatoFocusActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stateSavedDuringTheClickRevealRestartsTheTimerAfterIt() {
        // Only the intent is kept here: the home puts the click's centre (centerX) in it for the
        // reveal.
        openHome(null).findViewById(R.id.btn_start).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(intent.hasExtra("centerX"));
        // not yet shown, so the reveal (and the timer it starts at its end) has not run
        ActivityController<TomatoFocusActivity> focus = Robolectric.buildActivity(TomatoFocusActivity.class, intent).create().start().resume();
        assertNull(focus.get().countDownTimer);
        // left (home button: pause, stop, state saved) or rotated: recreated from the saved state
        focus.recreate();
        idle(1000);
        // After recreation the timer runs without the reveal having played.
        assertTrue(focus.get().countDownTimer.running);
        focus.pause().stop().destroy();
    }

    @Test
    public void aRunningTimerRestoredInANewProcessTicksOn() {
        openHome(null).findViewById(R.id.btn_start).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() shows the activity, so the reveal runs and starts the timer; the second of
        // idling lets it tick before the state is saved.
        ActivityController<TomatoFocusActivity> focus = Robolectric.buildActivity(TomatoFocusActivity.class, intent).setup();
        idle(1000);
        Bundle saved = new Bundle();
        focus.saveInstanceState(saved);
        // A parcel round trip, read back with the activity's class loader, keeps only what would
        // survive a process death.
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // the process is gone, the shared timer with it: the state comes back from the parcel
        SharedTimer.releaseInstance();
        Bundle restored = parcel.readBundle(TomatoFocusActivity.class.getClassLoader());
        TomatoFocusActivity again = Robolectric.buildActivity(TomatoFocusActivity.class, intent).setup(restored).get();
        String shown = again.clockText.getText().toString();
        // A minute later the restored clock text has changed, so the timer ticks on from the saved
        // state alone.
        idle(MINUTE);
        assertFalse(shown.equals(again.clockText.getText().toString()));
    }
}
