/*
 * Long-press handler that copies the email string resource to the clipboard, confirms with a
 * snackbar and then closes the sheet.
 */
package app.dialog;

import android.view.View;

import com.valrovia.todo.R;

import app.toolkit.AppUtils;
import app.toolkit.ClipboardUtil;

public final class EmailLongClickListener implements View.OnLongClickListener {
    public final ContactDialog dialog;

    public EmailLongClickListener(ContactDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onLongClick(View $v) {
        ClipboardUtil.copyToClipboard(dialog.getContext(), dialog.getContext().getString(R.string.email));
        AppUtils.showSnackbarWithListener($v, "电子邮箱已复制到剪切板:)", 2000, "知道了", new DismissClickListener(dialog, 0));
        // The sheet closes after 1500 ms even if the snackbar action is never tapped, and
        // returning true consumes the long press.
        dialog.handler.postDelayed(new DismissRunnable(dialog, 0), 1500);
        return true;
    }
}
