/*
 * Caches the views of a schedule parent row in a home list: finish check box, content, date and
 * reminder text, and a divider, each found once by id when the holder is created.
 */
package com.valrovia.todo.Home.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.valrovia.todo.R;

public class VH_Schedule_parent_Home extends BaseViewHolder {

    public MaterialCheckBox ck_finish;
    public TextView tv_content;
    public TextView tv_date;
    public TextView tv_remind;
    public TextView tv_divider;

    /**
     * A missing id leaves its field null, so the inflated layout must define all five.
     */
    public VH_Schedule_parent_Home(@NonNull View itemView) {
        super(itemView);

        ck_finish = itemView.findViewById(R.id.ck_finish);
        tv_content = itemView.findViewById(R.id.tv_content);
        tv_date = itemView.findViewById(R.id.tv_date);
        tv_remind = itemView.findViewById(R.id.tv_remind);
        tv_divider = itemView.findViewById(R.id.tv_divider);
    }
}
