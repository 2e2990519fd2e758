/*
 * Exposes four text views of a list row, each resolved by id through getView.
 */
package com.valrovia.todo.Home.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.R;

public class VH_Time_Spent extends BaseViewHolder {
    /**
     * Resolved during construction, right after the superclass constructor has stored the view.
     */
    public TextView tv_line1 = getView(R.id.tv_line1);
    public TextView tv_line2 = getView(R.id.tv_line2);
    public TextView tv_content = getView(R.id.tv_content);
    public TextView textView = getView(R.id.textView);


    public VH_Time_Spent(View view) {
        super(view);
    }
}
