/*
 * Lifecycle observer whose work is chosen by the tag it is built with. With tag 0 it posts a new
 * ImmersionBarEvent on the default EventBus each time the observed owner reaches ON_RESUME, which
 * reaches handlers such as the onImmersionBarEvent listed in SubscriberIndex; tag 1 and any other
 * tag post nothing.
 */
package com.valrovia.todo;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.valrovia.todo.Tomato.activity.TomatoChronoActivity;
import com.valrovia.todo.Tomato.activity.TomatoFocusActivity;

import org.greenrobot.eventbus.EventBus;
import event.ImmersionBarEvent;

public final class ObserverByTag implements LifecycleEventObserver {

    public final int tag;

    public ObserverByTag(int tag) {
        this.tag = tag;
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (tag) {
            case 0:
            {
                int defaultIndex = MainActivity_New.DEFAULT_INDEX;
                // 页面恢复时发送沉浸式状态栏事件
                if (event == Lifecycle.Event.ON_RESUME) {
                    EventBus.getDefault().post(new ImmersionBarEvent());
                }
            }
            break;
            case 1:
            {
                int defaultValue = TomatoChronoActivity.DEFAULT_VALUE;
            }
            break;
            default: {
                int initialValue = TomatoFocusActivity.INITIAL_VALUE;
            }
            break;
        }

    }
}
