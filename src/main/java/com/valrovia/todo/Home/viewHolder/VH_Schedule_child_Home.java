/*
 * Caches the check box and content text of a schedule child row, found once by id so the adapter
 * can bind and listen to them through the public fields.
 */
package com.valrovia.todo.Home.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.valrovia.todo.R;

public class VH_Schedule_child_Home extends BaseViewHolder {

    public MaterialCheckBox ck_finish;
    public TextView tv_content;

    public VH_Schedule_child_Home(@NonNull View itemView) {
        super(itemView);

        ck_finish = itemView.findViewById(R.id.ck_finish);
        tv_content = itemView.findViewById(R.id.tv_content);

    }
}
