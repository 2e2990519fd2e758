/*
 * Holds the single checkbox of a row, which it fetches through the base holder's getView rather
 * than findViewById.
 */
package com.valrovia.todo.Schedule.viewHolder;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.valrovia.todo.R;

public class VH_Remind extends BaseViewHolder {
  public MaterialCheckBox ck_remind;

  public VH_Remind(View v) {
    super(v);
    this.ck_remind = this.getView(R.id.ck_remind);
  }
}
