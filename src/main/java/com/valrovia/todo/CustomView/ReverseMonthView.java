/*
 * Draws month cells that mark only fully finished days. The scheme string is parsed as a whole
 * percent, and a filled circle, with its radius sized in onPreviewHook, is painted only when the
 * value equals 100; there is no partial ring. onDrawText picks the label and paint from that
 * value, the current time and the cell's month, showing "今" for today once its date is not in the
 * future.
 */
package com.valrovia.todo.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.valrovia.todo.R;
import dates.DateUtils;
import app.toolkit.AppUtils;

public class ReverseMonthView extends MonthView {

    public Paint circlePaint = new Paint();
    public Paint completeTextPaint = new Paint();
    public Paint pendingTextPaint = new Paint();
    public int radius;

    public ReverseMonthView(Context context) {
        super(context);

        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Converts 3.9 dp to pixels inline, rounding to the nearest pixel by adding 0.5 before the
        // cast.
        circlePaint.setStrokeWidth((int) (3.9f * context.getResources().getDisplayMetrics().density + 0.5f));
        circlePaint.setColor(getContext().getResources().getColor(R.color.color_upset));

        // 完成文本画笔
        completeTextPaint.setAntiAlias(true);
        completeTextPaint.setStyle(Paint.Style.FILL);
        completeTextPaint.setTextAlign(Paint.Align.CENTER);
        completeTextPaint.setColor(0xffFFFFFF);//白色：#FFFFFF
        completeTextPaint.setFakeBoldText(true);
        completeTextPaint.setTextSize(AppUtils.spToPx(context, 14));

        // 待完成文本画笔
        pendingTextPaint.setAntiAlias(true);
        pendingTextPaint.setStyle(Paint.Style.FILL);
        pendingTextPaint.setTextAlign(Paint.Align.CENTER);
        pendingTextPaint.setColor(getContext().getResources().getColor(R.color.colorPrimary));
        pendingTextPaint.setFakeBoldText(true);
        pendingTextPaint.setTextSize(AppUtils.spToPx(context, 14));
    }

    @Override
    public void onPreviewHook() {
        // Integer division runs first: a 100 px cell gives 100 / 11 = 9, and 9 * 4 = 36 px.
        radius = Math.min(mItemWidth, mItemHeight) / 11 * 4;
    }

    // 绘制标记的日期
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        //中心点
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        if (!calendar.getScheme().isEmpty()) {
            // parseInt throws NumberFormatException on a non-numeric scheme; any value other than
            // exactly 100, including values above 100, draws nothing.
            int complete=Integer.parseInt(calendar.getScheme());
            if (complete == 100 /*百分百完成*/) {
                //画完成圆
                canvas.drawCircle(cx, cy, radius, circlePaint);
            }
        }
    }

    // 绘制选中的日期，返回false
    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        //中心点
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        if (!calendar.getScheme().isEmpty()) {
            // Selected cells get the same circle as unselected ones.
            int complete=Integer.parseInt(calendar.getScheme());
            if (complete == 100 /*百分百完成*/) {
                //画完成圆
                canvas.drawCircle(cx, cy, radius, circlePaint);
            }
        }
        return false;
    }

    // 绘制日期文字
    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        /*文字基线的y坐标*/
        float baseLine = mTextBaseLine + y;
        /*计算日期中心的x坐标*/
        int cx = x + mItemWidth / 2;

        // Selected or scheme cells choose scheme-aware paints; the rest use the current-day,
        // current-month or other-month text paints.
        if (isSelected || hasScheme) {
            if (calendar.getScheme().isEmpty()) {//无完成量
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, calendar.isCurrentDay() ? mCurDayTextPaint :
                        calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            } else {
                int complete = Integer.parseInt(calendar.getScheme());
                // The completion look applies only to days not after the current time; later days
                // show their number in pendingTextPaint within the current month.
                if (DateUtils.getCurrentCalendar().getTimeInMillis() >= calendar.getTimeInMillis()) {
                    if (complete == 100 /*百分百完成*/) {//全部完成
                        // The white bold text sits on the filled circle drawn for a value of 100.
                        canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, baseLine, completeTextPaint);
                    } else {//未全部完成
                        canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, baseLine, calendar.isCurrentDay() ? mCurDayTextPaint :
                                calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
                    }
                } else {
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, calendar.isCurrentMonth() ? pendingTextPaint : mOtherMonthTextPaint);
                }
            }
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
