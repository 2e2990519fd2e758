/*
 * Draws up to four pictures, given as content URI strings, merged into one tile. setDrawableIds
 * stores the list and requests a redraw. onDraw then chooses a layout from the list size, loads
 * each picture with loadScaledBitmap, and draws it into a destination rectangle, leaving 4-pixel
 * gaps between tiles. loadScaledBitmap decodes each picture at a reduced sample size and
 * centre-crops it to the aspect ratio of its tile, so every picture fills its slot without
 * distortion. onMeasure gives the view a 200-pixel default on any axis its parent does not fix.
 */
package com.valrovia.todo.CustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.toolkit.ValueArrays;

public class MergePictureView extends View {

    /**
     * Each entry is parsed with Uri.parse and opened through the content resolver; only the first
     * four are drawn.
     */
    public List<String> drawableIds;

    /**
     * Both rectangles are reused for every tile on each draw, so onDraw resets them before each
     * drawBitmap.
     */
    public final Rect srcRect = new Rect(); // 指定图片绘制区域

    public final Rect dstRect = new Rect(); // 指定图片在屏幕上显示的区域

    public final Paint bitmapPaint = new Paint();

    public final Paint linePaint = new Paint();

    public MergePictureView(Context context) {
        super(context);
    }

    public MergePictureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * EXACTLY uses the given size, AT_MOST gives min(200, size), and UNSPECIFIED gives 200; e.g.
     * AT_MOST 150 yields 150 and AT_MOST 500 yields 200.
     */
    public static int measureDimension(int measureSpec) {
        int result;

        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {// match_parent or an exact size
            result = size;
        } else {
            result = 200;

            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }

        return result;
    }

    /**
     * Width and height are the target tile size, and the returned bitmap has that aspect ratio; if
     * the picture cannot be decoded, the result is a 1 × 1 empty bitmap, so callers can draw it
     * without a null check.
     */
    public final Bitmap loadScaledBitmap(int width, int height, String pic) {

        Bitmap originalBitmap;// 原始图片的Bitmap实例

        BitmapFactory.Options options = new BitmapFactory.Options();
        InputStream inputStream = null;
        try {
            inputStream = getContext().getContentResolver().openInputStream(Uri.parse(pic)); // 返回与Uri指定位置关联的数据流
            // With inJustDecodeBounds, decodeStream fills only outWidth and outHeight and returns
            // no bitmap.
            options.inJustDecodeBounds = true; // 只读取图片尺寸
            BitmapFactory.decodeStream(inputStream, null, options); // 获得图片
            int inSampleSize = 1;
            // The factor doubles while both half-dimensions still exceed the target; e.g. a 4000 ×
            // 3000 image for a 500 × 500 tile has halves 2000 × 1500, passes at 1 and 2, and stops
            // at 4 because 500 is not above 500, decoding about 1000 × 750.
            if (options.outHeight > height || options.outWidth > width) {
                final int halfHeight = options.outHeight / 2;
                final int halfWidth = options.outWidth / 2;

                // 计算得出最得inSampleSize的值
                // 该值必须为2的ｎ次方
                while ((halfHeight / inSampleSize) > height && (halfWidth / inSampleSize) > width) {
                    inSampleSize *= 2;
                }
            }

            //设置inSamleSize的值，表示将图片缩小
            options.inSampleSize = inSampleSize;
            // The bounds pass has read from the stream, so it is closed and a new stream is opened
            // for the real decode.
            options.inJustDecodeBounds = false;
            if (inputStream != null) {
                inputStream.close();
            }
            inputStream = getContext().getContentResolver().openInputStream(Uri.parse(pic)); // 返回与Uri指定位置关联的数据流
        } catch (IOException e) {
            e.printStackTrace();
        }
        originalBitmap = BitmapFactory.decodeStream(inputStream, null, options); // 获得图片
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached when the URI could not be opened or its data could not be decoded.
        if (originalBitmap == null) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        int w = originalBitmap.getWidth();
        int h = originalBitmap.getHeight();
        int newW, newH;
        // Centre crop: the side that is too long is cut down to match the tile ratio; e.g. 1000 ×
        // 750 for a square tile gives 750 × 750 taken from x offset 125.
        if ((double) w / h > (double) width / height) { // 宽图
            newW = h * width / height;
            newH = h;
        } else { // 长图
            newW = w;
            newH = w * height / width;
        }

        return Bitmap.createBitmap(originalBitmap, (w - newW) / 2, (h - newH) / 2, newW, newH, null, false);
    }


    // 绘
    @Override
    public final void onDraw(Canvas canvas) {

        // With a null or empty list, only the base View drawing is done.
        if (ValueArrays.isEmptyCollection(drawableIds)) {
            super.onDraw(canvas);
            return;
        }

        int num = drawableIds.size();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // With one picture, it fills the whole measured area.
        if (num == 1) {
            Bitmap originalBitmap = loadScaledBitmap(width, height, drawableIds.get(0));

            srcRect.set(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
            dstRect.set(0, 0, width, height);
            canvas.drawBitmap(originalBitmap, srcRect, dstRect, bitmapPaint);

        } else if (num == 2) {
            // Reserves a 4 px gap, e.g. 404 wide becomes 400, so the left tile spans 0–200 and the
            // right tile spans 204–404.
            width = width - 4; // 横的分界线
            Bitmap originalBitmap;

            // 左边
            originalBitmap = loadScaledBitmap(width / 2, height, drawableIds.get(0));
            srcRect.set(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
            dstRect.set(0, 0, width / 2, height);
            canvas.drawBitmap(originalBitmap, srcRect, dstRect, bitmapPaint);

            // 竖直分界线
            linePaint.setColor(Color.TRANSPARENT);
            // The divider is drawn with a transparent colour, so the 4 px gap between the tiles is
            // what separates them.
            canvas.drawLine(width / 2, 0, width / 2 + 4, getMeasuredHeight(), linePaint);

            // 右边
            originalBitmap = loadScaledBitmap(width / 2, getMeasuredHeight(), drawableIds.get(1));
            srcRect.set(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
            dstRect.set(width / 2 + 4, 0, getMeasuredWidth(), getMeasuredHeight());
            canvas.drawBitmap(originalBitmap, srcRect, dstRect, bitmapPaint);

        } else if (num == 3) {
            // 左边
            Bitmap originalBitmap = loadScaledBitmap((getMeasuredWidth() - 4) / 2, getMeasuredHeight(), drawableIds.get(0));
            srcRect.set(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
            dstRect.set(0, 0, (getMeasuredWidth() - 4) / 2, getMeasuredHeight());
            canvas.drawBitmap(originalBitmap, srcRect, dstRect, bitmapPaint);

            // 竖直分界线
            linePaint.setColor(Color.TRANSPARENT);
            canvas.drawLine((getMeasuredWidth() - 4) / 2, 0, (getMeasuredWidth() - 4) / 2 + 4, getMeasuredHeight(), linePaint);

            // 上右
            originalBitmap = loadScaledBitmap((getMeasuredWidth() - 4) / 2, getMeasuredHeight() / 2, drawableIds.get(1));
            srcRect.set(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
            dstRect.set((getMeasuredWidth() - 4) / 2 + 4, 0, getMeasuredWidth(), (getMeasuredHeight() - 4) / 2);
            canvas.drawBitmap(originalBitmap, srcRect, dstRect, bitmapPaint);

            // 水平分界线
            canvas.drawLine(width / 2, height / 2, width, height / 2, linePaint);

            // 下右
            originalBitmap = loadScaledBitmap((getMeasuredWidth() - 4) / 2, getMeasuredHeight() / 2, drawableIds.get(2));
            srcRect.set(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
            dstRect.set((getMeasuredWidth() - 4) / 2 + 4, (getMeasuredHeight() - 4) / 2 + 4, getMeasuredWidth(), getMeasuredHeight());
            canvas.drawBitmap(originalBitmap, srcRect, dstRect, bitmapPaint);


        } else {

            // Four or more pictures use a 2 × 2 grid; the 4 px gaps are taken off both axes before
            // halving, and entries after the fourth are not drawn.
            width = width - 4; // 横的分界线
            height = height - 4; // 竖的分界线

            Bitmap originalBitmap;
            // 左上
            originalBitmap = loadScaledBitmap(width / 2, height / 2, drawableIds.get(0));
            srcRect.set(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
            dstRect.set(0, 0, width / 2, height / 2);
            canvas.drawBitmap(originalBitmap, srcRect, dstRect, bitmapPaint);

            // 右上
            originalBitmap = loadScaledBitmap(width / 2, height / 2, drawableIds.get(1));
            srcRect.set(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
            // Right and bottom tiles end at the full measured size, so they take up any pixel lost
            // when halving an odd width or height.
            dstRect.set(width / 2 + 4, 0, getMeasuredWidth(), height / 2);
            canvas.drawBitmap(originalBitmap, srcRect, dstRect, bitmapPaint);

            // 左下
            originalBitmap = loadScaledBitmap(width / 2, height / 2, drawableIds.get(2));
            srcRect.set(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
            dstRect.set(0, height / 2 + 4, width / 2, getMeasuredHeight());
            canvas.drawBitmap(originalBitmap, srcRect, dstRect, bitmapPaint);

            // 右下
            originalBitmap = loadScaledBitmap(width / 2, height / 2, drawableIds.get(3));
            srcRect.set(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
            dstRect.set(width / 2 + 4, height / 2 + 4, getMeasuredWidth(), getMeasuredHeight());
            canvas.drawBitmap(originalBitmap, srcRect, dstRect, bitmapPaint);

            // 绘制线条
            canvas.drawLine(width / 2, 0, width / 2, getMeasuredHeight(), linePaint);
            canvas.drawLine(0, height / 2, getMeasuredWidth(), height / 2, linePaint);
        }

        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both axes follow the same rule, so with no fixed size from the parent the view becomes
        // 200 × 200.
        int width = measureDimension(widthMeasureSpec);
        int height = measureDimension(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Keeps the caller's list itself, and invalidate makes onDraw run again with the new pictures.
     */
    public void setDrawableIds(List<String> itemList) {
        this.drawableIds = itemList;
        invalidate();
    }

}
