/*
 * An animator listener whose end callback only touches the typewriter state.
 */
package app.typewriter;

import android.animation.Animator;

import app.textanim.SimpleAnimatorListener;

public final class AnimationEndListener extends SimpleAnimatorListener {
    public final TypewriterState state;

    public AnimationEndListener(TypewriterState state) {
        this.state = state;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Does nothing except throw NullPointerException if state is null.
        this.state.getClass();
    }
}
