package app.glide2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.drawable.RoundCornerDrawable;
import app.target.ImageBitmapTarget;

public final class RoundedImageTarget extends ImageBitmapTarget {
    public final Context context;
    public final ImageView imageView;

    public RoundedImageTarget(ImageView view, Context context, ImageView imageView) {
        super(view);
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    public final void setBitmap(Bitmap bitmap) {
        Resources resources = this.context.getResources();
        RoundCornerDrawable drawable = new RoundCornerDrawable(resources, bitmap);
        // The 8 radius is applied only when it differs, re-setting the shader and redrawing.
        if (drawable.cornerRadius != 8.0f) {
            drawable.paint.setShader(drawable.shader);
            drawable.cornerRadius = 8.0f;
            drawable.invalidateSelf();
        }
        // The image goes to the imageView field, not necessarily to the view given to super.
        this.imageView.setImageDrawable(drawable);
    }
}
