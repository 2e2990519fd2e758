/*
 * Lists strings of the form name|content and gives a bottom margin only to rows equal to the last
 * entry of b.
 */
package com.valrovia.todo.Home.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.Home.viewHolder.VH_License;
import com.valrovia.todo.R;

public class LicenseRVAdapter extends BaseQuickAdapter {
    public int lastItemBottomMargin;
    public LicenseRVAdapter(int lastItemBottomMargin) {
        super(R.layout.rv_item_license,null);
        this.lastItemBottomMargin = lastItemBottomMargin;
    }

    @Override
    public final void k(@NonNull BaseViewHolder baseViewHolder, Object o) {
        VH_License viewHolder = (VH_License) baseViewHolder;
        String s = (String) o;
        // The pipe is escaped because split takes a regex, so "A|B" yields [A, B].
        String[] strings = s.split("\\|");
        viewHolder.tv_name.setText(strings[0]);
        viewHolder.tv_content.setText(strings[1]);
        // Other rows are reset to 0 because recycled views keep their old layout params.
        if (this.b.get(this.b.size() - 1).equals(s)) {
            ((RecyclerView.LayoutParams)viewHolder.itemView.getLayoutParams()).bottomMargin = lastItemBottomMargin;
        } else {
            ((RecyclerView.LayoutParams)viewHolder.itemView.getLayoutParams()).bottomMargin = 0;
        }
    }
}
