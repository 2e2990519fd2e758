package com.valrovia.todo.Days.activity;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.lxj.xpopup.core.BasePopupView;
import com.valrovia.todo.Days.Day_dialog_selectCover;

import com.lxj.xpopup.XPopup;

// 合并DayEdit的内联成员(点击事件)
public final class DayEditClickListener implements View.OnClickListener {
    /**
     * mode 0 forwards to switchTypeButton, mode 1 opens showHomePopup, and any other value opens
     * the cover dialog.
     */
    public final int mode;
    public final DayEditActivity activity;

    public DayEditClickListener(DayEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {
                // 转交给类型切换按钮处理
                activity.switchTypeButton.performClick();
            }

            case 1 -> {
                // 展示对应的弹出菜单
                PopupMenu showHomePopup = activity.showHomePopup;
                if (showHomePopup != null) {
                    showHomePopup.show();
                }
            }

            default -> {
                // 展示对应显示的弹窗。若之前未创建,则初始化
                if (activity.coverDialog == null) {
                    activity.coverDialog = new Day_dialog_selectCover(activity);
                }
                final XPopup.Builder option = new XPopup.Builder(activity);
                BasePopupView popupView = activity.coverDialog;
                option.asCustom(popupView).show();
            }
        }
    }
}
