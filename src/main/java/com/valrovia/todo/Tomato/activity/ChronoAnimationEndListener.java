/*
 * Calls initTimer on TomatoChronoActivity when its animation ends, so timer setup waits until the
 * animation has finished. The start callback does nothing.
 */
package com.valrovia.todo.Tomato.activity;

import android.animation.Animator;

import anim.SimpleAnimatorListener;

public final class ChronoAnimationEndListener extends SimpleAnimatorListener {
    public final TomatoChronoActivity activity;

    public ChronoAnimationEndListener(TomatoChronoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        int defaultValue = TomatoChronoActivity.DEFAULT_VALUE;
        // This also runs after a cancel, because Animator calls onAnimationEnd after
        // onAnimationCancel.
        activity.initTimer();
    }
}
