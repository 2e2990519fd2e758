/*
 * List row holder that looks up its tv_title TextView once, through BaseViewHolder.getView, when
 * it is constructed, and keeps it in a public field for binding.
 */
package com.valrovia.todo.CustomModule.sheet.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.R;

public class VH_selectItem extends BaseViewHolder {

    public TextView tv_title;

    public VH_selectItem(View itemView) {
        super(itemView);

        tv_title = getView(R.id.tv_title);
    }
}
