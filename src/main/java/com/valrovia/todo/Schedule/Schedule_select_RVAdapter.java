/*
 * A list adapter that lets the user multi-select schedule items and tracks the selection as a set
 * of item uuids rather than positions. Taps, selectAll and clearSelection change the set and then
 * request partial rebinds with payload 101; the payload-handling override answers those by
 * re-syncing only the checkbox. removeSelected drops the selected items from the list and empties
 * the set, while getSelectedKeys and the query methods read the set without changing it.
 */
package com.valrovia.todo.Schedule;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrovia.todo.Home.adapter.ChildCheckListener;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.entity.Schedule_Parent;
import com.valrovia.todo.Schedule.viewHolder.VH_parentSelect;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;

public class Schedule_select_RVAdapter extends BaseQuickAdapter<Schedule_Parent, VH_parentSelect> {

    /**
     * Keyed by uuid, so a selection follows its item rather than a position. Because it is a set,
     * adding the same uuid repeatedly counts once.
     */
    public HashSet<String> selectedKeys = new HashSet<>();
    public SelectListener listener;

    public Schedule_select_RVAdapter(@Nullable List<Schedule_Parent> data) {
        super(R.layout.item_schedule, data);
        this.B(new DiffCallBack());
        this.j = (baseQuickAdapter, view, i) -> {
            // 点击条目时切换其选中状态
            String key = this.b.get(i).uuid;
            // Toggles the key: remove returns false for an unselected key, which is then added,
            // while a selected key is simply removed.
            if (!selectedKeys.remove(key)) {
                selectedKeys.add(key);
            }
            notifyItemChanged(i, 101);
        };
    }

    public final void selectAll() {
        for (Schedule_Parent item : this.b) {
            selectedKeys.add(item.uuid);
        }
        notifyItemRangeChanged(0, this.b.size(), 101);
    }

    public final void clearSelection() {
        selectedKeys.clear();
        notifyItemRangeChanged(0, this.b.size(), 101);
    }

    public final boolean hasSelection() {
        return !selectedKeys.isEmpty();
    }

    public final boolean isAllSelected() {
        // This compares counts only. With 3 items and 3 selected keys it is true, and an empty
        // list with nothing selected also gives 0 == 0, which is true.
        return selectedKeys.size() == this.b.size();
    }

    public final String[] getSelectedKeys() {
        // The array follows hash-set order, not list order.
        return selectedKeys.toArray(new String[0]);
    }

    public final void removeSelected() {
        int i = 0;
        while (i < this.b.size()) {
            // 移除后后续条目前移，索引不变
            if (selectedKeys.remove(this.b.get(i).uuid)) {
                this.z(i);
                continue;
            }
            i++;
        }
        // Clears any leftover keys that matched no item in the list.
        selectedKeys.clear();
    }

    @Override
    public final void k(@NonNull VH_parentSelect holder, Schedule_Parent entity) {
        holder.ck_finish.setOnCheckedChangeListener(new ChildCheckListener(this, entity, 2));
        holder.ck_finish.setChecked(selectedKeys.contains(entity.uuid));
        holder.tv_content.setText(entity.content);
        // A null deadline blanks the date, so a reused view does not keep showing a previous
        // item's date.
        if (entity.deadline != null) {
            String pattern = "yyyy年M月d日";
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            holder.tv_date.setText(sdf.format(entity.deadline));
        } else {
            holder.tv_date.setText("");
        }
        holder.tv_remind.setVisibility(View.GONE);
    }

    @Override
    public final void l(@NonNull VH_parentSelect holder, Schedule_Parent item, @NonNull List payloads) {
        super.l(holder, item, payloads);
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                int position = (Integer) payload;
                if (position == 101) {
                    // Only the checkbox is re-synced for payload 101; other integer payloads are
                    // ignored here.
                    holder.ck_finish.setChecked(selectedKeys.contains(item.uuid));
                }
            }
        }
    }

    public class DiffCallBack extends DiffUtil.ItemCallback {
        @SuppressLint("DiffUtilEquals")
        @Override
        public final boolean a(@NonNull Object oldItem, @NonNull Object newItem) {
            // Both comparisons fall back to equals, and c returns null, so no change payload is
            // produced.
            return oldItem.equals(newItem);
        }

        @Override
        public final boolean b(@NonNull Object oldItem, @NonNull Object newItem) {
            return oldItem.equals(newItem);
        }

        @Nullable
        @Override
        public final Object c(@NonNull Object oldItem, @NonNull Object newItem) {
            return null;
        }
    }

    public interface SelectListener {
        void onSelectAll();

        void onClearSelection();
    }
}
