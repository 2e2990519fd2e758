/*
 * Agreement dialog that can be closed only through its buttons, because touches outside and the
 * back key are ignored. onInit binds the checkbox and four buttons from dialog_agreement, and the
 * constructor wires them to their click handlers. Confirmation goes through
 * AgreementClickListener, which requires the box to be ticked and then calls agreedListener.
 */
package app.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.valrovia.todo.R;

import app.base.BaseDialog;
import app.listener.ClickListener;

public final class AgreementDialog extends BaseDialog {
    /**
     * These fields must stay without initializers: onInit fills them during the base constructor,
     * and a field initializer would run after super() returns and overwrite them.
     */
    public MaterialCheckBox agreeCheckBox;
    public MaterialButton userAgreementButton;
    public MaterialButton privacyAgreementButton;
    public MaterialButton cancelButton;
    public MaterialButton confirmButton;

    public interface ConfirmListener {
        void onConfirm();
    }

    public ConfirmListener confirmListener;

    public interface AgreedListener {
        void onAgreed();
    }

    public AgreedListener agreedListener;

    @Override
    public final void onInit() {
        agreeCheckBox = (MaterialCheckBox) findView(R.id.ck_agreement);
        userAgreementButton = (MaterialButton) findView(R.id.btn_userAgreement);
        privacyAgreementButton = (MaterialButton) findView(R.id.btn_privacyAgreement);
        cancelButton = (MaterialButton) findView(R.id.btn_cancel);
        confirmButton = (MaterialButton) findView(R.id.btn_confirm);
    }

    public AgreementDialog(@NonNull Context context) {
        super(context);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnKeyListener(new BackKeyListener());

        // The buttons are used right after super(context), so onInit must already have bound them
        // by then.
        privacyAgreementButton.setOnClickListener(new AgreementClickListener(this, 0));
        userAgreementButton.setOnClickListener(new ClickListener(21, this));
        cancelButton.setOnClickListener(new com.google.android.exoplayer2.ui.ClickByKind(18, this));
        confirmButton.setOnClickListener(new AgreementClickListener(this, 1));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_agreement;
    }

    @Override
    public final String getStorageName() {
        return "mmkv_Home";
    }
}
