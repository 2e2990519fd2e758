/*
 * Implements a confirm dialog on the dialog_cancel_base layout with a title, body text, a cancel
 * button that only dismisses, and a confirm button that calls the ConfirmCallback and then
 * dismisses. onInit, run from the BaseDialog constructor, looks up the views; the constructor then
 * wires the buttons and applies the initial texts. The setters hide a text view whose text is
 * empty.
 */
package app.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.valrovia.todo.R;

public final class CancelConfirmDialog extends BaseDialog {
    /**
     * The view and text fields have no initializers, so the values onInit assigns during super()
     * survive; adding "= null" to them would erase those views after the base constructor returns.
     */
    public String titleText, contentText;
    /**
     * This initializer runs only after super() returns, which is why the constructor, not onInit,
     * sets the button text.
     */
    public String confirmText = "确认";
    public TextView tvTitle, tvContent;
    public MaterialButton btnCancel, btnConfirm;
    public ConfirmCallback callback;

    public CancelConfirmDialog(Context context) {
        super(context);
        btnCancel.setText("取消");
        btnCancel.setOnClickListener(v -> dismissDialog());
        btnConfirm.setText(confirmText);
        // The callback runs before dismissal; with no callback set, the button only closes the
        // dialog.
        btnConfirm.setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm2();
            }
            dismissDialog();
        });
        // Both texts are still null here, so the title and body start hidden until their setters
        // are called.
        setContentText(contentText);
        setTitleText(titleText);
    }

    /**
     * Empty or null text sets the view to GONE and clears it; other text shows it. The null check
     * allows calls before the view is found.
     */
    public void setTitleText(String titleText) {
        this.titleText = titleText;
        if(tvTitle!=null){
            if (TextUtils.isEmpty(titleText)) {
                tvTitle.setVisibility(View.GONE);
                tvTitle.setText(null);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(titleText);
            }
        }
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
        if(tvContent!=null){
            if (TextUtils.isEmpty(contentText)) {
                tvContent.setVisibility(View.GONE);
                tvContent.setText(null);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(contentText);
            }
        }
    }

    /**
     * Can be called any time after construction; it updates the label at once and replaces any
     * earlier callback.
     */
    public void setConfirmButton(String buttonText, ConfirmCallback callback) {
        confirmText = buttonText;
        if (btnConfirm != null) {
            btnConfirm.setText(confirmText);
        }
        this.callback = callback;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_cancel_base;
    }

    @Override
    public final void onInit() {
        tvTitle = findView(R.id.tv_title);
        tvContent = findView(R.id.tv_content);
        btnCancel = findView(R.id.btn_cancel);
        btnConfirm = findView(R.id.btn_confirm);
    }

    public interface ConfirmCallback {
        void onConfirm2();
    }
}
