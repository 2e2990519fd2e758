// Replacement written for this build: Ramotion's FluidSlider is not served here.
// Own code, from what the app calls; not the library's source.
package com.ramotion.fluidslider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A horizontal slider: a rounded bar with the start and end texts at its ends and a round bubble
 * at the position (0 to 1) that shows the bubble text. Dragging moves the bubble and reports the
 * new position to the position listener; setPosition moves it without a report.
 */
public class FluidSlider extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubbleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float position = 0.5f;
    private String startText = "";
    private String endText = "";
    private String bubbleText;
    private Function1<? super Float, Unit> positionListener;

    public FluidSlider(Context context) {
        this(context, null);
    }

    public FluidSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int accent = a.getColor(0, 0xFF13ACF0);
        a.recycle();
        barPaint.setColor(accent);
        bubblePaint.setColor(Color.WHITE);
        barTextPaint.setColor(Color.WHITE);
        bubbleTextPaint.setColor(accent);
        float text = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        barTextPaint.setTextSize(text);
        bubbleTextPaint.setTextSize(text);
        bubbleTextPaint.setTextAlign(Paint.Align.CENTER);
        bubbleTextPaint.setFakeBoldText(true);
    }

    public void setPositionListener(Function1<? super Float, Unit> listener) {
        positionListener = listener;
    }

    public float getPosition() {
        return position;
    }

    public void setPosition(float value) {
        position = Math.max(0f, Math.min(1f, value));
        invalidate();
    }

    public void setStartText(String text) {
        startText = text == null ? "" : text;
        invalidate();
    }

    public void setEndText(String text) {
        endText = text == null ? "" : text;
        invalidate();
    }

    public void setBubbleText(String text) {
        bubbleText = text;
        invalidate();
    }

    public String getBubbleText() {
        return bubbleText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (56 * density), heightMeasureSpec));
    }

    private float radius() {
        return getHeight() / 2f - 4 * density;
    }

    /** x of the bubble's centre: the bar's inner span, from one radius to width minus a radius. */
    private float bubbleX() {
        float r = radius() + 4 * density;
        return r + position * (getWidth() - 2 * r);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float cy = h / 2f;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), h), cy, cy, barPaint);
        float textY = cy - (barTextPaint.descent() + barTextPaint.ascent()) / 2f;
        float pad = 12 * density;
        canvas.drawText(startText, pad, textY, barTextPaint);
        canvas.drawText(endText, getWidth() - pad - barTextPaint.measureText(endText), textY, barTextPaint);
        float bx = bubbleX();
        canvas.drawCircle(bx, cy, radius(), bubblePaint);
        if (bubbleText != null) {
            canvas.drawText(bubbleText, bx, cy - (bubbleTextPaint.descent() + bubbleTextPaint.ascent()) / 2f, bubbleTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through: a tap moves the bubble too
            case MotionEvent.ACTION_MOVE:
                float r = radius() + 4 * density;
                float span = getWidth() - 2 * r;
                if (span > 0) {
                    position = Math.max(0f, Math.min(1f, (event.getX() - r) / span));
                    if (positionListener != null) {
                        positionListener.invoke(position);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
