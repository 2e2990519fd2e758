/*
 * Any touch on the opacity bar sets the opacity text tag back to 1, so bar movement drives the
 * percent text again. It returns true only for ACTION_DOWN.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public final class OpacityTouchListener implements View.OnTouchListener {
    /**
     * 当前所属窗口
     */
    public final ColorPickerView owner;

    /**
     * 触摸透明度滑块时，由滑块进度更新透明度文本
     *
     * @param owner 当前所属窗口
     */
    public OpacityTouchListener(ColorPickerView owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View view, MotionEvent event) {
        owner.opacityText.setTag(1);
        return event.getAction() == MotionEvent.ACTION_DOWN;
    }
}
