/*
 * Dialog button handler that hands its TomatoChronoActivity to the static stopAndBack method,
 * whichever button was pressed.
 */
package com.valrovia.todo.Tomato.activity;

import android.content.DialogInterface;

public final class ChronoConfirmClickListener implements DialogInterface.OnClickListener {
    public final TomatoChronoActivity activity;

    public ChronoConfirmClickListener(TomatoChronoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TomatoChronoActivity.stopAndBack(activity);
    }
}
