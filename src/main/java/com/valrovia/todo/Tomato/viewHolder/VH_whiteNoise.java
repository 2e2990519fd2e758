/*
 * Holds the title, progress indicator, icon button and download button of a white-noise list row.
 * Each view is found once by id in the constructor, so binding code reuses the same references
 * instead of searching the row again.
 */
package com.valrovia.todo.Tomato.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.valrovia.todo.R;

public class VH_whiteNoise extends BaseViewHolder {
    public TextView tv_title;

    public CircularProgressIndicator progress;
    public MaterialButton btn_icon;
    public MaterialButton btn_download;

    public VH_whiteNoise(View itemView) {
        super(itemView);
        progress=itemView.findViewById(R.id.progress);
        btn_icon=itemView.findViewById(R.id.btn_icon);
        btn_download=itemView.findViewById(R.id.btn_download);
        tv_title=itemView.findViewById(R.id.tv_title);
    }
}
