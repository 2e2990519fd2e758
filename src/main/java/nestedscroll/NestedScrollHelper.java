/*
 * Tracks which ancestor accepted nested scrolling for one view, separately for touch and non-touch
 * input, and forwards pre-scroll, scroll and fling events to it through ViewParentCompat.
 * startNestedScroll walks up the parent chain and records the first ancestor that accepts. The
 * dispatch methods then talk only to that recorded parent, and they do nothing while
 * nestedScrollingEnabled is false or no parent is recorded for the type. Scroll dispatches measure
 * how far the view moved in its window during the parent call, and they share one scratch array
 * when the caller passes no consumed array.
 */
package nestedscroll;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewParentCompat;

/**
 * nestedScrollingChild帮助类
 *
 */
public final class NestedScrollHelper {
    /**
     * The child whose events are dispatched and whose window location is measured around each
     * scroll dispatch.
     */
    public final View view;
    /**
     * Set through setParentForType by startNestedScroll. Null means no nested scroll is in
     * progress for touch input, and passing null to setParentForType clears it.
     */
    public ViewParent touchParent;
    public ViewParent nonTouchParent;
    /**
     * Checked by every dispatch method and by startNestedScroll, but only after
     * startNestedScroll's early return for an already recorded parent.
     */
    public boolean nestedScrollingEnabled;
    /**
     * 缓存用户嵌套滚动消费的距离
     */
    public int[] tempNestedScrollConsumed;

    public NestedScrollHelper(View view) {
        this.view = view;
    }

    /**
     * Flings always go to the touch parent, whatever type started the scroll. The parent's answer
     * is returned, and the result is false when dispatching is disabled or no touch parent is
     * recorded.
     */
    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (nestedScrollingEnabled) {
            final ViewParent parent = getParentForType(ViewCompat.TYPE_TOUCH);
            if (parent != null) {
                return ViewParentCompat.onNestedPreFling(parent, view, velocityX, velocityY);
            }
        }
        return false;
    }

    public final boolean dispatchNestedFling(float velocityX,
                                             float velocityY, boolean consumed) {
        if (nestedScrollingEnabled) {
            final ViewParent parent = getParentForType(ViewCompat.TYPE_TOUCH);
            if (parent != null) {
                return ViewParentCompat.onNestedFling(parent, view, velocityX, velocityY, consumed);
            }
        }
        return false;
    }

    /**
     * 分发嵌套预滚动
     *
     * @return true如果父级消费了距离
     */
    public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed,
                                                 int[] offsetInWindow, int type) {
        if (nestedScrollingEnabled) {
            final ViewParent parent = getParentForType(type);
            if (parent == null) {
                return false;
            }
            // Zero deltas never reach the parent. Only the offset is reset, and false is returned.
            if (dx != 0 || dy != 0) {
                final int startX;
                final int startY;
                // The location is read before the parent call so that the difference afterwards is
                // the view's own movement. For example, y 300 before and 260 after gives
                // offsetInWindow[1] = -40.
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                } else {
                    startX = startY = 0;
                }
                final int[] rNestedScrollConsumed;//这是实际需要使用的const数组
                // The scratch array is shared by both scroll dispatches, so its contents are only
                // valid until the next call.
                if (consumed == null) {
                    if (tempNestedScrollConsumed == null) {
                        tempNestedScrollConsumed = new int[2];
                    }
                    rNestedScrollConsumed = tempNestedScrollConsumed;
                } else {
                    rNestedScrollConsumed = consumed;
                }
                // Cleared first so the result reflects only this parent's consumption. A caller's
                // array is overwritten here as well.
                rNestedScrollConsumed[0] = 0;
                rNestedScrollConsumed[1] = 0;
                ViewParentCompat.onNestedPreScroll(parent, view, dx, dy,
                        rNestedScrollConsumed, type);
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }

                // True when the parent consumed anything on either axis.
                return rNestedScrollConsumed[0] != 0 || rNestedScrollConsumed[1] != 0;
            } else {
                if (offsetInWindow != null) {
                    offsetInWindow[0] = 0;
                    offsetInWindow[1] = 0;
                }
            }
        }
        return false;
    }

    /**
     * 只分发纵向的滚动距离
     *
     * @param consumed 父级消费的距离
     */
    public final void dispatchNestedVerticalScroll(int dyC, int dyU, int type, int[] consumed) {
        // Horizontal distances are zero and no offset array is passed, so no window location is
        // measured.
        dispatchNestedScroll(0, dyC, 0, dyU, null, type, consumed);
    }

    /**
     * 分发嵌套滚动距离，此方法发送了Consumed和UnConsumed的总距离
     *
     * @param offsetInWindow 此View在Window中位置 存放 <b>偏移前后</b> 的LocationInWindow记录之差
     * @param consumed       父级消费的距离
     * @return true当有父级且滚动距离不全为0时
     */
    public final boolean dispatchNestedScroll(int dxC, int dyC, int dxU, int dyU,
                                              int[] offsetInWindow, int type, int[] consumed) {
        if (nestedScrollingEnabled) {
            final ViewParent parent = getParentForType(type);
            if (parent == null) {
                return false;
            }
            // Unlike pre-scroll, this returns true whenever a non-zero distance was sent, even if
            // the parent consumed nothing.
            if (dxC != 0 || dyC != 0 || dxU != 0 || dyU != 0) {
                final int startX;
                final int startY;
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                } else {
                    startX = startY = 0;
                }
                final int[] rNestedScrollConsumed;//(将要传导到上层的)本view实际可以使用的const数组
                if (consumed == null) {
                    if (tempNestedScrollConsumed == null) {
                        tempNestedScrollConsumed = new int[2];
                    }
                    rNestedScrollConsumed = tempNestedScrollConsumed;
                    // Only the scratch array is cleared. A caller's consumed array is handed on
                    // with the values it already holds.
                    rNestedScrollConsumed[0] = 0;
                    rNestedScrollConsumed[1] = 0;
                } else {
                    rNestedScrollConsumed = consumed;
                }
                ViewParentCompat.onNestedScroll(parent, view, dxC, dyC,
                        dxU, dyU, type, rNestedScrollConsumed);
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }
                return true;
            }

            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }
        return false;
    }

    /**
     * Unknown types map to null, so dispatches with them return false.
     */
    public final ViewParent getParentForType(final int type) {
        switch (type) {
            case ViewCompat.TYPE_TOUCH:
                return touchParent;
            case ViewCompat.TYPE_NON_TOUCH:
                return nonTouchParent;
            default:
                return null;
        }
    }

    public final void setParentForType(final int type,
                                       final ViewParent parent) {
        switch (type) {
            case ViewCompat.TYPE_TOUCH:
                this.touchParent = parent;
                break;
            case ViewCompat.TYPE_NON_TOUCH:
                this.nonTouchParent = parent;
                break;
            default:
        }
    }

    public final boolean startNestedScroll(int axes, int type) {
        // An already recorded parent answers true without asking again, even while
        // nestedScrollingEnabled is false.
        if (getParentForType(type) != null) {// 说明此view已经在嵌套滚动
            return true;
        }

        if (nestedScrollingEnabled) {
            ViewParent p = view.getParent();
            View child = view;
            // child tracks the nearest View ancestor below p, so each parent is offered its direct
            // child, while view stays the scroll target. Non-View parents leave child unchanged.
            // The first ancestor that accepts is recorded before onNestedScrollAccepted is called,
            // and the walk stops there.
            while (p != null) {
                if (ViewParentCompat.onStartNestedScroll(p, child, view, axes, type) /*嵌套滚动被接受*/) {

                    setParentForType(type, p);
                    ViewParentCompat.onNestedScrollAccepted(p, child, view, axes, type);
                    return true;
                }
                if (p instanceof View) {
                    child = (View) p;
                }
                p = p.getParent();
            }
        }
        return false;
    }
}
