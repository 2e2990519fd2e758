/*
 * Opens one of two dialogs for Tomato_Main_Fragment. Kind 0 shows the mode popup through XPopup
 * with a MultiListener built with code 5, and only when AppUtils.isFastClick() returns true. Any
 * other kind opens CommonFocusDialog with no such check.
 */
package com.valrovia.todo.Tomato.fragment;

import android.view.View;

import app.callbacks2.MultiListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.valrovia.todo.Tomato.dialog.CommonFocusDialog;
import com.valrovia.todo.Tomato.dialog.Tomato_dialog_mode;
import app.toolkit.AppUtils;

public final class ModeClickListener implements View.OnClickListener {

    public final int kind;
    public final Tomato_Main_Fragment fragment;

    public ModeClickListener(Tomato_Main_Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // 点击模式图标事件，弹出专注模式窗口
                if (AppUtils.isFastClick()) {
                    BasePopupView p = new Tomato_dialog_mode(fragment.requireContext(),
                            new MultiListener(5, fragment));
                    new XPopup.Builder(p.getContext()).asCustom(p).show();
                }
            }
            break;
            default: {
                //专注时长文本点击事件，弹出对话框
                CommonFocusDialog dialog = new CommonFocusDialog(fragment.requireContext());
                // The listener is set before show so a chosen duration reaches FocusTimeListener,
                // which saves FocusTime and updates clockText.
                dialog.listener = new FocusTimeListener(fragment);
                dialog.dialog.show();
            }
            break;
        }
    }
}
