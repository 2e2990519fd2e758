// Replacement written for this build: VoiceWaveView is not served here.
// Own code, from what the app calls; not the library's source.
package me.xfans.lib.voicewaveview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A voice level meter: vertical rounded bars centred in the view, one per addBody value (a height
 * in percent of the view). start() makes the bars rise and fall in turn until stop().
 */
public class VoiceWaveView extends View {
    private final List<Integer> bodies = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineWidth = 10f;
    private float lineSpace = 5f;
    private long duration = 400L;
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float phase;
    private boolean running;

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    public void setLineWidth(float width) {
        lineWidth = width;
        invalidate();
    }

    public void setLineSpace(float space) {
        lineSpace = space;
        invalidate();
    }

    public void setDuration(long millis) {
        duration = millis;
    }

    public void setLineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Adds a bar; height in percent of the view's height. */
    public void addBody(int height) {
        bodies.add(height);
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        animator.setDuration(duration);
        animator.start();
    }

    public void stop() {
        running = false;
        animator.cancel();
        phase = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = bodies.size();
        if (n == 0) {
            return;
        }
        paint.setStrokeWidth(lineWidth);
        float total = n * lineWidth + (n - 1) * lineSpace;
        float x = (getWidth() - total) / 2f + lineWidth / 2f;
        float cy = getHeight() / 2f;
        float room = getHeight() - lineWidth;
        for (int i = 0; i < n; i++) {
            // bars take turns: even ones grow as the odd ones shrink
            float scale = running ? 0.4f + 0.6f * (i % 2 == 0 ? phase : 1f - phase) : 1f;
            float half = Math.max(0f, room * bodies.get(i) / 100f * scale) / 2f;
            canvas.drawLine(x, cy - half, x, cy + half, paint);
            x += lineWidth + lineSpace;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        animator.cancel();
        super.onDetachedFromWindow();
    }
}
