/*
 * Waits for the dialog's first ON_RESUME, queues one task on its handler, then unregisters itself.
 */
package com.valrovia.todo.Tomato.dialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

class Tomato_dialog_relate$1 implements LifecycleEventObserver {
  public final TomatoRelateDialog dialog;
  
  public Tomato_dialog_relate$1(TomatoRelateDialog dialog2) {
    this.dialog = dialog2;
  }
  
  @Override
  public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
    if (event == Lifecycle.Event.ON_RESUME) {
      TomatoRelateDialog dialog_tomato_relate = this.dialog;
      // Zero delay still defers the task until after this callback returns.
      dialog_tomato_relate.handler.postDelayed(new TomatoDialogTask(0, this), 0);
      // Removing itself here stops later resumes from queuing more tasks.
      dialog_tomato_relate.getLifecycle().removeObserver(this);
    }
  }
}
