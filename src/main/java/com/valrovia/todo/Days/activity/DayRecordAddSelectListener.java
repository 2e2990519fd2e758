package com.valrovia.todo.Days.activity;

import app.callbacks.SelectionListener;

/**
 * Passes index changes on to the add screen's image adapter. onAction has no effect.
 */
public final class DayRecordAddSelectListener implements SelectionListener {

    public final DayRecordAddActivity.ImageAdapter adapter;

    public DayRecordAddSelectListener(DayRecordAddActivity.ImageAdapter imageAdapter) {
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
