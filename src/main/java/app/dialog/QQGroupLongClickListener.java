package app.dialog;

import android.view.View;

import com.valrovia.todo.R;

import app.toolkit.AppUtils;
import app.toolkit.ClipboardUtil;

/**
 * Long click on the QQ group row: like the email row, it copies the group's key to the clipboard,
 * tells so in a snackbar and closes the sheet after 1.5 s.
 */
public final class QQGroupLongClickListener implements View.OnLongClickListener {
    public final int t;
    public final ContactDialog dialog;

    public QQGroupLongClickListener(ContactDialog dialog, int t) {
        this.t = t;
        this.dialog = dialog;
    }

    @Override
    public final boolean onLongClick(View v) {
        ClipboardUtil.copyToClipboard(dialog.getContext(), dialog.getContext().getString(R.string.QQGroupKey));
        AppUtils.showSnackbarWithListener(v, "QQ群信息已复制到剪切板:)", 2000, "知道了", new DismissClickListener(dialog, 0));
        dialog.handler.postDelayed(new DismissRunnable(dialog, 0), 1500);
        return true;
    }
}
