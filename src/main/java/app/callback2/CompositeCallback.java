/*
 * Handles three separate UI events through one object: a permission result for the focus-mode
 * dialog, a child click on the home habit list that signs or unsigns a habit for one day, and a
 * confirmed delete of a day record. Each handler first reads target and arg as its own types. It
 * then writes to the database or to the dialog's mmkv store. Finally it tells other code about the
 * change, through the HabitChangeBroadcaster singleton or the AdapterRegistry listeners.
 */
package app.callback2;

import android.Manifest;
import android.view.View;
import android.widget.AdapterView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.valrovia.todo.DataBase.Table_Habit_SignRecord;
import com.valrovia.todo.DataBase.day.Table_DayRecord;
import com.valrovia.todo.Days.activity.DayRecordActivity;
import com.valrovia.todo.Days.fragment.LifecycleEventHandler;
import com.valrovia.todo.HabitFormation.dialog.Dialog_Habit_idea;
import com.valrovia.todo.HabitFormation.dialog.Dialog_Habit_sign;
import com.valrovia.todo.Home.oldHome.viewHolder.VH_Habit_Home;
import com.valrovia.todo.Tomato.dialog.Tomato_dialog_mode;
import com.valrovia.todo.Tomato.fragment.Tomato_Main_Fragment;

import app.base.CancelConfirmDialog;
import broadcast.HabitChangeBroadcaster;
import app.callbacks2.MultiListener;
import app.day.DayRecord;
import db.AdapterRegistry;
import app.habit.Habit;
import app.home.HabitHomeAdapter;
import app.day.listener.DayRecordListener;
import app.toolkit.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * One object serves several callback interfaces. Each method casts target and arg to its own
 * types, so a mismatched pairing throws ClassCastException only when that method runs.
 */
public final class CompositeCallback implements CancelConfirmDialog.ConfirmCallback, OnItemChildClickListener, com.hjq.permissions.OnPermissionCallback {
    public final int kind;
    /**
     * Holds a Tomato_dialog_mode for onGranted, a HabitHomeAdapter for onItemChildClick, and a
     * DayRecordActivity for onConfirm2.
     */
    public final Object target;
    /**
     * Holds a View for onGranted, the day's Calendar for onItemChildClick, and the
     * AdapterContextMenuInfo of the pressed row for onConfirm2.
     */
    public final Object arg;

    public CompositeCallback(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void onGranted(java.util.List<String> acceptedPermissions, boolean allGranted) {
        Tomato_dialog_mode dialog = (Tomato_dialog_mode) target;
        View v = (View) arg;
        // The success path depends on SYSTEM_ALERT_WINDOW being in the accepted list, not on the
        // allGranted flag.
        if (acceptedPermissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            {
                // The delayed transition is started before applyTo, so the strictSet layout change
                // is animated instead of appearing at once.
                androidx.transition.TransitionManager.beginDelayedTransition(dialog.rootLayout, null);
                dialog.strictSet.applyTo(dialog.rootLayout);
            }
            // The old FocusMode is read before the next statement stores 1. A dialog already in
            // mode 1 gets a dismiss delay of 100; any other stored mode gets 300.
            dialog.delayDismiss(dialog.mmkv.getInt("FocusMode", 0) == 1 ? 100 : 300);
            dialog.mmkv.putInt("FocusMode", 1);
            if (dialog.modeListener != null) {
                // modeListener must be a MultiListener whose target is a Tomato_Main_Fragment; any
                // other type makes these casts throw ClassCastException.
                Tomato_Main_Fragment fragment = (Tomato_Main_Fragment) ((MultiListener) dialog.modeListener).target;
                fragment.updateModeIcon();
            }
        }
        else {
            // Without the permission, FocusMode is left as it was, and a snackbar with a single
            // action button is shown on v.
            AppUtils.showSnackbarAction(
                    v,
                    "请授予严格模式所需权限:(",
                    1500,
                    "知道了"
            );
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        HabitHomeAdapter hA = (HabitHomeAdapter) target;
        Calendar calendar = (Calendar) arg;
        VH_Habit_Home vh_habit_home = (VH_Habit_Home) hA.getRecyclerView().findViewHolderForLayoutPosition(position);
        // The offset is zero, so the clicked position indexes the adapter data directly.
        Habit habit = (Habit) hA.getData().get(position - 0);
        // A habit with a custom target opens the sign dialog, with a LifecycleEventHandler of code
        // 11 attached, instead of toggling here.
        if (habit.customTarget) {
            // 如果是自定义打卡，则弹出打卡弹框
            BasePopupView dialog_habit_sign = new Dialog_Habit_sign(hA.getContext(), habit, calendar);
            // 添加生命周期监听中间件
            dialog_habit_sign.getLifecycle().addObserver(new LifecycleEventHandler(11, dialog_habit_sign));
            new XPopup.Builder(dialog_habit_sign.getContext()).isRequestFocus(true).asCustom(dialog_habit_sign).show();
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
                // The uuid and the creation time (current epoch millis as text) are filled in
                // before save, so the inserted row carries them.
                record.setUuid(AppUtils.generateUuid());
                record.setCreateTime(String.valueOf(System.currentTimeMillis()));
                // 插入数据
                record.save();
                // 发送广播
                HabitChangeBroadcaster.getInstance().notifyChange(habit, calendar, -1);
                // 弹出弹框
                if (habit.popupIdea) {
                    BasePopupView dialog_habit_idea = new Dialog_Habit_idea(hA.getContext(), habit, calendar);
                    new XPopup.Builder(dialog_habit_idea.getContext()).isRequestFocus(true).asCustom(dialog_habit_idea).show();
                }
            } else {
                if (record.getCompleted_amount() != -1) {
                    // 如果之前没打卡成功，就打卡
                    // 更新签到记录
                    record.setCompleted_amount(-1); // 签到成功为-1
                    // The completion time is the moment of the click, not the calendar day being
                    // signed.
                    record.setCompleteDate(new Date()); // 设置完成时间
                    record.update(record.getId());
                    HabitChangeBroadcaster.getInstance().notifyChange(habit, calendar, -1);
                    // 弹出弹框
                    if (habit.popupIdea) {
                        BasePopupView dialog_habit_idea = new Dialog_Habit_idea(hA.getContext(), habit, calendar);
                        new XPopup.Builder(dialog_habit_idea.getContext()).isRequestFocus(true).asCustom(dialog_habit_idea).show();
                    }
                    // 如果之前是打卡成功的，就取消打卡
                } else {
                    // 更新签到记录
                    record.setToDefault("completed_amount");// 未打卡状态为默认值
                    // Both columns are reset, so the record goes back to its unsigned defaults;
                    // the row itself is kept, not deleted.
                    record.setToDefault("completeDate");
                    record.update(record.getId());
                    // 0 marks unsigning here, while both signing paths pass -1.
                    HabitChangeBroadcaster.getInstance().notifyChange(habit, calendar, 0);
                }
            }

        }
    }


    @Override
    public void onConfirm2() {
        DayRecordActivity dayRecordActivity = (DayRecordActivity) target;
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) arg;
        // The delete runs only when isFastClick returns true; otherwise confirming does nothing.
        if (AppUtils.isFastClick()) {
            // The record is taken from the adapter data at the context-menu position. The adapter
            // must therefore still hold the list that was shown when the menu opened.
            DayRecord record = (DayRecord) dayRecordActivity.recordAdapter.getData().get(info.position);
            // The table row is deleted before any listener is told about it.
            Table_DayRecord.deleteByUUID(record.uuid);
            // 通知修改了
            AdapterRegistry registry = AdapterRegistry.getInstance();
            ReentrantReadWriteLock lock = registry.lock;
            try {
                // The registry's listeners are walked under its read lock, and null entries are
                // skipped. The finally block releases the lock even if an onDelete call throws.
                lock.readLock().lock();
                for (DayRecordListener listener : registry.listeners) {
                    if (listener != null) {
                        listener.onDelete(record);
                    }
                }
            } finally {
                lock.readLock().unlock();
            }
        }
    }
}
