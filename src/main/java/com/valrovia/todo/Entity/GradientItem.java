/*
 * A list item that always reports view type 1 to a multi-item adapter.
 */
package com.valrovia.todo.Entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Arrays;

public class GradientItem implements MultiItemEntity {
    private static final int ITEM_TYPE_COLOR = 1;

    @Override
    public final int getItemType() {
        return ITEM_TYPE_COLOR;
    }


    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GradientItem that = (GradientItem) o;
        // Arrays.equals treats two nulls as equal, so any two GradientItem instances compare
        // equal.
        return Arrays.equals((int[]) null, (int[]) null);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode of null is 0, so every instance hashes to 0, which stays consistent with
        // equals.
        return Arrays.hashCode((int[]) null);
    }
}
