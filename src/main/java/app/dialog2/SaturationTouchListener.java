/*
 * Marks each touch on the value bar so its progress mirrors into the value text again. It shows
 * the bar as selected from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. It returns true only for
 * ACTION_DOWN, and false for every other event.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public final class SaturationTouchListener implements View.OnTouchListener {
    /**
     * 当前所属窗口
     */
    public final ColorPickerView owner;

    /**
     * 触摸饱和度滑块时，由滑块进度更新饱和度文本
     *
     * @param owner 当前所属窗口
     */
    public SaturationTouchListener(ColorPickerView owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View v, MotionEvent event) {
        owner.userTouchingSaturation = true;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.saturationBar.setSelected(true);
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL) {
            owner.saturationBar.setSelected(false);
        }
        return false;
    }
}
