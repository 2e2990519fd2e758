package com.valrovia.todo.Schedule.fragment;

import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.ParentSelectRVAdapter;

import org.litepal.LitePal;

import dates.DateUtils;
import schedule.ScheduleParent;

/**
 * Kind 0 must run in the background because it queries the database. Kind 1 touches views and runs
 * on the handler's thread.
 */
public final class UnfinishedLoadTask implements Runnable {
    
    public final int kind;
    public final ScheduleUnfinishFragment owner;
    
    public UnfinishedLoadTask(ScheduleUnfinishFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // 在后台查询已逾期的未完成日程，再回到主线程设置适配器
                (owner.scheduleController = new ParentSelectRVAdapter(ScheduleParent.fromCursor(LitePal.findBySQL(
                        "select * from Table_Schedule_Parent where del = 0 and finish = 0 and deadline < ?",
                        String.valueOf(DateUtils.todayStart().getTimeInMillis()))))).selectionListener = new UnfinishedSelectionListener(owner);
                // The adapter and its listener are fully set up before posting, so kind 1 attaches
                // a complete adapter.
                owner.handler.post(new UnfinishedLoadTask(owner, 1));
                break;
            
            default:
                owner.scheduleList.setAdapter(owner.scheduleController);
                owner.scheduleController.D(R.layout.empty_schedule);
        }
    }
}
