/*
 * Closes a RelateScheduleDialog and opens TomatoRelateDialog in its place, for the activity's
 * relateIdentity as it stands at the moment of the click. TomatoFocusButtonListener attaches it,
 * in mode 0, to the schedule dialog's tv_more view.
 */
package com.valrovia.todo.Tomato.activity;

import android.view.View;

import app.base.BaseDialog;
import com.valrovia.todo.Tomato.dialog.RelateScheduleDialog;
import com.valrovia.todo.Tomato.dialog.TomatoRelateDialog;

public final class TomatoFocusClickListener implements View.OnClickListener {
    public final int mode;
    public final TomatoFocusActivity activity;
    /**
     * The dialog that every click dismisses.
     */
    public final RelateScheduleDialog dialog;

    public TomatoFocusClickListener(TomatoFocusActivity tomatoFocusActivity, RelateScheduleDialog relateScheduleDialog, int i) {
        this.mode = i;
        this.activity = tomatoFocusActivity;
        this.dialog = relateScheduleDialog;
    }

    /**
     * Both switch branches run the same steps, so the mode stored at construction has no effect on
     * the result.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        BaseDialog dialog = this.dialog;
        TomatoFocusActivity activity = this.activity;
        switch (mode) {
            case 0: {
                int i = TomatoFocusActivity.INITIAL_VALUE;
                // The schedule dialog is dismissed before the relate dialog is shown;
                // relateIdentity is read now, so changes made after construction are picked up.
                dialog.dismissDialog();
                TomatoRelateDialog.newInstance(activity.relateIdentity.first.intValue(), activity.relateIdentity.second).show(activity.getSupportFragmentManager(), TomatoRelateDialog.class.getName());
                return;
            }
            default: {
                int i = TomatoFocusActivity.INITIAL_VALUE;
                dialog.dismissDialog();
                TomatoRelateDialog.newInstance(activity.relateIdentity.first.intValue(), activity.relateIdentity.second).show(activity.getSupportFragmentManager(), TomatoRelateDialog.class.getName());
                return;
            }
        }
    }
}
