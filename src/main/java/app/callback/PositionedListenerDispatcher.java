package app.callback;

import com.valrovia.todo.DataBase.schedule.Table_Link_Schedule_Label;
import com.valrovia.todo.DataBase.schedule.Table_ScheduleLabel;
import com.valrovia.todo.Schedule.activity.ScheduleLabelActivity;

import org.litepal.LitePal;

import app.base.CancelConfirmDialog;
import listener.CategoryListener;
import schedule.ScheduleLabel;
import schedulebus.DefaultEventBus;

/**
 * Confirm action that works on the row at position, picked by kind. Kind 2 deletes the to-do
 * label at position in the label screen: its links to to-dos, then the label; later labels move
 * up one seq, and the label bus tells the drawer, the label list and the widgets.
 */
public final class PositionedListenerDispatcher implements CancelConfirmDialog.ConfirmCallback {
    public final int position;
    public final int kind;
    public final Object target;

    public PositionedListenerDispatcher(int position, int kind, Object target) {
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfirm2() {
        switch (kind) {
            case 2: {
                ScheduleLabelActivity.LabelAdapter adapter = (ScheduleLabelActivity.LabelAdapter) target;
                ScheduleLabel label = adapter.getData().get(position);
                LitePal.deleteAll(Table_Link_Schedule_Label.class, "label_uuid = ?", label.uuid);
                LitePal.deleteAll(Table_ScheduleLabel.class, "uuid = ?", label.uuid);
                LitePal.getDatabase().execSQL("update Table_ScheduleLabel set seq = seq - 1 where seq > ?", new Object[]{label.sequence});
                DefaultEventBus bus = DefaultEventBus.getInstance();
                bus.lock.readLock().lock();
                try {
                    for (CategoryListener listener : bus.listeners) {
                        if (listener != null) listener.onDelete(label);
                    }
                } finally {
                    bus.lock.readLock().unlock();
                }
                break;
            }
        }
    }
}
