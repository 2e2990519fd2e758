/*
 * Gives a NestedScrollView a small elastic shift at either end. While scrolled to the top or
 * bottom, its first child moves by a tenth of the finger travel since DOWN, and on UP or CANCEL it
 * snaps back with a 100 ms translate animation. onScrollChanged keeps the atTop and atBottom flags
 * that dispatchTouchEvent reads. The child's resting rect is captured on the first MOVE after a
 * reset and emptied on release. Every event still reaches the normal dispatch.
 */
package com.valrovia.todo.CustomView.Scroll;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * 弹性ScrollView
 */
public class DemoScrollView extends NestedScrollView {
    // 子view
    public ViewGroup contentView;
    // 子view的记录矩形
    public final Rect originalRect = new Rect();
    // 是否到顶部和底部
    public boolean atTop = true; // 初始认为在顶部
    /**
     * Set only when not at the top and the scroll position plus the padded-out visible height
     * equals the child's height exactly. atTop starts true because no scroll change has been
     * reported yet.
     */
    public boolean atBottom;
    // 记录拖动距离
    public float downY = 0, dragDistance = 0;

    @Override
    public final void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        atTop = this.getScrollY() == 0;
        atBottom = !atTop && this.getScrollY() + this.getHeight() - this.getPaddingTop() - this.getPaddingBottom()
                == this.getChildAt(0).getHeight();
    }


    public DemoScrollView(@NonNull Context context) {
        super(context);
    }

    public DemoScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DemoScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        if (this.getChildCount() > 0)
            contentView = (ViewGroup) this.getChildAt(0);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        float FRAC = 10F;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // 到达两端时才允许拖动
                dragDistance = downY - ev.getY();
                // 没设置原始区域时
                if (originalRect.isEmpty()) {
                    originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
                }
                // 到两端
                if (atTop || atBottom) {
                    // The casts bind before the division, so this is integer division and drags
                    // under 10 px move nothing. Layout is relative to the original rect and
                    // dragDistance is the total since DOWN, so each move sets the shift outright:
                    // moves of 10 then 20 px up shift by 1 then 2 px in all.
                    contentView.layout(contentView.getLeft(), originalRect.top - (int) dragDistance / (int)FRAC, contentView.getRight(), originalRect.bottom - (int) (dragDistance)/ (int)FRAC);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // 回弹
                dragDistance = 0;
                // 未拖动过时没有记录的原始区域，无需回弹
                if (!originalRect.isEmpty()) {
                    // 动画
                    TranslateAnimation animation = new TranslateAnimation(
                            0,0,
                            contentView.getTop() - originalRect.top, 0
                    );
                    animation.setDuration(100);
                    contentView.startAnimation(animation);
                    contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
                }
                // 重置memory
                originalRect.setEmpty();
                break;
            }
        }
        // The event always goes on to NestedScrollView, so normal scrolling continues alongside
        // the shift.
        return super.dispatchTouchEvent(ev);
    }
}
