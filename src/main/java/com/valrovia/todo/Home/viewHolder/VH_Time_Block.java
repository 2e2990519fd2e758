/*
 * Exposes the views of one time-block row as fields resolved through getView in their
 * initializers.
 */
package com.valrovia.todo.Home.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.valrovia.todo.R;

public class VH_Time_Block extends BaseViewHolder {
    /**
     * Field initializers run after super(view) returns, so getView already has the item view to
     * search when these lines execute.
     */
    public TextView tv_line1 = getView(R.id.tv_line1);
    public TextView tv_line2 = getView(R.id.tv_line2);
    public MaterialButton btn_type = getView(R.id.btn_type);
    public ConstraintLayout cl_container = getView(R.id.cl_container);
    public TextView tv_timeBlock = getView(R.id.tv_timeBlock),
            tv_duration = getView(R.id.tv_duration);

    public VH_Time_Block(View view) {
        super(view);
    }
}
