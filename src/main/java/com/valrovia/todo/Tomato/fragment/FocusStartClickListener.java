/*
 * Handles two buttons on Tomato_Main_Fragment. Kind 0 starts a focus screen: TomatoChronoActivity
 * when chronometerText is visible, TomatoFocusActivity otherwise. It passes any related item plus
 * the start button's centre and radii for the entry animation, then turns off the default window
 * transition. Any other kind opens TomatoRelateDialog on the fragment's current relateInfo.
 */
package com.valrovia.todo.Tomato.fragment;

import android.content.Intent;
import android.view.View;

import com.valrovia.todo.Tomato.activity.TomatoChronoActivity;
import com.valrovia.todo.Tomato.activity.TomatoFocusActivity;
import com.valrovia.todo.Tomato.dialog.TomatoRelateDialog;
import app.toolkit.AppUtils;
import app.ui.layout.PopupUtils;

public final class FocusStartClickListener implements View.OnClickListener {

    public final Tomato_Main_Fragment fragment;
    public final int kind;

    public FocusStartClickListener(Tomato_Main_Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // 开始事件选择时钟or普通时钟
                if (AppUtils.isFastClick()) {
                    Intent intent;
                    // TabSwitchListener sets this visibility: tab 0 hides chronometerText, so the
                    // first tab leads to TomatoFocusActivity.
                    if (fragment.chronometerText.getVisibility() == View.VISIBLE) {
                        intent = new Intent(this.fragment.requireContext(), TomatoChronoActivity.class);
                    } else {
                        intent = new Intent(this.fragment.requireContext(), TomatoFocusActivity.class);
                    }
                    // Relate extras are sent only when relateInfo.first is non-zero. intValue() throws
                    // if it is null.
                    if (fragment.relateInfo.first.intValue() != 0) {
                        intent.putExtra("relateType", fragment.relateInfo.first);
                        intent.putExtra("relateAbstract", fragment.relateInfo.second);
                    }
                    //计算播放动画的位置
                    intent.putExtra("centerX", (int) (fragment.startButton.getX() + fragment.startButton.getWidth() / 2));
                    intent.putExtra("centerY", (int) (fragment.startButton.getY() + fragment.startButton.getHeight() / 2));
                    // The start radius is half the button width, so a width of 80 gives 40.
                    intent.putExtra("radiusStart", fragment.startButton.getWidth() / 2);
                    // The end radius is the real screen diagonal truncated to int. For example,
                    // 1080 by 2400 gives hypot about 2631.8, stored as 2631.
                    intent.putExtra("radiusEnd", (int) Math.hypot(PopupUtils.getRealScreenWidth(this.fragment.requireContext()), PopupUtils.getRealScreenHeight(this.fragment.requireContext())));
                    this.fragment.requireContext().startActivity(intent);
                    // Passing 0, 0 right after startActivity suppresses the default activity
                    // transition.
                    fragment.activity.overridePendingTransition(0, 0);
                }
            }
            break;
            default: {
                // 当前关联事务的事件
                TomatoRelateDialog dialog = TomatoRelateDialog.newInstance(fragment.relateInfo.first.intValue(), fragment.relateInfo.second);
                dialog.show(fragment.getChildFragmentManager(), TomatoRelateDialog.class.getName());
            }
            break;
        }
    }
}
