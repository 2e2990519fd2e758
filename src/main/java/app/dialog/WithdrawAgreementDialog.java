package app.dialog;

import android.content.Context;

import com.google.android.material.button.MaterialButton;
import com.valrovia.todo.R;

import app.base.BaseDialog;

public final class WithdrawAgreementDialog extends BaseDialog {
    public MaterialButton cancelButton, confirmButton;

    public WithdrawAgreementDialog(Context context) {
        super(context);
        // The buttons are used right after super, so onInit must have assigned them by then.
        cancelButton.setOnClickListener(v -> dismissDialog());
        confirmButton.setOnClickListener(v ->
        {
            // commit writes synchronously, so AgreeState is saved before the dialog closes.
            editor.putInt("AgreeState", 0).commit();
            dismissDialog();
        });
    }

    @Override
    public final void onInit() {
        cancelButton = (MaterialButton) findView(R.id.btn_cancel);
        confirmButton = (MaterialButton) findView(R.id.btn_confirm);
    }

    @Override
    public final void onPreInit() {
        // editor must be set here, before the constructor attaches the confirm handler that uses
        // it; it edits "share_Home".
        editor = mContext
                .getSharedPreferences("share_Home", Context.MODE_PRIVATE).edit();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_withdraw_agreement;
    }
}
