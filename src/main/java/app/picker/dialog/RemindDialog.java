/*
 * Shows a centred message dialog from ps_remind_dialog whose single OK button dismisses it.
 */
package app.picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.picker.ResId;
import app.picker.ResLayout;
import app.picker.ResStyle;

public final class RemindDialog extends Dialog implements View.OnClickListener {
    public RemindDialog(Context context, String content) {
        super(context, ResStyle.Picture_Theme_Dialog);
        setContentView(ResLayout.ps_remind_dialog);
        TextView okButton = findViewById(ResId.btnOk);
        TextView contentView = findViewById(ResId.tv_content);
        contentView.setText(content);
        okButton.setOnClickListener(this);
        // Both dimensions wrap the content and gravity centres it; the attributes are written back
        // after the animation style is set.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(ResStyle.PictureThemeDialogWindowStyle);
        getWindow().setAttributes(attributes);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == ResId.btnOk) {
            dismiss();
        }
    }
}
