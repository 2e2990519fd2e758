/*
 * Feeds each animation frame's progress to the typewriter state and redraws its TextView.
 */
package app.typewriter;

import android.animation.ValueAnimator;

import app.textanim.TextAnimationBase;

public final class TypewriterUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TypewriterState state;

    public TypewriterUpdateListener(TypewriterState state) {
        this.state = state;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must emit Float values, or this cast throws.
        float value = (float) animation.getAnimatedValue();
        TextAnimationBase base = this.state;
        base.progress = value;
        // Invalidating makes the next draw use the new progress.
        base.textView.invalidate();
    }
}
