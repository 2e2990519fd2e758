/*
 * Lifecycle observer whose callback takes no action on any event. Mode 0 reads
 * TomatoChronoActivity.DEFAULT_VALUE and any other mode reads TomatoFocusActivity.INITIAL_VALUE;
 * both then return at once.
 */
package com.valrovia.todo.Tomato.activity;

public final class NoopLifecycleObserver implements androidx.lifecycle.LifecycleEventObserver {
    /**
     * Only selects which static constant is read; neither branch changes any state.
     */
    public final int mode;

    public NoopLifecycleObserver(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event) {
        switch (mode) {
            case 0: {
                int defaultValue = TomatoChronoActivity.DEFAULT_VALUE;
                return;
            }
            default: {
                int initialValue = TomatoFocusActivity.INITIAL_VALUE;
                return;
            }
        }
    }
}
