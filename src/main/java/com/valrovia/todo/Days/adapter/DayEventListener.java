package com.valrovia.todo.Days.adapter;

import app.day.Day;
import app.day.DayLabel;
import events.DayObserver;

import java.util.Collections;

/**
 * Updates the DayAdapter list in place and keeps it in comparator order after each change.
 */
public final class DayEventListener extends DayObserver {
    public final DayAdapter adapter;

    public DayEventListener(DayAdapter adapter) {
        super();
        this.adapter = adapter;
    }


    @Override
    public void onAdded(Day data) {
        //分类过滤
        if (adapter.loadMode == 0 && adapter.dayType != 0 && adapter.dayType != data.dayType) return;
        // A label's list is built again when a day gets its label (LabelChangeSubscriber); adding
        // here too would show the day twice, or show a day of another label.
        if (adapter.loadMode == 1) return;
        //添加入列表
        adapter.getData().add(data);
        // Sorts after appending so indexOf reports where the new day landed for the insert
        // animation.
        Collections.sort(adapter.getData(), adapter.comparator);
        //局部刷新
        adapter.notifyItemInserted(adapter.getData().indexOf(data));

        // The first row of an empty list redraws the whole list, so an empty view goes away.
        if (adapter.getData().size() == 1) adapter.notifyDataSetChanged();
    }

    @Override
    public void onUpdated(Day data) {
        //分类过滤
        if (adapter.loadMode == 0 && adapter.dayType != 0 && adapter.dayType != data.dayType) return;
        //返回最新的 item 数据
        Day findData = Day.findByUuid(data.uuid);
        //定位 item 索引
        int oldIndex = adapter.getData().indexOf(findData);
        if (findData != null && oldIndex >= 0) {
            adapter.setData(oldIndex, findData);
            Collections.sort(adapter.getData(), adapter.comparator);
            // Sorting may move the updated row; if it stays in place, the move has the same start
            // and end.
            adapter.notifyItemMoved(oldIndex, adapter.getData().indexOf(findData));
        }
    }


    @Override
    public void onUnarchived(Day data) {
        //分类过滤
        if (adapter.loadMode == 0 && adapter.dayType != 0 && adapter.dayType != data.dayType) return;

        Day findData = Day.findByUuid(data.uuid);
        // A label's list takes back only a day that carries its label.
        if (findData != null && (adapter.loadMode != 1 || findData.labels.contains(new DayLabel(adapter.labelUuid)))) {
            adapter.addData(findData);
            Collections.sort(adapter.getData(), adapter.comparator);
            // addData appends, so the move starts from the last index.
            adapter.notifyItemMoved(adapter.getData().size() - 1, adapter.getData().indexOf(findData));
        }
    }

    @Override
    public void onDeleted(Day data) {
        //分类过滤
        if (adapter.loadMode == 0 && adapter.dayType != 0 && adapter.dayType != data.dayType) return;
        //删除 item
        int index = adapter.getData().indexOf(data);
        // A day this list doesn't hold (another label's, or one already gone) leaves it as it is.
        if (index < 0) return;
        adapter.removeAt(index);
    }

    @Override
    public void onArchived(Day data) {
        //分类过滤
        if (adapter.loadMode == 0 && adapter.dayType != 0 && adapter.dayType != data.dayType) return;
        //删除 item
        int index = adapter.getData().indexOf(data);
        // A day this list doesn't hold (another label's, or one already gone) leaves it as it is.
        if (index < 0) return;
        adapter.removeAt(index);
    }
}
