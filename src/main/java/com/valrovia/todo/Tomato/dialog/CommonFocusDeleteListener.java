/*
 * Handles a delete tap on one common focus duration. When the adapter holds more than two entries,
 * it removes the item and saves the remaining minutes to the MMKV key "commonFocusDuration". It
 * then puts the trailing add entry (null minutes) back if that entry was missing. The popup is
 * dismissed in every case.
 */
package com.valrovia.todo.Tomato.dialog;

import android.view.View;

import model.CommonFocusItem;
import app.dialog2.SeekBarDialog;
import app.toolkit.ValueArrays;

public final class CommonFocusDeleteListener implements View.OnClickListener {
    public final CommonFocusDialog.CommonFocusAdapter adapter;
    public final CommonFocusItem item;
    public final SeekBarDialog popup;

    public CommonFocusDeleteListener(CommonFocusDialog.CommonFocusAdapter commonFocusAdapter, CommonFocusItem item, SeekBarDialog popup) {
        this.adapter = commonFocusAdapter;
        this.item = item;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // The count includes the add entry, so [15, 25, +] can still drop to [15, +], while [15,
        // +] is left unchanged.
        if (adapter.getData().size() > 2) {
            // 更新数据
            int i = adapter.getData().indexOf(item);
            adapter.getData().remove(item);
            // 更新显示
            adapter.notifyItemRemoved(i);
            // 重新排列
            CommonFocusItem nullItem = new CommonFocusItem(null);
            // The add entry is left out of the saved list; the loop takes it to be the last entry.
            int length = adapter.getData().contains(nullItem) ? adapter.getData().size() - 1 : adapter.getData().size();
            int[] a = new int[length];
            for (int j = 0; j < length; j++) {
                CommonFocusItem item = (CommonFocusItem) adapter.getData().get(j);
                Integer minute = item.minutes;
                // A null minute inside the counted range leaves that slot at 0.
                if (minute != null)
                    a[j] = minute;
            }
            adapter.owner.mmkv.putString("commonFocusDuration", ValueArrays.joinInts("|", a));
            if (!adapter.getData().contains(nullItem)) {
                adapter.getData().add(nullItem);
                adapter.notifyItemInserted(adapter.getData().size() - 1);
            }
        }
        popup.dismiss();
    }
}
