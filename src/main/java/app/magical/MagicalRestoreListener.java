/*
 * When an animation ends, tells the preview fragment that the magical animation has finished, if
 * the view has a callback.
 */
package app.magical;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.preview.PreviewFragment;
import app.preview.PreviewViewCallback;

import com.luck.picture.lib.magical.MagicalView;

public final class MagicalRestoreListener extends AnimatorListenerAdapter {
    public final MagicalView view;

    public MagicalRestoreListener(MagicalView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Field v, typed as MagicalViewCallback, must hold a PreviewViewCallback, or the cast
        // below throws.
        MagicalViewCallback callback = this.view.v;
        if (callback != null) {
            int i = PreviewFragment.stateCode;
            ((PreviewViewCallback) callback).fragment.onMagicalAnimationEnd();
        }
    }
}
