/*
 * Gives a ScrollView a damped over-pull that moves its first child by re-laying it out when the
 * user drags down at the top or up at the bottom, then eases it back on release. On DOWN the
 * child's bounds are saved to initialBounds and dragOffset is cleared. Each MOVE adds a damped
 * share of the finger delta to dragOffset and lays the child out relative to the saved bounds. UP
 * or CANCEL animates the child back over 600 ms, restores the saved bounds and empties them. Every
 * event is still passed on to the normal ScrollView dispatch afterwards.
 */
package com.valrovia.todo.CustomView.Scroll;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class DampScrollView extends ScrollView {

    /**
     * lastY is the previous event's y and gives the per-move delta; startY is the DOWN y and gives
     * direction and total distance.
     */
    public int lastY = 0;
    public int startY = 0;
    public int currentY = 0;
    public int deltaY = 0;
    public View contentView;
    public final Rect initialBounds = new Rect();
    public float dragOffset; // 跟踪总拖动偏移量

    public DampScrollView(Context context) {
        super(context);
    }

    public DampScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DampScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // 只获取一次 contentView 引用
            contentView = getChildAt(0);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
       if (contentView == null) {
           return super.dispatchTouchEvent(ev);
       }
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN: {
                startY = (int) ev.getY();
                lastY = (int) ev.getY();
                // 只在这里存储一次初始位置
                initialBounds.set(contentView.getLeft(), contentView.getTop(),
                        contentView.getRight(), contentView.getBottom());
                // 重置拖动偏移量
                dragOffset = 0.0f;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                currentY = (int) ev.getY();
                deltaY = currentY - lastY;
                lastY = currentY;

                // 顶部下拉或底部上拉时阻尼移动
                if (((!canScrollVertically(-1)) && currentY - startY > 0)
                        || ((!canScrollVertically(1)) && currentY - startY < 0)) {
                    // 阻尼移动

                    // 滑过距离（绝对值）
                    float absMovedDistance = currentY - startY;
                    if (absMovedDistance < 0.0F) {
                        absMovedDistance *= -1.0F;
                    }
                    // 顶部滑过百分比
                    float topPercent;
                    // 滑过百分比
                    float absPercent;
                    // 方向滑过百分比（顶部和底部不同）
                    float top_bottom_divide_percent;
                    float viewHeight = getHeight();

                    // Before the first layout the height is zero, so a fixed 0.5 avoids dividing
                    // by zero.
                    if (viewHeight == 0.0f) {
                        topPercent = 0.5f;
                    } else {
                        // This is the share of the view height not yet dragged, and it drops to 0
                        // once the drag is longer than the view. Example: height 1000 and 200 px
                        // moved gives 0.8.
                        topPercent = absMovedDistance > viewHeight? 0f : (viewHeight - absMovedDistance) / viewHeight;
                    }

                    // A bottom pull uses the complement, so its factor grows as the drag
                    // lengthens, while a top pull's factor shrinks.
                    if (((currentY - startY) < 0)) {
                        // 底部
                        top_bottom_divide_percent = 1 - topPercent;
                    }else{
                        // 顶部
                        top_bottom_divide_percent = topPercent;
                    }
                    // The result lies between 0.25 and 0.5. Example: a top pull of 200 in 1000
                    // gives 0.8 * 0.25 + 0.25 = 0.45, and the same bottom pull gives 0.2 * 0.25 +
                    // 0.25 = 0.3.
                    absPercent = (float) ((float) (top_bottom_divide_percent * 0.25) + 0.25);

                    // Offsets are added per move, so the factor can change during a drag. Layout
                    // is measured from the saved bounds, so earlier shifts are not compounded.
                    dragOffset += deltaY * absPercent;
                    // 直接布局
                    contentView.layout(initialBounds.left, (int)(initialBounds.top + dragOffset),
                            initialBounds.right, (int)(initialBounds.bottom + dragOffset));
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Bounds are only non-empty between a DOWN and this reset, so a release without a
                // recorded start is not animated.
                if (!initialBounds.isEmpty()) {
                    // 使用动画回到原位
                    TranslateAnimation animation = new TranslateAnimation(
                            0, 0,
                            contentView.getTop() - initialBounds.top,  // 从当前位置
                            0);   // 到初始位置

                    animation.setDuration(600);
                    // Keeps the end transform, which is zero offset, so the child does not flicker
                    // after the animation.
                    animation.setFillAfter(true);
                    animation.setInterpolator(new EaseOutInterpolator());

                    contentView.setAnimation(animation);
                    contentView.layout(initialBounds.left, initialBounds.top,
                            initialBounds.right, initialBounds.bottom);
                }

                // lastY is not cleared here; the next DOWN sets it again.
                startY = 0;
                currentY = 0;
                initialBounds.setEmpty();
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Eases out as 1 - (1 - v)^5. At v = 0.5 this gives 1 - 0.03125 = 0.96875, so most of the
     * return happens early.
     */
    public final class EaseOutInterpolator implements Interpolator{
        @Override
        public final float getInterpolation(float v) {
            float inverse = 1 - v;
            return 1 - inverse * inverse * inverse * inverse * inverse;
        }
    }
}
