/*
 * Runs one of three actions on the day edit screen, picked by the code given at construction: 0
 * clears the description input, 1 shows the day type popup, and any other code finishes the
 * activity.
 */
package com.valrovia.todo.Days.activity;

import android.view.View;

public final class DayEditClickListener2 implements View.OnClickListener {

    //持有：主体类引用
    public final DayEditActivity activity;
    //持有：监听器特征（区分本质功能的字段）
    public final int action;

    public DayEditClickListener2(DayEditActivity activity, int cType) {
        this.action = cType;
        this.activity = activity;
    }

    /**
     * 处理点击事件
     */
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                activity.describeInput.setText("");
                break;
            case 1:
                // 弹出菜单
                if (activity.dayTypePopup != null) {
                    activity.dayTypePopup.show();
                }
                break;
            default:
                // 返回上一页
                activity.finish();
                break;
        }
    }
}
