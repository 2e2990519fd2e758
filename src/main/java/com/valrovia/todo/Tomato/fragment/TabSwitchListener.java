/*
 * Switches the main fragment between the clock and the chronometer. Tab 0 shows clockGroup and
 * hides chronometerText, and any other position does the reverse, while reselect and unselect do
 * nothing.
 */
package com.valrovia.todo.Tomato.fragment;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabSwitchListener implements TabLayout.OnTabSelectedListener {

    public final Tomato_Main_Fragment fragment;

    public TabSwitchListener(Tomato_Main_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // INVISIBLE keeps both views' layout space, and FocusStartClickListener later reads
        // chronometerText's visibility to choose the activity.
        fragment.clockGroup.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.INVISIBLE);
        fragment.chronometerText.setVisibility(tab.getPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
    }

}
