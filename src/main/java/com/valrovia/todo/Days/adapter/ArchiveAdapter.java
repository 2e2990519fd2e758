/*
 * Shows archived days whose title contains a search term, oldest archive first. The constructor
 * loads the list once from the database, then registers an ArchiveEventListener with
 * DataObserverRegistry, so later archive, unarchive, update and delete events edit the rows in
 * place. The diff callback matches rows by date, computed date and title.
 */
package com.valrovia.todo.Days.adapter;

import android.database.Cursor;
import android.text.TextUtils;

import app.day.Day;
import app.days.adapter.AnniversaryAdapter;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import db.DataObserverRegistry;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

//归档
public final class ArchiveAdapter extends BaseProviderMultiAdapter {
    public ArchiveEventListener listener;

    public ArchiveAdapter(String search) {
        setList(searchArchived(search));

        listener = new ArchiveEventListener(this);
        DataObserverRegistry.getInstance().addListener(listener);

        setDiffCallback(new ArchiveDiffCallback());

        addItemProvider(new AnniversaryAdapter());
    }

    /**
     * 通过搜索事件查询归档日程
     *
     * @param partName 搜索词
     */
    public static ArrayList<BaseNode> searchArchived(String partName) {
        // The term is bound as a parameter wrapped in % wildcards, so "ab" matches titles such as
        // "cab" or "abc". Ordering by archivetime ascending puts the most recently archived day
        // last.
        String sql = "select * from Table_Day where archive = 1 and title like ? order by archivetime asc";
        Cursor cursor = LitePal.findBySQL(sql, "%" + partName + "%");

        // The capacity is the row count plus six spare slots, leaving room for days the listener
        // appends later.
        ArrayList<BaseNode> list = new ArrayList<>(cursor.getCount() + 6);
        list.addAll(Day.fromCursor(cursor, new ArrayList<>()));
        return list;
    }

    @Override
    public int getItemType(List data, int position) {
        // Every row gets view type 20, whatever its position.
        return 20;
    }

    public static final class ArchiveDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            // Items that are not a Day are never the same item. Two days count as the same row
            // only when date, computed-date millis and title all match, so renaming a day makes
            // the diff treat it as one row removed and another inserted.
            boolean same = oldItem instanceof Day;
            if (same) {
                Day oldDay = (Day) oldItem;
                Day newDay = (Day) newItem;
                same &= oldDay.date.equals(newDay.date);
                same &= oldDay.computeDate.getTimeInMillis() == newDay.computeDate.getTimeInMillis();
                same &= TextUtils.equals(oldDay.title, newDay.title);
            }
            return same;
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return ((BaseNode) oldItem).equals(newItem);
        }
    }
}
