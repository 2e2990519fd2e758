/*
 * Click handler for the picker's cancel button: it closes the owning dialog without calling
 * colorPickedListener, so no color is reported.
 */
package app.dialog2;

import android.view.View;

import listener.SafeClickListener;

public final class CancelClickListener extends SafeClickListener {
    /**
     * 当前所属窗口
     */
    public final ColorPickerView owner;

    /**
     * 取消
     *
     * @param owner 当前所属窗口
     */
    public CancelClickListener(ColorPickerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onSafeClick(View v) {
        owner.dismissDialog();
    }
}
