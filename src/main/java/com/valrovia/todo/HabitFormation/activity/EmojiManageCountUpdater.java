/*
 * Runnable that syncs firefoxStatusText and firefoxButton with a count. For count 3 it shows text
 * and enables the button; for 0 or below it clears the text and disables the button.
 */
package com.valrovia.todo.HabitFormation.activity;

public final class EmojiManageCountUpdater implements Runnable {
    public final EmojiManageActivity activity;
    public final String text;
    public final int count;

    public EmojiManageCountUpdater(EmojiManageActivity activity, int count, String text) {
        this.activity = activity;
        this.count = count;
        this.text = text;
    }

    @Override
    public final void run() {
        activity.firefoxStatusText.setText(count > 0 ? text : "");
        activity.firefoxButton.setEnabled(count > 0);
    }
}
