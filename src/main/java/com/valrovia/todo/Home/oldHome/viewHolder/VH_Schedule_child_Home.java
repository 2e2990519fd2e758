/*
 * Holds the finish checkbox and content text of a child schedule row on the old home list.
 */
package com.valrovia.todo.Home.oldHome.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.valrovia.todo.R;

public class VH_Schedule_child_Home extends BaseViewHolder {
    public MaterialCheckBox ck_finish;
    public TextView tv_content;

    /**
     * Both fields are null if the layout lacks the matching id.
     */
    public VH_Schedule_child_Home(View itemView) {
        super(itemView);
        ck_finish = itemView.findViewById(R.id.ck_finish);
        tv_content = itemView.findViewById(R.id.tv_content);
    }
}
