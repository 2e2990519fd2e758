package com.valrovia.todo.Tomato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class)
public class TomatoCountDownTimerTest {

    static class Record implements TomatoCountDownTimer.TomatoCountDownListener {
        final List<Long> ticks = new ArrayList<>();
        int finished, cancelled;

        @Override public void onTick(long millisUntilElapsed) { ticks.add(millisUntilElapsed); }
        @Override public void onFinish() { finished++; }
        @Override public void onCancel() { cancelled++; }
    }

    @Test
    public void countsDownAndFinishesOnTime() {
        TomatoCountDownTimer timer = new TomatoCountDownTimer(0, 1000);
        Record record = new Record();
        timer.listener = record;
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(record.ticks.size() >= 8);
        assertEquals(0, record.finished);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1, record.finished);
        assertTrue(record.ticks.get(record.ticks.size() - 1) > 0);
    }

    @Test
    public void cancelKeepsTheRestAndStartGoesOnFromIt() {
        TomatoCountDownTimer timer = new TomatoCountDownTimer(0, 1000);
        Record record = new Record();
        timer.listener = record;
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        timer.cancel();
        long rest = timer.remaining;
        assertEquals(1, record.cancelled);
        assertTrue(rest > 500 && rest <= 640);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(0, record.finished);
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(rest + 60));
        assertEquals(1, record.finished);
    }
}
