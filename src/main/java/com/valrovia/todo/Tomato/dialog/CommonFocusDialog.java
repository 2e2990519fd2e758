/*
 * Builds an alert dialog that shows the saved common focus durations in a two-column grid. The
 * adapter loads minutes from the MMKV store "mmkv_TomatoClock" under "commonFocusDuration",
 * falling back to 15, 25, 30, 45 and 60. While fewer than ten entries exist, it appends an add
 * entry with null minutes. Binding renders the add entry as "+" and every other entry as an mm:00
 * label whose tap and long-press listeners receive the item. The select and delete listeners later
 * rewrite the same key through the adapter's owner.
 */
package com.valrovia.todo.Tomato.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.exoplayer2.ui.ClickByKind;
import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.viewHolder.VH_commonFocus;
import com.tencent.mmkv.MMKV;

import app.listeners.ActionClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.listeners.ItemLongClickListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import model.CommonFocusItem;
import app.toolkit.ValueArrays;

import java.util.ArrayList;

public final class CommonFocusDialog {
    public AlertDialog dialog;
    public CommonFocusAdapter adapter;
    public CommonFocusCallback listener;
    public View contentView;
    public RecyclerView recyclerView;
    public MMKV mmkv;

    public CommonFocusDialog(Context context) {
        contentView = View.inflate(context, R.layout.dialog_tomato_commonfocus, null);
        dialog = new MaterialAlertDialogBuilder(context, 0).setView(contentView).create();
        // The mode and white noise dialogs open this same store, and the listeners reach it
        // through adapter.owner.
        mmkv = MMKV.mmkvWithID("mmkv_TomatoClock");
        // mmkv must already be set here, because the adapter constructor reads it.
        adapter = new CommonFocusAdapter(new ArrayList<>());
        recyclerView = contentView.findViewById(R.id.rv_commonFocus);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);
    }

    public interface CommonFocusCallback {

    }

    public final class CommonFocusAdapter extends BaseQuickAdapter {
        public final CommonFocusDialog owner = CommonFocusDialog.this;

        public CommonFocusAdapter(ArrayList list) {
            super(R.layout.item_common_focus, list);
            int[] a = ValueArrays.splitInts(mmkv.getString("commonFocusDuration", "15|25|30|45|60"));
            for (int minutes : a) {
                getData().add(new CommonFocusItem(minutes));
            }
            // With ten saved times there is no add entry, so the grid holds exactly ten items.
            if (getData().size() < 10) getData().add(new CommonFocusItem(null));
        }

        // Binds the VH_commonFocus that convert casts to.
        @Override
        protected final BaseViewHolder createBaseViewHolder(View view) {
            return new VH_commonFocus(view);
        }

        @Override
        public final void convert(BaseViewHolder holder, Object o) {
            VH_commonFocus vh = (VH_commonFocus) holder;
            CommonFocusItem commonFocusItem = (CommonFocusItem) o;
            if (commonFocusItem.minutes == null) {
                vh.btn_minute.setText("+");
                vh.btn_minute.setTextSize(20.0F);
                vh.btn_minute.setOnClickListener(new ClickByKind(27, this));
                vh.btn_minute.setOnLongClickListener(null);
            } else {
                // Single-digit minutes get a leading zero: 5 shows as "05:00" and 45 as "45:00".
                String time = (commonFocusItem.minutes < 10 ? "0" + commonFocusItem.minutes : commonFocusItem.minutes) + ":00";
                vh.btn_minute.setText(time);
                vh.btn_minute.setTextSize(16.0F);
                vh.btn_minute.setOnClickListener(new ActionClickListener(10, this, commonFocusItem));
                vh.btn_minute.setOnLongClickListener(new ItemLongClickListener(1, this, commonFocusItem));
            }
        }
    }
}
