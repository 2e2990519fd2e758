/*
 * Caches a row's checkbox and three text views, the same ids VH_Parent looks up minus its expand
 * button and divider, so binding code can reuse them.
 */
package com.valrovia.todo.Schedule.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.valrovia.todo.R;

public class VH_parentSelect extends BaseViewHolder {
  public MaterialCheckBox ck_finish;
  public TextView tv_content, tv_date, tv_remind;

  public VH_parentSelect(View v) {
    super(v);
    this.ck_finish = v.findViewById(R.id.ck_finish);
    this.tv_content = v.findViewById(R.id.tv_content);
    this.tv_date = v.findViewById(R.id.tv_date);
    this.tv_remind = v.findViewById(R.id.tv_remind);
  }
}
