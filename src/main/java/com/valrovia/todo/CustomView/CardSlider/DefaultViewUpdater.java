/*
 * Sets each card's scale, elevation, translation and alpha from its fractional position, using
 * offsets that onLayoutChanged caches from CardSliderLayoutManager. onLayoutChanged must therefore
 * run before updateView. Each updateView call stores its view in lastView, and a card at position
 * 1 or more is placed against the view updated just before it, so cards must be updated in order.
 */
package com.valrovia.todo.CustomView.CardSlider;

import math.ScaleMath;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

/**
 * 默认视图更新器实现，用于更新卡片的显示状态
 */
public class DefaultViewUpdater implements CardSliderLayoutManager.ViewUpdater {
    /**
     * The view from the previous updateView call; it is null only before the first call.
     */
    public View lastView;
    public CardSliderLayoutManager layoutManager;
    public int itemWidth;
    public int paddingStart;

    public int maxOffset;
    public int minOffset;
    public float overlapOffset;
    public int offsetRange;
    public float offsetFactor;
    /**
     * Equals minOffset, so the second card's translation is zero when its offset is minOffset.
     */
    public int anchorOffset;

    @Override
    public final void updateView(@NonNull View view, float position) {
        // 默认值即第一个卡片（0 <= position < 0.5）的状态
        float scale = 0.95f;
        float elevation = 12f;
        float alpha = 1.0f;
        float transX = 0f;

        // ratio is G's value divided by paddingStart; at a ratio of 0.5, scale is 0.8, alpha 0.6
        // and elevation 6.
        if (position < 0) {
            //已经划过去的的一个卡片
            float ratio = (float) layoutManager.G(view) / paddingStart;
            scale = 0.65f + 0.3f * ratio;
            alpha = ratio + 0.1f;
            elevation = 12f * ratio;
        } else if (!(position < 0.5f)) {
            if (position < 1.0f) {
                //第二个卡片
                int offset = layoutManager.G(view);
                // Scale drops linearly from 0.95 at minOffset to 0.8 at maxOffset, so it is about
                // 0.875 halfway between them.
                scale = 0.95f - (float) (offset - minOffset) / (maxOffset - minOffset) * 0.14999998f;
                elevation = 16f;
                // 平移距离的绝对值不超过 overlapOffset
                if (Math.abs(overlapOffset) < Math.abs(overlapOffset * (offset - anchorOffset) / offsetRange)) {
                    transX = -overlapOffset;
                } else {
                    transX = -overlapOffset * (offset - anchorOffset) / offsetRange;
                }
            } else {
                //最后的卡片
                elevation = 8f;
                if (lastView != null) {
                    boolean isLastViewCurrentOrBefore = layoutManager.I(lastView) <= maxOffset;
                    int lastViewRightBoundary = maxOffset;

                    if (!isLastViewCurrentOrBefore) {
                        scale = lastView.getScaleX();
                        lastViewRightBoundary = layoutManager.I(lastView);
                        transX = lastView.getTranslationX();
                    }

                    // 根据上一张卡片的右边界计算当前卡片的平移
                    float cardWidth = itemWidth;
                    float displayedWidth = ScaleMath.scaledGap(scale, cardWidth, cardWidth, 2.0f);
                    float boundaryWidth = ScaleMath.scaledGap(cardWidth, 0.8f, cardWidth, 2.0f);
                    float floatViewBound = lastViewRightBoundary - displayedWidth + transX;
                    transX = -(layoutManager.G(view) + boundaryWidth - floatViewBound - offsetFactor);
                }
                // Assigned after the translation math, so displayedWidth used the earlier scale
                // while the card itself always ends at 0.8.
                scale = 0.8f;
            }
        }

        view.setScaleX(scale);
        view.setScaleY(scale);
        ViewCompat.C0(view, elevation);
        view.setTranslationX(transX);
        view.setAlpha(alpha);
        lastView = view;
    }

    @Override
    public final void onLayoutChanged(@NonNull CardSliderLayoutManager lm) {
        layoutManager = lm;
        itemWidth = lm.cardWidth;
        paddingStart = lm.startOffset;
        maxOffset = lm.maxOffset;
        minOffset = lm.minOffset;
        offsetFactor = lm.offsetFactor;

        anchorOffset = minOffset;

        offsetRange = maxOffset - minOffset;

        // maxOffset cancels out, leaving the 0.95 gap plus the 0.8 gap minus offsetFactor.
        overlapOffset = maxOffset + ScaleMath.scaledGap(itemWidth, 0.95f, itemWidth, 2.0f)
                - (maxOffset - ScaleMath.scaledGap(itemWidth, 0.8f, itemWidth, 2.0f)) - offsetFactor;
    }

}
