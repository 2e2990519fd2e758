/*
 * A page-change callback that ignores every selected page.
 */
package com.valrovia.todo.Tomato.dialog;

import androidx.viewpager2.widget.ViewPager2;

public final class EmptyPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    @Override
    public final void onPageSelected(int i) {

    }
}
