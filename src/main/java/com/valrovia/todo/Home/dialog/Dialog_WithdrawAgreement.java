/*
 * A dialog asking the user to confirm withdrawing their agreement, with confirm and cancel
 * buttons. Each button sends its own index to a WithdrawClickListener. initPreferences gives the
 * base dialog an editor on the same "share_Home" preferences that Dialog_Agreement uses.
 */
package com.valrovia.todo.Home.dialog;

import android.content.Context;

import com.google.android.material.button.MaterialButton;
import com.valrovia.todo.Base.BaseAlertDialog;
import com.valrovia.todo.R;

import listener.WithdrawClickListener;

public class Dialog_WithdrawAgreement extends BaseAlertDialog {
    public MaterialButton confirmButton;
    public MaterialButton cancelButton;

    @Override
    public final void initViews() {
        confirmButton = (MaterialButton) findViewById(R.id.b_confirm);
        cancelButton = (MaterialButton) findViewById(R.id.b_cancel);
    }

    @Override
    public final void initPreferences() {
        editor = context.getSharedPreferences("share_Home", Context.MODE_PRIVATE).edit();
    }

    public Dialog_WithdrawAgreement(Context context) {
        super(context);

        // The buttons are used right after super, so initViews must already have run; confirm
        // sends index 0 and cancel sends index 1.
        confirmButton.setOnClickListener(new WithdrawClickListener(this, 0));
        cancelButton.setOnClickListener(new WithdrawClickListener(this, 1));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.alertdialog_withdraw_agree;
    }

}
