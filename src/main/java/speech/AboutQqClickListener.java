/*
 * Handles two about-screen clicks by a fixed action code. Code 0 passes the QQGroupKey string
 * resource to AppUtils.openQqBizAgent, and any other value opens the privacy agreement screen.
 */
package speech;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valrovia.todo.Home.activity.AboutActivity;
import com.valrovia.todo.Home.activity.PrivacyAgreementActivity;
import com.valrovia.todo.R;

import app.toolkit.AppUtils;

public final class AboutQqClickListener implements View.OnClickListener {
    public final int action;
    public final AboutActivity activity;

    public AboutQqClickListener(AboutActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = action;
        Context context = activity;
        switch (id) {
            case 0:
                // A false result is treated as the app being unavailable: a snackbar with duration
                // argument 1000 asks the user to install or update it.
                if (!AppUtils.openQqBizAgent(context, context.getString(R.string.QQGroupKey))) {
                    AppUtils.showSnackbarAction(v, "请先安装QQ或升级QQ版本", 1000, "知道了");
                }
                break;
            default:
                context.startActivity(new Intent(context, PrivacyAgreementActivity.class));
                break;
        }
    }
}
