/*
 * Holds the single chip of a focus item in a home list, found once by id at construction so the
 * adapter can bind it without repeated lookups.
 */
package com.valrovia.todo.Home.viewHolder;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.chip.Chip;
import com.valrovia.todo.R;

public class VH_Focus_Home extends BaseViewHolder {

    public Chip chip_focus;


    public VH_Focus_Home(@NonNull View itemView) {
        super(itemView);

        chip_focus = itemView.findViewById(R.id.chip_focus);

    }
}
