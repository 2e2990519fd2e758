/*
 * View holder for an emoji row that looks up two text views once by id. DeselectItemCallback with
 * type 0 clears the selected state of tv_selectColor.
 */
package com.valrovia.todo.HabitFormation.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.R;

public class VH_Emoji extends BaseViewHolder {
    public TextView tv_selectColor;
    public TextView btn_emojiIcon;

    public VH_Emoji(View itemView) {
        super(itemView);
        tv_selectColor = getView(R.id.tv_selectColor);
        btn_emojiIcon = getView(R.id.btn_emojiIcon);
    }
}
