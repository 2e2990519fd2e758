package app.callbacks;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import app.tomato.FloatWindow;

/**
 * Touch handling picked by kind. Kind 3: the floating focus button (target) is dragged, and a tap
 * opens its focus screen, through the window's own drag listener.
 */
public final class ListenerGroup implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public ListenerGroup(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (kind == 3) {
            return ((FloatWindow) target).touchListener.onTouch(v, event);
        }
        return false;
    }
}
