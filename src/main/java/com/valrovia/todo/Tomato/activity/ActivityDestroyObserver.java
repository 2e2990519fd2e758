/*
 * Releases the shared FloatWindow when the observed lifecycle owner is destroyed. Mode 0 reads
 * TomatoChronoActivity.DEFAULT_VALUE and any other mode reads TomatoFocusActivity.INITIAL_VALUE,
 * but both branches call FloatWindow.release() on ON_DESTROY.
 */
package com.valrovia.todo.Tomato.activity;

import app.tomato.FloatWindow;

public final class ActivityDestroyObserver implements androidx.lifecycle.LifecycleEventObserver {
    /**
     * 0 selects the branch tied to TomatoChronoActivity; any other value selects the
     * TomatoFocusActivity branch.
     */
    public final int mode;

    public ActivityDestroyObserver(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event) {
        switch (mode) {
            case 0: {
                int defaultValue = TomatoChronoActivity.DEFAULT_VALUE;
                // Every other event, such as ON_PAUSE, returns without releasing anything.
                if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                    FloatWindow.release();
                }
                return;
            }
            default: {
                int initialValue = TomatoFocusActivity.INITIAL_VALUE;
                if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                    FloatWindow.release();
                }
                return;
            }
        }
    }
}
