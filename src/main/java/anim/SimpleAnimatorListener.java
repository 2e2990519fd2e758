/*
 * Gives every Animator.AnimatorListener callback an empty body, so a subclass overrides only the
 * events it handles and inherits no-ops for the rest.
 */
package anim;

import android.animation.Animator;

/**
 * An Animator listener whose callbacks do nothing until overridden.
 */
public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
