/*
 * Wraps one BasePopupView as a WindowHelper.Callback, keeping only the view passed to the
 * constructor.
 */
package app.popup;

import com.lxj.xpopup.core.BasePopupView;

import app.ui.layout.WindowHelper;

/** 持有BasePopupView的回调 */
public final class PopupViewHolder implements WindowHelper.Callback {
    public final BasePopupView view;

    public PopupViewHolder(BasePopupView view) {
        this.view = view;
    }
}
