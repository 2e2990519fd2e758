/*
 * Ties the wave view of a speech screen to the lifecycle it observes. On destroy, it stops the
 * view and unregisters itself.
 */
package app.dispatch;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.valrovia.todo.Home.activity.SpeechActivity;

/**
 * Lifecycle observer chosen by kind. Kind 12: SpeechActivity; when it is destroyed the wave
 * animation stops.
 */
public final class ActionDispatcher implements LifecycleEventObserver {
    public final int kind;
    public final Object target;

    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Every other event is ignored. target must be a SpeechActivity, or the cast throws
        // ClassCastException.
        if (event == Lifecycle.Event.ON_DESTROY) {
            SpeechActivity activity = (SpeechActivity) target;
            activity.voiceWaveView.stop();
            // Removing itself inside the callback makes the stop run once, and no later event
            // reaches this observer.
            source.getLifecycle().removeObserver(this);
        }
    }
}
