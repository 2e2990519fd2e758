/*
 * Home-screen adapter that shows each SelectItem as a chip labelled with its id followed by :00.
 * The chip is wired to CheckChangeListener, and its checked state comes from isSelected in
 * SelectRVAdapter.
 */
package com.valrovia.todo.Home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.Base.SelectRVAdapter;
import com.valrovia.todo.Home.viewHolder.VH_Focus_Home;
import com.valrovia.todo.R;

public class FocusRVAdapter_Home extends SelectRVAdapter{

    public FocusRVAdapter_Home() {
        super(R.layout.vh_focus_home);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object o) {
        VH_Focus_Home holder_focus = (VH_Focus_Home) holder;
        SelectItem selectItem = (SelectItem) o;

        //name
        holder_focus.chip_focus.setText(String.format("%s:00", selectItem.getId()));

        //选中监听
        holder_focus.chip_focus.setOnCheckedChangeListener(new CheckChangeListener(this, selectItem, holder_focus, 0));
        //设置默认状态
        holder_focus.chip_focus.setChecked(isSelected(selectItem));
    }
}
