/*
 * Keeps the red, green and blue fields in step with the hex field as the user types into it.
 */
package app.dialog2;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

public final class HexTextWatcher implements TextWatcher {
    /**
     * 当前所属窗口
     */
    public final ColorPickerView owner;

    /**
     * hex输入时同步更新rgb值
     *
     * @param owner 当前所属窗口
     */
    public HexTextWatcher(ColorPickerView owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence cs, int start, int before, int ac) {
    }

    @Override
    public final void onTextChanged(CharSequence cs, int start, int before, int ac) {
        // 文本长度为6时更新rgb文本
        String hex = cs.toString().trim();
        // Only six-character text that parseColor accepts is used; partial, longer or invalid
        // input leaves the channel fields unchanged.
        if (hex.length() == 6) {
            int i;
            try {
                i = Color.parseColor("#" + hex);
            } catch (IllegalArgumentException e) {
                return;
            }
            // A channel is rewritten only when its text differs, which stops the loop between this
            // watcher and RgbTextWatcher, since RgbTextWatcher rewrites hexText. Example: FF8000
            // sets red 255, green 128 and blue 0.
            if (!owner.redText.getText().toString().trim().equalsIgnoreCase(Color.red(i)
                    + "")) {
                owner.redText.setText(Color.red(i) + "");
            }
            if (!owner.greenText.getText().toString().trim().equalsIgnoreCase(Color.green(i)
                    + "")) {
                owner.greenText.setText(Color.green(i) + "");
            }
            if (!owner.blueText.getText().toString().trim().equalsIgnoreCase(Color.blue(i)
                    + "")) {
                owner.blueText.setText(Color.blue(i) + "");
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable et) {
    }
}
