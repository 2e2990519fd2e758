/*
 * Applies add, update, delete and refresh events for day records to the list behind
 * DayRecordAdapter. Add, update and refresh reload the row from LitePal by uuid and wrap it in a
 * new DayRecord, so they use the event object only for its uuid, its dayUuid and list lookups.
 * onUpdate either replaces the entry in place or removes it and hands it to onAdd for a fresh
 * placement. onDelete also drops a year header left with no records. onRefresh replaces the entry
 * at once and defers the row notification through a posted runnable.
 */
package com.valrovia.todo.Days.adapter;

import android.content.Context;
import android.util.Log;

import com.valrovia.todo.DataBase.day.Table_DayRecord;
import com.valrovia.todo.Days.activity.DayRecordActivity;

import app.day.DayRecord;
import dates.DateUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.day.listener.DayRecordListener;

import org.litepal.LitePal;

/**
 * Keeps adapter.getData() in step with record changes for one day. Records are ordered newest first,
 * and each year's records follow a YearHeader. Events for other dayUuid values are ignored.
 */
public final class DayRecordChangeListener extends DayRecordListener {
    public final DayRecordAdapter adapter;
    /**
     * Passed to every DayRecord built from a reloaded row.
     */
    public final Context context;

    public DayRecordChangeListener(DayRecordAdapter adapter, DayRecordActivity dayRecordActivity) {
        this.adapter = adapter;
        this.context = dayRecordActivity;
    }

    @Override
    public void onAdd(DayRecord dayRecord) {
        Log.i("DayRecordAdapter", "onAdd: 调用");
        if (!dayRecord.getDayUuid().equals(adapter.dayUuid))
        {
            //不符合添加条件
            Log.i("DayRecordAdapter", "onAdd: 不符合");
            return;
        }

        // The inserted record is rebuilt from the stored row, not taken from the event.
        Table_DayRecord dayRecordDO = LitePal
                .where("uuid = ?", dayRecord.getUuid())
                .findFirst(Table_DayRecord.class);
        DayRecord NEW_DRR = new DayRecord(context,dayRecordDO);

        if (adapter.getData().isEmpty()) {//没有
            // Date.getYear counts from 1900, so a YearHeader holds the full year, e.g. 124 + 1900
            // = 2024.
            int year = NEW_DRR.getDate().getYear() + 1900;
            adapter.addData(new DayRecordAdapter.YearHeader(year));
            adapter.addData(NEW_DRR);
        } else//有列表
        {
            // Scans for the first record that is not newer than the new one; headers are skipped,
            // so i refers to a DayRecord below.
            for (int i =0; i< adapter.getData().size();i++)
            {
                if (!(adapter.getData().get(i) instanceof DayRecord))
                    continue;
                DayRecord DRR = (DayRecord) adapter.getData().get(i);
                if (NEW_DRR.getDate().getTime() >= DRR.getDate().getTime())//此处添加
                {
                    // Same year as the record found: the new one goes straight in front of it
                    // inside that year's group.
                    if (NEW_DRR.getDate().getYear() == DRR.getDate().getYear())
                    {
                        //在相同年份 加在该点,后移item
                        adapter.addData(i,NEW_DRR);
                        // The displaced record, now at i + 1, is rebound when it falls on the same
                        // calendar day as the new one.
                        if (DateUtils.isSameDay(NEW_DRR.getDate(),DRR.getDate()))
                            adapter.notifyItemChanged(i+1);
                        return;
                    }
                    // A different year means the record found opens its year, so i - 1 is that
                    // year's header, and i now points at it.
                    i--;
                    // The header is at the top of the list, so the new year gets its own header
                    // above everything.
                    if (i == 0)
                    {
                        int year = NEW_DRR.getDate().getYear() + 1900;
                        adapter.addData(i,new DayRecordAdapter.YearHeader(year));
                        adapter.addData(i+1,NEW_DRR);
                        return;
                    }
                    // The item before the header is the oldest record of the next newer year.
                    // Example: for [H2024, r 2024-03, H2022, r 2022-05], a new 2023-01 record
                    // stops at i = 3 and steps back to 2. It finds 2024 here, so H2023 and the
                    // record are inserted at 2 and 3.
                    DayRecord preDRR = (DayRecord) adapter.getData().get(i - 1);
                    if (preDRR.getDate().getYear()
                            != NEW_DRR.getDate().getYear())//跟前面的不同
                    {
                        int year = NEW_DRR.getDate().getYear() + 1900;
                        adapter.addData(i,new DayRecordAdapter.YearHeader(year));
                        adapter.addData(i+1,NEW_DRR);
                        return;
                    }
                    //跟前面相同
                    adapter.addData(i,NEW_DRR);
                    return;
                }
                // The scan reached the end without a match, so the new record is the oldest and is
                // appended, with a header if its year differs from the last record's.
                if (i == adapter.getData().size() - 1) //最后一个
                {
                    if (DRR.getDate().getYear() != NEW_DRR.getDate().getYear()) {
                        int year = NEW_DRR.getDate().getYear() + 1900;
                        adapter.addData(new DayRecordAdapter.YearHeader(year));
                    }
                    adapter.addData(NEW_DRR);
                    return;
                }
            }
        }
    }

    @Override
    public void onUpdate(DayRecord dayRecord) {
        if (!dayRecord.getDayUuid().equals(adapter.dayUuid))
        {
            return;
        }
        //更新即移除 再加入
        Table_DayRecord dayRecordDO = LitePal
                .where("uuid = ?", dayRecord.getUuid())
                .findFirst(Table_DayRecord.class);
        DayRecord NEW_DRR = new DayRecord(context,dayRecordDO);

        // Finds the stored entry through DayRecord.equals, since NEW_DRR is a new object.
        int index = adapter.getData().indexOf(NEW_DRR);

        // Compares the stored date with the reloaded one; the same calendar day keeps the row
        // where it is.
        if (DateUtils.isSameDay(((DayRecord) adapter.getData().get(index)).getDate(),NEW_DRR.getDate())){
            //时间未变 直接修改内容
            adapter.getData().set(index, NEW_DRR);
            adapter.notifyItemChanged(index);
        }
        else {
            //时间改变
            MultiItemEntity preItem = adapter.getData().get(index - 1);
            MultiItemEntity afterItem = index + 1 < adapter.getData().size() ? adapter.getData().get(index + 1) : null;

            // The row stays put when its neighbours still bracket the new date. The item above
            // must be a record at least as new or a year header passing the year test. The item
            // below must exist and be a record no newer than it or a year header passing the year
            // test.
            if (((preItem instanceof DayRecord
                    && ((DayRecord) preItem).getDate().getTime() >= NEW_DRR.getDate().getTime())
                    || (preItem instanceof DayRecordAdapter.YearHeader
                    && ((DayRecordAdapter.YearHeader) preItem).year == NEW_DRR.getDate().getYear() + 1900))
                    &&
                    (afterItem != null &&
                    ((afterItem instanceof DayRecord
                            && NEW_DRR.getDate().getTime() >= ((DayRecord) afterItem).getDate().getTime())
                            || (afterItem instanceof DayRecordAdapter.YearHeader
                            && ((DayRecordAdapter.YearHeader) afterItem).year == NEW_DRR.getDate().getYear()))))
            {
                //移动后位置不变 直接修改内容
                adapter.getData().set(index, NEW_DRR);
                adapter.notifyItemChanged(index);
                return;
            }
            //移除item
            adapter.removeAt(index);
            //重新加入
            onAdd(NEW_DRR);
        }
    }

    @Override
    public void onDelete(DayRecord dayRecord) {
        if (!dayRecord.getDayUuid().equals(adapter.dayUuid))
        {
            return;
        }
        // Looks up the entry by DayRecord.equals; after removeAt, index points at the item that
        // followed it.
        int index = adapter.getData().indexOf(dayRecord);
        adapter.removeAt(index);

        if (index < adapter.getData().size())
        {
            //不在最后 判断是否是年份
            if (adapter.getData().get(index) instanceof DayRecord) {
                adapter.notifyItemChanged(index);
            }
            else if (adapter.getData().get(index - 1) instanceof DayRecordAdapter.YearHeader) {
                adapter.removeAt(index - 1);
            }
        }
        else //最后一个
        {
            //原位置是年份
            if (adapter.getData().get(index - 1) instanceof DayRecordAdapter.YearHeader)
                //移除
                adapter.removeAt(index - 1);
        }

    }

    @Override
    public void onRefresh(DayRecord dayRecord) {
        // Events for records not in this list are dropped, checked via DayRecord.equals.
        if (!adapter.getData().contains(dayRecord))
            return;

        Table_DayRecord dayRecordDO = LitePal
                .where("uuid = ?", dayRecord.getUuid())
                .findFirst(Table_DayRecord.class);
        DayRecord NEW_DRR = new DayRecord(context,dayRecordDO);
        int index = adapter.getData().indexOf(NEW_DRR);
        adapter.getData().set(index,NEW_DRR);

        // The entry is replaced at once. The runnable carrying this listener and the index is
        // posted to the RecyclerView and runs on a later turn of its message queue.
        adapter.getRecyclerView().post(new ItemChangedRunnable(this,index));
    }
}
