/*
 * Wraps a RecyclerView, its first child, and adds a damped pull-up once the list's last item is
 * fully in view. onLayout saves the list's resting bounds. dispatchTouchEvent measures upward
 * travel from touchStartY; when the end is reached it cancels the child's gesture and shifts the
 * list by 30% of that travel. Release or leaving the list area calls rebound(). isPulled and
 * canIntercept carry state between events. A LinearLayoutManager is handled directly, and any
 * other layout manager is cast to StaggeredGridLayoutManager.
 */
package com.valrovia.todo.CustomView.Scroll;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

public class OverScrollLayout extends LinearLayout {
    public RecyclerView recyclerView;
    public final Rect initialBounds = new Rect();
    /**
     * touchStartY moves to the current y on every event that is not a pull, so a pull counts only
     * travel made after the list reached its end.
     */
    public float touchStartY;
    public boolean isPulled = false;
    /**
     * canIntercept is true when the last move went to the child, and it decides whether UP is
     * forwarded.
     */
    public boolean canIntercept = false;

    /**
     * Used as the output buffer for last-visible positions. The first-visible query replaces it
     * with the array it returns.
     */
    public int[] staggeredPositions;

    public interface OverScrollListener {
    }

    public OverScrollLayout(Context context) {
        this(context, null);
    }

    public OverScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = (RecyclerView) getChildAt(0);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Bounds are read just after super.onLayout places the list, giving the resting position
        // that pulls and rebound() measure from.
        super.onLayout(changed, l, t, r, b);
        initialBounds.set(
                recyclerView.getLeft(),
                recyclerView.getTop(),
                recyclerView.getRight(),
                recyclerView.getBottom()
        );
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches at or beyond the list's top or bottom edge, in this layout's coordinates, end
        // any pull and are consumed without reaching the list.
        if (ev.getY() >= initialBounds.bottom || ev.getY() <= initialBounds.top) {
            if (isPulled) {
                rebound();
            }
            // 手指在列表区域之外时直接消费事件
            return true;
        }

        switch (ev.getAction()) {
            // DOWN falls through to MOVE with a delta of 0. It therefore takes the non-pull path,
            // which resets state and passes DOWN to the child.
            case MotionEvent.ACTION_DOWN:
                touchStartY = ev.getY();
                // 按下时同样走下面的判断，重置拖动状态并分发给子View
            case MotionEvent.ACTION_MOVE:
                int deltaY = (int) (ev.getY() - touchStartY);
                boolean shouldIntercept = false;

                // Only upward travel can start a pull; downward drags always go to the child.
                if (deltaY < 0) { // 上拉
                    int lastVisibleItem = getLastVisibleItemPosition();
                    // Index of the last adapter item; the check below passes once the last visible
                    // position reaches it.
                    int totalItemCount = recyclerView.getAdapter().getItemCount() - 1;

                    if (lastVisibleItem >= totalItemCount) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        int firstVisiblePosition;

                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                            // The position gap is used as the index of the last visible item among
                            // the attached children. Example: first visible 12 and last visible 19
                            // give child index 7.
                            firstVisiblePosition = lastVisibleItem - llm.findFirstVisibleItemPosition();
                        } else {
                            StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) layoutManager;
                            // 每列第一个可见项的位置
                            staggeredPositions = sglm.findFirstVisibleItemPositions(null);
                            // For a staggered grid the smallest first-visible position across
                            // spans is used.
                            int minPosition = staggeredPositions[0];
                            for (int position : staggeredPositions) {
                                if (position < minPosition) {
                                    minPosition = position;
                                }
                            }
                            firstVisiblePosition = lastVisibleItem - minPosition;
                        }

                        // 确保索引在有效范围内
                        int childIndex = Math.min(firstVisiblePosition, recyclerView.getChildCount() - 1);
                        View lastView = recyclerView.getChildAt(childIndex);
                        if (lastView != null) {
                            // The child's bottom is relative to the list's top, so it is compared
                            // with the list height. Example: height 800 and last bottom 790 means
                            // the end is fully shown, so the pull starts.
                            int recyclerViewBottom = recyclerView.getBottom() - recyclerView.getTop();
                            int lastViewBottom = lastView.getBottom();
                            shouldIntercept = lastViewBottom <= recyclerViewBottom;
                        }
                    }
                }

                if (shouldIntercept) {
                    // 取消事件分发给子view,否则会变为长按触发动作
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(ev);

                    // 应用阻尼效果，0.3f 是阻尼系数
                    float dampingFactor = 0.3f;
                    // deltaY is negative here, so the list moves up. Example: -100 px of travel
                    // gives an offset of -30 px. The layout is taken from initialBounds, so the
                    // offset is absolute.
                    int damping_offset = (int) (deltaY * dampingFactor);
                    recyclerView.layout(initialBounds.left, initialBounds.top + damping_offset,
                            initialBounds.right, initialBounds.bottom + damping_offset);
                    isPulled = true;
                    canIntercept = false;
                    return true;
                } else {
                    // Reset on each ordinary event so that, once the end is reached, travel is
                    // counted from that point.
                    touchStartY = ev.getY();
                    isPulled = false;
                    canIntercept = true;
                    // 确保子View能接收到后续的滑动事件
                    return super.dispatchTouchEvent(ev);
                }

            case MotionEvent.ACTION_UP:
                if (isPulled) {
                    rebound();
                }
                // After a pull, canIntercept is false and UP is consumed; otherwise UP goes to the
                // child to finish its gesture.
                return canIntercept ? super.dispatchTouchEvent(ev) : true;

            case MotionEvent.ACTION_CANCEL:
                if (isPulled) {
                    rebound();
                }
                return super.dispatchTouchEvent(ev);

            default:
                // Other actions are consumed here and never reach the child.
                return true;
        }
    }

    /**
     * Animates from the current offset to zero over 400 ms, puts the list straight back at its
     * saved bounds, and clears isPulled.
     */
    public final void rebound() {
        TranslateAnimation animation = new TranslateAnimation(
                0, 0,
                recyclerView.getTop() - initialBounds.top, 0
        );
        animation.setDuration(400);
        recyclerView.startAnimation(animation);
        recyclerView.layout(initialBounds.left, initialBounds.top,
                initialBounds.right, initialBounds.bottom);
        isPulled = false;
    }

    public void setScrollListener(OverScrollListener listener) {
    }

    // 获取最后一个可见项的位置
    private int getLastVisibleItemPosition() {
        // Returns the highest last-visible position; for a staggered grid it takes the maximum
        // across all spans.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int lastVisibleItem;

        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            lastVisibleItem = llm.findLastVisibleItemPosition();
        } else {
            StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) layoutManager;
            // The buffer is allocated once with the span count and reused on later calls.
            if (staggeredPositions == null) {
                staggeredPositions = new int[sglm.getSpanCount()];
            }
            // 每列最后一个可见项的位置
            sglm.findLastVisibleItemPositions(staggeredPositions);

            lastVisibleItem = staggeredPositions[0];
            for (int position : staggeredPositions) {
                if (position > lastVisibleItem) {
                    lastVisibleItem = position;
                }
            }
        }

        return lastVisibleItem;
    }
}
