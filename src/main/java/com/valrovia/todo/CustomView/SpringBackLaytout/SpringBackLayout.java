/*
 * Acts as a nested-scrolling parent of the list it holds. It takes only touch scrolls on its own
 * axis: scroll the list could not consume moves this layout's own scroll by a damped amount, and a
 * move back toward the content undoes that pull first. When the touch ends it animates the offset
 * back to 0 in 300 ms. Each state change and each release is reported to every registered
 * callback.
 */
package com.valrovia.todo.CustomView.SpringBackLaytout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one scrolling view (a list) and lets it be pulled past its ends by touch, with growing
 * resistance; let go, it springs back. The scroll orientation is 1 (horizontal) or 2 (vertical).
 * The spring-back mode says which ends may be pulled: bit 1 the start (top or left), bit 2 the end
 * (bottom or right), so 3 is both and 0 none.
 */
public class SpringBackLayout extends FrameLayout implements NestedScrollingParent3 {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    /**
     * Notified through a copy, so a callback may add or remove itself while being called.
     */
    public final List<SpringBackCallback> callbacks = new ArrayList<>();
    private final NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);
    /**
     * vertical() treats every value other than 2 as horizontal.
     */
    private int originScrollOrientation = 2;
    private int springBackMode = 3;
    private int state = STATE_IDLE;
    /** Pulled distance: negative past the start, positive past the end. */
    private float offset;
    /**
     * A new touch scroll cancels it. ValueAnimator.cancel still calls onAnimationEnd, so the state
     * passes through idle with finished true before the new drag.
     */
    private ValueAnimator settle;

    public SpringBackLayout(Context context) {
        super(context);
    }

    public SpringBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollOrientation(int orientation) {
        originScrollOrientation = orientation;
    }

    public int getOriginScrollOrientation() {
        return originScrollOrientation;
    }

    public void setSpringBackMode(int mode) {
        springBackMode = mode;
    }

    private boolean vertical() {
        return originScrollOrientation == 2;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        int axis = vertical() ? ViewCompat.SCROLL_AXIS_VERTICAL : ViewCompat.SCROLL_AXIS_HORIZONTAL;
        // Fling scrolls are refused, so only a finger can pull past the ends.
        return type == ViewCompat.TYPE_TOUCH && (axes & axis) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
        if (settle != null) settle.cancel();
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        // While pulled, a move back toward the content first undoes the pull.
        int delta = vertical() ? dy : dx;
        // For example, with offset -40 (pulled past the start) and dy 15, the signs differ and 15
        // < 40, so back is 15, the offset becomes -25 and 15 is consumed. With dy 60, back is 40,
        // the offset goes to 0 and the other 20 is left for the list.
        if (offset != 0 && delta != 0 && Math.signum(delta) != Math.signum(offset)) {
            int back = Math.abs(delta) >= Math.abs(offset) ? (int) -offset : delta;
            moveTo(Math.abs(delta) >= Math.abs(offset) ? 0 : offset + back);
            consumed[vertical() ? 1 : 0] = back;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        int delta = vertical() ? dyUnconsumed : dxUnconsumed;
        if (type != ViewCompat.TYPE_TOUCH || delta == 0) return;
        // Negative unconsumed scroll pulls the start and needs bit 1; positive pulls the end and
        // needs bit 2.
        if ((delta < 0 && (springBackMode & 1) == 0) || (delta > 0 && (springBackMode & 2) == 0)) return;
        float size = vertical() ? getHeight() : getWidth();
        // The farther it is pulled, the more it resists.
        float damping = size > 0 ? Math.max(0.1F, 1F - Math.abs(offset) / size) : 0.5F;
        setState(STATE_DRAGGING, false);
        moveTo(offset + delta * damping * 0.5F);
        // All of the delta is reported as consumed, though the layout moves less, so the list does
        // not scroll it too.
        consumed[vertical() ? 1 : 0] += delta;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, new int[2]);
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        parentHelper.onStopNestedScroll(target, type);
        if (type != ViewCompat.TYPE_TOUCH) return;
        // Fires on every touch stop, even when nothing was pulled.
        for (SpringBackCallback callback : new ArrayList<>(callbacks)) callback.onReleased();
        if (offset == 0) {
            setState(STATE_IDLE, true);
            return;
        }
        setState(STATE_SETTLING, false);
        settle = ValueAnimator.ofFloat(offset, 0F).setDuration(300L);
        settle.addUpdateListener(animation -> moveTo((float) animation.getAnimatedValue()));
        settle.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setState(STATE_IDLE, true);
            }
        });
        settle.start();
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    private void moveTo(float value) {
        offset = value;
        // scrollTo takes whole pixels, while offset keeps the fraction, so small damped steps
        // still add up.
        if (vertical()) scrollTo(0, (int) value);
        else scrollTo((int) value, 0);
    }

    private void setState(int newState, boolean finished) {
        // Setting the current state again notifies nobody.
        if (newState == state) return;
        int oldState = state;
        state = newState;
        for (SpringBackCallback callback : new ArrayList<>(callbacks)) {
            callback.onStateChanged(oldState, newState, finished);
        }
    }
}
