/*
 * Robolectric tests of the count-up timer screen, opened the way the focus home opens it. One test
 * checks that a one-minute session saves nothing, while a longer one saves its focus and pause
 * spans. The other checks that an activity recreated before its opening reveal ends still starts
 * its timer. TomatoTestKit moves the looper clock, and its cleanUp closes the opened screens and
 * clears the timer singletons after each test.
 */
package com.valrovia.todo.Tomato.activity;

import static com.valrovia.todo.Tomato.TomatoTestKit.idle;
import static com.valrovia.todo.Tomato.TomatoTestKit.next;
import static com.valrovia.todo.Tomato.TomatoTestKit.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.valrovia.todo.DataBase.Table_TimeSpent;
import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.TomatoTestKit;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/** The count-up screen as the focus home's second tab starts it. */
@RunWith(RobolectricTestRunner.class)
public class TomatoChronoActivityTest {
    /**
     * One minute in milliseconds, the unit idle takes.
     */
    private static final long MINUTE = 60_000;

    @After
    public void tearDown() throws ReflectiveOperationException {
        TomatoTestKit.cleanUp();
    }

    /**
     * Tab 1 is count-up mode; next builds the activity from the intent the start click recorded.
     */
    private static TomatoChronoActivity start() {
        TomatoActivity home = openHome(null);
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        home.findViewById(R.id.btn_start).performClick();
        return next(TomatoChronoActivity.class);
    }

    private static int[] savedTypes() {
        // The secondary type of each saved span, oldest first.
        return LitePal.order("beginTime").find(Table_TimeSpent.class).stream().mapToInt(Table_TimeSpent::getSecondaryType).toArray();
    }

    @Test
    public void countsUpWithPausesAndKeepsSessionsOfFiveMinutes() {
        TomatoChronoActivity short_ = start();
        idle(MINUTE);
        short_.pauseButton.performClick();
        idle(1000);
        short_.stopButton.performClick();
        idle(1000);
        assertTrue(short_.isFinishing());
        // A one-minute session, below five minutes, leaves no row.
        assertEquals(0, savedTypes().length);

        TomatoChronoActivity a = start();
        idle(5 * MINUTE);
        // nextController has already idled one second, so only the 05:0 prefix is checked.
        assertTrue(a.clockText.getText().toString().startsWith("05:0"));
        a.pauseButton.performClick();
        idle(1000);
        String held = a.clockText.getText().toString();
        // While paused, a minute passes and the clock does not move.
        idle(MINUTE);
        assertEquals(held, a.clockText.getText().toString());
        a.playButton.performClick();
        // One more second of focus, then a pause that lasts only a second before stop.
        idle(1000);
        a.pauseButton.performClick();
        idle(1000);
        a.stopButton.performClick();
        idle(1000);
        assertTrue(a.isFinishing());
        // focus, pause, focus; the last pause was under 20 s old and is dropped
        assertEquals("[4, 5, 4]", Arrays.toString(savedTypes()));
    }

    @Test
    public void stateSavedDuringTheClickRevealRestartsTheTimerAfterIt() {
        TomatoActivity home = openHome(null);
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        home.findViewById(R.id.btn_start).performClick();
        // Take the intent directly instead of calling next, which would set the activity up fully
        // and idle past the reveal.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The click's position goes along in the intent as centerX.
        assertTrue(intent.hasExtra("centerX"));
        // not yet shown, so the reveal (and the timer it starts at its end) has not run
        ActivityController<TomatoChronoActivity> chrono = Robolectric.buildActivity(TomatoChronoActivity.class, intent).create().start().resume();
        assertNull(chrono.get().countUpTimer);
        // left (home button: pause, stop, state saved) or rotated: recreated from the saved state
        chrono.recreate();
        idle(1000);
        // One second after recreation, the new instance has a running timer.
        assertTrue(chrono.get().countUpTimer.running);
        // This controller was built directly, not through open, so cleanUp does not close it; it
        // is closed here.
        chrono.pause().stop().destroy();
    }
}
