/*
 * Caches the views of one habit row in a home list: icon and content text, a finish button paired
 * with a Lottie animation view, progress text and a divider.
 */
package com.valrovia.todo.Home.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.valrovia.todo.R;

public class VH_Habit_Home extends BaseViewHolder {
    public TextView tv_icon;
    public MaterialButton btn_finish;
    public LottieAnimationView lav_finish;
    public TextView tv_content;
    public TextView tv_progress;
    public TextView tv_divider;

    /**
     * All six views are found once here; binding code reads the public fields, and any id absent
     * from the layout leaves its field null.
     */
    public VH_Habit_Home(@NonNull View itemView) {
        super(itemView);

        tv_icon = itemView.findViewById(R.id.tv_icon);
        btn_finish = itemView.findViewById(R.id.btn_finish);
        lav_finish = itemView.findViewById(R.id.lav_finish);
        tv_content = itemView.findViewById(R.id.tv_content);
        tv_progress = itemView.findViewById(R.id.tv_progress);
        tv_divider = itemView.findViewById(R.id.tv_divider);
    }
}
