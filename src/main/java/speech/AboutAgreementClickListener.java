/*
 * One listener class serves two views of the about screen, told apart by the action code fixed at
 * construction. Code 0 shows the withdraw-agreement dialog, and any other value opens the user
 * agreement screen.
 */
package speech;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valrovia.todo.Home.activity.AboutActivity;
import com.valrovia.todo.Home.activity.UserAgreementActivity;

import app.dialog.WithdrawAgreementDialog;

public final class AboutAgreementClickListener implements View.OnClickListener {
    public final int action;
    public final AboutActivity activity;

    public AboutAgreementClickListener(AboutActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = action;
        Context context = activity;
        switch (id) {
            case 0:
                new WithdrawAgreementDialog(context).showDialog();
                break;
            default:
                // No intent flags are set, so the agreement screen opens on top of the about
                // screen.
                context.startActivity(new Intent(context, UserAgreementActivity.class));
                break;
        }
    }
}
