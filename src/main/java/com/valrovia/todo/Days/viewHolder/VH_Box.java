/*
 * RecyclerView holder for a box row. It looks up the expand button, title and size text views
 * once, so binding code can use the public fields instead of searching the view each time.
 */
package com.valrovia.todo.Days.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.R;

public class VH_Box extends BaseViewHolder {
    public TextView btn_expand, tv_size, tv_title;

    public VH_Box(View view) {
        super(view);
        btn_expand = (TextView) view.findViewById(R.id.btn_expand);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_size = (TextView) view.findViewById(R.id.tv_size);
    }
}
