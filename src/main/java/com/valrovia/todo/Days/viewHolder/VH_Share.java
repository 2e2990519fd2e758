/*
 * RecyclerView holder for a share option card. It caches the card, its title and three skeleton
 * image views.
 */
package com.valrovia.todo.Days.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.card.MaterialCardView;
import com.valrovia.todo.R;

public class VH_Share extends BaseViewHolder {
    public AppCompatImageView iv_skeleton1, iv_skeleton2, iv_skeleton_circle;
    public MaterialCardView cardView;
    public TextView tv_title;

    public VH_Share(View view) {
        super(view);
        // Views are looked up through BaseViewHolder.getView, which keeps them in the holder's own
        // view cache, rather than through findViewById.
        cardView = (MaterialCardView) getView(R.id.cardView);
        iv_skeleton_circle = (AppCompatImageView) getView(R.id.iv_skeleton_circle);
        iv_skeleton1 = (AppCompatImageView) getView(R.id.iv_skeleton1);
        iv_skeleton2 = (AppCompatImageView) getView(R.id.iv_skeleton2);
        tv_title = (TextView) getView(R.id.tv_title);
    }
}
