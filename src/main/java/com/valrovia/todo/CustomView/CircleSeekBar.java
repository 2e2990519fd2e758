/*
 * Circular seek bar that draws a full background ring, a progress arc running clockwise from 12
 * o'clock, and a thumb at the arc's end while dragging is on. The integer value maps linearly to
 * an angle of 0 to 359 degrees between minValue and maxValue; setValue and the two animated
 * setters write angle, and onDraw only reads it. A drag turns the finger position into an angle,
 * accepts it only within 100 degrees of the current one, and reports the derived value to the
 * listener. The size comes from radius and the larger of thumbRadius and half the stroke, and most
 * fields are kept in a Bundle across recreation.
 */
package com.valrovia.todo.CustomView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.valrovia.todo.Tomato.fragment.FocusTimeListener;
import com.valrovia.todo.Styleables;

/**
 * 圆圈拖动条
 */
public class CircleSeekBar extends View {

    public static final int DEFAULT_FLAG = 0;

    public final Context context;
    public Paint bgPaint, progressPaint, thumbPaint;
    public int bgColor, circleColor, progressColor;//背景颜色，圆形颜色，进度条颜色
    public int strokeWidth;
    /**
     * arcInset is the gap from the view edge to the ring's centerline; oldValue is the last value
     * reported to the listener and is used to skip repeat reports of the same number.
     */
    public int thumbRadius, radius, minValue, maxValue, value, oldValue = 0, arcInset;
    public float radian, angle = 0;
    public Point center;
    public boolean drag;
    /**
     * onTouchEvent casts this to FocusTimeListener, so whatever is set must implement that
     * interface too, or the first report throws ClassCastException.
     */
    public EasySeekBarListener listener;
    public ValueAnimator animator;

    public CircleSeekBar(Context context) {
        super(context);
        this.context = context;
        initAttrs(null);
    }

    public CircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttrs(attrs);
    }

    public CircleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttrs(attrs);
    }

    /**
     * 获取自定义属性值
     */
    public final void initAttrs(AttributeSet attrs) {
        // The numeric indices must follow the attribute order of Styleables.EasySeekBar; defaults
        // are in pixels, and strokeWidth is read as a plain int, so it is raw pixels rather than a
        // scaled dimension.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.EasySeekBar);
        try {
            bgColor = typedArray.getColor(5, Color.parseColor("#999999"));
            progressColor = typedArray.getColor(6, Color.parseColor("#ffffff"));
            thumbRadius = typedArray.getDimensionPixelOffset(1, 40);//滑动圆的大小
            radius = typedArray.getDimensionPixelOffset(8, 400);//半径
            maxValue = typedArray.getInt(3, 100);
            minValue = typedArray.getInt(4, 0);
            circleColor = typedArray.getColor(0, Color.parseColor("#ffffff"));
            strokeWidth = typedArray.getInt(7, 12);
            drag = typedArray.getBoolean(2, true);
        } finally {
            typedArray.recycle();
        }

        //定义圆心位置（圆有圆圈则加上圆圈的大小）
        center = new Point();
        // The center sits far enough in to fit whichever is wider, the thumb or half the stroke;
        // with the defaults, thumbRadius 40 is not below 12 / 2, so center is (440, 440), arcInset
        // is 40 and the view measures 880 by 880.
        if (thumbRadius < strokeWidth / 2) {
            center.x = radius + strokeWidth / 2;
            center.y = radius + strokeWidth / 2;
            arcInset = strokeWidth / 2;
        } else {
            center.x = radius + thumbRadius;
            center.y = radius + thumbRadius;
            arcInset = thumbRadius;
        }

        //设置初始值
        setValue(minValue);

        //背景画笔
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setAntiAlias(true);                 // 设置画笔抗锯齿
        bgPaint.setColor(bgColor);                  //设置画笔的颜色
        bgPaint.setStrokeWidth(strokeWidth - 2);    //设置画笔的宽度
        bgPaint.setStrokeCap(Paint.Cap.ROUND);      // 设置画笔笔刷类型

        //进度画笔
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setAntiAlias(true);                           // 设置画笔抗锯齿
        progressPaint.setColor(progressColor);                      //设置画笔的颜色
        progressPaint.setStrokeCap(Paint.Cap.ROUND);                // 设置画笔笔刷类型
        progressPaint.setStrokeWidth(strokeWidth);                  //设置画笔的宽度


        //小圆圈画笔
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setAntiAlias(true);
        thumbPaint.setColor(circleColor);

    }

    /**
     * 设置是否可拖动
     */
    public void setDrag(boolean drag) {
        this.drag = drag;
        invalidate();
    }

    /**
     * 最小值
     */
    public void setMinValue(int minValue) {
        // This and setMaxValue only store the bound; angle is not recomputed until the next
        // setValue or animated setter, so the arc keeps its old sweep meanwhile.
        this.minValue = minValue;
        invalidate();
    }

    /**
     * 最大值
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }


    /**
     * 设置进度值
     */
    public void setValue(int value) {
        // Cancelling first stops a running setValue_anim from overwriting angle after this call.
        if (animator != null) {
            animator.cancel();
        }
        if (value < minValue) {
            this.value = minValue;
        } else if (value > maxValue) {
            this.value = maxValue;
        } else {
            this.value = value;
        }
        // oldValue takes the argument before clamping: setValue(150) with maxValue 100 leaves
        // value at 100 and oldValue at 150.
        oldValue = value;
        // With minValue 0 and maxValue 100, value 50 gives 50 * 359 / 100 = 179.5 degrees, and
        // maxValue maps to 359; if maxValue equals minValue, the float division yields NaN.
        angle = (float) (this.value - minValue) * 359 / (maxValue - minValue);
        invalidate();
    }

    /**
     * Animates the value field itself from its current number to the clamped target over 150 ms,
     * updating angle on each frame; the animator is only a local, so setValue cannot cancel it,
     * and oldValue is left unchanged.
     */
    public void setValue_first(int value) {
        if (value < minValue) {
            value = minValue;
        } else if (value > maxValue) {
            value = maxValue;
        }

        ValueAnimator animator = new ValueAnimator();
        animator.setIntValues(this.value, value);
        animator.setDuration(150);  //设置动画时间
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                CircleSeekBar.this.value = (int) animation.getAnimatedValue();  //不断获取改变的值
                angle = (float) (CircleSeekBar.this.value - minValue) * 359 / (maxValue - minValue);
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Animates only angle, over the ValueAnimator default duration; value and oldValue keep their
     * previous numbers, so getValue does not return the target.
     */
    public void setValue_anim(int value) {
        if (value < minValue) {
            value = minValue;
        } else if (value > maxValue) {
            value = maxValue;
        }

        animator = ValueAnimator.ofInt(this.value, value);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int count = (int) animation.getAnimatedValue();
                angle = (float) (count - minValue) * 359 / (maxValue - minValue);
                invalidate();
            }
        });
        animator.start();
    }

    public int getValue() {
        return value;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The ring is a circle of radius radius around center, and the arc's oval, inset by
        // arcInset on every side, is the same circle; the arc starts at 270 degrees, which is 12
        // o'clock on Android, and sweeps angle degrees clockwise.
        bgPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStyle(Paint.Style.STROKE);

        //背景
        canvas.drawCircle(center.x, center.y, radius, bgPaint);

        //进度
        canvas.drawArc(arcInset, arcInset, center.x * 2 - arcInset, center.y * 2 - arcInset, 270, angle, false, progressPaint);

        //小圆圈
        if (drag) {
            // Places the thumb on the ring with 0 degrees at the top: angle 90 gives sin 1 and cos
            // 0, so it sits one radius right of center at the rightmost point.
            float sin = (float) (Math.sin(angle * Math.PI / 180));
            float cos = (float) (Math.cos(angle * Math.PI / 180));

            canvas.drawCircle(radius + arcInset + sin * radius, arcInset + radius - cos * radius, thumbRadius, thumbPaint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(center.x * 2, center.y * 2);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("state_super", super.onSaveInstanceState());
        bundle.putInt("state_oldValue", oldValue);
        bundle.putFloat("state_angle", angle);
        bundle.putInt("state_value", value);
        bundle.putFloat("state_radian", radian);
        bundle.putBoolean("state_drag", drag);
        bundle.putInt("state_bgColor", bgColor);
        bundle.putInt("state_progressColor", progressColor);
        bundle.putInt("state_circle", thumbRadius);
        bundle.putInt("state_radius", radius);
        bundle.putInt("state_minValue", minValue);
        bundle.putInt("state_maxValue", maxValue);
        bundle.putInt("state_circleColor", circleColor);
        bundle.putInt("state_strokeWidth", strokeWidth);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Restored colors, radius and stroke width only go into fields; the paints and center
        // built in initAttrs are not rebuilt, so drawing keeps the constructor's sizes and colors.
        if (state instanceof Bundle) {
            Bundle b = (Bundle) state;
            // 调用父类的方法处理superState
            super.onRestoreInstanceState(b.getParcelable("state_super"));
            // 恢复状态
            oldValue = b.getInt("state_oldValue");
            angle = b.getFloat("state_angle");
            value = b.getInt("state_value");
            radian = b.getFloat("state_radian");
            drag = b.getBoolean("state_drag");
            bgColor = b.getInt("state_bgColor");
            progressColor = b.getInt("state_progressColor");
            thumbRadius = b.getInt("state_circle");
            radius = b.getInt("state_radius");
            minValue = b.getInt("state_minValue");
            maxValue = b.getInt("state_maxValue");
            circleColor = b.getInt("state_circleColor");
            strokeWidth = b.getInt("state_strokeWidth");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float getPointX = event.getX();//位置X
        float getPointY = event.getY();//位置Y

        switch (event.getAction()) {
            // Stops ancestors from intercepting the moves that follow; ACTION_UP releases this
            // again.
            case MotionEvent.ACTION_DOWN://按下
                //父类的点击事件拦截处理
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE://移动
                if (drag) {
                    Point point2 = new Point((int) getPointX, (int) getPointY);

                    float right = point2.x - center.x;//位置X和圆心位置X的差值
                    float bottom = point2.y - center.y;//位置Y和圆心位置Y的差值

                    // acos of dx over the distance is the angle from the 3 o'clock direction, 0 to
                    // 180 degrees; a touch exactly on the center gives 0 / 0, a NaN that the int
                    // cast below turns into 0, so it reads as 90 degrees.
                    float cos = (float) Math.acos(right / (float) Math.sqrt(right * right + bottom * bottom));
                    // Points above the center get a negative angle, because screen y grows
                    // downward, giving a clockwise angle from 3 o'clock between -180 and 180.
                    radian = (float) (cos * (point2.y < center.y ? -1 : 1) * 180 / Math.PI);
                    radian = (int) (radian < 0 ? radian + 360 : radian);
                    // After negatives are shifted up by 360 and truncated, adding 90 measures from
                    // 12 o'clock: straight left of center gives 180 + 90 = 270, straight above
                    // gives -90 + 360 + 90 = 360, and values over 360 wrap below.
                    radian += 90;

                    // The 100-degree window ignores jumps across the ring, so dragging from near
                    // 359 past the top to near 0 does not snap the arc empty.
                    if (Math.abs(angle - (radian > 360 ? radian - 360 : radian)) <= 100) {
                        // Subtracting 1 keeps angle within 0 to 359, since the wrapped touch angle
                        // lies between 1 and 360.
                        angle = (radian > 360 ? radian - 360 : radian) - 1;
                    }

                    if (listener != null) {
                        // Inverse of the setValue mapping, truncated: angle 179 with a range of 0
                        // to 100 gives 179 * 100 / 359 = 49.86, reported as 49.
                        int current = (int) ((angle * (float) (maxValue - minValue) / 359) + minValue);
                        if (oldValue != current) {
                            ((FocusTimeListener) listener).onValueChanged(current);
                            oldValue = current;
                        }
                    }

                }
                break;
            case MotionEvent.ACTION_UP://抬起
                getParent().requestDisallowInterceptTouchEvent(false);
                if (drag) {
                    if (listener != null) {
                        // value changes only here, and only when dragging is on and a listener is
                        // set; without a listener the arc moves but getValue keeps the old number.
                        value = (int) ((angle * (float) (maxValue - minValue) / 359) + minValue);
                        if (oldValue != value) {
                            ((FocusTimeListener) listener).onValueChanged(value);
                            oldValue = value;
                        }
                    }
                }
                break;
        }

        invalidate();
        return true;
    }

    public void setEasySeekBarLister(EasySeekBarListener listener) {
        this.listener = listener;
    }

    /**
     * 设置当前进度变化监听器
     */
    public interface EasySeekBarListener {

    }

}
