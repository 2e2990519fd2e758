/*
 * Caches the checkbox and five text views of one list row when the holder is built, so binding
 * code reads fields instead of searching the view tree.
 */
package com.valrovia.todo.Schedule.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.valrovia.todo.R;

public class VH_Parent extends BaseViewHolder {
  public MaterialCheckBox ck_finish;
  public TextView tv_content, tv_date, tv_remind, btn_expand, tv_divider;

  /**
   * findViewById returns null for any of these ids that the inflated row lacks, and that field
   * then stays null.
   */
  public VH_Parent(View v) {
    super(v);
    this.ck_finish = v.findViewById(R.id.ck_finish);
    this.tv_content = v.findViewById(R.id.tv_content);
    this.tv_date = v.findViewById(R.id.tv_date);
    this.tv_remind = v.findViewById(R.id.tv_remind);
    this.btn_expand = v.findViewById(R.id.btn_expand);
    this.tv_divider = v.findViewById(R.id.tv_divider);
  }
}
