/*
 * Click handler whose action is picked by the type fixed at construction. Type 0 shows a snackbar
 * on the clicked view with duration 1000 and an action label, and any other type only reads a
 * static field.
 */
package com.valrovia.todo.Days.adapter;

import android.view.View;

import app.toolkit.AppUtils;

import com.valrovia.todo.Tomato.fragment.TomatoDayStatisticsFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public ActionClickListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type)
        {
            case 0:
                AppUtils.showSnackbarAction(v, "渐变色加载中", 1000, "知道了");
                break;
            default:
                //只读取静态字段
                int mode = TomatoDayStatisticsFragment.ZERO;
                break;
        }
    }
}
