package com.valrovia.todo.Days.fragment;

import com.leinardi.android.speeddial.SpeedDialView;

/**
 * Registered on the speed dial by DayMainFragment and keeps a reference to that fragment. The
 * main button only opens and closes the dial.
 */
public final class DayMainSpeedDialListener implements SpeedDialView.OnChangeListener {
    public final DayMainFragment dayMainFragment;

    public DayMainSpeedDialListener(DayMainFragment dayMainFragment) {
        this.dayMainFragment = dayMainFragment;
    }

    @Override
    public boolean onMainActionSelected() {
        // false lets the dial open or close as usual.
        return false;
    }

    @Override
    public void onToggleChanged(boolean isOpen) {
    }
}
