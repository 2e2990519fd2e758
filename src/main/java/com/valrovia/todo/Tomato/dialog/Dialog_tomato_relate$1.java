package com.valrovia.todo.Tomato.dialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

class Dialog_tomato_relate$1 implements LifecycleEventObserver {
  public final Dialog_tomato_relate dialog;
  
  public Dialog_tomato_relate$1(Dialog_tomato_relate dialog2) {
    this.dialog = dialog2;
  }
  
  @Override
  public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
    if (event == Lifecycle.Event.ON_RESUME) {
      Dialog_tomato_relate dialog_tomato_relate = this.dialog;
      // A zero delay still defers the work until this lifecycle callback returns.
      dialog_tomato_relate.handler.postDelayed(new RelateRunnable(this, 0), 0);
      // Removing itself here means only the first ON_RESUME posts the work; later resumes do
      // nothing.
      dialog_tomato_relate.lifecycle.removeObserver(this);
    }
  }
}
