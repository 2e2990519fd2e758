/*
 * Labels the category tabs that TabLayoutMediator links to a pager, by page position 0 to 5; any
 * other position keeps whatever text the tab had.
 */
package com.valrovia.todo.HabitFormation.activity;

import com.google.android.material.tabs.TabLayout;

public final class TabTitleSetter implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Titles are picked only by index, so this order must match the pager's page order.
        switch (position) {
            case 0:
                tab.setText("推荐");
                break;
            case 1:
                tab.setText("生活");
                break;
            case 2:
                tab.setText("工作学习");
                break;
            case 3:
                tab.setText("健康");
                break;
            case 4:
                tab.setText("运动");
                break;
            case 5:
                tab.setText("心态");
                break;
        }
    }
}
