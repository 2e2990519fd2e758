/*
 * Click listener whose kind decides the effect: kinds 0 and 1 do nothing, and any other kind
 * dispatches event 0 with no payload through the StatisticsEventHub singleton.
 */
package com.valrovia.todo.Days.activity;

import android.view.View;

import bus.StatisticsEventHub;

public final class DayDialogButtonListener implements View.OnClickListener {
    public final int kind;

    public DayDialogButtonListener(int kind) {
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                break;
            case 1:
                break;
            default:
                StatisticsEventHub.getInstance().dispatch(0, null);
                break;
        }
    }
}
