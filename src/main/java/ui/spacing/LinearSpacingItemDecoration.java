/*
 * Spaces a linear list: every item gets spacing on its top, right and bottom sides, and only
 * position 0 also gets it on the left.
 */
package ui.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Because spanCount is Integer.MAX_VALUE, column equals position and each column * spacing /
     * spanCount term is 0 in ordinary lists; spacing 20 at position 3 gives left 0 and right 20.
     */
    public final int spanCount = Integer.MAX_VALUE;
    public final int spacing;

    /**
     * @param spacing 边缘宽度
     */
    public LinearSpacingItemDecoration(final int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        final int column = position % spanCount;

        if (position == 0) {
            outRect.left = spacing - column * spacing / spanCount;
        } else {
            outRect.left = column * spacing / spanCount;
        }

        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Every valid position is below spanCount, so each item gets the top gap.
        if (position < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
