package task;

import android.content.Intent;
import android.view.View;

/**
 * Starts an activity from a view's context, picked by kind. Kind 12: the strict-mode lock popup
 * (target) returns to its focus screen.
 */
public final class StartActivityTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Intent intent;

    public StartActivityTask(int kind, Object target, Intent intent) {
        this.kind = kind;
        this.target = target;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (kind == 12) {
            ((View) target).getContext().startActivity(intent);
        }
    }
}
