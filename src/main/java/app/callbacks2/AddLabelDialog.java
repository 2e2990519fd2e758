/*
 * Builds the add-label dialog on the dialog_schedule_label_add layout and wires its cancel and
 * confirm buttons to click handlers. ConfirmEnabledWatcher toggles the confirm button on each edit
 * of the name field.
 */
package app.callbacks2;

import com.google.android.exoplayer2.ui.ClickByKind;
import com.google.android.material.textfield.TextInputEditText;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.activity.ScheduleLabelActivity;

import app.base.BaseDialog;
import app.listener.ClickListener;

public final class AddLabelDialog extends BaseDialog {
    public TextInputEditText nameInput;

    public AddLabelDialog(ScheduleLabelActivity activity) {
        super(activity);
        findView(R.id.btn_cancel).setOnClickListener(new ClickListener(28, this));
        findView(R.id.btn_confirm).setOnClickListener(new ClickByKind(22, this));
        // Relies on onInit having assigned nameInput before this line runs; otherwise this throws
        // NullPointerException.
        this.nameInput.addTextChangedListener(new ConfirmEnabledWatcher(this));
    }

    @Override
    public void onInit() {
        this.nameInput = (TextInputEditText) findView(R.id.et_label_name);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_schedule_label_add;
    }
}
