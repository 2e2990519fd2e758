/*
 * Builds a priority-1 schedule entry from a name and an optional deadline, saves it, and posts it
 * on ScheduleEventBus only when save reports success.
 */
package app.toolkit;

import java.util.Calendar;

import schedulebus.ScheduleEventBus;
import dates.DateUtils;
import schedule.ScheduleParent;

public class ScheduleHelper {
    /**
     * 发送待办日程
     * @param name     事件内容
     * @param deadline 事件截止日期
     */
    public static void sendScheduled(String name, Calendar deadline) {
        if (deadline != null)
            deadline = DateUtils.startOfDay(deadline);  //日期校正

        ScheduleParent schedule = new ScheduleParent();
        schedule.priority = 1;
        // Removes a single trailing full-width period; the name must not be null.
        schedule.content = name.replaceAll("。$", "");  //去除句尾多余的中文句号
        schedule.deadline = deadline == null ? null : deadline.getTime() ;
        if (schedule.save())  ScheduleEventBus.getInstance().postAdded(schedule);
    }
}
