package com.valrovia.todo.Days.fragment;

import com.valrovia.todo.CustomView.SpeedDial.SpeedDialView;

/**
 * Registered on the speed dial by DayMainFragment and keeps a reference to that fragment.
 */
public final class DayMainSpeedDialListener implements SpeedDialView.OnChangeListener {
    public final DayMainFragment dayMainFragment;

    public DayMainSpeedDialListener(DayMainFragment dayMainFragment) {
        this.dayMainFragment = dayMainFragment;
    }
}
