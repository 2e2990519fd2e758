/*
 * Click handler for the two agreement-dialog buttons, chosen by t: 0 opens
 * PrivacyAgreementActivity, and any other value acts as the confirm button.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.toolkit.AppUtils;
import com.valrovia.todo.Home.activity.PrivacyAgreementActivity;

public final class AgreementClickListener implements View.OnClickListener {
    public final int t;
    public final AgreementDialog dialog;

    public AgreementClickListener(AgreementDialog dialog, int t) {
        this.t = t;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View $v) {
        switch (t) {
            case 0: {
                Context context = dialog.mContext;
                context.startActivity(new Intent(context, PrivacyAgreementActivity.class));
                break;
            }
            default: {
                // Confirming without the checkbox ticked only shows a snackbar and leaves the
                // dialog open.
                if (!dialog.agreeCheckBox.isChecked()) {
                    AppUtils.showSnackbarAction($v, "请先勾选同意隐私协议和用户协议:(", 1500, "知道了");
                    return;
                }
                // The value is written before the dialog closes, and agreedListener, which may be
                // null, runs last.
                dialog.store.putInt("acceptAgreementVersion", 6).apply();
                dialog.dismissDialog();
                if (dialog.agreedListener != null) {
                    dialog.agreedListener.onAgreed();
                }

            }
        }
    }
}
