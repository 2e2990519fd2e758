/*
 * Runs a circular reveal of the chrono screen's root layout once a view is attached to a window,
 * because the reveal animator is built inside onViewAttachedToWindow. The animator is stored in
 * the activity's revealAnimator field, lasts 500 ms with ease-in-out timing, and calls initTimer
 * when it ends, so the timer is set up only after the reveal. The listener then removes itself
 * from rootLayout, so a later reattach does not replay the reveal.
 */
package com.valrovia.todo.Tomato.activity;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;

import anim.SimpleAnimatorListener;

public final class ChronoRevealAttachListener implements View.OnAttachStateChangeListener {
    public final TomatoChronoActivity activity;
    public final int centerX;
    public final int centerY;
    public final float startRadius;
    public final float endRadius;


    public ChronoRevealAttachListener(TomatoChronoActivity activity, int centerX, int centerY, float startRadius, float endRadius) {
        this.activity = activity;
        this.centerX = centerX;
        this.centerY = centerY;
        this.startRadius = startRadius;
        this.endRadius = endRadius;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // ✅ View 已附加到窗口，可以安全创建动画
        activity.revealAnimator = ViewAnimationUtils.createCircularReveal(
                activity.rootLayout,
                centerX,
                centerY,
                startRadius,
                endRadius
        ).setDuration(500);

        activity.revealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        activity.revealAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                activity.initTimer();
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        // The animator is started before the listener removes itself; that removal detaches only
        // this listener.
        activity.revealAnimator.start();

        // 自动移除监听
        activity.rootLayout.removeOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
