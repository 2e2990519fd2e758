/*
 * Computes how far a card slider must scroll so that a target card lines up with the active card
 * area of a CardSliderLayoutManager. The constant from g does not depend on the display metrics. f
 * reads the manager's activeCardLeft, activeCardRight and cardWidth, and walks its children to
 * find the card nearest the active right bound.
 */
package app.cardslider;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.q_2;

import com.valrovia.todo.CustomView.CardSlider.CardSliderLayoutManager;

/**
 * The manager is kept for every f call, and f reads its bounds fresh each time.
 */
public final class CardSnapScroller extends q_2 {
    public final CardSliderLayoutManager manager;

    public CardSnapScroller(CardSliderLayoutManager manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    public final float g(DisplayMetrics displayMetrics) {
        return 0.5f;
    }

    @Override
    public final int f(View targetView, int snapPreference) {
        CardSliderLayoutManager layoutManager = this.manager;
        // Throws NullPointerException here if manager is null, before any bound is read.
        layoutManager.getClass();
        int left = targetView.getLeft() - RecyclerView.o_2.I(targetView);
        // A target already right of the active left bound is pulled back by a negative offset; for
        // example, activeCardLeft 50 and an adjusted left of 80 give -30.
        if (left > layoutManager.activeCardLeft) {
            return layoutManager.activeCardLeft - left;
        }
        // Find the child whose left edge lies nearest before the active card's right bound
        View deltaJumpView = null;
        int childCount = layoutManager.A();
        if (childCount != 0) {
            // The search starts at cardWidth, so a child is picked only when its distance is
            // strictly smaller than one card width.
            float minDistance = layoutManager.cardWidth;
            for (int i = 0; i < layoutManager.A(); i++) {
                View view = layoutManager.z(i);
                if (RecyclerView.o_2.E(view) < layoutManager.activeCardRight) {
                    int xOffset = view.getLeft() - RecyclerView.o_2.I(view);
                    float distance = layoutManager.activeCardRight - xOffset;
                    if (distance < minDistance) {
                        minDistance = distance;
                        deltaJumpView = view;
                    }
                }
            }
        }
        int viewPosition = 0;
        int deltaJumpToAlign = 0;
        if (deltaJumpView != null) {
            viewPosition = RecyclerView.o_2.N(deltaJumpView);
            if (viewPosition != a) {
                int left2 = deltaJumpView.getLeft() - RecyclerView.o_2.I(deltaJumpView);
                if (left2 >= layoutManager.activeCardLeft && left2 < layoutManager.activeCardRight) {
                    deltaJumpToAlign = layoutManager.activeCardRight - left2;
                }
            }
        }
        // For example, viewPosition 5, a of 2, cardWidth 100 and deltaJumpToAlign 20 give 2 * 100
        // + 20 = 220. When no child was picked and a is zero or more, the first term clamps to 0.
        return Math.max(0, viewPosition - a - 1) * layoutManager.cardWidth + deltaJumpToAlign;
    }
}
