/*
 * Gives a ScrollView a rebound effect. While scrolled to its top or bottom, its first child is
 * offset by 48% of the finger travel from lastTouchY, and on release it animates back over 500 ms.
 * onLayout records the child's resting rect. MOVE lays the child out relative to that rect and
 * sets isRebounding, and UP or CANCEL animates back only when that flag is set. An optional header
 * is shown or hidden during moves. Every event still reaches ScrollView.
 */
package com.valrovia.todo.CustomView.Scroll;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ReboundScrollView extends ScrollView {
    public View content;
    public View header;
    /**
     * Both flags are final and true, so the direction filter in MOVE always passes.
     */
    public final boolean allowTopPull = true;
    public final boolean allowBottomPull = true;

    /**
     * 记录控件初始位置
     */
    public final Rect originalRect = new Rect();
    /**
     * Set on DOWN and moved to the current y on each MOVE away from the ends, so the offset counts
     * only travel made while at an end.
     */
    public int lastTouchY;

    // 内容是否被拖动偏移
    public boolean isRebounding = false;
    public static final int INITIAL_OFFSET = 0;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 在解析xml之后调用
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        if (this.getChildCount() > 0) {
            content = this.getChildAt(0);
        }
    }

    /**
     * 记录控件最初位置
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // The rect is refreshed after every layout pass and is the base for all offsets and the
        // rebound.
        super.onLayout(changed, l, t, r, b);
        if (content == null) {
            return;
        }
        int left = content.getLeft();
        int top = content.getTop();
        int right = content.getRight();
        int bottom = content.getBottom();
        originalRect.set(left, top, right, bottom);
    }

    /**
     * 主要事件：移动、抬起
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (content == null) {
            return super.dispatchTouchEvent(ev);
        } else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    lastTouchY = (int) ev.getY();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (header != null) {
                        // The header is hidden only when the touch y is exactly 0, the view's top
                        // edge, and is shown otherwise.
                        if (ev.getY() == 0.0f) {
                            header.setVisibility(INVISIBLE);
                        } else {
                            header.setVisibility(VISIBLE);
                        }
                    }
                    boolean isAtTop = this.getScrollY() == 0;
                    // True whenever the child fits within the scroll position plus the view
                    // height. This includes content shorter than the view, where both flags hold
                    // at once.
                    boolean isAtDown = content.getHeight() <= this.getScrollY() + this.getHeight();
                    if (isAtTop || isAtDown) {
                        int deltaY = (int) (ev.getY() - lastTouchY);
                        // 按允许的方向拖动
                        if ((allowTopPull || deltaY <= 0) && (allowBottomPull || deltaY >= 0)) {
                            // Example: a 100 px drag gives an offset of 48 px, truncated to an
                            // int. The layout uses originalRect, so the offset is absolute rather
                            // than cumulative.
                            int originalDel = (int) (deltaY * 0.48);
                            content.layout(originalRect.left, originalRect.top + originalDel, originalRect.right, originalRect.bottom + originalDel);
                            isRebounding = true;
                        }
                    } else {
                        lastTouchY = (int) ev.getY();
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    if (isRebounding) {
                        content.getTop();
                        // 动画
                        TranslateAnimation animation = new TranslateAnimation(
                                0, 0,
                                content.getTop() - originalRect.top, 0
                        );
                        animation.setDuration(500);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        content.startAnimation(animation);
                        content.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
                        isRebounding = false;

                    }
                    break;
                }
            }
            return super.dispatchTouchEvent(ev);
        }
    }

    // 始终填充视口
    @Override
    public void setFillViewport(boolean fillViewport) {
        // Always passes true, whatever argument is given.
        super.setFillViewport(true);
    }

    public View getHeader() {
        return header;
    }

    /**
     * The header's visibility is switched on each MOVE once it is set here.
     */
    public void setHeader(View header) {
        this.header = header;
    }
}
