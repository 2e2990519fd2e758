/*
 * Sets the pixel width and height of a FrameLayout from float values by changing and reapplying
 * its cached MarginLayoutParams.
 */
package app.magical;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class LayoutSizer {
    public final View view;
    /**
     * This same object is also edited directly by MagicalTransitionTask to set margins.
     */
    public final ViewGroup.MarginLayoutParams params;

    public LayoutSizer(FrameLayout view) {
        this.view = view;
        ViewGroup.LayoutParams currentParams = view.getLayoutParams();
        // The view's params must be MarginLayoutParams, or this cast throws ClassCastException.
        this.params = (ViewGroup.MarginLayoutParams) currentParams;
        // Gravity is changed only when the params come from a LinearLayout parent.
        if (currentParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) currentParams).gravity = 8388611;
        }
    }

    public final void setHeight(float height) {
        // Rounds to the nearest pixel; for example, 120.6 becomes 121. Reapplying the params makes
        // the view lay out again.
        int roundedHeight = Math.round(height);
        ViewGroup.MarginLayoutParams p = this.params;
        p.height = roundedHeight;
        view.setLayoutParams(p);
    }

    public final void setWidth(float width) {
        int roundedWidth = Math.round(width);
        ViewGroup.MarginLayoutParams p = this.params;
        p.width = roundedWidth;
        view.setLayoutParams(p);
    }
}
