/*
 * Holds the one text view of a row; the field is final, so only the constructor sets it.
 */
package com.valrovia.todo.Schedule.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.R;

public class VH_ScheduleCategory extends BaseViewHolder {
  public final TextView tv_content;

  public VH_ScheduleCategory(View v) {
    super(v);
    tv_content = v.findViewById(R.id.tv_content);
  }
}
