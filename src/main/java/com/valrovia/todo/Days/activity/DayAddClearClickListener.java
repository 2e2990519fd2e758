/*
 * Handles two clicks on the add-day screen by mode: 0 empties the description field, and any other
 * value opens the day-type popup menu. The menu is shown only once it has been created.
 */
package com.valrovia.todo.Days.activity;

import android.view.View;

public final class DayAddClearClickListener implements View.OnClickListener {
    public final int mode;
    public final DayAddActivity activity;

    public DayAddClearClickListener(DayAddActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            // Setting empty text also causes the description watcher to hide the clear button.
            case 0 -> {
                //清空文字内容
                activity.describeInput.setText("");
            }

            default -> {
                // 展开弹出菜单
                if (activity.dayTypeMenu != null) {
                    activity.dayTypeMenu.show();
                }
            }
        }

    }
}
