/*
 * Clamps a container's width and height, and those of its first child, between the given maximum
 * and minimum. It then applies the new layout params and posts the completion callback. It must
 * run after layout so the measured sizes are real, and the target needs at least one child.
 */
package app.ui.layout;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LoadingStepRunnable;

public final class ResizeRunnable implements Runnable {
    public final ViewGroup target;
    public final int maxWidth;
    public final int maxHeight;
    public final int minWidth;
    public final int minHeight;
    public final Runnable onDone;

    public ResizeRunnable(ViewGroup target, int maxWidth, int minWidth, int maxHeight, int minHeight, Runnable onDone) {
        this.target = target;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        ViewGroup target = this.target;
        ViewGroup.LayoutParams lp = target.getLayoutParams();

        View realContainer = target.getChildAt(0);
        ViewGroup.LayoutParams childLp = realContainer.getLayoutParams();

        // 宽度调整 (如果宽度限制大于零)
        if (maxWidth > 0) {
            // 宽度不能超过限制
            lp.width = Math.min(target.getMeasuredWidth(), maxWidth);
            // 如果子容器的宽度不是固定大小，那么也不能超过限制
            if (childLp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                // A MATCH_PARENT child gets the clamped width minus its horizontal margins.
                // Example: measured 1080, max 900 and margins of 20 + 20 give 860.
                childLp.width = Math.min(target.getMeasuredWidth(), maxWidth);
                if (childLp instanceof ViewGroup.MarginLayoutParams) {
                    childLp.width = childLp.width - ((ViewGroup.MarginLayoutParams) childLp).leftMargin - ((ViewGroup.MarginLayoutParams) childLp).rightMargin;
                }
            }

            // 限制最小宽度
            if (minWidth > 0) {
                // When a minimum is set, both widths become min(minWidth, maxWidth) and replace
                // the measured clamp. With minWidth 600 and max 900, both are fixed at 600
                // whatever was measured.
                lp.width = Math.min(minWidth, maxWidth);
                childLp.width = Math.min(minWidth, maxWidth);
            }
        } else {
            // 如果没有最大宽度限制，但有最小宽度限制
            if (minWidth > 0) {
                lp.width = minWidth;
                childLp.width = minWidth;
            }
        }

        // 高度调整 (如果高度限制大于零)
        if (maxHeight > 0) {
            // 弹窗高度不能超过限制
            lp.height = Math.min(target.getMeasuredHeight(), maxHeight);
            // 如果最小高度限制也存在，则调整高度
            if (minHeight > 0) {
                // Height follows the same rule as width, except that the child's height changes
                // only when a minimum is set.
                lp.height = Math.min(minHeight, maxHeight);
                childLp.height = Math.min(minHeight, maxHeight);
            }
        } else {
            // 如果没有最大高度限制，则调整最小高度
            if (minHeight > 0) {
                lp.height = minHeight;
                childLp.height = minHeight;
            }
        }

        // 更新布局参数
        realContainer.setLayoutParams(childLp);
        // The child's params are applied first; both setLayoutParams calls request a new layout.
        target.setLayoutParams(lp);

        // 执行完成后的回调
        target.post(new LoadingStepRunnable(14, onDone));
    }
}
