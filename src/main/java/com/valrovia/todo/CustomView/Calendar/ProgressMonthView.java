/*
 * Draws each day cell of a month calendar as a progress ring, where the day's scheme string is
 * read as a whole-number completion percentage. onPreviewHook sizes the ring from the cell size,
 * and the ring radius it computes is shared with both drawing hooks. onDrawScheme and
 * onDrawSelected turn the percentage into a sweep angle: a full 100% becomes a filled dot, and a
 * partial value on a past or current date becomes a coloured arc over a track arc. onDrawText then
 * picks the label text and paint from the same percentage, whether the date has been reached, and
 * whether the day belongs to the shown month.
 */
package com.valrovia.todo.CustomView.Calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;


import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.valrovia.todo.R;

import app.toolkit.AppUtils;

import dates.DateUtils;
import com.google.android.material.color.MaterialColors;

public class ProgressMonthView extends MonthView {
    /**
     * 圆环进度
     */
    public final Paint progressPaint = new Paint();

    /**
     * 轨道
     */
    public final Paint trackPaint = new Paint();

    /**
     * 进度为100%的圆点
     */
    public final Paint dotPaint = new Paint();

    /**
     * 当天文字
     */
    public final Paint todayPaint = new Paint();

    /**
     * 未来日期文字
     */
    public final Paint comingPaint = new Paint();

    /**
     * 圆环半径
     */
    public int progressRadius;

    /**
     * 圆环宽度
     */
    public static int getStrokeWidth(Context context) {
        // Converts 3.9 dp to whole pixels, adding 0.5 so the cast rounds to nearest; at density
        // 2.0 this is 7.8 + 0.5 = 8.3, giving 8 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (3.9f * scale + 0.5f);
    }

    /**
     * The progress and dot paints share one theme colour, so a finished day's dot matches the arcs
     * of unfinished days; the two text paints are set to 14 dp, bold and centred.
     */
    public ProgressMonthView(Context context) {
        super(context);

        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(getStrokeWidth(context));
        progressPaint.setColor(MaterialColors.getColor(getContext(), R.attr.calendar_monthViewProgressColor, Color.WHITE));

        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(getStrokeWidth(context));
        trackPaint.setColor(0x90CFCFCF);

        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        dotPaint.setStrokeWidth(getStrokeWidth(context));
        dotPaint.setColor(MaterialColors.getColor(getContext(), R.attr.calendar_monthViewProgressColor, Color.WHITE));

        todayPaint.setAntiAlias(true);
        todayPaint.setStyle(Paint.Style.FILL);
        todayPaint.setTextAlign(Paint.Align.CENTER);
        todayPaint.setColor(Color.WHITE);
        todayPaint.setFakeBoldText(true);
        todayPaint.setTextSize(AppUtils.dpToPx(context, 14));

        comingPaint.setAntiAlias(true);
        comingPaint.setStyle(Paint.Style.FILL);
        comingPaint.setTextAlign(Paint.Align.CENTER);
        comingPaint.setColor(MaterialColors.getColor(getContext(), R.attr.calendar_comingTextColor, Color.WHITE));
        comingPaint.setFakeBoldText(true);
        comingPaint.setTextSize(AppUtils.dpToPx(context, 14));
    }

    /**
     * 绘制日期的圆环进度
     *
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     */
    @Override
    public final void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Ring centre is the middle of the cell whose top-left corner is (x, y).
        final int cx = x + mItemWidth / 2;
        final int cy = y + mItemHeight / 2;

        if (!calendar.getScheme().isEmpty()) {
            // The scheme must be a decimal integer string, or parseInt throws; percent × 3.6 gives
            // degrees, e.g. 50 → 180.0 → 180, and 100 → 360.
            int angle = (int) (Integer.parseInt(calendar.getScheme()) * 3.6);

            // A complete day gets the filled dot whatever its date; partial progress is drawn only
            // once the day's time is not after now.
            if (angle == 360) {
                // 如果是100%，画一个实心圈
                canvas.drawCircle(cx, cy, progressRadius, dotPaint);
            } else if (DateUtils.now().getTimeInMillis() >= calendar.getTimeInMillis()) {
                // 如果有计划，才画圆环
                if (calendar.isCurrentMonth() || angle != 0) {
                    // 画圆环，然后从进度的尽头开始画轨道
                    canvas.drawArc(new RectF(cx - progressRadius, cy - progressRadius, cx + progressRadius, cy + progressRadius),
                            angle - 90, 360 - angle, false, trackPaint);
                    // 画进度条
                    canvas.drawArc(new RectF(cx - progressRadius, cy - progressRadius, cx + progressRadius, cy + progressRadius),
                            -90, angle, false, progressPaint);
                }
            }
        }
    }

    /**
     * 绘制选中日期的圆环进度
     *
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param isSelected 是否选中
     */
    @Override
    public final boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        // Applies the same rules as onDrawScheme, with the month and date checks nested the other
        // way round, so a selected day looks like an unselected one with the same scheme.
        final int cx = x + mItemWidth / 2;
        final int cy = y + mItemHeight / 2;

        if (!calendar.getScheme().isEmpty()) {
            int angle = (int) (Integer.parseInt(calendar.getScheme()) * 3.6);

            if (angle == 360) {
                // 如果是100%，画一个实心圈
                canvas.drawCircle(cx, cy, progressRadius, dotPaint);
            } else if (calendar.isCurrentMonth() || angle != 0) {
                if (DateUtils.now().getTimeInMillis() >= calendar.getTimeInMillis()) {
                    // 画圆环，然后从进度的尽头开始画轨道
                    canvas.drawArc(new RectF(cx - progressRadius, cy - progressRadius, cx + progressRadius, cy + progressRadius),
                            angle - 90, 360 - angle, false, trackPaint);
                    // 画进度条
                    canvas.drawArc(new RectF(cx - progressRadius, cy - progressRadius, cx + progressRadius, cy + progressRadius),
                            -90, angle, false, progressPaint);
                }
            }
        }
        return false;
    }

    /**
     * 绘制文本
     *
     * @param canvas          canvas
     * @param calendar        日历日历calendar
     * @param x               日历Card x起点坐标
     * @param y               日历Card y起点坐标
     * @param hasScheme       是否有标记
     * @param isSelected      是否选中
     */
    @Override
    public final void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        // mTextBaseLine is relative to the cell, so adding y puts the label on this cell's row.
        float baselineY = mTextBaseLine + y;
        final int cx = x + mItemWidth / 2;

        // Days that are neither selected nor have a scheme fall to the last branch and use the
        // plain current-month paint.
        if (isSelected || hasScheme) {
            if (!calendar.getScheme().isEmpty()) {

                int angle = (int) (Integer.parseInt(calendar.getScheme()) * 3.6);

                // Past and current dates show progress styling; later dates in the shown month use
                // comingPaint whatever their percentage.
                if (DateUtils.now().getTimeInMillis() >= calendar.getTimeInMillis()) {
                    // A finished day's label uses the white bold todayPaint, and the current day
                    // shows "今" in place of its number.
                    if (angle == 360) { // 该日计划全部完成
                        // 如果当天，画"今"
                        canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, baselineY, todayPaint);
                    } else { // 该日计划未完全完成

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

            } else { // 无计划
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
        // The smaller side keeps the ring inside non-square cells.
        int measuredWidth = Math.min(mItemWidth, mItemHeight);
        // Division comes first, so the radius is a multiple of 4, e.g. a 100 × 80 cell gives 80 /
        // 11 = 7, times 4 = 28, a 56 px ring inside the 80 px side.
        progressRadius = ((measuredWidth) / 11) * 4;
    }

}
