/*
 * Keeps ScheduleParentAdapter's visible rows and its pending list in step with schedule events.
 * Inserts and updates return every visible row to pending, sort, and refill, so a schedule can
 * land at any position. Deletes and finishes drop the item from both lists before refilling. Each
 * handler then hides the RecyclerView when no rows remain.
 */
package app.home;

import android.view.View;

import listener.ChangeListener;
import schedule.ScheduleParent;
import app.toolkit.ValueArrays;

import java.util.Collections;
import java.util.List;

public final class ScheduleParentEventListener extends ChangeListener {
    public final ScheduleParentAdapter adapter;

    public ScheduleParentEventListener(ScheduleParentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onInserted(ScheduleParent parentT1) {
        // Reads the schedule again by uuid; if none is found, the lists stay as they are and only
        // the visibility is refreshed.
        ScheduleParent parentT2 = ScheduleParent.findByUuid(parentT1.uuid);
        if (parentT2 != null) {
            //按规则添加到列表中
            adapter.pending.addAll(0, adapter.getData());
            adapter.getData().clear();
            adapter.pending.add(0, parentT2);
            List<ScheduleParent> schedule = adapter.pending;
            Collections.sort(schedule, adapter.comparator);
            ScheduleParentAdapter.refill(adapter);
        }
        //隐藏空视图
        adapter.getRecyclerView().setVisibility(ValueArrays.isEmptyCollection(adapter.getData()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onUpdated(ScheduleParent parentT1) {
        ScheduleParent parentT2 = ScheduleParent.findByUuid(parentT1.uuid);
        // A schedule missing from the database or now finished is removed from both lists, using
        // the fresh copy if one exists.
        if (parentT2 == null || parentT2.finish) {
            //从列表中移除
            ScheduleParent gone = parentT2 == null ? parentT1 : parentT2;
            adapter.remove(gone);
            adapter.pending.remove(gone);
            ScheduleParentAdapter.refill(adapter);
        } else {
            //按规则添加到列表中
            adapter.pending.addAll(0, adapter.getData());
            adapter.getData().clear();
            // After the merge, an item already present is replaced by its fresh copy at its index,
            // otherwise it is added; either way, the list is sorted again.
            int pos = adapter.pending.indexOf(parentT2);
            if (pos >= 0) {
                adapter.pending.set(pos, parentT2);
                List<ScheduleParent> schedule = adapter.pending;
                Collections.sort(schedule, adapter.comparator);
            } else {
                adapter.pending.add(0, parentT2);
                List<ScheduleParent> schedule = adapter.pending;
                Collections.sort(schedule, adapter.comparator);
            }
            ScheduleParentAdapter.refill(adapter);
        }
        //隐藏空视图
        adapter.getRecyclerView().setVisibility(ValueArrays.isEmptyCollection(adapter.getData()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onDeleted(ScheduleParent parent) {
        adapter.remove(parent);
        adapter.pending.remove(parent);
        ScheduleParentAdapter.refill(adapter);
        //隐藏空视图
        adapter.getRecyclerView().setVisibility(ValueArrays.isEmptyCollection(adapter.getData()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onFinishChanged(String uuid, boolean finish) {
        if (finish) {
            // A finish is handled as a delete with a uuid-only object; an unfinish is handled as
            // an insert, which reads the full row by uuid.
            onDeleted(new ScheduleParent(uuid));
        } else {
            onInserted(new ScheduleParent(uuid));
        }
        //隐藏空视图
        adapter.getRecyclerView().setVisibility(ValueArrays.isEmptyCollection(adapter.getData()) ? View.GONE : View.VISIBLE);
    }
}
