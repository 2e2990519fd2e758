/*
 * Reports whether a context is still usable: an Activity, or a ContextWrapper whose direct base is
 * an Activity, counts as alive unless it is finishing or destroyed.
 */
package com.valrovia.todo.PictureSelector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {
    /**
     * 检测Activity的状态
     */
    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !(activity.isFinishing() || activity.isDestroyed());
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextWrapper.getBaseContext();
                return !(activity.isFinishing() || activity.isDestroyed());
            }
        }
        // Any other context counts as alive, including null and wrappers nested two deep, because
        // only one getBaseContext level is unwrapped.
        return true;
    }
}
