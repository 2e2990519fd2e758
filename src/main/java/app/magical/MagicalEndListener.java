/*
 * Calls g on the wrapped MagicalView when an animation ends.
 */
package app.magical;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.luck.picture.lib.magical.MagicalView;

public final class MagicalEndListener extends AnimatorListenerAdapter {
    /**
     * Set at construction and used on every animation end.
     */
    public final MagicalView view;

    public MagicalEndListener(MagicalView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        int i = MagicalView.w;
        this.view.g();
    }
}
