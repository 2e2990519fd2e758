/*
 * Applies a new duration chosen in the seek bar popup to an existing common focus item. An
 * unchanged value only dismisses the popup, and an already present value first shows a snackbar.
 * Otherwise the item is updated in place and the list is sorted. The minutes before the add entry
 * are then saved to "commonFocusDuration", and the grid animates the item from its old position to
 * its new one.
 */
package com.valrovia.todo.Tomato.dialog;

import android.view.View;

import java.util.Collections;

import comparator.ItemComparator;
import model.CommonFocusItem;
import app.dialog2.SeekBarDialog;
import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;

public final class CommonFocusSelectListener implements View.OnClickListener {
    public final CommonFocusDialog.CommonFocusAdapter adapter;
    public final SeekBarDialog popup;
    public final CommonFocusItem item;
    public final View anchorView;

    public CommonFocusSelectListener(View view, SeekBarDialog popup, CommonFocusDialog.CommonFocusAdapter commonFocusAdapter, CommonFocusItem item) {
        this.adapter = commonFocusAdapter;
        this.popup = popup;
        this.item = item;
        this.anchorView = view;
    }

    @Override
    public void onClick(View v) {
        // The item's index is taken before sorting, so it can serve as the start position of the
        // later move.
        int value = popup.value;
        // 更新数据
        int index = adapter.getData().indexOf(item);
        if (item.minutes == value) {
            popup.dismiss();
            return;
        }
        if (adapter.getData().contains(new CommonFocusItem(value))) {
            AppUtils.showSnackbarAction(anchorView, "你已经添加过这个常用时间啦:)", 2000, "知道了");
            popup.dismiss();
            return;
        }
        item.minutes = value;
        // 更新显示
        adapter.notifyItemChanged(index);
        // 重新排列
        Collections.sort(adapter.getData(), new ItemComparator(6));
        CommonFocusItem nullItem = new CommonFocusItem(null);
        int length = adapter.getData().contains(nullItem) ? adapter.getData().size() - 1 : adapter.getData().size();
        int[] a = new int[length];
        for (int i = 0; i < length; i++) {
            CommonFocusItem item = (CommonFocusItem) adapter.getData().get(i);
            Integer minute = item.minutes;
            if (minute != null)
                a[i] = minute;
        }
        // The loop's local item only shadowed the field, so the move below looks up the edited
        // item's new index. For example, if sorting takes it from 0 to 2, a move from 0 to 2 is
        // animated.
        adapter.owner.mmkv.putString("commonFocusDuration", ValueArrays.joinInts("|", a));
        // 即时排列显示
        adapter.notifyItemMoved(index, adapter.getData().indexOf(item));
        popup.dismiss();
    }
}
