/*
 * Handles keyboard actions on the blue channel field. On the Done action it clears that field's
 * focus, and it always returns false, so the default editor handling also runs.
 */
package app.dialog2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class EditorDoneListener implements TextView.OnEditorActionListener {
    /**
     * 当前所属窗口
     */
    public final ColorPickerView owner;

    /**
     * 输入完成时清除蓝色文本框的焦点
     *
     * @param owner 当前所属窗口
     */
    public EditorDoneListener(ColorPickerView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) owner.blueText.clearFocus();
        return false;
    }
}
