/*
 * Draws each day cell of a month calendar with a circular progress ring built from the day's
 * scheme string, read as a percent from 0 to 100. onPreviewHook sizes the ring radius from the
 * cell size. onDrawScheme and onDrawSelected paint a filled circle at 100 percent, or else a grey
 * track with a coloured arc. onDrawText picks the day label and its paint from the same percent,
 * the current time and the cell's month.
 */
package com.valrovia.todo.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.valrovia.todo.R;
import dates.DateUtils;
import app.toolkit.AppUtils;

public class ProgressMonthView extends MonthView {

    public Paint progressPaint = new Paint();
    public Paint trackPaint = new Paint(); // 轨道画笔
    public Paint completePaint = new Paint(); // 完成画笔
    public Paint completeTextPaint = new Paint(); // 完成文本画笔
    public Paint pendingTextPaint = new Paint(); // 待完成文本画笔

    @Override
    public void onPreviewHook() {
        // Integer division runs first: a 110 px cell gives 110 / 11 * 4 = 40, and a 120 px cell
        // also gives 40, because 120 / 11 truncates to 10.
        radius = Math.min(mItemWidth, mItemHeight) / 11 * 4;
    }
    public int radius;

    public ProgressMonthView(Context context) {
        super(context);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        // Each ring stroke width converts 3.9 dp through dpToPx, so ring thickness follows screen
        // density.
        progressPaint.setStrokeWidth(dpToPx(context, 3.9f));
        progressPaint.setColor(getContext().getResources().getColor(R.color.color_upset));

        // 轨道画笔
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(dpToPx(context, 3.9f));
        trackPaint.setColor(0x90CFCFCF);//半透明灰色：#90CFCFCF

        // 完成画笔
        completePaint.setAntiAlias(true);
        completePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        completePaint.setStrokeWidth(dpToPx(context, 3.9f));
        completePaint.setColor(getContext().getResources().getColor(R.color.color_upset));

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

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3.9 dp at density 2.75 gives
        // 10.725 + 0.5, which casts to 11 px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 百分比转角度，percent：0-100
     * 0-100转0-360
     */
    public static int percentToAngle(int percent) {
        // Truncates toward zero, so 50 gives 180 and 33 gives 118 (from 118.8); within 0 to 100,
        // only 100 reaches 360.
        return (int) (percent * 3.6);
    }

    // 绘制标记的日期
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        //中心点
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        if (!calendar.getScheme().isEmpty()) {
            // Integer.parseInt throws NumberFormatException if the scheme is not a whole number.
            int angle = percentToAngle(Integer.parseInt(calendar.getScheme()));
            if (angle == 360) {
                //画完成圆
                canvas.drawCircle(cx, cy, radius, completePaint);
            } else {
                // Rings appear only on days whose timestamp is not after the current time, so
                // future days stay bare.
                if (DateUtils.getCurrentCalendar().getTimeInMillis() >= calendar.getTimeInMillis()) {
                    // When drawn, the progress arc starts at -90 (12 o'clock, as Canvas angles run
                    // clockwise from 3 o'clock) and sweeps angle degrees, while the grey track
                    // covers the remaining 360 - angle starting at angle - 90. At 25 percent the
                    // progress spans -90 to 0 and the track spans 0 to 270.
                    if (calendar.isCurrentMonth() || angle != 0) {//不是本月、且无完成量不显示进度条
                        // 画未完成圆背景
                        canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), angle - 90, 360 - angle, false, trackPaint);
                        // 画进度条
                        canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), -90, angle, false, progressPaint);
                    }
                }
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
            int angle = percentToAngle(Integer.parseInt(calendar.getScheme()));
            if (angle == 360) {
                //画完成圆
                canvas.drawCircle(cx, cy, radius, completePaint);
            } else {
                // Makes the same checks as onDrawScheme in the opposite order, so a selected cell
                // shows the same ring as an unselected one.
                if(calendar.isCurrentMonth() || angle != 0){//不是本月、且无完成量不显示进度条
                    if(DateUtils.getCurrentCalendar().getTimeInMillis() >= calendar.getTimeInMillis()){
                        // 画未完成圆背景
                        canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), angle - 90, 360 - angle, false, trackPaint);
                        // 画进度条
                        canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), -90, angle, false, progressPaint);
                    }
                }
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

        // Cells that are selected or carry a scheme use scheme-aware paints; all other cells fall
        // to the plain month paints below.
        if (isSelected || hasScheme) {
            if (calendar.getScheme().isEmpty()) {//无完成量
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, calendar.isCurrentDay() ? mCurDayTextPaint :
                        calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            } else {
                int angle = percentToAngle(Integer.parseInt(calendar.getScheme()));
                // For days not after now, today shows "今" instead of its number, in white bold
                // over the filled circle at 100 percent.
                if (DateUtils.getCurrentCalendar().getTimeInMillis() >= calendar.getTimeInMillis()) {
                    if (angle == 360) {//全部完成
                        canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, baseLine, completeTextPaint);
                    } else {//未全部完成
                        canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, baseLine, calendar.isCurrentDay() ? mCurDayTextPaint :
                                calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
                    }
                } else {
                    // Future days in the current month use the bold primary-colour
                    // pendingTextPaint, and future days of other months use the other-month paint.
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, calendar.isCurrentMonth() ? pendingTextPaint : mOtherMonthTextPaint);
                }
            }
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
