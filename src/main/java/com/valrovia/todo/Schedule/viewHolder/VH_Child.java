/*
 * ViewHolder for read-only child rows, holding a finish checkbox and a content text view, both
 * looked up once when the holder is created.
 */
package com.valrovia.todo.Schedule.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.valrovia.todo.R;

//项目内部的ViewHolder
//子节点适配器RV子节点ViewHolder
public class VH_Child extends BaseViewHolder {
    public MaterialCheckBox ck_finish;
    public TextView tv_content;

    public VH_Child(View inflate) {
        super(inflate);
        ck_finish = inflate.findViewById(R.id.ck_finish);
        tv_content = inflate.findViewById(R.id.tv_content);
    }
}
