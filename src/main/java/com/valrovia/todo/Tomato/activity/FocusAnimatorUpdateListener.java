/*
 * Maps each frame of a ValueAnimator onto TomatoFocusActivity's buttons, with mode picking which
 * ones. Mode 0 fades play and stop with the value and pause inversely. Mode 1 slides focus and
 * exit horizontally in opposite directions. Mode 2 and unknown modes fade rest, exit and skip with
 * the value and pause inversely. The animator must produce Float values, or the casts throw.
 */
package com.valrovia.todo.Tomato.activity;

import android.animation.ValueAnimator;

public final class FocusAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final TomatoFocusActivity activity;

    public FocusAnimatorUpdateListener(TomatoFocusActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int mode = this.mode;
        TomatoFocusActivity activity = this.activity;
        switch (mode) {
            case 0: {
                activity.playButton.setAlpha((Float) animation.getAnimatedValue());
                activity.stopButton.setAlpha((Float) animation.getAnimatedValue());
                // Pause gets |1 - v|, so for v from 0 to 1 the two groups cross-fade; for example,
                // v 0.25 gives play 0.25 and pause 0.75.
                activity.pauseButton.setAlpha(Math.abs(1 - (Float) animation.getAnimatedValue()));
                return;
            }
            case 1: {
                activity.focusButton.setTranslationX((Float) animation.getAnimatedValue());
                // Opposite signs move the buttons symmetrically; v 40 puts focus at +40 px and
                // exit at -40 px.
                activity.exitButton.setTranslationX(-(Float) animation.getAnimatedValue());
                return;
            }

            default:
            case 2: {
                activity.restButton.setAlpha((Float) animation.getAnimatedValue());
                activity.exitButton.setAlpha((Float) animation.getAnimatedValue());
                activity.skipButton.setAlpha((Float) animation.getAnimatedValue());
                // For v 1, rest, exit and skip are fully shown and pause is hidden.
                activity.pauseButton.setAlpha(Math.abs(1 - (Float) animation.getAnimatedValue()));
                return;
            }
        }
    }
}
