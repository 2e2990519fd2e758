package app.ui3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

import app.toolkit.AppUtils;
import app.toolkit.FileUtils;
import app.toolkit.ValueArrays;

/**
 * 缩略图组合构造器
 */
public final class ThumbnailGridBuilder {
    public final Context context;
    public final List<String> paths;

    /**
     * Both are reset before every draw: src covers the whole loaded bitmap and dst covers its
     * slot, so drawBitmap scales one onto the other.
     */
    public final Rect srcRect = new Rect();
    public final Rect dstRect = new Rect();

    /**
     * bitmapPaint is used as created. linePaint is set to white with stroke width 2 each time
     * composeThumbnail runs.
     */
    public final Paint bitmapPaint = new Paint();
    public final Paint linePaint = new Paint();

    public ThumbnailGridBuilder(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    /**
     * Returns the largest centered region of srcBitmap that has the target aspect ratio, without
     * scaling it. A relatively wider source keeps its full height and trims the sides; otherwise
     * it keeps its full width and trims top and bottom. For example, a 400×200 source and a
     * 100×100 target give a 200×200 crop starting at left 100, top 0.
     */
    public static Bitmap centerCrop(int targetWidth, int targetHeight, Bitmap srcBitmap) {
        if (srcBitmap == null) {
            return null;
        }

        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();

        double srcAspectRatio = (double) srcWidth / srcHeight;
        double targetAspectRatio = (double) targetWidth / targetHeight;

        int cropWidth, cropHeight;
        if (srcAspectRatio > targetAspectRatio) {
            cropWidth = (targetWidth * srcHeight) / targetHeight;
            cropHeight = srcHeight;
        } else {
            cropHeight = (targetHeight * srcWidth) / targetWidth;
            cropWidth = srcWidth;
        }

        // 计算居中裁剪的偏移量
        int left = (srcWidth - cropWidth) / 2;
        // Odd leftovers round down, so a trim of 5 pixels puts 2 above the crop and 3 below it.
        int top = (srcHeight - cropHeight) / 2;

        // 裁剪图片
        return Bitmap.createBitmap(srcBitmap, left, top, cropWidth, cropHeight, null, false);
    }

    public final Bitmap loadBitmap(int targetWidth, int targetHeight, String path) {
        if (path.startsWith("content://")) {
            return loadBitmapFromUri(targetWidth, targetHeight, path);
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // This decode only fills outWidth and outHeight without allocating pixels, so the sample
        // size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // 原始图片的宽高
        final int srcHeight = options.outHeight;
        final int srcWidth = options.outWidth;

        // 设置缩放比例
        int inSampleSize = 1;
        if (srcHeight > targetHeight || srcWidth > targetWidth) {
            final int halfHeight = srcHeight / 2;
            final int halfWidth = srcWidth / 2;

            // 取2的幂作为缩放比例，保证缩放后的宽高都大于目标宽高
            while (halfHeight / inSampleSize > targetHeight && halfWidth / inSampleSize > targetWidth) {
                inSampleSize *= 2;
            }
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;

        // The real decode uses the chosen sample size, and centerCrop then trims to the target
        // ratio; a null decode result comes back from centerCrop as null.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        bitmap = centerCrop(targetWidth, targetHeight, bitmap);

        return bitmap;
    }

    public final Bitmap loadBitmapFromUri(int targetWidth, int targetHeight, String path) {
        Context context = this.context;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream stream = null;

        try {
            stream = context.getContentResolver().openInputStream(Uri.parse(path));
            BitmapFactory.decodeStream(stream, null, options);

            // 原始图片的宽高
            final int srcHeight = options.outHeight;
            final int srcWidth = options.outWidth;

            // 设置缩放比例
            int inSampleSize = 1;
            if (srcHeight > targetHeight || srcWidth > targetWidth) {
                final int halfHeight = srcHeight / 2;
                final int halfWidth = srcWidth / 2;

                // 取2的幂作为缩放比例，保证缩放后的宽高都大于目标宽高
                while (halfHeight / inSampleSize > targetHeight && halfWidth / inSampleSize > targetWidth) {
                    inSampleSize *= 2;
                }
            }

            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;

            // The first stream is closed and a fresh one is opened so the pixel decode starts from
            // the beginning of the data.
            FileUtils.closeQuietly(stream);
            stream = null;
            stream = context.getContentResolver().openInputStream(Uri.parse(path));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
        FileUtils.closeQuietly(stream);

        bitmap = centerCrop(targetWidth, targetHeight, bitmap);

        return bitmap;
    }

    public final Bitmap composeThumbnail() {
        // 图片集合为空时，返回
        if (ValueArrays.isEmptyCollection(paths)) {
            return null;
        }

        Context context = this.context;

        // 缩略图的宽高
        final int MAX_WIDTH = AppUtils.dpToPx(context, 80.0F);
        final int MAX_HEIGHT = AppUtils.dpToPx(context, 80.0F);

        // 创建缩略图的位图
        Bitmap bitmap = Bitmap.createBitmap(MAX_WIDTH, MAX_HEIGHT, Bitmap.Config.ARGB_8888);

        // 创建画布
        Canvas canvas = new Canvas(bitmap);

        // 画笔
        Paint linePaint = this.linePaint;
        linePaint.setColor(Color.WHITE); // 分割线颜色
        linePaint.setStrokeWidth(2); // 分割线宽度

        // 坐标
        Rect src = srcRect;
        Rect dst = dstRect;
        Paint paint = bitmapPaint; // 画笔

        Bitmap netBmp = null;
        // One path fills the square, and two paths sit side by side. Three paths put one image on
        // the left and two stacked on the right. Four or more use a 2×2 grid of the first four
        // paths, and any further paths are ignored.
        switch (paths.size()) {
            case 1:
                netBmp = loadBitmap(MAX_WIDTH, MAX_HEIGHT, paths.get(0));
                if (netBmp != null) {
                    // 单图铺满
                    src.set(0, 0, netBmp.getWidth(), netBmp.getHeight());
                    dst.set(0, 0, MAX_WIDTH, MAX_HEIGHT);
                    canvas.drawBitmap(netBmp, src, dst, paint);
                    // The loaded bitmap is recycled right after drawing, because its pixels have
                    // already been copied into the thumbnail.
                    netBmp.recycle();
                }
                break;
            case 2:
                // 左右拼接
                int width = MAX_WIDTH / 2;

                netBmp = loadBitmap(width, MAX_HEIGHT, paths.get(0));
                if (netBmp != null) {
                    src.set(0, 0, netBmp.getWidth(), netBmp.getHeight());
                    dst.set(0, 0, width, MAX_HEIGHT);
                    canvas.drawBitmap(netBmp, src, dst, paint);
                    netBmp.recycle();
                }
                netBmp = loadBitmap(width, MAX_HEIGHT, paths.get(1));
                if (netBmp != null) {
                    src.set(0, 0, netBmp.getWidth(), netBmp.getHeight());
                    dst.set(width, 0, MAX_WIDTH, MAX_HEIGHT);
                    canvas.drawBitmap(netBmp, src, dst, paint);
                    netBmp.recycle();
                }
                // 绘制分割线
                canvas.drawLine(width, 0, width, MAX_HEIGHT, linePaint);
                break;
            case 3:
            default:
                // 三图： 左边一张图，右边上下两张
                // 四图及以上： 取前四张，四宫格排列
                if (paths.size() == 3) {
                    width = MAX_WIDTH / 2;

                    netBmp = loadBitmap(width, MAX_HEIGHT, paths.get(0));
                    if (netBmp != null) {
                        src.set(0, 0, netBmp.getWidth(), netBmp.getHeight());
                        dst.set(0, 0, width, MAX_HEIGHT);
                        canvas.drawBitmap(netBmp, src, dst, paint);
                        netBmp.recycle();
                    }
                    // The right-hand images are loaded at half height so their crop matches the
                    // shape of their stacked slots.
                    netBmp = loadBitmap(width, MAX_HEIGHT / 2, paths.get(1));
                    if (netBmp != null) {
                        src.set(0, 0, netBmp.getWidth(), netBmp.getHeight());
                        dst.set(width, 0, MAX_WIDTH, MAX_HEIGHT / 2);
                        canvas.drawBitmap(netBmp, src, dst, paint);
                        netBmp.recycle();
                    }
                    netBmp = loadBitmap(width, MAX_HEIGHT / 2, paths.get(2));
                    if (netBmp != null) {
                        src.set(0, 0, netBmp.getWidth(), netBmp.getHeight());
                        dst.set(width, MAX_HEIGHT / 2, MAX_WIDTH, MAX_HEIGHT);
                        canvas.drawBitmap(netBmp, src, dst, paint);
                        netBmp.recycle();
                    }

                    // 绘制分割线
                    canvas.drawLine(width, 0, width, MAX_HEIGHT, linePaint);
                    canvas.drawLine(width, MAX_HEIGHT / 2, MAX_WIDTH, MAX_HEIGHT / 2, linePaint);
                } else {
                    // 四图及以上
                    for (int i = 0; i < 4; i++) {
                        String path = paths.get(i);

                        int row = i / 2; // 当前绘制图片的行
                        int column = i % 2;  // 当前绘制图片的列

                        // Example: index 3 gives row 1, column 1, the bottom-right quarter. With
                        // MAX_WIDTH 161, left is 161/2 = 80 and right is 2*161/2 = 161, because
                        // multiplication happens before division.
                        int left = column * MAX_WIDTH / 2; // 每张图片的左边距
                        int top = row * MAX_HEIGHT / 2; // 每张图片的顶边距
                        int right = (column + 1) * MAX_WIDTH / 2; // 每张图片的右边距
                        int bottom = (row + 1) * MAX_HEIGHT / 2;  // 每张图片的底边距

                        // 绘制每张图片到画布上
                        netBmp = loadBitmap(MAX_WIDTH / 2, MAX_HEIGHT / 2, path);
                        if (netBmp != null) {
                            src.set(0, 0, netBmp.getWidth(), netBmp.getHeight());
                            dst.set(left, top, right, bottom);
                            canvas.drawBitmap(netBmp, src, dst, paint);
                            netBmp.recycle();
                        }
                    }

                    // 绘制分割线
                    int halfWidth =  MAX_WIDTH / 2;
                    int halfHeight = MAX_HEIGHT / 2;
                    canvas.drawLine(halfWidth, 0, halfWidth, MAX_HEIGHT, linePaint);
                    canvas.drawLine(0, halfHeight, MAX_WIDTH, halfHeight, linePaint);
                }
                break;
        }

        // 释放资源
        if (netBmp != null) {
            netBmp.recycle();
        }

        // 返回缩略图
        return bitmap;
    }
}
