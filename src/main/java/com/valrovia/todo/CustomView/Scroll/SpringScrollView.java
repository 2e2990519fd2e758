/*
 * Gives a NestedScrollView a spring over-pull by translating the view itself, not its child, when
 * it is dragged past its top or bottom. The translation is a third of the finger travel in raw
 * screen y from touchStartY, which uses 0 to mean unset. On UP or CANCEL, a SpringAnimation on
 * TRANSLATION_Y pulls it back to 0. Drags in the opposite direction clear the translation and
 * return to normal scrolling.
 */
package com.valrovia.todo.CustomView.Scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

/**
 * ScrollView 主要是针对最外层的容器出现弹性效果。
 */
public class SpringScrollView extends NestedScrollView {
    public View targetView = null;
    /**
     * The spring rests at 0. Its damping ratio of 0.5 is below 1, so it overshoots a little before
     * settling.
     */
    public final SpringAnimation springHelper;

    public interface SpringScrollListener {
    }

    public void setView(View view) {
        targetView = view;
    }

    public void setScrollViewListener(SpringScrollListener listener) {
    }

    /**
     * Raw y is used because the view's own translation would shift local coordinates during the
     * drag.
     */
    public float touchStartY;

    public SpringScrollView(Context context) {
        this(context, null);
    }

    public SpringScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        springHelper = new SpringAnimation(this, DynamicAnimation.TRANSLATION_Y, 0);
        springHelper.getSpring().setStiffness(1200F);
        springHelper.getSpring().setDampingRatio(0.5F);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // The spring starts only when the view is displaced.
            if (getTranslationY() != 0) {
                springHelper.start();
            }
            touchStartY = 0;
            return super.onTouchEvent(ev);
        }

        if (ev.getAction() != MotionEvent.ACTION_MOVE) {
            return super.onTouchEvent(ev);
        }

        if (getScrollY() <= 0) {
            if (touchStartY == 0) {
                // Captured on the first MOVE at the end, because 0 marks it as unset.
                touchStartY = ev.getRawY();
            }
            //在顶部时，下拉平移布局
            if (ev.getRawY() - touchStartY >= 0) {
                // Example: 90 px downward gives a 30 px translation. The event is consumed, so no
                // scrolling happens.
                setTranslationY((ev.getRawY() - touchStartY) / 3);
                return true;
            } else {
                // Moving back up clears the start point and translation and lets the view scroll
                // normally.
                touchStartY = 0;
                springHelper.cancel();
                setTranslationY(0);
                return super.onTouchEvent(ev);
            }
        }

        // The bottom is detected when the scroll position plus the view height reaches the child's
        // measured height.
        if (getScrollY() + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            if (touchStartY == 0) {
                touchStartY = ev.getRawY();
            }
            if (ev.getRawY() - touchStartY <= 0) {
                setTranslationY((ev.getRawY() - touchStartY) / 3);
                return true;
            } else {
                // No return here, so the event falls through to normal scrolling below.
                touchStartY = 0;
                springHelper.cancel();
                setTranslationY(0);
            }
        }
        return super.onTouchEvent(ev);
    }
}
