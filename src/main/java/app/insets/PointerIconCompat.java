/*
 * Holds a platform PointerIcon and groups API 24 helpers. They create an icon from a bitmap and
 * hotspot, fetch a system icon through DeviceUtils, or load one from a resource id.
 */
package app.insets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.PointerIcon;

import androidx.annotation.RequiresApi;

import schedule.DeviceUtils;

public final class PointerIconCompat {

    public final PointerIcon icon;

    public PointerIconCompat(PointerIcon icon) {
        this.icon = icon;
    }

    @RequiresApi(24)
    public static final class Api24Impl {
        /**
         * f and f2 are the hotspot x and y, passed straight to PointerIcon.create.
         */
        public static PointerIcon createIcon(Bitmap bitmap, float f, float f2) {
            return PointerIcon.create(bitmap, f, f2);
        }

        public static PointerIcon getSystemIcon(Context context, int i) {
            // DeviceUtils takes the icon type before the context, the reverse of this method's
            // parameter order.
            return DeviceUtils.getSystemIcon(i, context);
        }

        public static PointerIcon loadCustomIcon(Resources resources, int i) {
            return PointerIcon.load(resources, i);
        }
    }
}
