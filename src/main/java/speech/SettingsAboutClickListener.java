/*
 * Dispatches settings-screen clicks by the action code fixed at construction. The activity serves
 * as the Context for both the dialog and the new screen.
 */
package speech;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valrovia.todo.Home.activity.AboutActivity;
import com.valrovia.todo.Home.activity.SettingsActivity;

import app.dialog.WithdrawAgreementDialog;
import app.toolkit.AppUtils;

/**
 * Action 0 opens the withdraw-agreement dialog, gated by AppUtils.isFastClick(). Any other
 * value opens the About screen.
 */
public final class SettingsAboutClickListener implements View.OnClickListener {

    public final int action;
    public final SettingsActivity activity;

    public SettingsAboutClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = action;
        Context context = activity;
        switch (id) {
            case 0:
                // When isFastClick() returns false, the click is dropped with no dialog and no
                // feedback.
                if (AppUtils.isFastClick()) {
                    new WithdrawAgreementDialog(context).showDialog();
                }
                break;
            default:
                // No intent flags are set, so the about screen opens on top of settings and back
                // returns here.
                context.startActivity(new Intent(context, AboutActivity.class));
                break;
        }
    }
}
