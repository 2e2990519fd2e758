package common;

import android.app.Dialog;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.valrovia.todo.Tomato.fragment.TomatoFullScreenFragment;

import app.toolkit.AppUtils;

/**
 * Lifecycle work picked by kind. Kind 15: on Android 10 the full-screen clock (target) puts its
 * window back into immersive mode on each lifecycle event, since that version shows the bars
 * again after a system UI change.
 */
public final class CommonObserver implements LifecycleEventObserver {
    public final int kind;
    public final Object target;

    public CommonObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (kind == 15 && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            Dialog dialog = ((TomatoFullScreenFragment) target).getDialog();
            if (dialog != null && dialog.getWindow() != null) {
                AppUtils.setImmersiveWindow(dialog.getWindow());
            }
        }
    }
}
