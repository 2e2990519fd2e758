/*
 * Holds the expand button, title and size text views of one list row, looked up once so binding
 * code can reuse them.
 */
package com.valrovia.todo.Schedule.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.R;

public class VH_Box extends BaseViewHolder {
  public TextView btn_expand, tv_title, tv_size;

  public VH_Box(View v) {
    super(v);
    this.btn_expand = v.findViewById(R.id.btn_expand);
    this.tv_title = v.findViewById(R.id.tv_title);
    this.tv_size = v.findViewById(R.id.tv_size);
  }
}
