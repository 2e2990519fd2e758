package com.valrovia.todo.Days.activity;

import app.callbacks.SelectionListener;

/**
 * Passes index changes on to the edit screen's image adapter. onAction has no effect.
 */
public final class DayRecordEditSelectListener implements SelectionListener {

    public final DayRecordEditActivity.ImageAdapter adapter;

    public DayRecordEditSelectListener(DayRecordEditActivity.ImageAdapter imageAdapter) {
        this.adapter = imageAdapter;
    }

    @Override
    public final void onAction() {
    }

    @Override
    public final void onIndexChanged(int i) {
        this.adapter.select(i);
    }
}
