/*
 * Draws the theme's list divider drawable between RecyclerView items. The constructor reads
 * android:attr/listDivider. getItemOffsets reserves the divider's height below each item, or its
 * width to the right when mOrientation is not 1, and g paints into that reserved strip for each
 * attached child except the last. When the theme has no divider, no space is reserved and nothing
 * is drawn.
 */
package ui.popup;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分割线
 */
public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int[] ATTRS = {
            android.R.attr.listDivider
    };
    /**
     * Reused for every child while drawing, which avoids an allocation per child.
     */
    public final Rect mBounds = new Rect();
    public Drawable mDivider;
    public int mOrientation;

    public DividerItemDecoration(final Context context) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        if (mDivider == null) {
            Log.w("DividerItem", "@android:attr/listDivider was not set in the theme used for this "
                    + "DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        a.recycle();
        // Only orientation 1 is set here, which selects the vertical path in getItemOffsets and g.
        mOrientation = 1;
    }

    @Override
    public final void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (mOrientation == 1) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public final void g(final Canvas c, final RecyclerView parent) {
        // Nothing is drawn without a layout manager or a divider.
        if (parent.getLayoutManager() == null || mDivider == null) {
            return;
        }
        if (mOrientation == 1) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(final Canvas canvas, final RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        // With clipToPadding, dividers span the padded width and are clipped to the padded area;
        // otherwise they run the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingStart();
            right = parent.getWidth() - parent.getPaddingEnd();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        // 最后一项之后不画分割线
        for (int i = 0; i < childCount; i++) {
            // Ends the loop before the last attached child, so no divider is drawn under that
            // child.
            if (i == childCount - 1) break;
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // Adding translationY keeps the divider with a child that is being animated. Example:
            // a decorated bottom of 300, a translation of 0 and a divider 2 high give bounds from
            // 298 to 300, the strip reserved by getItemOffsets.
            final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }

    private void drawHorizontal(final Canvas canvas, final RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingStart(), top,
                    parent.getWidth() - parent.getPaddingEnd(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        // 最后一项之后不画分割线
        for (int i = 0; i < childCount; i++) {
            if (i == childCount - 1) break;
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().D(child, mBounds);
            // Mirrors the vertical pass on its side: the divider ends at the decorated right edge
            // plus translationX.
            final int right = mBounds.right + Math.round(child.getTranslationX());
            final int left = right - mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }
}
