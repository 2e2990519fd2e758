// Replacement for XPopup's PopupStatus, written for this build (XPopup is not served here).
package com.lxj.xpopup.enums;

public enum PopupStatus {
    Showing, Show, Dismissing, Dismiss
}
