/*
 * Caches a row's content and divider text views and its delete button when built; any id missing
 * from the row leaves that field null.
 */
package com.valrovia.todo.Schedule.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.valrovia.todo.R;

public class VH_scheduleLabel extends BaseViewHolder {
  public TextView tv_content, tv_divider;
  public MaterialButton btn_delete;

  public VH_scheduleLabel(View v) {
    super(v);

    this.tv_content = v.findViewById(R.id.tv_content);
    this.tv_divider = v.findViewById(R.id.tv_divider);
    this.btn_delete = v.findViewById(R.id.btn_delete);
  }
}
