/*
 * Passes each animated value, together with pairs of the MagicalView's own fields, to its method
 * i.
 */
package app.magical;

import android.animation.ValueAnimator;

import com.luck.picture.lib.magical.MagicalView;

public final class MagicalUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MagicalView view;

    public MagicalUpdateListener(MagicalView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws.
        float value = (float) animation.getAnimatedValue();
        MagicalView view = this.view;
        view.i(false, value, view.c, view.i, view.b, view.l, view.e, view.j, view.d, view.k);
    }
}
