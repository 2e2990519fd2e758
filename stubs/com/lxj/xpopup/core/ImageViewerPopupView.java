// Replacement for XPopup's ImageViewerPopupView, written for this build (XPopup is not served
// here). The app only gives it a layout, which fills the whole window.
package com.lxj.xpopup.core;

import android.content.Context;

public class ImageViewerPopupView extends BasePopupView {

    public ImageViewerPopupView(Context context) {
        super(context);
    }
}
