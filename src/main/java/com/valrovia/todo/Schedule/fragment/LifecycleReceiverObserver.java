/*
 * Ties setup and teardown to a lifecycle, chosen by kind. Kind 0 registers a CrossReceiver for the
 * given filter when a ScheduleDisplayFragment is created and unregisters it when the fragment is
 * destroyed. Any other kind hides the habit idea field of a Dialog_Habit_sign when it is created,
 * and finishes the hosting Widget_DialogContainerActivity when it is destroyed.
 */
package com.valrovia.todo.Schedule.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.valrovia.todo.HabitFormation.dialog.Dialog_Habit_sign;
import com.valrovia.todo.R;
import com.valrovia.todo.Widget.activity.Widget_DialogContainerActivity;

public final class LifecycleReceiverObserver implements LifecycleEventObserver {
    
    public final int kind;
    public final Object owner;
    public final Object extra;
    
    public LifecycleReceiverObserver(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }
    
    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (kind) {
            case 0: {
                // 随生命周期注册与注销广播接收器
                ScheduleDisplayFragment fragment = (ScheduleDisplayFragment) owner;
                IntentFilter filter = (IntentFilter) extra;
                if (event == Lifecycle.Event.ON_CREATE) {
                    // The new receiver is stored in the fragment so ON_DESTROY can unregister that
                    // same instance. This observer is added in onCreateView, after the fragment is
                    // created, so the lifecycle replays ON_CREATE to it at once.
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(fragment.requireContext()).registerReceiver(fragment.crossReceiver = fragment.new CrossReceiver(), filter);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(fragment.requireContext()).unregisterReceiver(fragment.crossReceiver);
                }
                break;
            }
            
            default: {
                Activity activity = (Widget_DialogContainerActivity) owner;
                View dialog = (Dialog_Habit_sign) extra;
                if (event == Lifecycle.Event.ON_CREATE) {
                    // 8 is View.GONE, so the field also takes no layout space.
                    dialog.findViewById(R.id.til_habit_idea).setVisibility(8);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    activity.finish();
                }
                break;
            }
        }
    }
}
