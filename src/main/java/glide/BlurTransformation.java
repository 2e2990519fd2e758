/*
 * A Glide bitmap transformation that scales the source to the requested size and blurs it with
 * RenderScript's intrinsic blur. transform builds the new bitmap and wraps it for Glide's bitmap
 * pool. updateDiskCacheKey, equals and hashCode depend only on the fixed ID and the blur radius,
 * so two instances with the same radius share cache entries.
 */
package glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.util.Util;

public final class BlurTransformation implements Transformation<Bitmap> {
    private static final String ID = "com.valrovia.todo.Glide.BlurTransformation";
    public static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);
    public final float blurRadius;

    public BlurTransformation(float radius) {
        // Radii outside 0..25 fall back to 25: both -1 and 30 become 25, while 0 is kept and later
        // means no blur at all.
        if (radius < 0 || radius > 25) this.blurRadius = 25;
        else {
            this.blurRadius = radius;
        }
    }
    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }

        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, which keeps the source bitmap's own
        // dimension.
        int width = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
        int height = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;

        Bitmap tmp = Bitmap.createScaledBitmap(toTransform, width, height, true);
        Bitmap result;
        // A zero radius skips RenderScript and only copies the scaled bitmap.
        if (blurRadius == 0) result = Bitmap.createBitmap(tmp);
        else {
            // The blur writes into a separate ARGB_8888 bitmap of the scaled size, matching the
            // U8_4 element the script is created with.
            result = Bitmap.createBitmap(tmp.getWidth(), tmp.getHeight(), Bitmap.Config.ARGB_8888);

            RenderScript rs = RenderScript.create(context.getApplicationContext());
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation input = Allocation.createFromBitmap(rs, tmp);
            Allocation output = Allocation.createFromBitmap(rs, result);
            blur.setRadius(blurRadius);
            blur.setInput(input);
            blur.forEach(output);
            output.copyTo(result);

            // The scaled bitmap is recycled only when it is a different object from the source,
            // which still belongs to the incoming resource.
            if (tmp != toTransform) tmp.recycle();
            rs.destroy();
        }
        if (tmp != toTransform && tmp != result) tmp.recycle();

        // When the result equals the source, the original resource is handed back; otherwise the
        // new bitmap is wrapped with the pool.
        return toTransform.equals(result) ? resource : BitmapResource.obtain(result, pool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is added as its four raw float bytes after the ID, so radii 10 and 12 give
        // different disk cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(blurRadius).array());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        else {
            BlurTransformation rhs = (BlurTransformation) obj;
            return this.blurRadius == rhs.blurRadius;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(blurRadius, ID);
    }

    @Override
    public String toString() {
        return "BlurTransformation{" + "blurRadius=" + blurRadius + '}';
    }
}
