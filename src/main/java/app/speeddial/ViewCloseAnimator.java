/*
 * Fades a view out over the sd_close_animation_duration resource. When the fade ends, it either
 * removes the view from its parent or sets it GONE, depending on the remove flag.
 */
package app.speeddial;

import android.view.View;
import android.view.ViewGroup;

import com.valrovia.todo.R;

import app.animation.CloseInterpolator;
import app.insets.AnimatorBuilder;
import app.insets.AnimatorFactory;

public final class ViewCloseAnimator {
    public static void animateClose(final View view, final boolean remove) {
        // Cancels the animation already running on the view, so this fade does not overlap an
        // earlier one.
        AnimatorFactory.animate(view).cancel();

        AnimatorBuilder builder = AnimatorFactory.animate(view)
                .alpha(0.0f)
                .reset()
                .duration(view.getContext().getResources()
                        .getInteger(R.integer.sd_close_animation_duration))
                .interpolator(new CloseInterpolator());

        Runnable endAction = new Runnable() {
            public void run() {
                if (remove) {
                    // The parent is read when the fade ends; a view that is already detached by
                    // then is left as is.
                    final ViewGroup vg = (ViewGroup) view.getParent();
                    if (vg != null) {
                        vg.removeView(view);
                    }
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        };

        // The end action is attached only if viewRef still returns the view. Otherwise the fade
        // still starts, but nothing is removed or hidden afterwards.
        View target = builder.viewRef.get();
        if (target != null) {
            AnimatorBuilder.EndActionHelper.withEndAction(target.animate(), endAction);
        }
        builder.start();
    }
}
