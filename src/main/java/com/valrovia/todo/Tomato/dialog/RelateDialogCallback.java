package com.valrovia.todo.Tomato.dialog;

import focus.FocusEventListener;

/**
 * Ignores the event type and text. Every focus event leads to the same dialog.X(false, false)
 * call.
 */
public final class RelateDialogCallback extends FocusEventListener {
    public final TomatoRelateDialog dialog;

    public RelateDialogCallback(TomatoRelateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onEvent(int type, String s) {
        dialog.X(false, false);
    }
}
