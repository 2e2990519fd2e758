/*
 * Wraps permission checks and rationale queries for coarse location and phone state, so callers
 * pass only an activity or context. It also centers one layer of a LayerDrawable.
 */
package app.toolkit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

public class PermissionUtil {

    public static boolean shouldShowCoarseLocationRationale(Activity activity) {
        return activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Returns the platform's granted or denied int constant rather than a boolean.
     */
    public static int checkCoarseLocationPermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean shouldShowPhoneStateRationale(Activity activity) {
        return activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE);
    }

    public static int checkPhoneStatePermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
    }

    public static void setLayerGravityCenter(LayerDrawable layerDrawable) {
        // Index 1 is the second layer, so the drawable needs at least two layers.
        layerDrawable.setLayerGravity(1, Gravity.CENTER);
    }
}
