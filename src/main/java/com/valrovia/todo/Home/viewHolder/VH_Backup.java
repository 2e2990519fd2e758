/*
 * Holds the title and date text views of one backup row, found once in the constructor so the
 * adapter can fill them directly.
 */
package com.valrovia.todo.Home.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.R;

import androidx.annotation.Keep;

@Keep
public class VH_Backup extends BaseViewHolder {
    public final TextView tv_title;
    public final TextView tv_date;

    public VH_Backup(View itemView) {
        super(itemView);
        tv_title = findView(R.id.tv_title);
        tv_date = findView(R.id.tv_date);
    }
}
