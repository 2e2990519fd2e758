package app.callbacks2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valrovia.todo.Schedule.dialog.Dialog_Schedule_add;

/**
 * Lets the add dialog submit only while its title holds more than blanks: the submit button is
 * enabled when the trimmed title is not empty.
 */
public final class ScheduleTitleWatcher implements TextWatcher {
    public final Dialog_Schedule_add dialog;

    public ScheduleTitleWatcher(Dialog_Schedule_add dialog) {
        this.dialog = dialog;
        update(dialog.et_content.getText());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        update(s);
    }

    private void update(CharSequence title) {
        dialog.btn_submit.setEnabled(title != null && !TextUtils.isEmpty(title.toString().trim()));
    }
}
