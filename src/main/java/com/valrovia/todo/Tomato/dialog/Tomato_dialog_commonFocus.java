/*
 * Builds a Material alert dialog holding a two-column grid of preset focus lengths in minutes. The
 * lengths come from the "commonFocusDuration" entry of the "share_TomatoClock" preferences, parsed
 * with ValueArrays.splitInts, with "15|25|30|45|60" used when the entry is unset. The adapter
 * fills its own list in its constructor, so prefs must already be assigned when the adapter is
 * created. Tapping a duration hands its minutes to selectListener, which the caller sets and may
 * leave null.
 */
package com.valrovia.todo.Tomato.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valrovia.todo.R;
import model.CommonFocusItem;
import com.valrovia.todo.Tomato.viewHolder.VH_commonFocus;
import app.toolkit.ValueArrays;

import java.util.ArrayList;
import java.util.List;

public class Tomato_dialog_commonFocus {
    public Context context;
    public View view;
    public AlertDialog dialog;
    public RecyclerView recyclerView;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public CommonFocusRVAdapter adapter;
    public SelectListener selectListener;

    public Tomato_dialog_commonFocus(Context context) {
        this.context = context;
        view = View.inflate(this.context, R.layout.tomato_dialog_common_focus, null);
        dialog = new MaterialAlertDialogBuilder(this.context, 0)
                .setView(view)
                .create();
        prefs = this.context.getSharedPreferences("share_TomatoClock", Context.MODE_PRIVATE);
        editor = prefs.edit();
        // Must stay after prefs is assigned: the inner adapter's constructor reads prefs to build
        // its items and would hit a null reference otherwise.
        adapter = new CommonFocusRVAdapter(new ArrayList<>());
        recyclerView = view.findViewById(R.id.recyclerView_commonFocus);
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 2));
        recyclerView.setAdapter(adapter);
    }

    public interface SelectListener {
        //相当于Button的OnClickListener
        void onSelect(int index);
    }

    public class CommonFocusRVAdapter extends BaseQuickAdapter<CommonFocusItem, VH_commonFocus> {
        public CommonFocusRVAdapter(@Nullable List<CommonFocusItem> data) {
            super(R.layout.tomato_common_focus_recycler_item, data);
            int[] ints = ValueArrays.splitInts(prefs.getString("commonFocusDuration", "15|25|30|45|60"));
            for (int anInt : ints) {
                getData().add(new CommonFocusItem(anInt));
            }
            // A trailing item with null minutes renders as the "+" cell. It is added only while
            // fewer than 10 durations are stored, so the five defaults give six cells.
            if (getData().size() < 10) getData().add(new CommonFocusItem(null));
        }

        @Override
        public final void convert(@NonNull VH_commonFocus holder, CommonFocusItem item) {
            if (item.minutes == null) {
                holder.btn_minute.setText("+");
                holder.btn_minute.setTextSize(20);
                holder.btn_minute.setOnClickListener(v -> {

                });
                // When a recycled holder is rebound to the "+" cell, this clears any long-click
                // listener left over from a duration item.
                holder.btn_minute.setOnLongClickListener(null);
            } else {
                // Pads single-digit minutes: 5 becomes "05:00" and 25 becomes "25:00".
                holder.btn_minute.setText((item.minutes < 10 ? "0" + item.minutes : item.minutes) + ":00");
                holder.btn_minute.setTextSize(16);
                holder.btn_minute.setOnClickListener(v -> {
                    // Passes the item's minutes, for example 25, rather than its list position.
                    if (selectListener != null) selectListener.onSelect(item.minutes);
                });
                holder.btn_minute.setOnLongClickListener(v -> {

                    return true;
                });
            }
        }
    }
}
