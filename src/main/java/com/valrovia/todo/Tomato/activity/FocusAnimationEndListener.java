/*
 * Calls initFromIntent on TomatoFocusActivity when its animation ends, so that setup runs only
 * after the animation. The start callback does nothing.
 */
package com.valrovia.todo.Tomato.activity;

import android.animation.Animator;

import anim.SimpleAnimatorListener;

public final class FocusAnimationEndListener extends SimpleAnimatorListener {
    public final TomatoFocusActivity activity;

    public FocusAnimationEndListener(TomatoFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        int initialValue = TomatoFocusActivity.INITIAL_VALUE;
        // This also runs after a cancel, because Animator calls onAnimationEnd after
        // onAnimationCancel.
        activity.initFromIntent();
    }
}
