/*
 * Holds the minute button of a focus list row, looked up once by id when the holder is created so
 * binding can reuse it.
 */
package com.valrovia.todo.Tomato.viewHolder;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.valrovia.todo.R;

public class VH_commonFocus extends BaseViewHolder {
    public MaterialButton btn_minute;

    public VH_commonFocus(View itemView) {
        super(itemView);
        btn_minute = itemView.findViewById(R.id.btn_minute);
    }
}
