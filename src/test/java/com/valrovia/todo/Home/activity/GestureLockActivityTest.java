/*
 * Robolectric tests drive the gesture lock screen and its settings screen by sending synthetic
 * touch strokes across the 3x3 pattern view. Each test then checks the heading text, the
 * "mmkv_Home" store and the result code handed back to settings. The first test sets a pattern
 * through settings, then starts the launcher to reach the unlock screen. The second seeds a stored
 * pattern and covers hiding the trace, changing the pattern, cancelling the lock and backing out.
 */
package com.valrovia.todo.Home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.valrovia.todo.MainActivity_New;
import com.valrovia.todo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** App lock: set, change, cancel and hide the trace from its settings screen; unlock at start. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockActivityTest {

    /**
     * Opens the same store the app reads and writes, so the tests can seed and check keys such as
     * gestureLockCode and hasGestureLock.
     */
    static MMKV home() {
        return MMKV.mmkvWithID("mmkv_Home");
    }

    /** Draws through the 3x3 points numbered 1 to 9, row by row. */
    static void draw(Activity activity, int... points) {
        View view = activity.findViewById(R.id.gesture_unlock);
        // The cell is a third of the shorter side, so the grid is the largest square that fits;
        // the offsets on the next lines centre it in the longer direction.
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        // The loop runs points.length + 1 times: the extra pass repeats the last point as
        // ACTION_UP. At least one point is needed, since an empty list would index -1 at the next
        // line.
        for (int i = 0; i <= points.length; i++) {
            // Points 1 to 9 become 0 to 8. For point 6, p = 5, so the column is 5 % 3 = 2 and the
            // row is 5 / 3 = 1: the centre of the right-hand cell in the middle row.
            int p = points[Math.min(i, points.length - 1)] - 1;
            float x = (view.getWidth() - 3 * cell) / 2f + (p % 3 + 0.5f) * cell;
            float y = (view.getHeight() - 3 * cell) / 2f + (p / 3 + 0.5f) * cell;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each event is one millisecond after the previous one, so the view sees a stroke
            // whose times only increase.
            MotionEvent event = MotionEvent.obtain(t, t + i, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs what the view posted to the main looper, so the heading and the finishing state are
        // updated before the caller asserts on them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    static GestureLockActivity open(Intent intent) {
        return Robolectric.buildActivity(GestureLockActivity.class, intent).setup().get();
    }

    @Test
    public void settingTheLockNeedsTwoEqualDrawingsAndStartThenAsksForIt() {
        GestureLockSettingsActivity settings = Robolectric.buildActivity(GestureLockSettingsActivity.class).setup().get();
        // With no lock set, tapping the switch row starts the lock screen for a result in mode 1,
        // which sets a new pattern.
        settings.findViewById(R.id.cl_gestureLock).performClick();
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(1, request.intent.getIntExtra("GestureLockMode", 0));

        GestureLockActivity lock = open(request.intent);
        draw(lock, 1, 2, 3);                 // under 4 points: refused
        assertEquals("绘制图案设置", title(lock));
        draw(lock, 1, 2, 3, 6);
        assertEquals("请再次绘制图案", title(lock));
        draw(lock, 1, 2, 3, 5);              // not the same: start again
        assertEquals("请重新绘制图案", title(lock));
        // After a mismatch the pair starts over, so two equal drawings in a row complete the
        // pattern.
        draw(lock, 1, 4, 7, 8);
        draw(lock, 1, 4, 7, 8);
        assertTrue(lock.isFinishing());
        // The pattern is stored as its point digits in drawing order.
        assertEquals("1478", home().decodeString("gestureLockCode"));
        // The lock's result code is handed back to settings by hand. Only then do the stored flag
        // and the visible option group change.
        shadowOf(settings).receiveResult(request.intent, shadowOf(lock).getResultCode(), null);
        assertTrue(home().decodeBool("hasGestureLock", false));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.group_gestureLock).getVisibility());

        // The next start opens the lock screen; only the stored pattern closes it.
        MainActivity_New main = Robolectric.buildActivity(MainActivity_New.class).setup().get();
        // Once hasGestureLock is set, the launcher's first started activity is the lock screen.
        Intent unlock = shadowOf(main).getNextStartedActivity();
        assertEquals(GestureLockActivity.class.getName(), unlock.getComponent().getClassName());
        lock = open(unlock);
        draw(lock, 1, 2, 3, 6);
        assertEquals("请重新绘制图案", title(lock));
        assertFalse(lock.isFinishing());
        draw(lock, 1, 4, 7, 8);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void changingAndCancellingAskForTheOldPatternFirst() {
        // Seeds a lock with pattern 1478, as if one had already been set.
        home().encode("hasGestureLock", true);
        home().encode("gestureLockCode", "1478");
        GestureLockSettingsActivity settings = Robolectric.buildActivity(GestureLockSettingsActivity.class).setup().get();
        settings.findViewById(R.id.cl_showGesturePath).performClick();
        // The default here is true, so reading false shows that the tap actually wrote the key.
        assertFalse(home().decodeBool("showGesturePath", true));

        settings.findViewById(R.id.cl_alterGestureCode).performClick();
        GestureLockActivity lock = open(shadowOf(settings).getNextStartedActivity());
        // In change mode, the old pattern must come first; a wrong one only changes the heading to
        // the retry prompt.
        draw(lock, 3, 6, 9, 8);
        assertEquals("请重新绘制图案", title(lock));
        draw(lock, 1, 4, 7, 8);
        assertEquals("绘制图案设置", title(lock));
        draw(lock, 3, 6, 9, 8);
        draw(lock, 3, 6, 9, 8);
        assertEquals("3698", home().decodeString("gestureLockCode"));

        settings.findViewById(R.id.cl_gestureLock).performClick();
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        // With a lock already on, the switch row opens mode 2, which removes the lock.
        assertEquals(2, request.intent.getIntExtra("GestureLockMode", 0));
        lock = open(request.intent);
        // A single drawing of the current pattern is enough to cancel.
        draw(lock, 3, 6, 9, 8);
        shadowOf(settings).receiveResult(request.intent, shadowOf(lock).getResultCode(), null);
        assertFalse(home().decodeBool("hasGestureLock", true));
        assertEquals(View.GONE, settings.findViewById(R.id.group_gestureLock).getVisibility());

        // Backing out of setting a new lock turns the switch back off.
        settings.findViewById(R.id.cl_gestureLock).performClick();
        request = shadowOf(settings).getNextStartedActivityForResult();
        // Simulates backing out of the lock screen without setting a pattern.
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(settings.gestureLockSwitch.isChecked());
        assertFalse(home().decodeBool("hasGestureLock", true));
    }
}
