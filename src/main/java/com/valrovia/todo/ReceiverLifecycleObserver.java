/*
 * Ties a local broadcast receiver to a MainActivity's lifecycle. On ON_CREATE it creates a new
 * ActionReceiver, stores it on the activity and registers it with LocalBroadcastManager for the
 * given filter. On ON_DESTROY it unregisters the stored receiver.
 */
package com.valrovia.todo;

import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

// 广播接收器注册器
public final class ReceiverLifecycleObserver implements LifecycleEventObserver {
    public final MainActivity ctx;
    public final IntentFilter i;
    public ReceiverLifecycleObserver(MainActivity activity, IntentFilter intentFilter) {
        ctx = activity;
        i = intentFilter;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        MainActivity ctx = this.ctx;
        // 通知接收机
        if (event == Lifecycle.Event.ON_CREATE) {
            // The receiver is stored on the activity so the ON_DESTROY branch unregisters the same
            // instance that was registered.
            ctx.actionReceiver = ctx.new ActionReceiver();
            LocalBroadcastManager.getInstance(ctx).registerReceiver(ctx.actionReceiver,  this.i);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            LocalBroadcastManager.getInstance(ctx).unregisterReceiver(ctx.actionReceiver);
        }
    }
}
