package app.dialog;

import android.content.Context;

import com.google.android.material.button.MaterialButton;
import com.valrovia.todo.R;

import app.base.BaseDialog;

import com.tencent.mmkv.MMKV;

public final class WithdrawAgreementDialog extends BaseDialog {
    public MaterialButton cancelButton, confirmButton;

    public WithdrawAgreementDialog(Context context) {
        super(context);
        // The buttons are used right after super, so onInit must have assigned them by then.
        cancelButton.setOnClickListener(v -> dismissDialog());
        confirmButton.setOnClickListener(v ->
        {
            // commit writes synchronously, so the withdrawal is saved before the dialog closes;
            // the next start shows the agreement dialog again.
            editor.putInt("acceptAgreementVersion", -1).commit();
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
        // it; it edits "mmkv_Home", the store that holds the agreement gate.
        editor = MMKV.mmkvWithID("mmkv_Home");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_withdraw_agreement;
    }
}
