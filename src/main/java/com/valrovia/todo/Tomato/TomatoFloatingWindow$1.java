/*
 * Count listener that copies the timer's text and state code onto the floating window's button.
 */
package com.valrovia.todo.Tomato;

import android.widget.TextView;

import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.manager.listener.CountListener;

import java.util.Objects;

class TomatoFloatingWindow$1 extends CountListener {
    public final TomatoFloatingWindow floatingWindow;

    public TomatoFloatingWindow$1(TomatoFloatingWindow floatingWindow) {
        this.floatingWindow = floatingWindow;
    }

    @Override
    public final void onCountUpdated(String str, int i) {
        TomatoFloatingWindow tomatoFloatingWindow = this.floatingWindow;
        // Throws NullPointerException if the window reference is null.
        Objects.requireNonNull(tomatoFloatingWindow);

        TextView floatView = tomatoFloatingWindow.floatView;
        if (floatView != null) {
            // Text is set only when it differs from what is shown.
            if (!floatView.getText().equals(str)) {
                this.floatingWindow.floatView.setText(str);
            }
            // A negative code clears the icon; 101 shows the skip icon and any other code shows
            // the close icon.
            if (i < 0) {
                this.floatingWindow.floatView.setIcon(null);
            } else
            // 根据页面显示的状态更新浮窗显示的状态
            {
                this.floatingWindow.floatView.setIconResource(i == 101 ? R.drawable.tomato_ic_skip : R.drawable.ic_baseline_close_24);
            }

        }
    }
}
