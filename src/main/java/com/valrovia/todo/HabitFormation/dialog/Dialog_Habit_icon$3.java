/*
 * Applies an emoji picked in the emoji list to the preview and to emojiContent, which the confirm
 * button later reports.
 */
package com.valrovia.todo.HabitFormation.dialog;

import com.valrovia.todo.Base.SelectRVAdapter;
import com.valrovia.todo.HabitFormation.adapter.EmojiRVAdapter;

class Dialog_Habit_icon$3 implements SelectRVAdapter.OnSelectChangeListener {
    public final Dialog_Habit_icon dialog;

    public Dialog_Habit_icon$3(Dialog_Habit_icon dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemSelected(SelectRVAdapter.SelectItem selectItem) {
        // The cast holds because this listener is only attached to the EmojiRVAdapter in
        // Dialog_Habit_icon; iconType is not changed here, only by tapping a preview.
        EmojiRVAdapter.EmojiItem emojiItem = (EmojiRVAdapter.EmojiItem)selectItem;
        dialog.emojiView.setText(emojiItem.emoji);
        dialog.emojiContent = emojiItem.emoji;
    }

    @Override
    public final void onItemUnselected(SelectRVAdapter.SelectItem selectItem) {
        EmojiRVAdapter.EmojiItem emojiItem = (EmojiRVAdapter.EmojiItem)selectItem;
    }
}
