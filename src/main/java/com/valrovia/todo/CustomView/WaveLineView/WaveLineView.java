/*
 * Draws one full sine period across the view's width on each frame, reusing one stroked Paint and
 * one Path between frames.
 */
package com.valrovia.todo.CustomView.WaveLineView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * The old home's wave line (waveLine in activity_main): a sine line across the view's width,
 * drawn by RenderView's thread.
 */
public class WaveLineView extends RenderView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(Color.parseColor("#3F8CE0"));
    }

    @Override
    public void drawFrame(Canvas canvas) {
        int width = getWidth();
        float middle = getHeight() / 2f;
        // Wipes the canvas to transparent before drawing, so only this frame's line shows.
        canvas.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR);
        // Reset each frame so points from earlier frames do not pile up in the shared Path.
        path.reset();
        path.moveTo(0, middle);
        for (int x = 1; x <= width; x++) {
            // The amplitude is 0.8 of half the height, which keeps the peaks inside the view.
            // Because y grows downward, positive sine lies below the middle. Example: height 100,
            // width 200, x 50 gives sin(π/2)=1 and y=90.
            path.lineTo(x, middle + (float) Math.sin(2 * Math.PI * x / Math.max(1, width)) * middle * 0.8f);
        }
        canvas.drawPath(path, paint);
    }
}
