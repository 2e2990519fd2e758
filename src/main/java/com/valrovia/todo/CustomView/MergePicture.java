package com.valrovia.todo.CustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;

import app.toolkit.ValueArrays;
import app.toolkit.AppUtils;
import app.toolkit.FileUtils;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

public class MergePicture {
    /**
     * Used to open content URIs and passed to AppUtils.dpToPx for the canvas size.
     */
    public Context context;
    /**
     * Read only by createMergedBitmap; list order decides which cell each image takes.
     */
    public List<String> paths;

    //在 createMergedBitmap 方法内部重用
    public Rect tempSrcRect = new Rect();  // 用于源矩形
    /**
     * Each draw sets both rects fresh before using them, so no value carries over between cells.
     */
    public Rect tempDstRect = new Rect();  // 用于目标矩形
    public Paint bitmapPaint = new Paint(); // 用于绘制位图
    /**
     * Its color and width are set at the start of each createMergedBitmap call.
     */
    public Paint linePaint = new Paint();  // 用于分割线

    public MergePicture(Context context, List<String> paths) {
        // 构造方法
        this.context = context;
        this.paths = paths;
    }

    /**
     * 计算合适的样本大小
     * 用于压缩图片并且不会压缩过头
     *
     * @param options   BitmapFactory.Options
     * @param reqWidth  requested width
     * @param reqHeight requested height
     * @return inSampleSize
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 原始图片的高宽
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Doubling stops before the sampled size would drop below the request, so both sampled
        // sides stay at least the requested size. Example: a 4000x3000 image asked for 200x200 has
        // halves 2000x1500. The loop doubles to 2, 4 and 8, then stops because 1500 / 8 = 187 is
        // not above 200, so a decode of about 500x375 follows.
        int inSampleSize = 1;

        // 当 原始高宽 大于 请求高宽 才进行缩放操作
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2; // 高度的一半
            final int halfWidth = width / 2; // 宽度的一半

            // 计算最大的 inSampleSize 的值
            // 该值必须为2的n次方
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * 裁剪图片中心部分，保持宽高比的裁剪算法
     *
     * @param source    源Bitmap
     * @param reqWidth  目标宽度
     * @param reqHeight 目标高度
     * @return 裁剪后的Bitmap
     */
    public static Bitmap cropCenter(Bitmap source, int reqWidth, int reqHeight) {
        // A null source, as from a failed decode, gives null.
        if (source == null) return null;

        final int sourceWidth = source.getWidth();
        final int sourceHeight = source.getHeight();

        // 如果源图片比例宽，则以高为基准裁剪
        final double sourceAspectRatio = (double) sourceWidth / sourceHeight;
        final double targetAspectRatio = (double) reqWidth / reqHeight;

        int cropWidth, cropHeight, cropX, cropY;

        // A 400x300 source for a 100x100 cell has a ratio of 1.33, above 1. It keeps height 300,
        // takes width 100 * 300 / 100 = 300 and starts at x = 50. The crop keeps the source's
        // resolution, and scaling happens later in drawBitmap.
        if (sourceAspectRatio > targetAspectRatio) {
            // 源图片更宽，需要裁剪左右两侧
            cropHeight = sourceHeight;
            cropWidth = reqWidth * sourceHeight / reqHeight;
            cropX = (sourceWidth - cropWidth) / 2;
            cropY = 0;
        } else {
            // 源图片更高，需要裁剪上下两侧
            cropWidth = sourceWidth;
            cropHeight = reqHeight * sourceWidth / reqWidth;
            cropX = 0;
            cropY = (sourceHeight - cropHeight) / 2;
        }

        // 从源图片中裁剪出符合比例的区域
        return Bitmap.createBitmap(source, cropX, cropY, cropWidth, cropHeight, null, false);
    }

    /**
     * 根据文件路径或URI读取位图，并对大图片进行采样压缩
     *
     * @param path      图片路径
     * @param reqWidth  请求的宽度
     * @param reqHeight 请求的高度
     * @return 位图
     */
    public final Bitmap loadBitmap(String path, int reqWidth, int reqHeight) {
        // path must be non-null; anything not starting with the content scheme is decoded as a
        // file path.
        if (path.startsWith("content://")) {
            return loadContentUriBitmap(path, reqWidth, reqHeight);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only outWidth and outHeight, so the sample size is known before
            // any pixels are allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);

            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;

            Bitmap sampledBitmap = BitmapFactory.decodeFile(path, options);

            return cropCenter(sampledBitmap, reqWidth, reqHeight);
        }
    }

    /**
     * 加载/content://URI为路径的位图
     */
    public final Bitmap loadContentUriBitmap(String uriString, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(Uri.parse(uriString));
            BitmapFactory.decodeStream(inputStream, null, options);
            // The bounds pass consumes the stream, so it is closed here and the URI is opened
            // again for the pixel decode.
            FileUtils.closeQuietly(inputStream);
            inputStream = null;

            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;

            inputStream = context.getContentResolver().openInputStream(Uri.parse(uriString));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // If either open threw FileNotFoundException, the trace was printed and inputStream is
        // null here, because it was cleared after the first pass.
        Bitmap sampledBitmap = BitmapFactory.decodeStream(inputStream, null, options);
        FileUtils.closeQuietly(inputStream);

        return cropCenter(sampledBitmap, reqWidth, reqHeight);

    }

    /**
     * 创建一个合并的位图。
     *
     * @return 合并后的位图。
     */
    public final Bitmap createMergedBitmap() {
        //获取目标宽高
        if (ValueArrays.isEmptyCollection(paths)) {
            return null;
        }

        // Both sides come from the same dp value, so the canvas is square and every cell size
        // below derives from it.
        final int desiredWidth = AppUtils.dpToPx(context, 80.0f);
        final int desiredHeight = AppUtils.dpToPx(context, 80.0f);

        // 创建一个新的位图，用于合并所有图片
        Bitmap mergedBitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mergedBitmap);

        // 设置分割线的颜色和宽度
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2); // 设置分割线宽度

        // 绘制不同数量的图片
        Bitmap bitmap = null;
        // Every size above 3 takes the default branch, and only indices 0 to 3 are read.
        switch (paths.size()) {
            case 1:
                // 如果只有一张图，绘制在整个画布上
                bitmap = loadBitmap(paths.get(0), desiredWidth, desiredHeight);
                if (bitmap != null) {
                    // The source rect spans the whole cropped bitmap, so drawBitmap scales it to
                    // fill the destination cell. A load that returns null skips its cell, leaving
                    // it as created.
                    tempSrcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    tempDstRect.set(0, 0, desiredWidth, desiredHeight);
                    canvas.drawBitmap(bitmap, tempSrcRect, tempDstRect, bitmapPaint);
                    bitmap.recycle(); // 绘制完成后立即回收该Bitmap
                }
                break;
            case 2:
                // 如果有两张图，水平等分
                int halfWidth = desiredWidth / 2;
                bitmap = loadBitmap(paths.get(0), halfWidth, desiredHeight);
                if (bitmap != null) {
                    tempSrcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    tempDstRect.set(0, 0, halfWidth, desiredHeight);
                    canvas.drawBitmap(bitmap, tempSrcRect, tempDstRect, bitmapPaint);
                    bitmap.recycle(); // 绘制完成后立即回收
                }
                bitmap = loadBitmap(paths.get(1), halfWidth, desiredHeight);
                if (bitmap != null) {
                    tempSrcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    tempDstRect.set(halfWidth, 0, desiredWidth, desiredHeight);
                    canvas.drawBitmap(bitmap, tempSrcRect, tempDstRect, bitmapPaint);
                    bitmap.recycle(); // 绘制完成后立即回收
                }
                // 绘制分割线
                canvas.drawLine(halfWidth, 0, halfWidth, desiredHeight, linePaint);
                break;
            case 3:
                // 如果有三张图，左半边一张，右半边水平等分
                halfWidth = desiredWidth / 2;
                int halfHeight = desiredHeight / 2;

                // The first image gets the full-height left cell; the next two share the right
                // half at quarter size.
                bitmap = loadBitmap(paths.get(0), halfWidth, desiredHeight);
                if (bitmap != null) {
                    tempSrcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    tempDstRect.set(0, 0, halfWidth, desiredHeight);
                    canvas.drawBitmap(bitmap, tempSrcRect, tempDstRect, bitmapPaint);
                    bitmap.recycle(); // 绘制完成后立即回收
                }
                bitmap = loadBitmap(paths.get(1), halfWidth, halfHeight);
                if (bitmap != null) {
                    tempSrcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    tempDstRect.set(halfWidth, 0, desiredWidth, halfHeight);
                    canvas.drawBitmap(bitmap, tempSrcRect, tempDstRect, bitmapPaint);
                    bitmap.recycle(); // 绘制完成后立即回收
                }
                bitmap = loadBitmap(paths.get(2), halfWidth, halfHeight);
                if (bitmap != null) {
                    tempSrcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    tempDstRect.set(halfWidth, halfHeight, desiredWidth, desiredHeight);
                    canvas.drawBitmap(bitmap, tempSrcRect, tempDstRect, bitmapPaint);
                    bitmap.recycle(); // 绘制完成后立即回收
                }
                // 绘制分割线
                canvas.drawLine(halfWidth, 0, halfWidth, desiredHeight, linePaint);
                // Splits only the right half, between the second and third images.
                canvas.drawLine(halfWidth, halfHeight, desiredWidth, halfHeight, linePaint);
                break;
            default:
                // 如果有四张或更多图，4等分
                halfWidth = desiredWidth / 2;
                halfHeight = desiredHeight / 2;

                // Cells are filled top-left, top-right, bottom-left, then bottom-right.
                bitmap = loadBitmap(paths.get(0), halfWidth, halfHeight);
                if (bitmap != null) {
                    tempSrcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    tempDstRect.set(0, 0, halfWidth, halfHeight);
                    canvas.drawBitmap(bitmap, tempSrcRect, tempDstRect, bitmapPaint);
                    bitmap.recycle(); // 绘制完成后立即回收
                }
                bitmap = loadBitmap(paths.get(1), halfWidth, halfHeight);
                if (bitmap != null) {
                    tempSrcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    tempDstRect.set(halfWidth, 0, desiredWidth, halfHeight);
                    canvas.drawBitmap(bitmap, tempSrcRect, tempDstRect, bitmapPaint);
                    bitmap.recycle(); // 绘制完成后立即回收
                }
                bitmap = loadBitmap(paths.get(2), halfWidth, halfHeight);
                if (bitmap != null) {
                    tempSrcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    tempDstRect.set(0, halfHeight, halfWidth, desiredHeight);
                    canvas.drawBitmap(bitmap, tempSrcRect, tempDstRect, bitmapPaint);
                    bitmap.recycle(); // 绘制完成后立即回收
                }
                bitmap = loadBitmap(paths.get(3), halfWidth, halfHeight);
                if (bitmap != null) {
                    tempSrcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    tempDstRect.set(halfWidth, halfHeight, desiredWidth, desiredHeight);
                    canvas.drawBitmap(bitmap, tempSrcRect, tempDstRect, bitmapPaint);
                    bitmap.recycle(); // 绘制完成后立即回收
                }
                // 绘制分割线
                canvas.drawLine(halfWidth, 0, halfWidth, desiredHeight, linePaint);
                canvas.drawLine(0, halfHeight, desiredWidth, halfHeight, linePaint);

                break;
        }

        // 如果最后一次加载的Bitmap不为空，则回收它
        if (bitmap != null) {
            bitmap.recycle();
        }

        // Returned even when some cells failed to load; the only null result comes from the early
        // check on paths.
        return mergedBitmap;
    }
}
