/*
 * Animates a filled centre circle with rings that keep spreading out from behind it. Parallel
 * radius and alpha lists hold one entry per ring, seeded with one ring at offset 0 and full
 * opacity. Each onDraw draws every ring, then grows it and fades it by spreadStep. It starts a new
 * ring once the newest has grown past spawnRadius and drops the oldest when eight exist. The frame
 * ends with postInvalidateDelayed, so drawing repeats about every 33 ms for as long as the view is
 * drawn.
 */
package com.valrovia.todo.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.valrovia.todo.R;
import com.valrovia.todo.Styleables;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class SpreadView extends View {

    public final Paint ripplePaint;
    public final Paint circlePaint;
    public int baseRadius = 100; // 中间圆心半径
    public int spreadStep = 5; // 扩散幅度
    public int spawnRadius = 80; // 扩散间隔, 越大越稀疏
    public float centerX;
    public float centerY;
    /**
     * radii holds each ring's offset beyond baseRadius; alphas holds its opacity at the same
     * index, and the two lists change together.
     */
    public final ArrayList<Integer> radii;
    public final ArrayList<Integer> alphas;
    public final int frameDelay = 33;

    public SpreadView(Context context) {
        this(context, null, 0);
    }

    public SpreadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpreadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radii = new ArrayList<>();
        alphas = new ArrayList<>();
        // Styled values are read by index from the view's attribute array, with the field defaults
        // as fallbacks.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.SpreadView, defStyleAttr, 0);
        baseRadius = typedArray.getInt(4, 100);
        spawnRadius = typedArray.getInt(3, 80);
        int circleColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.blue7));
        int rippleColor = typedArray.getColor(5, ContextCompat.getColor(context, R.color.blue7));
        spreadStep = typedArray.getInt(2, 5);
        typedArray.recycle();
        circlePaint = new Paint();
        circlePaint.setColor(circleColor);
        circlePaint.setAntiAlias(true);
        // The seed ring keeps the lists non-empty, which the newest-ring check in onDraw relies
        // on.
        alphas.add(255);
        radii.add(0);
        ripplePaint = new Paint();
        ripplePaint.setAntiAlias(true);
        ripplePaint.setAlpha(255);
        ripplePaint.setColor(rippleColor);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division, so an odd size puts the centre half a pixel left of or above the true
        // middle.
        centerX = w / 2;
        centerY = h / 2;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < radii.size(); i++) {
            int alpha = alphas.get(i);
            ripplePaint.setAlpha(alpha);
            int currentRadius = radii.get(i);
            canvas.drawCircle(centerX, centerY, baseRadius + currentRadius, ripplePaint);

            // 更新透明度和半径
            if (alpha > 0 && currentRadius < 300) { // 设置最大扩散半径
                alpha -= spreadStep;
                if (alpha > 0) {
                    alphas.set(i, alpha);
                    currentRadius += spreadStep;
                    radii.set(i, currentRadius);
                } else {
                    alphas.set(i, 1);
                    radii.set(i, currentRadius + spreadStep);
                }
            }
        }

        // 添加新的波纹（第一环到达spawnRadius后才生发第二环...）
        if (radii.get(radii.size() - 1) > spawnRadius) {
            radii.add(0);
            alphas.add(255);
        }

        int maxSpreadSize = 8; // 限定同时存在生纹的最大数量
        // Removing index 0 drops the oldest ring, so at most seven rings remain after each frame.
        if (radii.size() >= maxSpreadSize) {
            alphas.remove(0);
            radii.remove(0);
        }

        // Drawn after the rings so the solid centre covers their inner parts.
        canvas.drawCircle(centerX, centerY, baseRadius, circlePaint);

        // 刷新动画
        postInvalidateDelayed(frameDelay);
    }
}
