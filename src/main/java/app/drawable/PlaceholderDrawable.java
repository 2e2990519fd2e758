/*
 * Draws a filled triangle over the half of its bounds above the diagonal from top-left to
 * bottom-right. Callers may change its alpha and colour filter.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The pinned marker on a day row: one solid amber triangle filling the view's top-right corner.
 */
public final class PlaceholderDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public PlaceholderDrawable() {
        paint.setColor(0xFFFFB300);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The path is rebuilt from the current bounds on each draw, so a resize needs no other
        // step. reset drops the previous triangle.
        path.reset();
        path.moveTo(bounds.left, bounds.top);
        path.lineTo(bounds.right, bounds.top);
        path.lineTo(bounds.right, bounds.bottom);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent, because only half the bounds is painted and the alpha may be lowered.
        return PixelFormat.TRANSLUCENT;
    }
}
