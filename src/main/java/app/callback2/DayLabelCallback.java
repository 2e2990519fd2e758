package app.callback2;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.callbacks2.MultiListener;
import app.callbacks2.PreferenceDialog;
import app.day.DayLabel;

import com.valrovia.todo.Days.activity.DayLabelActivity;

import java.util.List;
import androidx.core.util.Pair;

/**
 * The three fields change meaning per interface. In onItemClick they are adapter, listener and item list;
 * in onMenuItemClick they are adapter, label and view holder.
 */
public final class DayLabelCallback implements PopupMenu.OnMenuItemClickListener, OnItemClickListener {
    public final Object owner;
    public final Object holder;
    public final Object items;

    public DayLabelCallback(Object owner, Object holder, Object items) {
        this.owner = owner;
        this.holder = holder;
        this.items = items;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        PreferenceDialog.PreferenceAdapter ownerAdapter = (PreferenceDialog.PreferenceAdapter) owner;
        PreferenceDialog.PreferenceListener listener = (PreferenceDialog.PreferenceListener) holder;
        List itemList = (List) this.items;
        // Nothing is saved while ownerAdapter.listener is null.
        if (ownerAdapter.listener != null) {
            Pair pair = (Pair) itemList.get(position);
            PreferenceDialog dialog = (PreferenceDialog) ((MultiListener) listener).target;
            // position 1 writes "preferenceDate" and any other value writes
            // "preferencePriority". pair.first must be an Integer.
            dialog.store.putInt(dialog.position == 1 ? "preferenceDate" : "preferencePriority", (Integer) pair.first);
            dialog.dismissDialog();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        DayLabelActivity.DayLabelAdapter.handleMenuAction((DayLabelActivity.DayLabelAdapter) owner, (DayLabel) holder, (DayLabelActivity.DayLabelAdapter.DayLabelViewHolder) items, menuItem);
        return false;
    }
}
