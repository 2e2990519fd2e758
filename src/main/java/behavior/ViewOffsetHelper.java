package behavior;

import android.view.View;

import app.insets.AnimatorFactory;

/**
 * {@link View}的小型帮助类，以简化管理View的layout位移。
 */
public final class ViewOffsetHelper {
    public final View view;

    public int layoutTop;
    public int layoutLeft;
    public int offset;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void updateOffsets() {
        // Moves by the gap between where the view is and where it should be, so repeated calls
        // give the same result. For example, layoutTop 100, top 110 and offset 30 move it by 20 to
        // 130. Horizontally it always returns to layoutLeft.
        AnimatorFactory.offsetTopAndBottom(view, offset - (view.getTop() - layoutTop));
        AnimatorFactory.offsetLeftAndRight(view, 0 - (view.getLeft() - layoutLeft));
    }

    /**
     * Set the top and bottom offset for this {@link ViewOffsetHelper}'s view.
     *
     * @param offset the offset in px.
     * @return true if the offset has changed
     */
    public final boolean setOffset(int offset) {
        // Returns false without touching the view when the offset is unchanged.
        if (this.offset != offset) {
            this.offset = offset;
            updateOffsets();
            return true;
        }
        return false;
    }
}
