/*
 * Applies a color picked in the color list as the tint of both the emoji and text previews and
 * stores it in iconColor for the confirm button.
 */
package com.valrovia.todo.HabitFormation.dialog;

import android.content.res.ColorStateList;

import com.valrovia.todo.Base.SelectRVAdapter;
import com.valrovia.todo.HabitFormation.adapter.ColorRVAdapter;

class Dialog_Habit_icon$4 implements SelectRVAdapter.OnSelectChangeListener {
    public final Dialog_Habit_icon dialog;

    public Dialog_Habit_icon$4(Dialog_Habit_icon dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemSelected(SelectRVAdapter.SelectItem selectItem) {
        ColorRVAdapter.ColorItem colorItem = (ColorRVAdapter.ColorItem)selectItem;
        // A single-color ColorStateList gives the same tint in every view state; both previews get
        // it regardless of iconType, so switching type keeps the chosen color.
        dialog.iconColor = ColorStateList.valueOf(colorItem.color);
        dialog.emojiView.setBackgroundTintList(dialog.iconColor);
        dialog.textView.setBackgroundTintList(dialog.iconColor);
    }

    @Override
    public final void onItemUnselected(SelectRVAdapter.SelectItem selectItem) {
        ColorRVAdapter.ColorItem colorItem = (ColorRVAdapter.ColorItem)selectItem;
    }
}
