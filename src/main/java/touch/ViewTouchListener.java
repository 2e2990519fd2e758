package touch;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.valrovia.todo.Tomato.fragment.TomatoFullScreenFragment;

/**
 * Touch handling picked by kind. Kind 1 takes every touch and does nothing with it; kind 4 closes
 * the full-screen clock (target) when a tap is released.
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public ViewTouchListener(int kind) {
        this(kind, null);
    }

    public ViewTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (kind == 4 && event.getActionMasked() == MotionEvent.ACTION_UP) {
            ((TomatoFullScreenFragment) target).dismiss();
        }
        return true;
    }
}
