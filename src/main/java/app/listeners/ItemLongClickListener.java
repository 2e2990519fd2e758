/*
 * On a long press of a common focus item, opens a SeekBarDialog titled for editing the common
 * tomato time, with a range of 5 to 180 that starts at the item's minutes. The dialog's two
 * buttons go to a delete listener and a select listener, both built around the same adapter, item
 * and dialog. Every kind runs this one handler.
 */
package app.listeners;

import android.view.View;

import app.dialog2.SeekBarDialog;
import model.CommonFocusItem;

import com.valrovia.todo.Tomato.dialog.CommonFocusDeleteListener;
import com.valrovia.todo.Tomato.dialog.CommonFocusDialog;
import com.valrovia.todo.Tomato.dialog.CommonFocusSelectListener;

// Long-click listener shared by several views; kind selects the handler.
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final Object primary;
    public final Object secondary;
    public final int kind;

    public ItemLongClickListener(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final boolean onLongClick(View view) {
        int kind = this.kind;
        Object secondaryValue = secondary;
        Object primaryValue = this.primary;
        switch (kind) {
            default:
                CommonFocusDialog.CommonFocusAdapter adapterx = (CommonFocusDialog.CommonFocusAdapter) primaryValue;
                CommonFocusItem item = (CommonFocusItem) secondaryValue;
                SeekBarDialog dialog = new SeekBarDialog(adapterx.getContext());
                dialog.setTitle("编辑常用番茄时间");
                // The cancel button reads 移除 (remove) when the list holds more than two items and
                // 取消 (cancel) otherwise; for example, three items show remove and two show cancel.
                dialog.cancelButton.setText(adapterx.getData().size() > 2 ? "移除" : "取消");
                dialog.cancelListener = new CommonFocusDeleteListener(adapterx, item, dialog);
                dialog.confirmListener = new CommonFocusSelectListener(view, dialog, adapterx, item);
                dialog.setStartValue(5);
                dialog.setEndValue(180);
                dialog.setPosition(item.minutes);
                dialog.show();
                // Returning true consumes the long press.
                return true;
        }
    }
}
