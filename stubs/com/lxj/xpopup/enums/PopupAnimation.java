// Replacement for XPopup's PopupAnimation, written for this build (XPopup is not served here).
// The popups of this build show and hide without animation; the value is kept in PopupInfo.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation
}
