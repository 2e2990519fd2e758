/*
 * Reuses the add-label layout to edit an existing ScheduleLabel looked up by uuid. It retitles the
 * dialog, relabels and enables the confirm button, and pre-fills the name field with the label's
 * current name. EditLabelWatcher then toggles confirm on each edit, and dismissal readjusts the
 * dialog window before the base handling runs.
 */
package app.callbacks2;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.ClickByKind2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valrovia.todo.R;
import schedule.ScheduleLabel;

import app.base.BaseDialog;
import app.listener.ClickListener;
import app.ui.layout.WindowHelper;

public final class EditLabelDialog extends BaseDialog {
    public MaterialButton confirmButton;
    public final ScheduleLabel label;
    public TextInputEditText nameInput;

    public EditLabelDialog(Context context, String uuid) {
        super(context);
        // If findByUuid yields null, reading label.name below throws NullPointerException.
        this.label = ScheduleLabel.findByUuid(uuid);
        ((TextView) findView(R.id.tv_title)).setText("编辑标签");
        this.confirmButton.setText("保存");
        // Enabled up front because the watcher reacts only to later edits.
        this.confirmButton.setEnabled(true);
        this.nameInput.setText(this.label.name);

        findView(R.id.btn_cancel).setOnClickListener(new ClickByKind2(21, this));
        this.confirmButton.setOnClickListener(new ClickListener(29, this));
        // Added after the name is pre-filled, so that setText does not fire the watcher and
        // confirm keeps its enabled state until the user edits.
        this.nameInput.addTextChangedListener(new EditLabelWatcher(this));
    }

    @Override
    public void onInit() {
        this.nameInput = (TextInputEditText) findView(R.id.et_label_name);
        this.confirmButton = (MaterialButton) findView(R.id.btn_confirm);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_schedule_label_add;
    }

    @Override
    public void notifyDismiss(DialogInterface dialog) {
        WindowHelper.adjustWindow(this.mDialog.getWindow());
        super.notifyDismiss(dialog);
    }
}
