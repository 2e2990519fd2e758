/*
 * Routes lifecycle events to one of three behaviours chosen by the int type, each of which casts
 * owner to the class it expects. Type 0 starts a MainDataLoader of type 2 on a new thread on every
 * resume of a MainActivity. Type 1 takes the receiver's outer MainActivity, detaches its
 * sortObserver and applies the module order on resume. Any other type registers a MainActivity_New
 * with the default EventBus on create and unregisters it on destroy.
 */
package com.valrovia.todo;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.greenrobot.eventbus.EventBus;

// 生命周期分发器
public final class ActivityLifecycleDispatcher implements LifecycleEventObserver {
    public final int type;     // 类型标识，用于分发不同的事件
    public final Object owner; // 实际处理事件的对象

    public ActivityLifecycleDispatcher(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (type) {
            case 0: {
                // MainActivity: reload focus time data on resume
                MainActivity activity = (MainActivity) owner;
                if (event == Lifecycle.Event.ON_RESUME) {
                    new Thread(new MainDataLoader(activity, 2)).start();
                }
                break;
            }

            case 1: {
                // ActionReceiver: apply module order once resumed
                MainActivity.ActionReceiver receiver = (MainActivity.ActionReceiver) owner;
                if (event == Lifecycle.Event.ON_RESUME) {
                    MainActivity outerClass = receiver.outer;
                    // Removing sortObserver before applying the order means that, when this
                    // dispatcher is the sortObserver, the order is applied on the first resume
                    // only.
                    outerClass.getLifecycle().removeObserver(outerClass.sortObserver);
                    outerClass.applyModuleOrder(true);
                }
                break;
            }

            default: {
                // MainActivity_New: register with the event bus for its lifetime
                MainActivity_New outerInstance = ((MainActivity_New) owner);
                // ON_CREATE and ON_DESTROY are paired so the bus drops the activity when it is
                // destroyed. EventBus throws if the same subscriber registers twice.
                if (event == Lifecycle.Event.ON_CREATE) {
                    EventBus.getDefault().register(outerInstance);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    EventBus.getDefault().unregister(outerInstance);
                }
                break;
            }
        }
    }
}
