// Replacement written for this build: the haibin CalendarView library is not served here.
// Own code, from what the app calls; not the library's source.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The month grid: six weeks of seven days that CalendarView hands it. For each cell it calls the
 * hooks a subclass fills in: onDrawSelected for the selected day (which returns whether the scheme
 * is still to be drawn), onDrawScheme for a day with a scheme mark, then onDrawText. A tap on a
 * cell selects that day.
 */
public abstract class MonthView extends View {
    public static final int ROWS = 6;

    protected int mItemWidth;
    protected int mItemHeight;
    /** Text baseline, measured from the top of a cell. */
    protected float mTextBaseLine;

    protected final Paint mCurMonthTextPaint = new Paint();
    protected final Paint mOtherMonthTextPaint = new Paint();
    protected final Paint mCurDayTextPaint = new Paint();
    protected final Paint mSchemeTextPaint = new Paint();
    protected final Paint mSelectTextPaint = new Paint();
    protected final Paint mSchemePaint = new Paint();
    protected final Paint mSelectedPaint = new Paint();

    CalendarView host;
    List<Calendar> items = new ArrayList<>();
    private float downX, downY;

    public MonthView(Context context) {
        super(context);
        // In this stub the paints take their colours from the app theme, with fixed fallbacks. The
        // library's month view instead takes its text, scheme and selection colours from the
        // CalendarView's XML attributes.
        int text = themeColor(android.R.attr.textColorPrimary, Color.DKGRAY);
        int accent = themeColor(android.R.attr.colorAccent, 0xFF13ACF0);
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint, mSchemeTextPaint, mSelectTextPaint}) {
            p.setAntiAlias(true);
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(size);
        }
        mCurMonthTextPaint.setColor(text);
        mSchemeTextPaint.setColor(text);
        mOtherMonthTextPaint.setColor((text & 0x00FFFFFF) | 0x55000000);
        mCurDayTextPaint.setColor(accent);
        mCurDayTextPaint.setFakeBoldText(true);
        mSelectTextPaint.setColor(Color.WHITE);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(accent);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(accent);
    }

    private int themeColor(int attr, int fallback) {
        TypedArray a = getContext().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, fallback);
        } finally {
            a.recycle();
        }
    }

    /** Called once the cell size is known, before the cells are drawn. */
    protected void onPreviewHook() {
    }

    /** Draws the selected day's background; returns true when its scheme is still to be drawn. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int row = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        setMeasuredDimension(width, resolveSize(ROWS * row + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private void measureCells() {
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        mItemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / ROWS;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2f;
        onPreviewHook();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measureCells();
        for (int i = 0; i < items.size(); i++) {
            Calendar day = items.get(i);
            int x = getPaddingLeft() + (i % 7) * mItemWidth;
            int y = getPaddingTop() + (i / 7) * mItemHeight;
            boolean hasScheme = host != null && host.hasScheme(day);
            boolean isSelected = host != null && day.equals(host.selected);
            if (hasScheme && day.getSchemeColor() != 0) {
                mSchemePaint.setColor(day.getSchemeColor());
            }
            boolean drawScheme = hasScheme;
            if (isSelected) {
                drawScheme = onDrawSelected(canvas, day, x, y, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    Calendar day = dayAt(event.getX(), event.getY());
                    if (day != null && host != null) {
                        performClick();
                        host.onDayClicked(day);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private Calendar dayAt(float px, float py) {
        measureCells();
        if (mItemWidth <= 0 || mItemHeight <= 0) {
            return null;
        }
        int col = (int) ((px - getPaddingLeft()) / mItemWidth);
        int row = (int) ((py - getPaddingTop()) / mItemHeight);
        int index = row * 7 + col;
        if (col < 0 || col > 6 || row < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }
}
