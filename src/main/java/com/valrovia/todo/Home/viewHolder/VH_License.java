/*
 * Looks up the row's tv_name and tv_content once by id, so binding code reads these fields instead
 * of searching the view again.
 */
package com.valrovia.todo.Home.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.R;

public class VH_License extends BaseViewHolder {
    public TextView tv_name,tv_content;
    public VH_License(View view) {
        super(view);
        tv_name = view.findViewById(R.id.tv_name);
        tv_content = view.findViewById(R.id.tv_content);
    }
}
