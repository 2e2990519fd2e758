/*
 * Click handler whose kind 0 does nothing, while any other kind shows a snackbar saying the image
 * is still loading, with an acknowledge action.
 */
package com.valrovia.todo.Days.activity;

import android.view.View;

import app.toolkit.AppUtils;

public final class DayClickListener implements View.OnClickListener {

    public final int kind;

    public DayClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = DayRecordEditActivity.DEFAULT_ID;
                return;
            default:
                AppUtils.showSnackbarAction(view, "图片加载中", 1000, "知道了");
                return;
        }
    }
}
