/*
 * Routes row clicks on the add-day screen by mode. Mode 0 forwards the click to the reminder
 * switch, mode 1 opens the home-display popup menu, and any other value shows the cover selection
 * dialog through XPopup. The dialog is created on first use and then reused.
 */
package com.valrovia.todo.Days.activity;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.valrovia.todo.Days.Day_dialog_selectCover;

import com.lxj.xpopup.XPopup;

public final class DayAddRowClickListener implements View.OnClickListener {
    public final int mode;
    public final DayAddActivity activity;

    public DayAddRowClickListener(DayAddActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {
                // performClick toggles the switch and fires its listeners, as if the switch itself
                // had been tapped.
                activity.switchButton.performClick();
            }
            case 1 -> {
                // 展示对应的弹出菜单
                if (activity.showHomeMenu != null) {
                    activity.showHomeMenu.show();
                }
            }
            default -> {
                // 展示对应显示的弹窗。若之前未创建,则初始化
                if (activity.selectCoverDialog == null) {
                    activity.selectCoverDialog = new Day_dialog_selectCover(activity);
                }
                final XPopup.Builder option = new XPopup.Builder(activity);
                BasePopupView popupView = activity.selectCoverDialog;
                // A fresh builder is made on each click, but it wraps the same dialog instance.
                option.asCustom(popupView).show();
            }
        }
    }
}
