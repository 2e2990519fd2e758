/*
 * Turns a typed opacity percent into opacity bar progress and keeps the text within 0..100.
 */
package app.dialog2;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

public final class OpacityTextWatcher implements TextWatcher {
    /**
     * 当前所属窗口
     */
    public final ColorPickerView owner;

    /**
     * 透明度文本更改
     *
     * @param owner 当前所属窗口
     */
    public OpacityTextWatcher(ColorPickerView owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence cs, int start, int before, int ac) {
        int i;
        if (cs.toString().isEmpty())
            i = 0;
        else
            i = Integer.parseInt(cs.toString());
        if (owner.opacityBar != null && cs.toString().trim().length() > 0) {

            // Tag 0 stops OpacitySeekBarListener from writing the text back. Example: 50 gives 50
            // * 255 / 100 = 127 in integer math. Numbers above 100 do not move the bar;
            // afterTextChanged handles them.
            if (i <= 100) {
                owner.opacityText.setTag(0);
                owner.opacityBar.setProgress(i * 255 / 100);
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // 超过100时截断为100，无法解析时置为0
        try {
            // Writing "100" re-enters this watcher, which then sets progress 255. Empty or
            // non-numeric text becomes "0".
            if (Integer.parseInt(editable.toString()) > 100) {
                owner.opacityText.setText("" + String.format
                        (Locale.getDefault(), "%d", 100));
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            owner.opacityText.setText("0");
        }
        // Puts the cursor at the end after a possible rewrite.
        owner.opacityText.setSelection(owner.opacityText.getText().length());
    }
}
