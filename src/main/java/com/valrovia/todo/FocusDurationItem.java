package com.valrovia.todo;

import app.base.SelectableAdapter;

/**
 * One common focus duration (minutes) on the old home's focus card; its id is the minutes as
 * text, which is what the focus button hands to TomatoFocusActivity.
 */
public final class FocusDurationItem implements SelectableAdapter.Selectable {
    public final int duration;

    public FocusDurationItem(int duration) {
        this.duration = duration;
    }

    @Override
    public String getId() {
        return String.valueOf(duration);
    }
}
