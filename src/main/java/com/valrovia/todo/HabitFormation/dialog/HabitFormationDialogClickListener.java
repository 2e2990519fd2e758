/*
 * Click handler for HabitIconDialog whose action depends on index. Index 0 switches the dialog to
 * emoji icons, but only when AppUtils.isFastClick() returns true. That sets iconType to 1, selects
 * the emoji label over the text label, shows the emoji list and hides the text icon group. Any
 * other index passes the current type, emoji, text and color tint to the dialog's listener and
 * closes the dialog.
 */
package com.valrovia.todo.HabitFormation.dialog;

import android.view.View;

import app.toolkit.AppUtils;

public final class HabitFormationDialogClickListener implements View.OnClickListener {
    public final int index;
    public final HabitIconDialog owner;

    public HabitFormationDialogClickListener(HabitIconDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int index = this.index;
        HabitIconDialog owner = this.owner;
        switch (index) {
            case 0:
                if (AppUtils.isFastClick()) {
                    // iconType 1 is the value that goes with the emoji list being shown.
                    owner.iconType = 1;
                    owner.emojiIconLabel.setSelected(true);
                    owner.textIconLabel.setSelected(false);
                    owner.iconRecycler.setVisibility(View.VISIBLE);
                    owner.textIconGroup.setVisibility(View.GONE);
                }
                break;
            // Reports the current icon only if a listener is set. owner.dismissDialog() runs either way.
            default:
                if (owner.iconChangeListener != null) {
                    owner.iconChangeListener.onIconChanged(owner.iconType, owner.emojiContent, owner.textContent, owner.iconColorTint);
                }
                owner.dismissDialog();
                break;
        }
    }
}
