/*
 * Keeps the adapter's grouped schedule list in step when one parent is deleted, inserted or
 * edited, or has its finish state toggled. adapter.resultCache maps each shown parent's uuid to a
 * status that is also the key of its ScheduleBox in adapter.groupMap. Each handler reads or writes
 * that entry so that later calls find the right group. A group is added to the flat data when it
 * gains its first parent and removed when its last one goes.
 */
package com.valrovia.todo.Schedule;

import android.util.Log;

import com.valrovia.todo.DataBase.schedule.Table_Link_Schedule_Label;

import listener.ChangeListener;
import schedule.ScheduleBox;
import schedule.ScheduleParent;
import app.toolkit.ValueArrays;

import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;

public final class ScheduleChangeListener extends ChangeListener {
    public final ScheduleRVAdapter adapter;

    public ScheduleChangeListener(ScheduleRVAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onDeleted(ScheduleParent scheduleParent) {
        Integer type = (Integer) adapter.resultCache.get(scheduleParent.uuid);
        // A uuid missing from the cache is in no group of this adapter, so there is nothing to
        // remove.
        if (type == null) return;

        HashMap groupMap = adapter.groupMap;
        adapter.nodeRemoveData((BaseNode) groupMap.get(type), scheduleParent);
        adapter.resultCache.remove(scheduleParent.uuid);
        // Only an emptied group is removed; otherwise its header row is refreshed with payload 102
        // at its current flat position.
        if (((ScheduleBox) groupMap.get(type)).scheduleParents.isEmpty()) {
            // 分组已空，移除分组
            adapter.remove((BaseNode) groupMap.get(type));
            adapter.notifyItemChanged(0, 103);
        } else {
            adapter.notifyItemChanged(adapter.getData().indexOf(groupMap.get(type)), 102);
        }
    }

    @Override
    public final void onInserted(ScheduleParent newParent) {
        // Mode 1 shows only parents linked to the label whose uuid is scheduleKey, as the label
        // queries in ScheduleLoadTask2 do.
        if (adapter.mode == 1) {
            if (!LitePal.isExist(Table_Link_Schedule_Label.class, "schedule_uuid = ? and label_uuid = ?", newParent.uuid, adapter.scheduleKey)) {
                return;
            }
        }
        // Mode 0 with key "2" skips parents that carry any label, matching the link.schedule_uuid
        // is null queries.
        if (adapter.mode == 0 && adapter.scheduleKey.equals("2") && LitePal.isExist(Table_Link_Schedule_Label.class, "schedule_uuid = ?", newParent.uuid)) {
            return;
        }

        // Re-read from the database because the caller may pass a parent that holds only a uuid,
        // as onFinishChanged does.
        ScheduleParent newDataNew = ScheduleParent.findByUuid(newParent.uuid);
        if (newDataNew != null)
            Log.i("ScheduleRVAdapter", "onAdd: 待办信息为" + newDataNew);
        // 计算状态
        Integer dateStatusNew = ScheduleRVAdapter.getDateStatus(adapter, newDataNew);
        // Caching the status now lets a later delete or update find this parent's group.
        adapter.resultCache.put(newDataNew.uuid, dateStatusNew);

        HashMap groupMap = adapter.groupMap;
        ScheduleBox group = (ScheduleBox) groupMap.get(dateStatusNew);
        adapter.nodeAddData(group, newDataNew);

        // A group not yet in the flat data is inserted through addToGroup; a visible group only
        // has its header refreshed.
        if (!adapter.getData().contains(groupMap.get(dateStatusNew)))
        //分组未显示，添加
        {
            ScheduleRVAdapter.addToGroup(adapter, group);
        } else {
            adapter.notifyItemChanged(adapter.getData().indexOf(groupMap.get(dateStatusNew)), 102);

        }
    }

    @Override
    public final void onUpdated(ScheduleParent newParent) {
        //修改
        Integer dateStatusOld = (Integer) adapter.resultCache.get(newParent.uuid);
        if (dateStatusOld == null) return;
        ScheduleParent newDataNew = ScheduleParent.findByUuid(newParent.uuid);
        // 计算状态
        Integer dateStatusNew = ScheduleRVAdapter.getDateStatus(adapter, newDataNew);
        HashMap groupMap = adapter.groupMap;
        if (dateStatusNew.equals(dateStatusOld))
        //刚编辑待办
        {
            //获取待办集合中待办下标
            int indexOfParent = ((ScheduleBox) groupMap.get(dateStatusOld)).scheduleParents.indexOf(newDataNew);
            BaseNode item = (BaseNode) groupMap.get(dateStatusOld);
            List<BaseNode> children = item.getChildNode();
            if (children != null && indexOfParent < children.size()) {
                // 折叠的分组只替换数据，展开的分组同时刷新条目
                if (item instanceof BaseExpandNode && !((BaseExpandNode) item).isExpanded()) {
                    children.set(indexOfParent, newDataNew);
                } else {
                    // The flat position is the current row of the old parent node, which accounts
                    // for child rows of expanded siblings before it.
                    adapter.setData(adapter.getData().indexOf(children.get(indexOfParent)), newDataNew);
                    // The child list is changed after setData because the flat position is found
                    // through the old node still held there.
                    children.set(indexOfParent, newDataNew);
                }
            }
        } else
        //刚移动分组
        {
            //移除旧数据
            adapter.nodeRemoveData((BaseNode) groupMap.get(dateStatusOld), newDataNew);
            adapter.nodeAddData((BaseNode) groupMap.get(dateStatusNew), newDataNew);
            // The cache moves to the new status first; indexOfNew is -1 while the new group is
            // hidden, so that group is added instead of refreshed.
            adapter.resultCache.put(newDataNew.uuid, dateStatusNew);
            int indexOfNew = adapter.getData().indexOf(groupMap.get(dateStatusNew));

            if (indexOfNew >= 0) {
                adapter.notifyItemChanged(indexOfNew, 102);
            } else {
                ScheduleRVAdapter.addToGroup(adapter, (ScheduleBox) groupMap.get(dateStatusNew));
            }
            //修改可能导致分组置空，删除
            if (!((ScheduleBox) groupMap.get(dateStatusOld)).hasScheduleParents()) {
                // The old group is handled after the new one may have been inserted, so its
                // indexOf sees the final rows.
                adapter.remove((BaseNode) groupMap.get(dateStatusOld));
            } else {
                adapter.notifyItemChanged(adapter.getData().indexOf(groupMap.get(dateStatusOld)), 102);
            }
        }
    }

    @Override
    public final void onFinishChanged(String scheduleId, boolean status) {
        // status is unused; deleting and re-inserting by uuid re-derives the group from the stored
        // row, and a parent that fails the mode filters is not re-added.
        Log.i("ScheduleRVAdapter", "onFinishChange: 回调父待办完成改变");
        onDeleted(new ScheduleParent(scheduleId));
        onInserted(new ScheduleParent(scheduleId));
    }
}
