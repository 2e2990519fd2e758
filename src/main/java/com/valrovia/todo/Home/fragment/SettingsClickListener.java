/*
 * Gives a settings row one of four actions, chosen by a fixed index: the about screen, focus
 * settings, gesture lock settings, or a contact dialog. Each action needs the fragment to be
 * attached.
 */
package com.valrovia.todo.Home.fragment;

import android.content.Intent;
import android.view.View;

import app.dialog.ContactDialog;

import com.valrovia.todo.Home.activity.AboutActivity;
import com.valrovia.todo.Home.activity.GestureLockSettingsActivity;
import com.valrovia.todo.Tomato.activity.TomatoSettingActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final int index;
    public final Settings_Main_Fragment fragment;

    public SettingsClickListener(Settings_Main_Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Any index other than 0, 1 or 2 opens the contact dialog.
        switch (index) {
            case 0: {// 关于
                Intent intent = new Intent();
                intent.setClass(fragment.requireContext(), AboutActivity.class);
                fragment.requireContext().startActivity(intent);
                break;
            }
            case 1: {// 专注设置
                Intent intent = new Intent();
                intent.setClass(fragment.requireContext(), TomatoSettingActivity.class);
                fragment.requireContext().startActivity(intent);

                break;
            }
            case 2: {// 应用锁
                Intent intent = new Intent();
                intent.setClass(fragment.requireContext(), GestureLockSettingsActivity.class);
                // Launched through the fragment rather than its context, so the fragment's host
                // starts the activity.
                fragment.startActivity(intent);

                break;
            }
            default: {// 联系我们
                // This dialog is shown directly, with no fast-click check.
                new ContactDialog(fragment.requireContext()).show();

                break;
            }
        }
    }
}
