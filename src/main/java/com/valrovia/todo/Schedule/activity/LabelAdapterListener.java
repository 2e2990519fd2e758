package com.valrovia.todo.Schedule.activity;

import listener.CategoryListener;
import schedule.ScheduleLabel;

/**
 * 标签变化时同步刷新列表
 *
 * @noinspection ClassCanBeRecord*/
public final class LabelAdapterListener extends CategoryListener {
    public final ScheduleLabelActivity.LabelAdapter adapter;

    public LabelAdapterListener(ScheduleLabelActivity.LabelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdded(ScheduleLabel cat) {
        adapter.addData(cat);
        // 刷新新增项之前的一项
        adapter.notifyItemChanged(adapter.getData().size() - 2);
    }

    @Override
    public void onUpdated(ScheduleLabel cat) {
        // indexOf depends on ScheduleLabel.equals; a label not in the list gives -1 and is
        // ignored.
        int i = adapter.getData().indexOf(cat);
        if (i >= 0) {
            adapter.updateItem(i, cat);
        }
    }

    @Override
    public void onRemoved(ScheduleLabel cat) {
        int i = adapter.getData().indexOf(cat);
        if (i >= 0) {
            adapter.remove(i);
            // 刷新最后一项
            adapter.notifyItemChanged(adapter.getData().size() - 1);
        }
    }

    @Override
    public void onMoved(ScheduleLabel cat, int pos) {
        int i = adapter.getData().indexOf(cat);
        if (i >= 0) {
            // 刷新原位置的前一项和当前位置
            adapter.notifyItemChanged(pos - 1, 101);
            adapter.notifyItemChanged(i, 101);
        }
    }
}
