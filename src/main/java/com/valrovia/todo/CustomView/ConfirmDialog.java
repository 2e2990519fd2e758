/*
 * Centered XPopup confirmation dialog built from dialog_confirm: the title is hidden, the content
 * text is shown, and the cancel and confirm buttons get fixed labels and grey18 text. content is
 * read only in onCreate, so it must be set before the popup is first shown. Button clicks go to a
 * ClickByKind and a ConfirmClickListener created in onCreate, each holding this dialog; what they
 * do is decided in those classes.
 */
package com.valrovia.todo.CustomView;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.ClickByKind;
import com.google.android.material.button.MaterialButton;
import com.lxj.xpopup.core.CenterPopupView;
import com.valrovia.todo.R;

import app.listener.ClickListener;

import app.ui3.ConfirmClickListener;

public class ConfirmDialog extends CenterPopupView {
    public final static int DEFAULT_FLAG = 0;
    //内容
    public String content = "内容";
    //取消按钮的文字
    public final String cancelText = "取消";
    //确认按钮的文字
    public final String confirmText = "确认";
    //取消按钮文字的颜色
    public final int cancelColor = getResources().getColor(R.color.grey18);
    //确认按钮文字的颜色
    public final int confirmColor = getResources().getColor(R.color.grey18);
    public final ConfirmClickListener cancelListener = new ConfirmClickListener(this, 0);
    public final ClickListener confirmListener = new ClickListener(6, this);
    public TextView titleView;
    public TextView contentView;
    public MaterialButton cancelButton;
    public MaterialButton confirmButton;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    public final void onCreate() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_confirm);

        // The title is hidden rather than filled, so text set on titleView later stays invisible
        // unless it is made visible again.
        titleView.setText(null);
        titleView.setVisibility(View.GONE);
        contentView.setText(content);

        String resolvedCancelText = cancelText;

        // Falls back to the same label when the text is null or empty.
        cancelButton.setText((resolvedCancelText == null || resolvedCancelText.isEmpty()) ? "取消" : resolvedCancelText);

        String resolvedConfirmText = confirmText;

        confirmButton.setText((resolvedConfirmText == null || resolvedConfirmText.isEmpty()) ? "确认" : resolvedConfirmText);
        cancelButton.setTextColor(cancelColor);
        confirmButton.setTextColor(confirmColor);

        cancelButton.setOnClickListener(new ClickByKind(4, this));

        confirmButton.setOnClickListener(new ConfirmClickListener(this, 1));
    }
}
