/*
 * Routes clicks from the day-adding screen by a fixed action code: 0 empties the title input, 1
 * forwards to the show-home button, and any other value closes the screen.
 */
package com.valrovia.todo.Days.activity;

import android.view.View;

public final class DayAddClickListener implements View.OnClickListener {
    public final int action;
    public final DayAddActivity activity;

    public DayAddClickListener(DayAddActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final DayAddActivity activity = this.activity;
        if (action == 0) {
            // 清除按钮监听
            activity.titleInput.setText("");// 清空输入框
        } else if (action == 1) {
            // performClick runs the button's own click handling, as if the user had tapped it.
            activity.showHomeButton.performClick();
        } else {
            // 返回按钮
            activity.finish();
        }

    }
}
