/*
 * Rebuilds the color from the three channel fields whenever one changes. It writes the RRGGBB hex,
 * applies the color to the dialog unless a flag blocks that, and clamps the edited field to
 * 0..255. One instance watches each field, and beforeTextChanged stores the old text in the
 * owner's shared lastHex so that onTextChanged can skip edits that change nothing.
 */
package app.dialog2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class RgbTextWatcher implements TextWatcher {
    /**
     * 当前所属窗口
     */
    public final ColorPickerView owner;

    /**
     * 被监听的rgb文本
     */
    public final EditText editText;

    /**
     * rgb输入时同时更新hex值
     *
     * @param owner 当前所属窗口
     * @param editText rgb文本对象
     */
    public RgbTextWatcher(ColorPickerView owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public final void beforeTextChanged(CharSequence cs, int start, int before, int ac) {
        String trim = cs.toString().trim();
        // lastHex is shared by all three watchers and holds the text, before the edit, of
        // whichever field is changing now.
        owner.lastHex = trim;
    }

    @Override
    public final void onTextChanged(CharSequence cs, int start, int before, int ac) {
        String s = cs.toString();
        // Unchanged or empty text does nothing; any other channel field that is empty counts as 0.
        if (!s.equalsIgnoreCase(owner.lastHex) && cs.toString().trim().length() > 0) {
            String red = owner.redText.getText().toString().trim().length() > 0
                    ? owner.redText.getText().toString().trim() : "0";

            String green = owner.greenText.getText().toString().trim().length() > 0
                    ? owner.greenText.getText().toString().trim() : "0";

            String blue = owner.blueText.getText().toString().trim().length() > 0
                    ? owner.blueText.getText().toString().trim() : "0";

            int redValue = Integer.parseInt(red);
            int greenValue = Integer.parseInt(green);
            int blueValue = Integer.parseInt(blue);

            // Alpha comes from the opacity bar (0..255), so typing a channel keeps the current
            // opacity.
            int alpha = owner.opacityBar.getProgress();

            // 按ARGB拼出颜色值
            int color = (redValue & 0xff) << 16 | (alpha & 0xff) << 24 | (greenValue & 0xff) << 8
                    | blueValue & 0xff;
            String hex2 = String.format("%08x", color);
            // This fires HexTextWatcher, which rewrites only the channels whose text differs.
            owner.hexText.setText(hex2.substring(2, hex2.length()).toUpperCase() + "");
            owner.hexText.setSelection(owner.hexText.getText().length());

            // Skipped while the value bar is being dragged or while refreshSaturationFromColor
            // updates the value text.
            if (!owner.userDraggingSaturation && !owner.suppressTextUpdate)
                owner.applyColor(color);
        }
    }

    @Override
    public final void afterTextChanged(Editable et) {
        // 超过255时截断为255，无法解析时置为0
        try {
            // Fields are matched by reference against channelTexts 0, 1 and 2 (red, green, blue);
            // writing "255" re-enters this watcher with the clamped value.
            if (Integer.parseInt(et.toString()) > 255) {
                if (editText == owner.channelTexts.get(0)) {
                    owner.redText.setText("255");
                }
                if (editText == owner.channelTexts.get(1)) {
                    owner.greenText.setText("255");
                }
                if (editText == owner.channelTexts.get(2)) {
                    owner.blueText.setText("255");
                }
            }
        } catch (NumberFormatException nfe) {
            // Empty or non-numeric text becomes "0", so a channel never stays empty.
            nfe.printStackTrace();
            if (editText == owner.channelTexts.get(0)) {
                owner.redText.setText("0");
            }
            if (editText == owner.channelTexts.get(1)) {
                owner.greenText.setText("0");
            }
            if (editText == owner.channelTexts.get(2)) {
                owner.blueText.setText("0");
            }
        }
        // Once set, SaturationSeekBarListener also mirrors bar progress into the value text, with
        // that text's watcher muted.
        owner.hexChanged = true;

        // All three cursors move to the end, because the clamping above may have rewritten any
        // field.
        owner.redText.setSelection(owner.redText.getText().length());
        owner.greenText.setSelection(owner.greenText.getText().length());
        owner.blueText.setSelection(owner.blueText.getText().length());
    }
}
