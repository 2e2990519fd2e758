/*
 * Animator listener that calls initTimer on the held TomatoChronoActivity once an animation ends.
 * The start callback is empty, so timer setup waits for the animation to finish.
 */
package com.valrovia.todo.Tomato.activity;

import android.animation.Animator;

import anim.SimpleAnimatorListener;

public final class ChronoAnimationEndListener2 extends SimpleAnimatorListener {
    public final TomatoChronoActivity activity;
    public ChronoAnimationEndListener2(TomatoChronoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        activity.initTimer();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
