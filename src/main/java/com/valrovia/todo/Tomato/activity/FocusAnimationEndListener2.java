/*
 * Animator listener that calls initFromIntent on the held TomatoFocusActivity when an animation
 * ends. The start callback is empty, so setup from the launch intent waits until the animation is
 * over.
 */
package com.valrovia.todo.Tomato.activity;

import android.animation.Animator;

import anim.SimpleAnimatorListener;

public final class FocusAnimationEndListener2 extends SimpleAnimatorListener {
    public final TomatoFocusActivity activity;
    public FocusAnimationEndListener2(TomatoFocusActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        activity.initFromIntent();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
