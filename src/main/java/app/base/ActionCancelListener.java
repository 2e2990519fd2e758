/*
 * Routes a dialog's cancel event to one of three handlers chosen by actionType, with target
 * holding the object that handler needs. Type 0 forwards the cancel to the BaseDialog's own
 * cancelListener, type 1 clears focus in a ScheduleLabelActivity and hides its soft keyboard, and
 * every other value clicks the play button of a TomatoChronoActivity. The target must be an
 * instance of the class its type expects, or the cast in onCancel throws ClassCastException.
 */
package app.base;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valrovia.todo.Schedule.activity.ScheduleLabelActivity;
import com.valrovia.todo.Tomato.activity.TomatoChronoActivity;

public final class ActionCancelListener implements DialogInterface.OnCancelListener {
    public final int actionType;
    public final Object target;

    public ActionCancelListener(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }

    public final void onCancel(DialogInterface d) {
        Object obj = target;
        switch (actionType) {
            case 0:
                // BaseDialog registers itself here with type 0, so a cancelListener set on the
                // dialog object runs; a null listener makes the cancel a no-op.
                BaseDialog dialog = (BaseDialog) obj;
                DialogInterface.OnCancelListener listener = dialog.cancelListener;
                if (listener != null) {
                    listener.onCancel(d);
                }
                break;
            case 1:
                ScheduleLabelActivity activity = (ScheduleLabelActivity) obj;
                View currentView = activity.getCurrentFocus();
                // The keyboard is hidden only when some view holds focus; with no focused view
                // nothing happens.
                if (currentView != null) {
                    currentView.clearFocus();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The decor view's token is used because the focused view has just lost focus,
                    // while the window token stays valid.
                    imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                }
                break;
            // Any value other than 0 and 1 lands here, not just 2.
            default:
                TomatoChronoActivity tomatoActivity = (TomatoChronoActivity) obj;
                tomatoActivity.playButton.performClick();
                break;
        }
    }
}
