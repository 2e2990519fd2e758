/*
 * Gives a settings row one of four actions, chosen by a fixed index: the withdraw agreement
 * dialog, schedule settings, emoji management, or the store rating page. It follows the same
 * pattern as ActionClickListener and needs the fragment to be attached for requireContext.
 */
package com.valrovia.todo.Home.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.dialog.WithdrawAgreementDialog;
import app.toolkit.AppUtils;

import com.valrovia.todo.HabitFormation.activity.EmojiManageActivity;
import com.valrovia.todo.Schedule.activity.ScheduleSettingsActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final int index;
    public final Settings_Main_Fragment fragment;

    public NavigationClickListener(Settings_Main_Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0: {// 撤回
                // The dialog opens only when AppUtils.isFastClick() returns true.
                if (AppUtils.isFastClick()) {
                    WithdrawAgreementDialog bottom = new WithdrawAgreementDialog(fragment.requireContext());
                    bottom.showDialog();
                }
                break;
            }
            case 1: {// 日程设置
                fragment.requireContext().startActivity(new Intent(fragment.requireContext(), ScheduleSettingsActivity.class));
                break;
            }
            case 2: {// 表情管理
                Intent intent = new Intent();
                intent.setClass(fragment.requireContext(), EmojiManageActivity.class);
                fragment.requireContext().startActivity(intent);
                break;
            }
            default: {// 评价
                Context context = fragment.requireContext();
                // The running package name becomes the id value of a market: URI, so a rename of
                // the package changes the page this opens.
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The intent is started from a plain Context, so it is flagged to run in a new
                // task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // resolveActivity is null when no installed app handles market: URIs; the click
                // then does nothing instead of throwing ActivityNotFoundException.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
                break;
            }
        }
    }
}
