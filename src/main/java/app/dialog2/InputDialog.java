/*
 * Shows a titled single-line text input dialog configured from a Bundle, whose confirm button is
 * enabled only while the text is non-empty unless AllowEmpty is set. The text watcher and both
 * click listeners hold this dialog and read its public fields; confirm runs confirmListener before
 * dismissing.
 */
package app.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valrovia.todo.R;

import app.base.BaseDialog;

public final class InputDialog extends BaseDialog {

    public TextView titleView;
    public TextInputLayout inputLayout;
    public TextInputEditText inputEdit;
    public MaterialButton confirmButton, cancelButton;
    public View.OnClickListener confirmListener;
    public boolean allowEmpty;


    public InputDialog(Context context, Bundle args) {
        super(context, args);

        // These keys fill the views found in onInit, so those views must exist once super returns.
        Bundle arguments = this.args;
        allowEmpty = arguments.getBoolean("AllowEmpty", false);
        inputLayout.setHint(arguments.getString("LayoutHint", ""));
        inputEdit.setText(arguments.getString("Content", ""));
        inputEdit.setHint(arguments.getString("Hint", ""));
        inputEdit.addTextChangedListener(new InputTextWatcher(this));
        titleView.setText(arguments.getString("Title", "请输入"));

        cancelButton.setOnClickListener(new CancelClickListener2(this));
        // Sets the starting state for the prefilled Content; InputTextWatcher keeps it updated as
        // the text changes.
        confirmButton.setEnabled(allowEmpty || !TextUtils.isEmpty(inputEdit.getText()));
        confirmButton.setOnClickListener(new ConfirmClickListener2(this));
    }

    public final String getInputText() {
        // getText can return null, so this returns an empty string in that case.
        return inputEdit.getText() == null ? "" : inputEdit.getText().toString();
    }

    /**
     * 加载视图，初始化所需ui
     */
    @Override
    public final void onInit() {
        titleView = findView(R.id.tv_title);
        inputLayout = findView(R.id.til_content);
        inputEdit = findView(R.id.et_content);
        confirmButton = findView(R.id.btn_confirm);
        cancelButton = findView(R.id.btn_cancel);
    }

    /**
     * @return 布局文件id
     */
    @Override
    public final int getLayoutId() {
        return R.layout.dailog_input;
    }

}
