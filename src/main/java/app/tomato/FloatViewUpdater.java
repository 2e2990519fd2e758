/*
 * Keeps the floating window's button in step with focus-state updates. Each update rewrites the
 * button text only when it differs, then picks the icon from the state code.
 */
package app.tomato;

import android.widget.TextView;

import com.valrovia.todo.R;

import app.listener.FocusStateListener;

public final class FloatViewUpdater extends FocusStateListener {

    public final FloatWindow floatWindow;

    public FloatViewUpdater(FloatWindow floatWindow) {
        this.floatWindow = floatWindow;
    }

    @Override
    public final void onStateChanged(int state, String time) {
        FloatWindow floatWindow = this.floatWindow;
        TextView button = floatWindow.button;
        if (button != null) {
            if (!button.getText().equals(time)) {
                floatWindow.button.setText(time);
            }
            // 负数状态不显示图标，101 为专注，其余为休息
            if (state < 0) {
                floatWindow.button.setIcon(null);
            } else {
                floatWindow.button.setIconResource(state == 101 ? R.drawable.ic_focus : R.drawable.ic_rest);
            }
        }
    }
}
