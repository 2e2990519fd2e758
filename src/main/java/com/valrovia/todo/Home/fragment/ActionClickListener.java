/*
 * Handles a click on one settings row by running one of four actions, chosen by the index fixed at
 * construction: the event line screen, the module sort dialog, the gradient screen, or a
 * plain-text share. The fragment supplies the context for every Intent, so a click must arrive
 * while the fragment is attached, because requireContext throws otherwise.
 */
package com.valrovia.todo.Home.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.dialog.ModuleSortDialog;
import app.toolkit.AppUtils;

import com.valrovia.todo.Home.activity.EventLineActivity;
import com.valrovia.todo.Home.activity.GradientActivity;
import com.valrovia.todo.R;

public final class ActionClickListener implements View.OnClickListener {
    public final int index;
    public final Settings_Main_Fragment fragment;

    public ActionClickListener(Settings_Main_Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Any index other than 0, 1 or 2, negatives included, falls to the share branch; the
        // settings fragment passes 3 for it.
        switch (index) {
            case 0: {// 事件线
                fragment.startActivity(new Intent(fragment.requireContext(), EventLineActivity.class));
                break;
            }
            case 1: {// 模块管理
                // The dialog is built and shown only when AppUtils.isFastClick() returns true;
                // otherwise this click does nothing.
                if (AppUtils.isFastClick()) {
                    ModuleSortDialog bottom = new ModuleSortDialog(fragment.requireContext());
                    bottom.showDialog();
                }
                break;
            }
            case 2: {// 渐变色
                Intent intent = new Intent();
                intent.setClass(fragment.requireContext(), GradientActivity.class);
                fragment.requireContext().startActivity(intent);
                break;
            }
            default: {// 分享
                Context context = fragment.requireContext();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // getText returns the resource as a CharSequence, so any styling in the string is
                // kept in the shared text.
                intent.putExtra(Intent.EXTRA_TEXT, context.getText(R.string.shareContent));
                intent.setType("text/plain");
                context.startActivity(intent);

                break;
            }
        }
    }
}
