/*
 * EditText that reserves right padding and draws a clear icon there while it holds text; releasing
 * a touch inside the icon's horizontal band clears the text and any error. The icon is drawn once
 * into a bitmap tinted with the hint color, and two 200 ms animators drive its changes:
 * hideAnimator slides it in from the right when text appears, and fadeAnimator shrinks it toward
 * its center when the text empties. onTextChanged flips showClear and starts the matching
 * animator, and onDraw samples whichever one is running and invalidates until it stops.
 */
package com.valrovia.todo.CustomView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.valrovia.todo.R;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class ClearEditText extends AppCompatEditText {
    public int padding; // 内边距 - padding
    public int iconSize; // 按钮尺寸
    public int totalPadding; // 偏移量 - 总偏移量 = 内边距*2 + 按钮尺寸
    public Bitmap clearIcon; // 清除按钮

    public ValueAnimator fadeAnimator; // 渐隐
    public ValueAnimator hideAnimator; // 从末尾滑入

    public boolean showClear = false; // 显示清除按钮标志

    public ClearEditText(Context context) {
        super(context);
        // 代码中实例化时调用本构造方法
        this.initIcon(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 而当布局(layout)中有本类标签时,会调用当前构造方法初始化本类
        this.initIcon(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initIcon(context);
    }

    // 初始化清除按钮相关配置
    public final void initIcon(Context context) {
        // 清除图标
        Drawable clearIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_close2);
        // Tinted with the hint color current at construction; the bitmap is not redrawn if that
        // color changes later.
        Drawable wrappedDrawable = DrawableCompat.wrap(clearIconDrawable);
        DrawableCompat.setTint(wrappedDrawable, getCurrentHintTextColor());
        // 图标位图
        int intrinsicWidth = wrappedDrawable.getIntrinsicWidth();
        int intrinsicHeight = wrappedDrawable.getIntrinsicHeight();
        // ARGB_8888 keeps transparency when the drawable is not opaque; otherwise the smaller
        // RGB_565 is enough.
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight,
                wrappedDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas bitmapCanvas = new Canvas(bitmap);
        wrappedDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        wrappedDrawable.draw(bitmapCanvas);
        this.clearIcon = bitmap;

        // 内边距
        this.padding = (int) (5.0F * getResources().getDisplayMetrics().density + 0.5F);

        // 按钮尺寸
        this.iconSize = (int) (23.0F * getResources().getDisplayMetrics().density + 0.5F);

        // 内边距 * 2 + 按钮宽度 = 总偏移量
        // *2是为了在按钮两侧都留有内边距
        this.totalPadding = iconSize + padding * 2;

        // 渐隐
        this.fadeAnimator = ValueAnimator.ofFloat(1.0f, 0).setDuration(200);

        // 从末尾滑入
        this.hideAnimator = ValueAnimator.ofInt(iconSize + padding, 0).setDuration(200);

        // 构造时已有的文本
        this.showClear = length() > 0;
    }

    // 预留右侧内边距以绘制清除按钮
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces any right padding from the layout on every measure; at density 3, padding is 15
        // px, iconSize 69 px and totalPadding 99 px.
        setPadding(getPaddingLeft(), getPaddingTop(),
                totalPadding + 0, getPaddingBottom());
    }

    // 内容变化回调
    // 内容小于等于0隐藏按钮,大于0显示按钮
    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // onTextChanged can arrive while the superclass constructor is still running, before
        // initIcon has created the animators; initIcon then sets showClear from the text length
        // itself.
        if (this.fadeAnimator == null || this.hideAnimator == null) {
            return;
        }

        // Only a switch from empty to non-empty, or back, starts an animation; ending both
        // animators first stops a half-run one from drawing over the new state.
        if (text.length() > 0) {
            if (!this.showClear) {
                this.showClear = true;
                this.fadeAnimator.end();
                this.hideAnimator.end();
                this.hideAnimator.start();
                this.invalidate();
            }
        } else {
            if (this.showClear) {
                this.showClear = false;
                this.fadeAnimator.end();
                this.hideAnimator.end();
                this.fadeAnimator.start();
                this.invalidate();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 抗锯齿并过滤位图
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        if (this.hideAnimator.isRunning()) {
            // hideAnimator counts from iconSize + padding down to 0, so the icon starts that many
            // pixels right of its resting place and slides in; invalidate keeps frames coming,
            // since nothing else redraws it.
            this.drawClearIcon(((int) this.hideAnimator.getAnimatedValue()), canvas);
            //主动调用刷新
            invalidate();
        } else {
            if (this.showClear) {
                this.drawClearIcon(0, canvas);
            }
        }
        if (this.fadeAnimator.isRunning()) {
            float value = (float) this.fadeAnimator.getAnimatedValue();
            float shrink = 1.0f - value;

            // The bitmap goes in a square of side value * iconSize centered on the icon's resting
            // center; with iconSize 69 and value 0.5 it spans from 51.75 to 17.25 px left of width
            // - padding.
            int right = (int) (getWidth() + getScrollX() - padding - 0 - iconSize * shrink / 2.0f);
            int left = (int) (getWidth() + getScrollX() - padding - 0 - (shrink / 2.0f + value) * iconSize);
            int top = (int) (((float) getHeight() - value * iconSize) / 2.0f);
            int bottom = (int) (value * iconSize + top);
            Rect rect = new Rect(left, top, right, bottom);

            canvas.drawBitmap(this.clearIcon, null, rect, null);
            //主动调用刷新
            invalidate();
        }
    }

    // 绘制清除按钮
    public final void drawClearIcon(int offsetScaleX, Canvas canvas) {
        // Despite their names, left holds the right edge and right holds the left edge, and the
        // Rect lists them in order; with offset 0 the icon is iconSize wide and ends padding px
        // from the visible right edge, scrollX included.
        int left = getWidth() + getScrollX() - padding - 0
                + offsetScaleX;
        int right = (getWidth() + getScrollX() - padding - 0 - iconSize
                + offsetScaleX);
        int top = (getHeight() - iconSize) / 2;
        int bottom = top + iconSize;
        Rect rect = new Rect(right, top, left, bottom);

        canvas.drawBitmap(this.clearIcon, null, rect, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Checks only x, without scrollX, and does not consult showClear, so a release in that
            // band clears the text even while no icon is shown.
            boolean iconArea = getWidth() - padding - 0 - iconSize < event
                    .getX()
                    && event.getX() < getWidth() - padding - 0;

            if (iconArea) {
                this.setError(null);
                // setText("") goes through onTextChanged with empty text, which starts the
                // fade-out.
                this.setText("");
            }
        }
        // The event still reaches the EditText, so focus and cursor handling run as usual.
        return super.onTouchEvent(event);
    }
}
