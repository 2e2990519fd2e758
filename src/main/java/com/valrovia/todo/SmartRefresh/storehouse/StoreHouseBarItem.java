/*
 * Fades one bar's stroke paint from startAlpha to endAlpha as the animation runs. The bar is
 * stored as its midpoint plus start and end offsets from that midpoint.
 */
package com.valrovia.todo.SmartRefresh.storehouse;

import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.Random;

public class StoreHouseBarItem extends Animation {
    // animation parameter
    public PointF startOffset;
    public PointF endOffset;
    public PointF center;
    public final Paint paint = new Paint();
    public float startAlpha = 1.0f;
    public float endAlpha = 0.4f;
    public float randomOffset;

    /**
     * Offsets are made relative to the midpoint: endpoints (0,0) and (10,4) give center (5,2) and
     * offsets (-5,-2) and (5,2).
     */
    public StoreHouseBarItem(PointF startOffset, PointF endOffset, int color, int strokeWidth) {
        this.center = new PointF((startOffset.x + endOffset.x) / 2, (startOffset.y + endOffset.y) / 2);
        this.startOffset = new PointF(startOffset.x - center.x, startOffset.y - center.y);
        this.endOffset = new PointF(endOffset.x - center.x, endOffset.y - center.y);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        float alpha = startAlpha + (endAlpha - startAlpha) * interpolatedTime;
        setPaintAlpha(alpha);
    }

    public final void setPaintAlpha(float alpha) {
        paint.setAlpha((int) (alpha * 255));
    }

    public final void randomizeOffset(int offsetRange) {
        Random random = new Random();
        // nextInt(range) gives 0 to range-1, so the result runs from 1 to range, for example 1 to
        // 10 for range 10.
        randomOffset = -random.nextInt(offsetRange) + offsetRange;
    }

    public final void restart() {
        // Alphas are reset in case a caller changed them before the animation starts again.
        startAlpha = 1f;
        endAlpha = 0.4f;
        super.start();
    }
}
