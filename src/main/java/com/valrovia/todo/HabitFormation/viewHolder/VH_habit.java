package com.valrovia.todo.HabitFormation.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.valrovia.todo.R;

/**
 * View holder for a habit row. It holds the icon, content, progress, insisted and divider text
 * views plus a finish button with a Lottie animation view. All are resolved once at construction
 * so binding code can reuse them.
 */
public class VH_habit extends BaseViewHolder {
    public TextView tv_icon;
    public MaterialButton btn_finish;
    public LottieAnimationView lav_finish;
    public TextView tv_content;
    public TextView tv_progress;
    public TextView tv_insisted;
    public TextView tv_divider;


    public VH_habit(View itemView) {
        super(itemView);
        // findViewById returns null for an id absent from the row layout, so any of these fields
        // can be null if the layout lacks that view.
        tv_icon = itemView.findViewById(R.id.tv_icon);
        btn_finish = itemView.findViewById(R.id.btn_finish);
        lav_finish = itemView.findViewById(R.id.lav_finish);
        tv_content = itemView.findViewById(R.id.tv_content);
        tv_progress = itemView.findViewById(R.id.tv_progress);
        tv_insisted = itemView.findViewById(R.id.tv_insisted);
        tv_divider = itemView.findViewById(R.id.tv_divider);
    }
}
