/*
 * Tells the two-column grid of layout style 30 how many columns each position spans, using the
 * adapter's fixed-row check.
 */
package com.valrovia.todo.Days.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

public final class DaySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final DayAdapter adapter;

    public DaySpanSizeLookup(DayAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        int type = adapter.getItemViewType(position);
        switch (type) {
            case 268435729:
        }
        switch (type) {
            case 268436275:
        }
        // With a span count of 2, a fixed row returns 2 and fills the row, while any day returns 1
        // and takes one column.
        return adapter.isFullSpanType(type) ? adapter.gridLayoutManager.getSpanCount() : 1;
    }

}
