/*
 * Dialog button handler that forwards a click to a button on the owning activity, so that button's
 * own listener does the work. Mode 0 casts the target to TomatoChronoActivity and clicks its
 * playButton. Any other mode casts it to TomatoFocusActivity and clicks its stopButton.
 */
package com.valrovia.todo.Tomato.activity;

import android.content.DialogInterface;
import app.base.BaseActivity;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * Must be the activity type that matches mode, or the cast in onClick throws
     * ClassCastException.
     */
    public final BaseActivity target;

    public CancelDialogClickListener(BaseActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        BaseActivity target = this.target;
        switch (mode) {
            case 0: {
                ((TomatoChronoActivity) target).playButton.performClick();
                return;
            }
            default: {
                ((TomatoFocusActivity) target).stopButton.performClick();
                return;
            }
        }
    }
}
