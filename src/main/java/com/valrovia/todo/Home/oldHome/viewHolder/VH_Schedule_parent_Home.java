/*
 * Holds the views of a parent schedule row on the old home list: finish checkbox, content, date,
 * reminder and divider text.
 */
package com.valrovia.todo.Home.oldHome.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.valrovia.todo.R;

public class VH_Schedule_parent_Home extends BaseViewHolder {
    public MaterialCheckBox ck_finish;
    public TextView tv_content, tv_date, tv_remind, tv_divider;

    /**
     * Each field is null when the item layout has no view with its id.
     */
    public VH_Schedule_parent_Home(View itemView) {
        super(itemView);
        ck_finish = itemView.findViewById(R.id.ck_finish);
        tv_content = itemView.findViewById(R.id.tv_content);
        tv_date = itemView.findViewById(R.id.tv_date);
        tv_remind = itemView.findViewById(R.id.tv_remind);
        tv_divider = itemView.findViewById(R.id.tv_divider);
    }
}
