/*
 * Holds the six text views of one day item on the old home list, looked up once so binding code
 * can use them directly.
 */
package com.valrovia.todo.Home.oldHome.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.R;

public class VH_Day_Home extends BaseViewHolder {
    public TextView tv_title;
    public TextView tv_dayType;
    public TextView tv_durationState;
    public TextView tv_duration;
    public TextView tv_durationUnit;
    public TextView tv_divider;

    /**
     * If the item layout has no view with one of these ids, findViewById returns null for that
     * field.
     */
    public VH_Day_Home(View itemView) {
        super(itemView);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_dayType = itemView.findViewById(R.id.tv_dayType);
        tv_durationState = itemView.findViewById(R.id.tv_durationState);
        tv_duration = itemView.findViewById(R.id.tv_duration);
        tv_durationUnit = itemView.findViewById(R.id.tv_durationUnit);
        tv_divider = itemView.findViewById(R.id.tv_divider);
    }
}
