/*
 * Holds the views of one habit item on the old home list: icon text, finish button, finish
 * animation, content, progress and divider. Each is looked up once at creation.
 */
package com.valrovia.todo.Home.oldHome.viewHolder;

import android.view.View;
import android.widget.TextView;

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
     * Any of these fields is null if the inflated layout lacks the matching id.
     */
    public VH_Habit_Home(View itemView) {
        super(itemView);
        tv_icon = itemView.findViewById(R.id.tv_icon);
        btn_finish = itemView.findViewById(R.id.btn_finish);
        lav_finish = itemView.findViewById(R.id.lav_finish);
        tv_content = itemView.findViewById(R.id.tv_content);
        tv_progress = itemView.findViewById(R.id.tv_progress);
        tv_divider = itemView.findViewById(R.id.tv_divider);
    }
}
