// Replacement for XPopup's XPopupUtils, written for this build (XPopup is not served here).
// Sizes in px. The app size is the display area the system gives apps, the screen size the
// whole display, system bars included.
package com.lxj.xpopup.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class XPopupUtils {

    public static int getAppWidth(Context context) {
        return size(context, false).x;
    }

    public static int getAppHeight(Context context) {
        return size(context, false).y;
    }

    public static int getScreenWidth(Context context) {
        return size(context, true).x;
    }

    public static int getScreenHeight(Context context) {
        return size(context, true).y;
    }

    public static int getStatusBarHeight() {
        return systemDimen("status_bar_height");
    }

    public static int getNavBarHeight() {
        return systemDimen("navigation_bar_height");
    }

    private static Point size(Context context, boolean real) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        if (real) display.getRealSize(size);
        else display.getSize(size);
        return size;
    }

    private static int systemDimen(String name) {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }
}
