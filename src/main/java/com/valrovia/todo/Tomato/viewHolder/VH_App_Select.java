/*
 * RecyclerView holder for an app chooser row. It looks up the icon, name and checkbox views once
 * in the constructor and carries a checked-change listener slot for the code that binds the row.
 */
package com.valrovia.todo.Tomato.viewHolder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.R;

//RecyclerView列表项的ViewHolder
public class VH_App_Select extends BaseViewHolder {
    //每一个item
    public final AppCompatImageView iv_icon;
    public final TextView tv_name;
    public final CheckBox checkbox;

    /**
     * Only stored and exposed through the getter and setter; this class never attaches it to
     * checkbox.
     */
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return onCheckedChangeListener;
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public VH_App_Select(View view) {
        super(view);
        iv_icon = getView(R.id.iv_icon);
        tv_name = getView(R.id.tv_name);
        checkbox = getView(R.id.cb_select);
    }
}
