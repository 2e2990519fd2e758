package gesture;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.valrovia.todo.MainActivity;

/**
 * Touches on the old home's voice button (kind 2). Holding it still for 300 ms runs the
 * activity's voice task (dragHelper: microphone permission, then SpeechActivity); moving the
 * finger further than the touch slop drags the button along instead.
 */
public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final MainActivity activity;
    private float downX, downY, startX, startY;
    private boolean dragging;

    public TouchListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = view.getTranslationX();
                startY = view.getTranslationY();
                dragging = false;
                activity.handler.postDelayed(activity.dragHelper, 300L);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging && Math.hypot(dx, dy) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    activity.handler.removeCallbacks(activity.dragHelper);
                }
                if (dragging) {
                    view.setTranslationX(startX + dx);
                    view.setTranslationY(startY + dy);
                }
                return true;
            default:
                activity.handler.removeCallbacks(activity.dragHelper);
                return true;
        }
    }
}
