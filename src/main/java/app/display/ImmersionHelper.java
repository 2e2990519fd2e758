package app.display;

import android.view.WindowManager;

/**
 * Window display settings for the screens.
 */
public final class ImmersionHelper {
    private ImmersionHelper() {
    }

    /** Asks for the given refresh rate (Hz) through the window's attributes. */
    public static void setPreferredRefreshRate(WindowManager.LayoutParams params, int refreshRate) {
        params.preferredRefreshRate = refreshRate;
    }
}
