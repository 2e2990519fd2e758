// Replacement written for this build: the gesture-lock view is not served here.
// Own code, from what the app calls; not the library's source.
package com.example.gesturelock;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 pattern lock. The points are numbered 1 to 9, row by row; a finger drawn across them
 * joins each point it touches once, and the joined points in order make the key ("1235789").
 * When the finger lifts: in set-up mode a pattern of at least minSelect points is reported by
 * onPatternSet, a shorter one by onPatternError; otherwise the key is compared with the default
 * key and reported by onPatternFinish or onPatternError. With lookLocus off the path isn't shown.
 */
public class GestureUnlock extends View {
    private final List<Integer> path = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int normalColor;
    private final int activeColor;
    private boolean setUp;
    private String defaultKey = "";
    private int minSelect = 4;
    private boolean lookLocus = true;
    private boolean error;
    private float fingerX = -1, fingerY = -1;
    private IGestureListener listener;

    public GestureUnlock(Context context) {
        this(context, null);
    }

    public GestureUnlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        activeColor = a.getColor(0, 0xFF13ACF0);
        a.recycle();
        normalColor = Color.GRAY;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setSetUp(boolean setUp) {
        this.setUp = setUp;
    }

    public void setDefaultKey(String key) {
        defaultKey = key == null ? "" : key;
    }

    public void setMinSelect(int count) {
        minSelect = count;
    }

    public void setLookLocus(boolean show) {
        lookLocus = show;
        invalidate();
    }

    public void setIGestureListener(IGestureListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int side = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? w : Math.min(w, h);
        setMeasuredDimension(w, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? h : side);
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int point) {
        return (getWidth() - 3 * cell()) / 2f + (point % 3 + 0.5f) * cell();
    }

    private float centerY(int point) {
        return (getHeight() - 3 * cell()) / 2f + (point / 3 + 0.5f) * cell();
    }

    /** The point (0 to 8) whose circle holds (x, y), or -1. */
    private int pointAt(float x, float y) {
        float r = cell() * 0.35f;
        for (int p = 0; p < 9; p++) {
            float dx = x - centerX(p), dy = y - centerY(p);
            if (dx * dx + dy * dy <= r * r) {
                return p;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.clear();
                error = false;
                // fall through: the first point may be under the finger
            case MotionEvent.ACTION_MOVE:
                int p = pointAt(event.getX(), event.getY());
                if (p >= 0 && !path.contains(p)) {
                    path.add(p);
                }
                fingerX = event.getX();
                fingerY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                fingerX = fingerY = -1;
                performClick();
                finishPattern();
                return true;
            case MotionEvent.ACTION_CANCEL:
                path.clear();
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void finishPattern() {
        if (path.isEmpty()) {
            return;
        }
        StringBuilder key = new StringBuilder();
        for (int p : path) {
            key.append(p + 1);
        }
        if (path.size() < minSelect) {
            error = true;
            if (listener != null) {
                listener.onPatternError();
            }
        } else if (setUp) {
            path.clear();
            if (listener != null) {
                listener.onPatternSet(key.toString());
            }
        } else if (key.toString().equals(defaultKey)) {
            path.clear();
            if (listener != null) {
                listener.onPatternFinish();
            }
        } else {
            error = true;
            if (listener != null) {
                listener.onPatternError();
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = cell() * 0.12f;
        int active = error ? Color.RED : activeColor;
        for (int p = 0; p < 9; p++) {
            dotPaint.setColor(lookLocus && path.contains(p) ? active : normalColor);
            canvas.drawCircle(centerX(p), centerY(p), r, dotPaint);
        }
        if (!lookLocus || path.isEmpty()) {
            return;
        }
        linePaint.setColor(active);
        for (int i = 1; i < path.size(); i++) {
            canvas.drawLine(centerX(path.get(i - 1)), centerY(path.get(i - 1)), centerX(path.get(i)), centerY(path.get(i)), linePaint);
        }
        if (fingerX >= 0) {
            int last = path.get(path.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, linePaint);
        }
    }
}
