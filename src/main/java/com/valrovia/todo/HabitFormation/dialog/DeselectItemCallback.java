/*
 * One unselect callback serves two different lists, chosen by the int type. Type 0 treats obj as
 * HabitIconDialog and clears the selected look of an emoji row. Any other value treats obj as a
 * FocusHomeAdapter and unchecks the chip of a focus row. In both cases the item's position comes
 * from the adapter's data, and only a row that currently has a view holder is changed.
 */
package com.valrovia.todo.HabitFormation.dialog;

import com.valrovia.todo.HabitFormation.viewHolder.VH_Emoji;
import com.valrovia.todo.Home.oldHome.viewHolder.VH_Focus_Home;

import app.base.SelectableAdapter;
import app.habit.ui.EmojiAdapter;
import app.home.FocusHomeAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 反选回调
 */
public final class DeselectItemCallback implements SelectableAdapter.UnselectCallback {
    // 简单的类型区分
    public final int type;
    // 传入变量
    public final Object obj;
    // 要反选的项
    public final SelectableAdapter.Selectable item;

    public DeselectItemCallback(Object obj, SelectableAdapter.Selectable item, int type) {
        this.type = type;
        this.obj = obj;
        this.item = item;
    }

    @Override
    public void run() {
        // obj and item must match the type, or the casts below throw ClassCastException. For
        // example, type 0 with a FocusHomeAdapter fails at the HabitIconDialog cast.
        switch (type) {
            case 0: {
                HabitIconDialog dialog = (HabitIconDialog) obj;
                EmojiAdapter.EmojiItem emojiItem = (EmojiAdapter.EmojiItem) item;
                int position = dialog.emojiAdapter.getData().indexOf(emojiItem);
                VH_Emoji vh = (VH_Emoji) dialog.iconRecycler.findViewHolderForAdapterPosition(position);
                if (vh != null) {
                    vh.tv_selectColor.setSelected(false);
                }
                break;
            }
            default: {
                // Every type other than 0 lands here, and the recycler comes from the adapter
                // itself rather than from a dialog.
                BaseQuickAdapter adapter = (FocusHomeAdapter) obj;
                int position = adapter.getData().indexOf(item);
                VH_Focus_Home vh = (VH_Focus_Home) adapter.getRecyclerView().findViewHolderForAdapterPosition(position);
                if (vh != null) {
                    vh.chip_focus.setChecked(false);
                }
                break;
            }
        }
    }
}
