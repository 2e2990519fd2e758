/*
 * LayerDrawable that draws its layers rotated by a fixed angle about the centre of a separate
 * reference drawable's intrinsic size.
 */
package app.speeddial;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class RotatedLayerDrawable extends LayerDrawable {
    public final float angle;
    public final Drawable drawable;

    public RotatedLayerDrawable(Drawable[] drawables, float angle, Drawable drawable) {
        super(drawables);
        this.angle = angle;
        this.drawable = drawable;
    }

    public void draw(Canvas canvas) {
        // Saving and restoring the canvas confines the rotation to this draw call.
        canvas.save();
        // E.g. a 24×24 reference rotates about (12, 12); a reference with no intrinsic size
        // reports -1 for each side, giving pivot (-0.5, -0.5).
        canvas.rotate(this.angle, ((float) this.drawable.getIntrinsicWidth()) / 2.0f, ((float) this.drawable.getIntrinsicHeight()) / 2.0f);
        super.draw(canvas);
        canvas.restore();
    }
}
