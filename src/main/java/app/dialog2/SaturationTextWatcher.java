/*
 * Applies a typed value percent to the value bar and keeps the text within 0..100; it does nothing
 * while the bar listener has set suppressSaturationWatcher.
 */
package app.dialog2;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

public final class SaturationTextWatcher implements TextWatcher {
    /**
     * 当前所属窗口
     */
    public final ColorPickerView owner;

    /**
     * 饱和度文本更改
     *
     * @param owner 当前所属窗口
     */
    public SaturationTextWatcher(ColorPickerView owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence cs, int start, int before, int ac) {
    }

    @Override
    public final void onTextChanged(CharSequence cs, int start, int before, int ac) {
        if (owner.suppressSaturationWatcher) return;  // 若由seekbar触发不执行本步
        try {
            if (owner.saturationBar != null && cs.toString().trim().length() > 0) {
                int saturation = Integer.parseInt(cs.toString());
                // skipProgressUpdate makes the bar listener refresh the hex and channel fields for
                // this move. Clearing userTouchingSaturation stops the bar from writing back into
                // the text being typed.
                owner.skipProgressUpdate = true;
                owner.userTouchingSaturation = false;
                // Above 100 the bar does not move; afterTextChanged rewrites the text to "100",
                // which re-enters here and sets progress 100.
                if (saturation <= 100) {
                    owner.saturationText.setTag(0);
                    owner.saturationBar.setProgress(saturation);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // seekbar触发的就不需要再限制范围了
        if (owner.suppressSaturationWatcher) return;
        // 超过100时截断为100，无法解析时置为0
        try {
            // Empty or non-numeric text becomes "0"; the cursor then goes to the end.
            if (Integer.parseInt(editable.toString()) > 100) {

                owner.saturationText.setText(""
                        + String.format(Locale.getDefault(), "%d", 100));
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            owner.saturationText.setText("0");
        }
        owner.saturationText.setSelection(owner.saturationText.getText().length());
    }
}
