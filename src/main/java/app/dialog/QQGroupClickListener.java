/*
 * Tap handler for the QQ row: t 0 tries to open the QQ group and shows a snackbar when that fails,
 * and any other t only dismisses the sheet.
 */
package app.dialog;

import android.view.View;

import com.valrovia.todo.R;

import app.toolkit.AppUtils;

public final class QQGroupClickListener implements View.OnClickListener {
    public final int t;
    public final ContactDialog dialog;

    public QQGroupClickListener(ContactDialog dialog, int t) {
        this.t = t;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View $v) {
        switch (t) {
            case 0: {
                if (!AppUtils.openQqBizAgent(dialog.getContext(), dialog.getContext().getString(R.string.QQGroupKey))) {
                    // The snackbar action reuses this class with t 1, which only dismisses; the
                    // sheet is dismissed right after in either case.
                    AppUtils.showSnackbarWithListener($v, "请先安装QQ或升级QQ版本", 1000, "知道了", new QQGroupClickListener(dialog, 1));
                }
                dialog.dismiss();
                break;
            }
            default: {
                dialog.dismiss();

            }
        }
    }
}
