/*
 * Deferred setup step for HabitIconDialog, chosen by index. Index 0 builds the emoji adapter,
 * preselects the dialog's current emoji and registers a selection callback. It then posts a
 * LoadingStepRunnable kind 22 step on the dialog's handler. Any other index attaches the existing
 * color adapter to the color list.
 */
package com.valrovia.todo.HabitFormation.dialog;

import androidx.appcompat.widget.LoadingStepRunnable;

import app.base.SelectableAdapter;
import app.habit.ui.EmojiAdapter;

public final class HabitFormationDialogRunnable implements Runnable {
    public final int index;
    public final HabitIconDialog owner;

    public HabitFormationDialogRunnable(HabitIconDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int index = this.index;
       HabitIconDialog owner = this.owner;
        switch (index) {
            case 0:
                EmojiAdapter emojiAdapter = new EmojiAdapter(owner.mContext);
                // The adapter is stored on the dialog before selecting, so later steps and
                // callbacks read the same instance.
                owner.emojiAdapter = emojiAdapter;
                EmojiAdapter.EmojiItem emojiItem = new EmojiAdapter.EmojiItem(owner.emojiContent);
                //选中文本符
                emojiAdapter.select(emojiItem, new DeselectItemCallback(owner,emojiItem,0));
                //监听选中事件
                SelectableAdapter selectableAdapter = owner.emojiAdapter;
                // This callback is not yet registered when the initial select call runs.
                selectableAdapter.listeners.add(new EmojiSelectCallback(owner));
                // The next step is posted to the handler, so it runs in a later message after this
                // step returns, not inside this call.
                owner.handler.post(new LoadingStepRunnable(22, owner));
                break;
            default:
                // The color adapter must already be built when this index runs, since it is only
                // attached here.
                owner.colorRecycler.setAdapter(owner.colorAdapter);
                break;
        }
    }
}
