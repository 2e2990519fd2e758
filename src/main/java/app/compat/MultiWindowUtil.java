/*
 * Reports whether an activity is in multi-window mode. API 24+ asks the platform directly. Older
 * devices that pass the vendor check go through ActivityWindowState and its invoker, and all other
 * devices report false.
 */
package app.compat;

import android.app.Activity;
import android.os.Build;

import multiwindow.ActivityWindowState;
import multiwindow.MultiWindowConstants;
import multiwindow.MultiWindowFeature;

public class MultiWindowUtil {
    public static boolean isInMultiWindow(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return activity.isInMultiWindowMode();
        else if (isSamsungDevice()) {
            ActivityWindowState util = new ActivityWindowState(activity);
            boolean supported = MultiWindowFeature.supported;
            boolean isInMultiWindowMode = false;
            if (supported) {
                Object object = util.invoker.invoke("getWindowMode");
                // A null result keeps the window mode the ActivityWindowState already holds.
                if (object != null) {
                    util.windowMode = (Integer) object;
                }
                String[] modeNames = MultiWindowConstants.Modes.names;
                isInMultiWindowMode = (util.windowMode & 0) != 0;
            }
            return isInMultiWindowMode;
        } else
            return false;
    }

    /**
     * 判断是否为三星设备，结果缓存在 SamsungDevice.state 中（-1 表示尚未检测）
     */
    private static boolean isSamsungDevice() {
        // The result is cached in a static field, so detection runs once and later calls read the
        // stored 0 or 1.
        if (SamsungDevice.state == -1) {
            // On API 23 the manufacturer string decides; on other levels a vendor-only class is
            // probed for instead.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                SamsungDevice.state = Build.MANUFACTURER.equals("samsung") ? 1 : 0;
            } else {
                try {
                    Class.forName("com.sec.android.secmediarecorder.SecMediaRecorder");
                    SamsungDevice.state = 1;
                } catch (Error | Exception e) {
                    SamsungDevice.state = 0;
                }
            }
        }
        return SamsungDevice.state == 1;
    }

}
