/*
 * Draws vector paths parsed from path-data strings into its bounds, and rescales them whenever the
 * bounds change size. parsePaths fills originalPaths, and computeBounds records the paths'
 * top-left offset, their extent and a base size that counts as scale 1. setBounds scales
 * originalPaths into paths by the new size over that base, then measures again. draw shifts by the
 * offset so the paths' corner meets the bounds' corner and colors each path by index; with a
 * translucent paint it renders through a cached bitmap that is redrawn only when cacheDirty is set
 * or the size changes.
 */
package com.valrovia.todo.SmartRefresh.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;

import androidx.annotation.NonNull;
import androidx.core.graphics.PathParser;

import com.scwang.smart.drawable.PaintDrawable;

import java.util.ArrayList;

//可绘制的Paths，能够被动态设置大小，颜色


public class PathsDrawable extends PaintDrawable {
    public final static Region scratchRegion = new Region();

    /**
     * Covers the full int range, so setPath never clips a path before its bounds are read.
     */
    public static final Region clipRegion = new Region(Integer.MIN_VALUE,
            Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);

    public int pathWidth = 1;

    public int pathHeight = 1;

    /**
     * Top-left of the paths' extent in path coordinates; draw subtracts it so drawing starts at
     * the bounds' corner.
     */
    public int offsetX = 0;

    public int offsetY = 0;

    /**
     * Size that originalPaths have at scale 1; setBounds divides the requested size by these to
     * get the scale factors.
     */
    public int baseWidth, baseHeight;

    //缓存canvas绘制对象的bitmap
    public Bitmap cacheBitmap;

    //缓存是否已过期（重新绘制缓存bitmap）
    public boolean cacheDirty;

    //用于绘制的原path集合
    public ArrayList<Path> originalPaths;

    //path集合
    public ArrayList<Path> paths;

    //path渐变颜色
    public ArrayList<Integer> colors;

    //path字符串
    public ArrayList<String> pathStrings;

    /**
     * Sets offset and size by hand and makes that size the base, so later setBounds calls scale
     * relative to it; super.setBounds is used so the paths are not rescaled here.
     */
    public final void setOffsetAndSize(int offsetX, int offsetY, int width, int height) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;

        pathWidth = width;
        baseWidth = pathWidth;

        pathHeight = height;
        baseHeight = pathHeight;

        Rect bounds = getBounds();
        super.setBounds(bounds.left, bounds.top, bounds.left + width, bounds.top + height);

    }

    /**
     * Returns true only when the union of all paths' region bounds has nonzero width and height.
     * Null Integers mark that no path has been seen yet, so an empty or null list gives offset 0
     * and size 0.
     */
    public final boolean computeBounds() {
        Integer left = null, top = null, right = null, bottom = null;
        if (paths != null) {
            for (Path path : paths) {
                PathsDrawable.scratchRegion.setPath(path, PathsDrawable.clipRegion);
                Rect bounds = PathsDrawable.scratchRegion.getBounds();
                top = Math.min(top == null ? bounds.top : top, bounds.top);
                left = Math.min(left == null ? bounds.left : left, bounds.left);
                right = Math.max(right == null ? bounds.right : right, bounds.right);
                bottom = Math.max(bottom == null ? bounds.bottom : bottom, bounds.bottom);
            }
        }
        offsetX = left == null ? 0 : left;
        offsetY = top == null ? 0 : top;

        pathWidth = (right == null ? 0 : right) - offsetX;
        pathHeight = (bottom == null ? 0 : bottom) - offsetY;

        // Only set when zero, so after parsePaths zeroes them the unscaled extent becomes the
        // base, while later calls on rescaled paths keep it.
        if (baseWidth == 0) baseWidth = pathWidth;
        if (baseHeight == 0) baseHeight = pathHeight;

        Rect bounds = getBounds();
        if (pathWidth != 0 && pathHeight != 0) {
            super.setBounds(bounds.left, bounds.top, bounds.left + pathWidth, bounds.top + pathHeight);
            return true;
        }
        // With no area the size falls back to 1 and the bounds stay unchanged, so the base is
        // nonzero for the divisions in setBounds.
        if (baseWidth == 0) baseWidth = 1;
        if (baseHeight == 0) baseHeight = 1;
        pathWidth = pathHeight = 1;
        return false;
    }

    public final void setColors(int... colors) {
        this.colors = new ArrayList<>();
        for (int color : colors) {
            this.colors.add(color);
        }
        cacheDirty = true;
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {

        Rect bounds = getBounds();
        int viewWidth = bounds.width();
        int viewHeight = bounds.height();

        // Opaque paint draws the paths straight onto the canvas; any lower alpha goes through the
        // cached bitmap, so the alpha is applied to the finished image as one layer.
        if (mPaint.getAlpha() == 255) {
            canvas.save();
            // Moves the path offset to the bounds' corner: bounds.left 10 and offsetX 4 give a
            // shift of 6, so a point at x 4 lands at x 10.
            canvas.translate(bounds.left - offsetX, bounds.top - offsetY);
            if (paths != null) {
                for (int i = 0; i < paths.size(); i++) {
                    if (colors != null && i < colors.size()) {
                        mPaint.setColor(colors.get(i));
                    }
                    canvas.drawPath(paths.get(i), mPaint);
                }
                mPaint.setAlpha(255);
            }
            canvas.restore();
        } else {
            if (cacheBitmap == null
                    || viewWidth != cacheBitmap.getWidth()
                    || viewHeight != cacheBitmap.getHeight()) {
                cacheBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                cacheDirty = true;
            }
            if (cacheDirty) {
                cacheBitmap.eraseColor(0);
                Canvas cacheCanvas = new Canvas(cacheBitmap);
                cacheCanvas.translate(-offsetX, -offsetY);

                if (paths != null) {
                    // setColor replaces the paint's alpha with the color's, so the alpha is saved
                    // here and restored after the loop.
                    int alpha = mPaint.getAlpha();
                    for (int i = 0; i < paths.size(); i++) {
                        if (colors != null && i < colors.size()) {
                            mPaint.setColor(colors.get(i));
                        }
                        cacheCanvas.drawPath(paths.get(i), mPaint);
                    }
                    mPaint.setAlpha(alpha);
                }
                cacheDirty = false;
            }
            canvas.drawBitmap(cacheBitmap, bounds.left, bounds.top, mPaint);
        }
    }

    /**
     * Parses each string with PathParser into originalPaths, keeps the raw strings in pathStrings,
     * then measures them; zeroing the base first makes the unscaled extent the new base.
     */
    public final boolean parsePaths(String... pathDatas) {
        baseWidth = baseHeight = 0;
        pathStrings = new ArrayList<>();
        paths = originalPaths = new ArrayList<>();
        for (String pathData : pathDatas) {
            pathStrings.add(pathData);
            Path path = new Path();
            PathParser.PathDataNode[] pathDataNodes = PathParser.createNodesFromPathData(pathData);
            if (pathDataNodes != null) {
                try {

                    PathParser.PathDataNode.nodesToPath(pathDataNodes, path);

                } catch (RuntimeException e) {
                    throw new RuntimeException("Error in parsing " + pathData, e);
                }
            } else {
                // Strings that yield no nodes still take a slot, keeping indexes aligned with
                // pathStrings and colors.
                path = null;
            }
            originalPaths.add(path);
        }
        return computeBounds();
    }

    /**
     * Scales all four edges by target width over current width, keeping the aspect: bounds
     * 0,0,100,50 and width 200 give scale 2 and bounds 0,0,200,100.
     */
    public final void scaleToWidth(int width) {
        Rect bounds = getBounds();
        float scale = width * 1.0f / bounds.width();
        setBounds((int) (bounds.left * scale), (int) (bounds.top * scale), (int) (bounds.right * scale), (int) (bounds.bottom * scale));
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if (originalPaths != null && originalPaths.size() > 0 && (width != pathWidth || height != pathHeight)) {
            //根据比例计算
            int oX = offsetX;
            int oY = offsetY;
            // Scales from originalPaths each time, so repeated resizes do not compound: base 24
            // and width 48 give fx 2.
            float fx = width * 1.0f / baseWidth;
            float fy = height * 1.0f / baseHeight;

            ArrayList<Path> sour = originalPaths;
            Matrix matrix = new Matrix();
            matrix.setScale(fx, fy);
            ArrayList<Path> newPaths = new ArrayList<>();
            for (Path path : sour) {
                Path newPath = new Path();
                path.transform(matrix, newPath);
                newPaths.add(newPath);
            }
            paths = newPaths;

            super.setBounds(left, top, right, bottom);
            //计算
            if (!computeBounds()) {
                // When the scaled paths have no area, the requested size is kept and the old
                // offset is scaled by the same ratio: offset 3 at base 24 and width 48 becomes 6.
                pathWidth = width;
                pathHeight = height;
                offsetX = (int) (oX * 1.0f * width / baseWidth);
                offsetY = (int) (oY * 1.0f * height / baseHeight);

                super.setBounds(left, top, right, bottom);
            }
        } else {
            super.setBounds(left, top, right, bottom);
        }
    }

    @Override
    public final void setBounds(@NonNull Rect bounds) {
        setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }
}
