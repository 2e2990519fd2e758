/*
 * A non-cancelable, content-width dialog that starts a worker thread the first time it is shown.
 * That thread counts down five seconds in the message view, then calls the optional repair
 * listener and closes the dialog. Text updates are posted to messageView so they run on its UI
 * thread, while the listener call and dismissal run on the worker thread.
 */
package com.valrovia.todo.Global;

import android.content.Context;
import android.graphics.drawable.InsetDrawable;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.valrovia.todo.Base.BaseAlertDialog;
import com.valrovia.todo.R;

@SuppressWarnings("unused")
public class Dialog_Repair extends BaseAlertDialog {

    public CircularProgressIndicator progressIndicator;
    public TextView messageView;

    public Dialog_Repair(Context context) {
        super(context);
        // The back button and outside touches cannot close the dialog, so only the countdown's
        // dismiss closes it.
        alertDialog.setCancelable(false);
        WindowManager.LayoutParams attributes = alertDialog.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(attributes);
        alertDialog.setOnShowListener(dialog -> {
            if (alertDialog.getWindow().getDecorView().getBackground() instanceof android.graphics.drawable.InsetDrawable &&
                    android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                Log.i("Dialog_Repair", "init: " + ((InsetDrawable) alertDialog.getWindow().getDecorView().getBackground()).getOpticalInsets().toString());
            }
            // Clearing the listener makes the countdown start only once, even if the dialog is
            // shown again.
            alertDialog.setOnShowListener(null);
            //修复
            new Thread(() -> {
                // messageView must already be set by initViews, or post throws
                // NullPointerException.
                messageView.post(() -> messageView.setText("修复完成，" + "（0秒）"));
                //倒记时
                for (int count = 0; count < 5; count++) {
                    try {
                        int finalCount1 = count;
                        // The loop counts from 0 to 4 and shows 5 - count, so the text reads 5, 4,
                        // 3, 2 and then 1 second, with a one-second sleep after each.
                        messageView.post(() -> messageView.setText("修复完成，" + "（" + (5 - finalCount1) + "秒）"));
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt ends the thread here, so the listener and dismiss are never
                        // reached.
                        throw new RuntimeException(e);
                    }
                }
                if (repairListener != null) repairListener.onRepair();
                onDismissed();
                alertDialog.dismiss();
            }).start();
        });
    }

    @Override
    public final void initViews() {
        progressIndicator = (CircularProgressIndicator) findViewById(R.id.progress);
        messageView = (TextView) findViewById(R.id.message);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_repair;
    }

    @Override
    public final void onDismissed() {
        super.onDismissed();

    }


    //监听器部分
    public interface RepairListener {
        void onRepair();
    }

    public RepairListener repairListener;
}
