/*
 * Holds the size limits, output format, quality and paths for one crop, fixed at construction,
 * plus source and output Uris that stay mutable.
 */
package app.crop;

import android.graphics.Bitmap;
import android.net.Uri;

public final class CropOptions {

    /**
     * Nothing is bounds-checked here: zero or negative sizes are stored as given.
     */
    public final int maxWidth;
    public final int maxHeight;
    public final Bitmap.CompressFormat format;
    public final int quality;
    public final String inputPath;
    public final String outputPath;
    /**
     * The constructor doesn't set either Uri, so both start null until assigned.
     */
    public Uri sourceUri;
    public Uri outputUri;

    public CropOptions(
        int maxWidth,
        int maxHeight,
        Bitmap.CompressFormat format,
        int quality,
        String inputPath,
        String outputPath,
        Version version) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.format = format;
        this.quality = quality;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }
}
