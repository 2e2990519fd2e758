/*
 * Reacts to picks in the color list of HabitIconDialog. The chosen item's color becomes a
 * single-color tint, which is stored on the dialog and applied to both icon preview buttons, so
 * either icon type already carries the new color.
 */
package com.valrovia.todo.HabitFormation.dialog;

import android.content.res.ColorStateList;

import app.base.SelectableAdapter;
import app.habit.ui.ColorAdapter;

/**
 * 颜色选择回调
 */
public final class ColorSelectCallback implements SelectableAdapter.SelectionListener {
    public final HabitIconDialog dialog;

    public ColorSelectCallback(HabitIconDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelected(SelectableAdapter.Selectable item) {
        // Throws ClassCastException if the adapter hands in any Selectable other than a ColorItem.
        ColorAdapter.ColorItem colorItem = (ColorAdapter.ColorItem) item;
        // Written to the same field the dialog constructor first filled from its bundle, so the
        // stored tint and the two buttons stay in step.
        dialog.iconColorTint = ColorStateList.valueOf(colorItem.color);
        dialog.emojiIconButton.setBackgroundTintList(dialog.iconColorTint);
        dialog.textIconButton.setBackgroundTintList(dialog.iconColorTint);
    }

    @Override
    public void onUnselected(SelectableAdapter.Selectable item) {
        ColorAdapter.ColorItem colorItem = (ColorAdapter.ColorItem) item;

    }
}
