package com.valrovia.todo;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.valrovia.todo.Home.activity.SpeechActivity;

import java.lang.reflect.Field;

import dates.DateUtils;
import app.home.HabitHomeAdapter;
import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;

/**
 * Runnable dispatcher for MainActivity tasks, selected by type:
 * 0 - requests microphone permission and launches SpeechActivity.
 * 1 - creates the habit adapter and posts it to the UI.
 * 2 - attaches the schedule adapter and updates the list visibility.
 * other - adjusts TabLayout padding and margin via reflection.
 */
public final class MainActivityTask implements Runnable {
    public final int type;
    public final Object target;

    public MainActivityTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        // The meaning of target depends on type: types 0 to 2 expect a MainActivity, and any other
        // type expects a MainActivity$1. A mismatched pair throws ClassCastException.
        switch (type) {
            // Request Microphone Permission
            case 0: {
                MainActivity activity = (MainActivity) target;
                if (com.hjq.permissions.XXPermissions.isGranted(activity, "android.permission.RECORD_AUDIO")) {
                    // The 50 ms vibration is attempted only on devices that report a vibrator.
                    Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator.hasVibrator()) vibrator.vibrate(50L);
                    
                    // Launch Speech recognition
                    Intent speechIntent = new Intent(activity, SpeechActivity.class);
                    activity.startActivity(speechIntent);
                } else {
                    com.hjq.permissions.XXPermissions helper = com.hjq.permissions.XXPermissions.with(activity);
                    helper.permission("android.permission.RECORD_AUDIO");
                    helper.request(new MicPermissionCallback(activity)); 
                }
                break;
            }

            // Initialize Habit Adapter
            case 1: {
                MainActivity activity = (MainActivity) target;
                // Runs on a background thread. The adapter is attached on the main thread by
                // MainAdapterTask's default branch, posted through the handler.
                activity.habitPresenter = new HabitHomeAdapter(DateUtils.getTodayStart());
                activity.handler.post(new MainAdapterTask(activity, 1));
                break;
            }

            // Update RecyclerView Visibility
            case 2: {
                MainActivity activity = (MainActivity) target;
                // Posted to the main thread after the adapter is built. The list is hidden while
                // the adapter's data is empty.
                activity.rvSchedule.setAdapter(activity.todayAdapter);
                activity.rvSchedule.setVisibility(ValueArrays.isEmptyCollection(activity.todayAdapter.data) ? View.GONE : View.VISIBLE);
                break;
            }

            // Modify TabLayout UI via Reflection
            default: {
                MainActivity activity = ((MainActivity$1) target).outer;
                try {
                    // Reads TabLayout's private field "d" by name. If the lookup fails, the stack
                    // trace is printed and the padding is skipped, but the margin below is still
                    // changed.
                    Field field = TabLayout.class.getDeclaredField("d");
                    field.setAccessible(true);
                    LinearLayout tabStrip = (LinearLayout) field.get(activity.tabLayout);
                    tabStrip.setPadding(AppUtils.dpToPx(activity, 12.0F), 0, AppUtils.dpToPx(activity, 12.0F), 0);
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    e.printStackTrace();
                }
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) activity.tabLayout.getLayoutParams();
                // Offsets the 12dp strip padding. Each run subtracts another 12dp from the current
                // margin.
                params.leftMargin += -AppUtils.dpToPx(activity, 12.0F);
                break;
            }
        }
    }
}
