/*
 * Caches the six text views of one day row in a home list, looked up once when the holder is built
 * so binding code can set them directly through the public fields.
 */
package com.valrovia.todo.Home.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
     * Each lookup returns null when the inflated layout lacks that id, so the layout given here
     * must contain all six.
     */
    public VH_Day_Home(@NonNull View itemView) {
        super(itemView);

        tv_title = itemView.findViewById(R.id.tv_title);
        tv_dayType = itemView.findViewById(R.id.tv_dayType);
        tv_durationState = itemView.findViewById(R.id.tv_durationState);
        tv_duration = itemView.findViewById(R.id.tv_duration);
        tv_durationUnit = itemView.findViewById(R.id.tv_durationUnit);
        tv_divider = itemView.findViewById(R.id.tv_divider);
    }
}
