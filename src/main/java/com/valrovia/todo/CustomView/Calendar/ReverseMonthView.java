/*
 * Draws a month calendar in which only fully completed days stand out: a day whose scheme string
 * parses to 100 gets a filled theme-coloured circle behind a white bold label. onPreviewHook sets
 * the circle radius from the cell size before the drawing hooks use it. Other days get no shape,
 * and onDrawText styles their labels by whether the date has been reached and whether it is in the
 * shown month.
 */
package com.valrovia.todo.CustomView.Calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;


import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.valrovia.todo.R;

import app.toolkit.AppUtils;

import dates.DateUtils;
import com.google.android.material.color.MaterialColors;

// 反转日历
public class ReverseMonthView extends MonthView {

    /**
     * 圆形进度
     */
    public final Paint schemePaint = new Paint();

    /**
     * 当天文字
     */
    public final Paint todayPaint = new Paint();

    /**
     * 未来日期文字
     */
    public final Paint comingPaint = new Paint();

    /**
     * 圆形半径
     */
    public int radius;


    public ReverseMonthView(Context context) {
        super(context);

        schemePaint.setAntiAlias(true);
        schemePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Same dp-to-pixel rounding as the ring stroke in the progress month view, 3.9 dp rounded
        // to the nearest whole pixel.
        schemePaint.setStrokeWidth((int) (3.9f * context.getResources().getDisplayMetrics().density + 0.5f));
        schemePaint.setColor(MaterialColors.getColor(getContext(), R.attr.calendar_monthViewProgressColor, Color.WHITE));

        todayPaint.setAntiAlias(true);
        todayPaint.setStyle(Paint.Style.FILL);
        todayPaint.setTextAlign(Paint.Align.CENTER);
        todayPaint.setColor(Color.WHITE);
        todayPaint.setFakeBoldText(true);
        todayPaint.setTextSize(AppUtils.dpToPx(context, 14));

        comingPaint.setAntiAlias(true);
        comingPaint.setStyle(Paint.Style.FILL);
        comingPaint.setTextAlign(Paint.Align.CENTER);
        // Future days in the shown month use a fixed colour resource, not a theme attribute.
        comingPaint.setColor(getContext().getResources().getColor(R.color.grey12));
        comingPaint.setFakeBoldText(true);
        comingPaint.setTextSize(AppUtils.dpToPx(context, 14));
    }

    @Override
    public final void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        final int cx = x + mItemWidth / 2;
        final int cy = y + mItemHeight / 2;

        // The scheme must be a decimal integer string, or parseInt throws; only exactly 100 draws
        // anything, so 99 and 101 leave the cell empty.
        if (!calendar.getScheme().isEmpty()) {
            int num = Integer.parseInt(calendar.getScheme());
            // No date check is made here, so a future day already at 100 still gets the circle.
            if (num == 100) {
                // 如果是100%，画一个实心圈
                canvas.drawCircle(cx, cy, radius, schemePaint);
            }
        }
    }

    /**
     * Draws the same circle as onDrawScheme, so selection alone does not change how a cell looks.
     */
    @Override
    public final boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        final int cx = x + mItemWidth / 2;
        final int cy = y + mItemHeight / 2;

        if (!calendar.getScheme().isEmpty()) {
            int num = Integer.parseInt(calendar.getScheme());
            if (num == 100) {
                // 如果是100%，画一个实心圈
                canvas.drawCircle(cx, cy, radius, schemePaint);
            }
        }
        return false;
    }

    @Override
    public final void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        float baselineY = mTextBaseLine + y;
        final int cx = x + mItemWidth / 2;

        if (isSelected || hasScheme) {
            if (!calendar.getScheme().isEmpty()) { // 有事件

                // Completion is an exact match on 100, not a threshold.
                boolean isComplete = Integer.parseInt(calendar.getScheme()) == 100;

                // Dates not yet reached skip completion styling, so a future completed day gets a
                // white circle from onDrawScheme but a comingPaint or other-month label.
                if (DateUtils.now().getTimeInMillis() >= calendar.getTimeInMillis()) {
                    if (isComplete) { // 完成
                        // 如果当天，画"今"
                        canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, baselineY, todayPaint);
                    } else { // 未完成

                        // 画Text
                        canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, baselineY,
                                calendar.isCurrentDay() ? mCurDayTextPaint :
                                        calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
                    }
                } else { // 未来日期
                    // 画Text
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                            calendar.isCurrentMonth() ? comingPaint : mOtherMonthTextPaint);
                }

            } else { // 无事件
                // 画Text
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                        calendar.isCurrentDay() ? mCurDayTextPaint :
                                calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            }
        } else { // 无事件
            // 画Text
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    @Override
    public final void onPreviewHook() {
        int measuredWidth = Math.min(mItemWidth, mItemHeight);
        // Integer division comes first, e.g. an 80 × 100 cell gives 80 / 11 = 7, times 4 = 28 px
        // radius.
        radius = ((measuredWidth) / 11) * 4;
    }
}
