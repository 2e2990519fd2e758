/*
 * Applies each ValueAnimator frame to the control buttons of a TomatoFocusActivity, with the
 * constructor's mode picking which buttons move or fade.
 */
package com.valrovia.todo.Tomato.activity;

import android.animation.ValueAnimator;

public final class FocusAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final TomatoFocusActivity activity;
    public final int mode;

    public FocusAnimationListener(TomatoFocusActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be a Float. Mode 0 shifts play and stop in opposite X
        // directions. Mode 1 fades play and skip by the value and gives pause its complement, so
        // 0.25 yields alpha 0.25 and 0.75. Other modes shift rest and exit in opposite Y
        // directions.
        switch (mode) {
            case 0:
                activity.playButton.setTranslationX((Float) animation.getAnimatedValue());
                activity.stopButton.setTranslationX(-(Float) animation.getAnimatedValue());
                break;
            case 1:
                activity.playButton.setAlpha((float) animation.getAnimatedValue());
                activity.skipButton.setAlpha((float) animation.getAnimatedValue());
                activity.pauseButton.setAlpha(Math.abs(1.0F - (float) animation.getAnimatedValue()));
                break;
            default:
                activity.restButton.setTranslationY(-(Float) animation.getAnimatedValue());
                activity.exitButton.setTranslationY((Float) animation.getAnimatedValue());
        }
    }
}
