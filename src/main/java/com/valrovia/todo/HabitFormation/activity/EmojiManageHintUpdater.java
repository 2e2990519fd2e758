/*
 * Runnable that syncs googleStatusText and googleButton with a count. A positive count such as 2
 * shows text and enables the button, while 0 or a negative count clears the text and disables the
 * button.
 */
package com.valrovia.todo.HabitFormation.activity;

public final class EmojiManageHintUpdater implements Runnable {
    public final EmojiManageActivity activity;
    public final String text;
    public final int count;

    public EmojiManageHintUpdater(EmojiManageActivity activity, int count, String text) {
        this.activity = activity;
        this.count = count;
        this.text = text;
    }

    @Override
    public final void run() {
        activity.googleStatusText.setText(count > 0 ? text : "");
        activity.googleButton.setEnabled(count > 0);
    }
}
