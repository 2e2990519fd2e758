/*
 * Holds the outcome of one crop: the crop and image rectangles, plus scale and rotation.
 */
package app.crop;

import android.graphics.RectF;

public final class CropResult {

    public final RectF cropRect;

    public final RectF imageRect;

    public final float scale;

    public final float rotation;

    /**
     * The references are stored as given, not copied, so changes to either RectF show through this
     * object.
     */
    public CropResult(RectF cropRect, RectF imageRect, float scale, float rotation) {
        this.cropRect = cropRect;
        this.imageRect = imageRect;
        this.scale = scale;
        this.rotation = rotation;
    }
}
