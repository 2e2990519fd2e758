/*
 * Routes clicks on the day-editing screen by action code: 0 empties the title input, and any other
 * value runs the show-home button's own click handling through performClick.
 */
package com.valrovia.todo.Days.activity;

import android.view.View;

public final class DayEditClickListener implements View.OnClickListener {
    public final int action;
    public final DayEditActivity activity;

    public DayEditClickListener(DayEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final DayEditActivity activity = this.activity;
        if (action == 0) {
            // 清除按钮监听
            activity.titleInput.setText("");// 清空输入框
        } else {
            // This screen has no closing branch, so every non-zero code ends here.
            activity.showHomeButton.performClick();
        }
    }
}
