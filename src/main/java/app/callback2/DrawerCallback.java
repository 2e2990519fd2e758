/*
 * Handles a child click in the habit list for the day held in arg. A habit with a custom target
 * opens a sign dialog watched by a SignDialogObserver. Any other habit has its sign record for
 * that day toggled in the database, and the change is broadcast through HabitChangeBroadcaster. On
 * signing, an idea dialog may also pop up. The toggle works the same way as
 * CompositeCallback.onItemChildClick; only the adapter type and the dialog observer differ.
 */
package app.callback2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.valrovia.todo.DataBase.Table_Habit_SignRecord;
import com.valrovia.todo.HabitFormation.dialog.Dialog_Habit_idea;
import com.valrovia.todo.HabitFormation.dialog.Dialog_Habit_sign;
import com.valrovia.todo.HabitFormation.viewHolder.VH_habit;

import java.util.Calendar;
import java.util.Date;

import broadcast.HabitChangeBroadcaster;
import app.habit.Habit;
import app.habit.ui.HabitAdapter;
import app.habit.ui.SignDialogObserver;
import app.toolkit.AppUtils;

/**
 * Kind 6: the habit list's child click (the icon), with the HabitAdapter as target and the day's
 * Calendar as arg.
 */
public final class DrawerCallback implements OnItemChildClickListener {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DrawerCallback(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        HabitAdapter hA = (HabitAdapter) target;
        Calendar calendar = (Calendar) arg;
        VH_habit item = (VH_habit) hA.getRecyclerView().findViewHolderForLayoutPosition(position);
        // The offset is zero, so the clicked position indexes the adapter data directly.
        Habit habit = (Habit) hA.getData().get(position - 0);
        // customTarget picks the path: true opens the sign dialog, false toggles the record
        // directly.
        if (habit.customTarget) {
            // 如果是自定义打卡，则弹出打卡弹框
            Dialog_Habit_sign dialog = new Dialog_Habit_sign(hA.getContext(), habit, calendar);
            // 添加生命周期监听中间件
            dialog.getLifecycle().addObserver(new SignDialogObserver(dialog, 0));
            new XPopup.Builder(dialog.getContext()).isRequestFocus(true).asCustom(dialog).show();
        }
        else {
            // 签到状态转变
            Table_Habit_SignRecord record = Table_Habit_SignRecord.getRecord(habit.uuid, calendar);
            if (record == null) {
                // 执行打卡
                record = new Table_Habit_SignRecord(
                        habit.uuid, // habitID
                        calendar.getTime(),
                        new Date(),
                        -1, // -1表示打卡成功
                        ""
                );
                // The uuid and the createTime (current epoch millis as a string) are set before
                // save, so the new row has them.
                record.setUuid(AppUtils.generateUuid());
                record.setCreateTime(String.valueOf(System.currentTimeMillis()));
                // 插入数据
                record.save();
                // 发送广播
                HabitChangeBroadcaster.getInstance().notifyChange(habit, calendar, -1);
                // 弹出弹框
                if (habit.popupIdea) {
                    BasePopupView dialog = new Dialog_Habit_idea(hA.getContext(), habit, calendar);
                    new XPopup.Builder(dialog.getContext()).isRequestFocus(true).asCustom(dialog).show();
                }
            } else {
                if (record.getCompleted_amount() != -1) {
                    // 如果之前没打卡成功，就打卡
                    // 更新签到记录
                    record.setCompleted_amount(-1); // 签到成功为-1
                    // The completion date is the time of the click, not the calendar day being
                    // signed.
                    record.setCompleteDate(new Date()); // 设置完成时间
                    record.update(record.getId());
                    HabitChangeBroadcaster.getInstance().notifyChange(habit, calendar, -1);
                    // 弹出弹框
                    if (habit.popupIdea) {
                            BasePopupView dialog = new Dialog_Habit_idea(hA.getContext(), habit, calendar);
                        new XPopup.Builder(dialog.getContext()).isRequestFocus(true).asCustom(dialog).show();
                    }
                    // 如果之前是打卡成功的，就取消打卡
                } else {
                    // 更新签到记录
                    record.setToDefault("completed_amount");// 未打卡状态为默认值
                    // Resetting both columns returns the record to its unsigned defaults; the row
                    // is updated in place, not removed.
                    record.setToDefault("completeDate");
                    record.update(record.getId());
                    // 0 signals unsigning here, while both signing branches pass -1.
                    HabitChangeBroadcaster.getInstance().notifyChange(habit, calendar, 0);
                }
            }

        }

    }
}
