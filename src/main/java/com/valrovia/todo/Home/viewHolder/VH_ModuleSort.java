/*
 * Looks up tv_drag, tv_content and btn_visibility once by id when the row holder is built, so
 * adapters bind through these fields instead of searching the view tree each time.
 */
package com.valrovia.todo.Home.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.valrovia.todo.R;

public class VH_ModuleSort extends BaseViewHolder {
    public TextView tv_drag, tv_content;
    public MaterialButton btn_visibility;


    public VH_ModuleSort(View view) {
        super(view);
        tv_drag = view.findViewById(R.id.tv_drag);
        tv_content = view.findViewById(R.id.tv_content);
        btn_visibility = view.findViewById(R.id.btn_visibility);
    }
}
