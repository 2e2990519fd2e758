// Replacement for XPopup's CenterPopupView, written for this build (XPopup is not served here).
// The popup's layout sits in the middle of the window, at most 80% of the window wide unless a
// maximum width is given; a layout whose root fills the width gets that maximum width.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lxj.xpopup.util.XPopupUtils;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        boolean fill = getPopupImplView() != null && getPopupImplView().getLayoutParams().width == LayoutParams.MATCH_PARENT;
        return new FrameLayout.LayoutParams(fill ? getMaxWidth() : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    protected int getMaxWidth() {
        return popupInfo.maxWidth > 0 ? popupInfo.maxWidth : (int) (XPopupUtils.getAppWidth(getContext()) * 0.8f);
    }
}
