/*
 * Keeps an ArchiveAdapter's rows in step with day events. An updated day is read again by uuid and
 * replaces its old row, a newly archived day is appended, and a deleted or unarchived day is
 * removed if the list holds it.
 */
package com.valrovia.todo.Days.adapter;

import app.day.Day;
import events.DayObserver;

public final class ArchiveEventListener extends DayObserver {
    public final ArchiveAdapter adapter;

    public ArchiveEventListener(ArchiveAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onUpdated(Day data) {
        //返回最新的 item 数据
        Day findData = Day.findByUuid(data.uuid);
        // indexOf relies on Day's equals, so the fresh copy from the database finds the stale row.
        // A day no longer stored, or not in this list, changes nothing.
        int oldIndex = adapter.getData().indexOf(findData);
        if (findData != null && oldIndex >= 0) {
            adapter.setData(oldIndex, findData);
        }
    }

    @Override
    public void onArchived(Day data) {
        Day d = Day.findByUuid(data.uuid);
        if (d == null) {
            return;
        }
        // The day is appended without sorting, because the list runs in ascending archive-time
        // order and a day archived now belongs at the end.
        adapter.addData(d);
    }

    @Override
    public void onDeleted(Day data) {
        //删除 item
        int index = adapter.getData().indexOf(data);
        if (index >= 0) {
            adapter.removeAt(index);
        }
    }

    @Override
    public void onUnarchived(Day data) {
        //删除 item
        int index = adapter.getData().indexOf(data);
        if (index >= 0) {
            adapter.removeAt(index);
        }
    }

}
