/*
 * Platform insets-animation control listener; Api30Impl.controlInsets creates a fresh instance on
 * each call and passes it on with the controller and cancellation signal. onCancelled is declared
 * to accept a null controller.
 */
package app.insets;

import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class InsetsAnimationControlCallback implements WindowInsetsAnimationControlListener {
    @Override
    public final void onReady(@NonNull WindowInsetsAnimationController controller, int types) {
        throw null;
    }

    @Override
    public final void onFinished(@NonNull WindowInsetsAnimationController controller) {
        throw null;
    }

    @Override
    public final void onCancelled(@Nullable WindowInsetsAnimationController controller) {
        throw null;
    }
}
