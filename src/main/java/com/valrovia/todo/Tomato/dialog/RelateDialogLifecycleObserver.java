/*
 * When the relate dialog's lifecycle reports ON_DESTROY, unregisters the dialog's event callback
 * from StatisticsEventHub. This pairs with the register call made in onCreateView. Every other
 * lifecycle event is ignored.
 */
package com.valrovia.todo.Tomato.dialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import bus.StatisticsEventHub;

public final class RelateDialogLifecycleObserver implements LifecycleEventObserver {
    public final TomatoRelateDialog dialog;

    public RelateDialogLifecycleObserver(TomatoRelateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // 销毁事件
        if (event == Lifecycle.Event.ON_DESTROY) {
            // 取消注册
            StatisticsEventHub.getInstance().unregister(dialog.callback);
        }
    }
}
