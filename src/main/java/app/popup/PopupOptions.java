/*
 * Mutable option set with fixed defaults, several of them chained from earlier assignments in the
 * constructor.
 */
package app.popup;

import android.graphics.PointF;

public final class PopupOptions {
    public Boolean dismissOnTouchOutside;
    public Boolean dismissOnBackPressed;
    public final Boolean hasShadowBg;
    public final Boolean hasBlurBg;
    public final Boolean enableDrag;
    public PointF touchPoint;
    public final Boolean autoOpenKeyboard;
    public final Boolean autoFocusEditText;
    public final Boolean isDarkTheme;
    public final Boolean isViewMode;
    public Boolean isDestroyOnDismiss;
    public final Boolean isLightStatusBar;
    public boolean isPopupOnTop;
    public boolean isRequestFocus;
    public final Boolean isHideBeforeAnim;

    /**
     * Worked through the chain: hasShadowBg, hasBlurBg, autoFocusEditText, isViewMode,
     * isDestroyOnDismiss and isLightStatusBar end up true. enableDrag, autoOpenKeyboard,
     * isDarkTheme, isHideBeforeAnim, isPopupOnTop and isRequestFocus end up false, and touchPoint
     * ends up null.
     */
    public PopupOptions() {
        dismissOnTouchOutside = true;
        dismissOnBackPressed = true;
        hasShadowBg = true;
        hasBlurBg = hasShadowBg;
        enableDrag = false;
        touchPoint = null;
        autoOpenKeyboard = enableDrag;
        autoFocusEditText = hasBlurBg;
        isDarkTheme = autoOpenKeyboard;
        isViewMode = autoFocusEditText;
        isDestroyOnDismiss = isViewMode;
        isLightStatusBar = isViewMode;
        isPopupOnTop = false;
        isRequestFocus = false;
        isHideBeforeAnim = isDarkTheme;
    }
}
