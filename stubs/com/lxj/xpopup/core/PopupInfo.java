// Replacement for XPopup's PopupInfo, written for this build (XPopup is not served here).
// The options XPopup.Builder collects for one popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean hasShadowBg = true;
    public boolean autoFocusEditText = true;
    public boolean isDestroyOnDismiss = true;
    public boolean isRequestFocus;
    public boolean isPopupOnTop;
    public boolean isDarkTheme;
    public boolean isTouchThrough;
    /** Sizes in px; 0 leaves the size to the popup's layout. */
    public int maxWidth, maxHeight, popupWidth, popupHeight;
    public float borderRadius;
    public PopupAnimation popupAnimation;
}
