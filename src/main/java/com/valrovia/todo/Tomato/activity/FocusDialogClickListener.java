/*
 * Dialog button handler that simulates a click on TomatoFocusActivity's playButton, so the play
 * button's own listener handles it whichever dialog button was pressed.
 */
package com.valrovia.todo.Tomato.activity;

import android.content.DialogInterface;

public final class FocusDialogClickListener implements DialogInterface.OnClickListener {
    public final TomatoFocusActivity activity;

    public FocusDialogClickListener(TomatoFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.playButton.performClick();
    }
}
