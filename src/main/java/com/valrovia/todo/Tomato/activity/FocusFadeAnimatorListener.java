/*
 * Drives TomatoFocusActivity's buttons from each animation frame. Mode 0 slides play right and
 * skip left by the animated value. Mode 1 and unknown modes fade focus and exit with the value and
 * pause inversely.
 */
package com.valrovia.todo.Tomato.activity;

import android.animation.ValueAnimator;

public final class FocusFadeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final TomatoFocusActivity activity;

    public FocusFadeAnimatorListener(TomatoFocusActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int mode = this.mode;
        TomatoFocusActivity activity = this.activity;
        switch (mode) {
            case 0: {
                activity.playButton.setTranslationX((Float) animation.getAnimatedValue());
                // For v 30, play moves to +30 px and skip to -30 px; the animator must produce
                // Float values.
                activity.skipButton.setTranslationX(-(Float) animation.getAnimatedValue());
                return;
            }

            default:
            case 1: {
                activity.focusButton.setAlpha((Float) animation.getAnimatedValue());
                activity.exitButton.setAlpha((Float) animation.getAnimatedValue());
                // |1 - v| keeps pause's alpha complementary: v 1 hides pause and v 0 shows it
                // fully.
                activity.pauseButton.setAlpha(Math.abs(1 - (Float) animation.getAnimatedValue()));
                return;
            }
        }
    }
}
