/*
 * Applies the emoji picked in the dialog's emoji list. Its text is shown on the emoji icon button
 * and saved in the dialog's emojiContent, so the button and the stored value match.
 */
package com.valrovia.todo.HabitFormation.dialog;

import app.base.SelectableAdapter;
import app.habit.ui.EmojiAdapter;

/**
 * emoji选择回调
 */
public final class EmojiSelectCallback implements SelectableAdapter.SelectionListener {
    public final HabitIconDialog dialog;

    public EmojiSelectCallback(HabitIconDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelected(SelectableAdapter.Selectable item) {
        // Throws ClassCastException for any Selectable that is not an EmojiItem.
        EmojiAdapter.EmojiItem emojiItem = (EmojiAdapter.EmojiItem) item;
        dialog.emojiIconButton.setText(emojiItem.text);
        dialog.emojiContent = emojiItem.text;
    }

    @Override
    public void onUnselected(SelectableAdapter.Selectable item) {
        EmojiAdapter.EmojiItem emojiItem = (EmojiAdapter.EmojiItem) item;

    }
}
