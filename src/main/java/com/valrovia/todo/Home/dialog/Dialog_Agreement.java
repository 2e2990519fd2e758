/*
 * An agreement dialog with a read checkbox and four buttons, each sending its own index (0 to 3)
 * to an AgreementClickListener. initPreferences gives the base dialog an editor on the
 * "share_Home" preferences. The constructor uses the buttons right after super, so initViews must
 * already have run inside the base constructor. Callers can supply accept and deny callbacks
 * through the two nested interfaces.
 */
package com.valrovia.todo.Home.dialog;

import android.content.Context;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.valrovia.todo.Base.BaseAlertDialog;
import com.valrovia.todo.R;

import listener.AgreementClickListener;
import listener.KeyDismissListener;

public class Dialog_Agreement extends BaseAlertDialog {
    public MaterialCheckBox checkBox;
    public MaterialButton acceptButton;
    public MaterialButton denyButton;
    public MaterialButton confirmButton;
    public MaterialButton cancelButton;
    public OnAcceptListener acceptListener;
    public OnDenyListener denyListener;

    @Override
    public final void initViews() {
        checkBox = (MaterialCheckBox) findViewById(R.id.ck_read);
        acceptButton = (MaterialButton) findViewById(R.id.b_accept);
        denyButton = (MaterialButton) findViewById(R.id.b_deny);
        confirmButton = (MaterialButton) findViewById(R.id.b_confirm);
        cancelButton = (MaterialButton) findViewById(R.id.b_cancel);
    }

    @Override
    public final void initPreferences() {
        // The editor belongs to the private "share_Home" preferences file, the same file
        // Dialog_WithdrawAgreement writes to.
        editor = context.getSharedPreferences("share_Home", Context.MODE_PRIVATE).edit();
    }

    public Dialog_Agreement(Context context) {
        super(context);

        // Touching outside does not close the dialog; key presses go through KeyDismissListener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(KeyDismissListener.INSTANCE);
        denyButton.setOnClickListener(new AgreementClickListener(this, 0));
        acceptButton.setOnClickListener(new AgreementClickListener(this, 1));
        confirmButton.setOnClickListener(new AgreementClickListener(this, 2));
        cancelButton.setOnClickListener(new AgreementClickListener(this, 3));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.alertdialog_agreement;
    }

    public interface OnAcceptListener {
        void onAccept();
    }

    public interface OnDenyListener {
        void onDeny();
    }
}
