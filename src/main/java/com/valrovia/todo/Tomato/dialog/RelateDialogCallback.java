package com.valrovia.todo.Tomato.dialog;

import callback.RelatedEventCallback;

/**
 * Ignores the event type and text. Every focus event leads to the same dialog.dismiss()
 * call.
 */
public final class RelateDialogCallback extends RelatedEventCallback {
    public final TomatoRelateDialog dialog;

    public RelateDialogCallback(TomatoRelateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onRelateChanged(int type, String s) {
        dialog.dismiss();
    }
}
