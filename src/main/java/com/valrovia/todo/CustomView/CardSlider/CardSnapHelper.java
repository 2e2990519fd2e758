/*
 * Snaps a card slider to a card once a fling or drag ends, and works only with
 * CardSliderLayoutManager, which supplies the card width, start offset, active card position and
 * smooth scroller. findSnapView picks the active card. findTargetSnapPosition turns fling velocity
 * into a jump of at most three cards from that card. calculateDistanceToFinalSnap starts the
 * settle scroll itself, on the RecyclerView stored by attachToRecyclerView, so attaching must come
 * before any snap callback.
 */
package com.valrovia.todo.CustomView.CardSlider;

import android.graphics.PointF;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.security.InvalidParameterException;

/**
 * 用于抬起手指时自动对齐卡片的类
 */
public class CardSnapHelper extends LinearSnapHelper {
    /**
     * Set on every attach, and set to null when detached with null.
     */
    public RecyclerView recyclerView;

    /**
     * The layout manager must already be set on the view before attaching, and any other type
     * throws InvalidParameterException; a null argument skips the check.
     */
    @Override
    public final void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (!(layoutManager instanceof CardSliderLayoutManager)) {
                throw new InvalidParameterException("LayoutManager must be instance of CardSliderLayoutManager");
            }
        }
        this.recyclerView = recyclerView;
    }

    /**
     * Starts the scroll itself and returns {0, 0}, so the base helper adds no second scroll. The
     * distance depends on where G's value for the card falls against the start offset plus half a
     * card width.
     */
    @Override
    public final int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        CardSliderLayoutManager manager = (CardSliderLayoutManager) layoutManager;
        int absOffset = manager.G(targetView);
        int startOffset = manager.startOffset;
        int previewArea = manager.cardWidth / 2;
        int endOffset = startOffset + manager.cardWidth;

        int[] out = new int[]{0, 0};
        // With startOffset 50 and cardWidth 300 the limit is 200. absOffset 120 on the active card
        // scrolls 70, and absOffset 400 takes the else branch and scrolls 400 - 350 + 1 = 51.
        if (absOffset < startOffset + previewArea) {
            int p = manager.T(targetView);
            int fp = manager.getActiveCardPosition();
            // When T's value differs from the active position, the scroll spans whole cards:
            // active 5, value 3 and cardWidth 300 give -(5 - 3) * 300 = -600.
            if (p != fp) {
                out[0] = -(fp - p) * manager.cardWidth;
            } else
                out[0] = absOffset - startOffset;
        } else {
            out[0] = absOffset - endOffset + 1;
        }

        if (out[0] != 0) {
            recyclerView.smoothScrollBy(out[0], 0, new AccelerateInterpolator());
        }
        return new int[]{0, 0};
    }

    /**
     * Builds the layout manager's inner CardSmoothScroller from the attached view's context, so a
     * non-null view must have been attached first.
     */
    @Nullable
    @Override
    public final LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        CardSliderLayoutManager manager = (CardSliderLayoutManager) layoutManager;
        return manager.new CardSmoothScroller(recyclerView.getContext());
    }

    /**
     * Returns NO_POSITION when the list is empty, no scroll vector exists, the jump rounds to
     * zero, no card is active, or the target lies outside the list.
     */
    @Override
    public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        CardSliderLayoutManager manager = (CardSliderLayoutManager) layoutManager;
        int itemCount = manager.L();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }

        // The layout manager must also implement ScrollVectorProvider or this cast throws
        // ClassCastException.
        RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider = (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
        PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
        if (vectorForEnd == null) {
            return RecyclerView.NO_POSITION;
        }

        int distance = calculateScrollDistance(velocityX, velocityY)[0];
        int deltaJump;
        // Both operands are ints, so the quotient already truncates toward zero: with cardWidth
        // 300, a distance of 1000 gives 3 and -700 gives -2.
        if (distance > 0) {
            deltaJump = (int) Math.floor(distance / manager.cardWidth);
        } else {
            deltaJump = (int) Math.ceil(distance / manager.cardWidth);
        }

        // 一次最多跳过 3 张卡片
        int dir = Integer.signum(deltaJump);
        // A distance of 1500 gives 5, which is capped here to 3 with its sign kept.
        deltaJump = dir * Math.min(3, Math.abs(deltaJump));

        // A negative x toward the last item means positions run the other way, so the jump flips.
        if (vectorForEnd.x < 0) {
            deltaJump = -deltaJump;
        }

        if (deltaJump == 0) {
            return RecyclerView.NO_POSITION;
        }

        int centerPosition = manager.getActiveCardPosition();
        if (centerPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        // Active card 4 plus a jump of 3 gives 7, which is rejected when only 6 items exist.
        int targetPos = centerPosition + deltaJump;
        if (targetPos < 0 || targetPos >= itemCount)
            return RecyclerView.NO_POSITION;
        return targetPos;
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return ((CardSliderLayoutManager) layoutManager).getActiveCardView();
    }
}
