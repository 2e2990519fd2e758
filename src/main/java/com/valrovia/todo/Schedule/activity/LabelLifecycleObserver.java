/*
 * On the activity's ON_DESTROY event, removes the label adapter's change listener from the shared
 * DefaultEventBus, so the bus stops sending label events to a destroyed screen. All other
 * lifecycle events are ignored.
 */
package com.valrovia.todo.Schedule.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import schedulebus.DefaultEventBus;

/**
 * 标签生命周期
 *
 * @noinspection ClassCanBeRecord
 * @see ScheduleLabelActivity*/
public final class LabelLifecycleObserver implements LifecycleEventObserver {
    public final ScheduleLabelActivity activity;

    public LabelLifecycleObserver(ScheduleLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // 页面销毁时注销标签监听
            ScheduleLabelActivity.LabelAdapter adapter = activity.adapter;
            DefaultEventBus center = DefaultEventBus.getInstance();
            LabelAdapterListener listener = adapter.changeListener;
            ReentrantReadWriteLock lock = center.lock;
            // The write lock is taken because the bus's listener list is shared. It keeps out both
            // readers and other writers during the removal, and the finally block releases it even
            // if remove throws.
            lock.writeLock().lock();
            try {
                center.listeners.remove(listener);
            } finally {
                lock.writeLock().unlock();
            }
        }
    }
}
