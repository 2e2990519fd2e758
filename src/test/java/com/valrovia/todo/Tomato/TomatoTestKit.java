package com.valrovia.todo.Tomato;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.valrovia.todo.Tomato.activity.TomatoActivity;
import com.valrovia.todo.Tomato.dialog.Tomato_dialog_lock;

import app.tomato.FloatWindow;
import app.toolkit.AppUtils;
import timer.SharedPausableTimer;
import timer.SharedTimer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Opens the timer screens as the app does and drives Robolectric's clock for the tomato tests. */
public final class TomatoTestKit {
    private TomatoTestKit() {
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Ends a test as the end of the process would: the screens it opened are destroyed (so the
     * app's buses drop their listeners) and the timer singletons and click guard start afresh.
     * MyApplication installs greenrobot's default bus, which may be installed once a process;
     * each test gets a new Application in the same process, so it is dropped too.
     */
    public static void cleanUp() throws ReflectiveOperationException {
        for (ActivityController<?> controller : opened) {
            for (Runnable step : new Runnable[]{controller::pause, controller::stop, controller::destroy}) {
                try {
                    step.run();
                } catch (RuntimeException ignored) {
                    // already past that state
                }
            }
        }
        opened.clear();
        SharedTimer.instance = null;
        SharedPausableTimer.instance = null;
        Tomato_dialog_lock.instance = null;
        FloatWindow.instance = null;
        AppUtils.lastClickTime = 0;
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup();
    }

    public static MMKV kv() {
        return MMKV.mmkvWithID("mmkv_TomatoClock");
    }

    /** The focus home (Tomato_Main_Fragment) in TomatoActivity, as the habit and schedule screens open it. */
    public static TomatoActivity openHome(Intent extras) {
        MMKV.mmkvWithID("mmkv_Home").encode("acceptAgreementVersion", 6);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TomatoActivity.class);
        if (extras != null) intent.putExtras(extras);
        TomatoActivity activity = open(TomatoActivity.class, intent).get();
        idle(100);
        return activity;
    }

    /** Starts the activity the last click asked for, with the intent it was given. */
    public static <T extends Activity> T next(Class<T> type) {
        return nextController(type).get();
    }

    public static <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
        }
        ActivityController<T> controller = open(type, intent);
        idle(1000);
        return controller;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds (work on other threads posts back to it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(10);
        }
    }

    /** Lets the app's 200 ms double-click guard (on the wall clock) pass. */
    public static void pause() {
        try {
            Thread.sleep(250);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the snackbar shown under root, or null. */
    public static String snackbar(View root) {
        View text = root.findViewById(com.google.android.material.R.id.snackbar_text);
        return text instanceof TextView ? ((TextView) text).getText().toString() : null;
    }

    /** Whether some visible view under root shows this text. */
    public static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** A finger put down at the first point, moved through all of them and lifted at the last. */
    public static void drag(View view, float[]... points) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, points[0][0], points[0][1], 0));
        for (int i = 0; i < points.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, points[i][0], points[i][1], 0));
        }
        float[] last = points[points.length - 1];
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + points.length, MotionEvent.ACTION_UP, last[0], last[1], 0));
    }
}
