/*
 * Handles two about-screen clicks by a fixed action code: 0 closes the screen, and any other value
 * copies the email string resource to the clipboard.
 */
package speech;

import android.view.View;

import com.valrovia.todo.Home.activity.AboutActivity;
import com.valrovia.todo.R;

import app.toolkit.AppUtils;
import app.toolkit.ClipboardUtil;

public final class AboutClickListener implements View.OnClickListener {

    public final int action;
    public final AboutActivity activity;

    public AboutClickListener(AboutActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = action;
        AboutActivity activity = AboutClickListener.this.activity;
        switch (id) {
            case 0:
                activity.finish();
                break;
            default:
                ClipboardUtil.copyToClipboard(activity, activity.getString(R.string.email));
                // The snackbar confirms the copy, anchored on the clicked view, with duration
                // argument 2000 and a dismiss action label.
                AppUtils.showSnackbarAction(v, "电子邮箱已复制到剪切板:)", 2000, "知道了");
                break;
        }
    }
}
