/*
 * Passes tab selection in HabitMainFragment on to showDay; reselecting or leaving a tab does
 * nothing.
 */
package app.habit2;

import com.google.android.material.tabs.TabLayout;

public final class HabitTabListener implements TabLayout.OnTabSelectedListener {
    public final HabitMainFragment host;

    public HabitTabListener(HabitMainFragment host) {
        this.host = host;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The tag must be the Long set when the tab was built; the fresh instance only supplies
        // the date tag that showDay matches.
        HabitDayFragment dayFragment = HabitDayFragment.newInstance((Long) tab.getTag());
        host.showDay(dayFragment);
        host.addButton.show();
    }
}
