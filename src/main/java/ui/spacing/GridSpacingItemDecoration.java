package ui.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Splits spacing so every column's left plus right is equal, keeping columns the same width. With
 * spanCount 3 and spacing 30, includeEdge gives left/right 30/10, 20/20, 10/30; without edges it
 * gives 0/20, 10/10, 20/0.
 */
public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;
    public final boolean includeEdge;

    /**
     * @param spanCount   列数
     * @param spacing     间隔距离
     * @param includeEdge 是否包括四边
     */
    public GridSpacingItemDecoration(final int spanCount, final int spacing, final boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public final void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        final int column = position % spanCount;

        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
        // With edges, the first row gets a top gap and every row a bottom gap; without edges, only
        // later rows get a top gap, which separates them from the row above.
        if (includeEdge ? position < spanCount : position >= spanCount) {
            outRect.top = spacing;
        }
        if (includeEdge) {
            outRect.bottom = spacing;
        }
    }
}
