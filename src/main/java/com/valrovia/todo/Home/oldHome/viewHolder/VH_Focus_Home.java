/*
 * Holds the single focus chip of an old home list item, looked up once when the holder is created.
 */
package com.valrovia.todo.Home.oldHome.viewHolder;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.chip.Chip;
import com.valrovia.todo.R;

public class VH_Focus_Home extends BaseViewHolder {
    public Chip chip_focus;

    public VH_Focus_Home(View itemView) {
        super(itemView);
        chip_focus = itemView.findViewById(R.id.chip_focus);
    }
}
