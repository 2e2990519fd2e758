// Replacement for XPopup's entry class, written for this build (XPopup is not served here).
// Builder collects the options of one popup and hands them to it in asCustom().
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Each Builder option sets one field of a single PopupInfo, and asCustom hands that same object to
 * the popup it returns. The context given to the Builder is ignored in this stub, unlike XPopup,
 * whose Builder keeps it.
 */
public class XPopup {

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        public Builder(Context context) {
        }

        public Builder dismissOnTouchOutside(boolean value) {
            popupInfo.dismissOnTouchOutside = value;
            return this;
        }

        public Builder dismissOnBackPressed(boolean value) {
            popupInfo.dismissOnBackPressed = value;
            return this;
        }

        public Builder hasShadowBg(boolean value) {
            popupInfo.hasShadowBg = value;
            return this;
        }

        public Builder autoFocusEditText(boolean value) {
            popupInfo.autoFocusEditText = value;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            popupInfo.isDestroyOnDismiss = value;
            return this;
        }

        public Builder isRequestFocus(boolean value) {
            popupInfo.isRequestFocus = value;
            return this;
        }

        /** Shows the popup over other apps too, where the overlay permission is granted. */
        public Builder isPopupOnTop(boolean value) {
            popupInfo.isPopupOnTop = value;
            return this;
        }

        public Builder isDarkTheme(boolean value) {
            popupInfo.isDarkTheme = value;
            return this;
        }

        /** Touches outside the popup's content reach the activity below. */
        public Builder isTouchThrough(boolean value) {
            popupInfo.isTouchThrough = value;
            return this;
        }

        public Builder maxWidth(int px) {
            popupInfo.maxWidth = px;
            return this;
        }

        public Builder maxHeight(int px) {
            popupInfo.maxHeight = px;
            return this;
        }

        public Builder popupWidth(int px) {
            popupInfo.popupWidth = px;
            return this;
        }

        public Builder popupHeight(int px) {
            popupInfo.popupHeight = px;
            return this;
        }

        public Builder borderRadius(float px) {
            popupInfo.borderRadius = px;
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            popupInfo.popupAnimation = animation;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
