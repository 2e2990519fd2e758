/*
 * The add button opens the gradient creation dialog, unless the list already holds 20 gradients;
 * in that case a snackbar reports the limit.
 */
package speech;

import android.os.Bundle;
import android.view.View;

import app.dialog.GradientDialog;
import listener.SafeClickListener;
import app.toolkit.AppUtils;

import com.valrovia.todo.Home.activity.GradientActivity;

public final class GradientAddClickListener extends SafeClickListener {

    public final GradientActivity activity;

    public GradientAddClickListener(GradientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        GradientActivity activity = GradientAddClickListener.this.activity;
        // This counts the adapter's current items, so the cap follows deletions at once.
        boolean result = activity.gradientAdapter.getData().size() == 20;
        if (result) {
            AppUtils.showSnackbarAction(v, "渐变色数量已达上限:(", 1000, "知道了");
        } else {
            Bundle args = new Bundle();
            // Every new gradient dialog is opened with GradientComposeCount 2 in its arguments
            // bundle.
            args.putInt("GradientComposeCount", 2);
            new GradientDialog(activity, args).showDialog();
        }
    }
}
