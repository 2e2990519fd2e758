/*
 * Confirm button handler: it reports the dialog's current pickedState.color to colorPickedListener
 * when one is set, then dismisses the dialog either way, so with no listener confirming just
 * closes it.
 */
package app.dialog2;

import android.view.View;

import listener.SafeClickListener;

public final class ConfirmClickListener extends SafeClickListener {
    /**
     * 当前所属窗口
     */
    public final ColorPickerView owner;

    /**
     * 确认
     *
     * @param owner 当前所属窗口
     */
    public ConfirmClickListener(ColorPickerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onSafeClick(View v) {
        // 调用外部传入回调
        if (owner.colorPickedListener != null)
            owner.colorPickedListener.onColorPicked(owner.pickedState.color);
        owner.dismissDialog();
    }
}
