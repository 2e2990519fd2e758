/*
 * Keeps a CoordinatorLayout child shifted vertically by a stored offset across layout passes.
 * onLayoutChild first lets layoutChild place the child, then records its laid-out top and left in
 * a lazily created ViewOffsetHelper and reapplies the helper's offset, so a fresh layout does not
 * erase the shift. An offset stored in pendingOffset before the helper can act is applied once at
 * the next layout and then cleared.
 */
package behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public ViewOffsetHelper viewOffsetHelper;
    public int pendingOffset = 0;

    public ViewOffsetBehavior() {
        super();
    }
    @Override
    public boolean onLayoutChild(
            @NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        // First let lay the child out
        layoutChild(parent, child, layoutDirection);

        if (viewOffsetHelper == null) {
            viewOffsetHelper = new ViewOffsetHelper(child);
        }
        // Capture the layout position of the view, then reapply the offset
        viewOffsetHelper.layoutTop = viewOffsetHelper.view.getTop();
        // Example: if the child is laid out at top 100 with a helper offset of 20, updateOffsets
        // moves it down 20 to top 120.
        viewOffsetHelper.layoutLeft = viewOffsetHelper.view.getLeft();
        viewOffsetHelper.updateOffsets();

        if (pendingOffset != 0) {
            viewOffsetHelper.setOffset(pendingOffset);
            pendingOffset = 0;
        }

        // Returning true tells CoordinatorLayout that this behavior has laid out the child, so the
        // default layout is skipped.
        return true;
    }

    /**
     * 重写此方法以监听坐标布局的子布局
     * @param parent 与当前布局行为绑定的实际坐标布局
     * @param view 当前布局行为要处理的布局
     * @param layoutDirection 当前系统布局方向
     */
    public void layoutChild(
            @NonNull CoordinatorLayout parent, @NonNull V view, int layoutDirection) {
        parent.onLayoutChild(view, layoutDirection);
    }

    public final int getOffset() {
        // Reads 0 until the first layout pass has created the helper.
        return viewOffsetHelper != null ? viewOffsetHelper.offset : 0;
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
