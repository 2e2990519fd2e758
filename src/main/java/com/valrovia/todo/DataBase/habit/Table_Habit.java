/*
 * Stores one habit row through LitePal and keeps related data in step with its lifecycle: sign
 * records and time-spent rows keyed by the habit UUID, and system calendar events whose IDs are
 * kept in calEvent_IDs. Unfinished habits are ordered by seq within each signPeriodType, so delete
 * and archive close the gap they leave and recover appends at getMaxSeq plus one. Archive marks a
 * row finished and drops its calendar events. Recover rebuilds those events from the repeat
 * settings and reminder times and clears the finished state. Delete removes the row, its sign
 * records and its time-spent rows.
 */
package com.valrovia.todo.DataBase.habit;

import C.PermissionUtils;

import J3.Permissions;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.valrovia.todo.DataBase.Table_TimeSpent;
import com.valrovia.todo.Util.CalendarEventUtils;
import com.valrovia.todo.Util.WeekdayUtils;

import Q.CalendarRange;

import k5.HabitInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class Table_Habit extends LitePalSupport {

    private int id;
    private String uuid;
    private String createTime;
    private String icon_emoji;
    private String icon_text;
    private int icon_color;
    private String content;
    private int repeatType;
    private int repeat_weekTime;
    private String repeat_weekday;
    private int signPeriodType;
    private String remind_times;
    /**
     * Event IDs joined with "|". Recover writes them and archive parses them back to longs.
     */
    private String calEvent_IDs;
    private String mantra;
    private boolean isFinished;
    /**
     * Epoch milliseconds as text, set when a habit is archived.
     */
    protected String finishTime;
    private boolean isPopupIdea;
    /**
     * Position among unfinished habits of the same signPeriodType. Archive resets it to the
     * default, and recover places the habit after the current maximum.
     */
    private int seq;
    private boolean isCustomTarget;
    private String unit;
    private int amount;
    private int unit_amount;

    public static void delete(Context context, String habitUUID) {
        if (TextUtils.isEmpty(habitUUID)) {
            return;
        }
        // Looked up before any row is removed, because its calendar IDs and seq are still needed
        // after the deletes.
        HabitInfo habitInfo = HabitInfo.findByUUID(habitUUID);
        if (habitInfo == null) {
            return;
        }
        if (!WeekdayUtils.isEmpty(habitInfo.calEventIds)) {
            // Without this permission the calendar events stay in place, but the habit and its
            // records are still deleted below.
            if (PermissionUtils.hasPermission(context, Permissions.CalendarGroup.READ_CALENDAR)) {
                long[] ids = new long[habitInfo.calEventIds.size()];
                for (int i = 0; i < habitInfo.calEventIds.size(); i++)
                    ids[i] = habitInfo.calEventIds.get(i);
                CalendarEventUtils.deleteEvents(context, ids); // 删除所有关联的系统日历事件
            }
        }

        // Related rows are matched by the UUID, not by the numeric id.
        LitePal.deleteAll(Table_Habit.class, "uuid = ?", habitUUID);
        LitePal.deleteAll(Table_Habit_SignRecord.class, "habit_uuid = ?", habitUUID);
        LitePal.deleteAll(Table_TimeSpent.class, "relate_uuid = ?", habitUUID);

        // Closes the ordering gap. With unfinished seqs 1,2,3,4 in one period, deleting seq 2
        // turns 3 and 4 into 2 and 3. A seq of 0 or less skips the shift.
        if (habitInfo.seq > 0)
        LitePal.getDatabase().execSQL("update Table_Habit set seq = seq - 1 where signperiodtype = ? and seq > ? and isfinished = 0",
                new String[]{String.valueOf(habitInfo.signPeriodType), String.valueOf(habitInfo.seq)});
    }

    public static void recover(Context context, String habitUUID) {
        if (TextUtils.isEmpty(habitUUID))
            return;
        Table_Habit habit = getByUUID(habitUUID);
        if (habit == null)
            return;
        Calendar calendar = Calendar.getInstance();
        // 添加重复事件
        String rrule = null;
        // Repeat type 0 builds a weekday rule from repeat_weekday and 1 builds a daily rule; any
        // other value leaves rrule null.
        if (habit.getRepeatType() == 0)
            rrule = CalendarEventUtils.getWeekdayRepeatText(WeekdayUtils.parseWeekdays(habit.getRepeat_weekday()));
        else if (habit.getRepeatType() == 1)
            rrule = CalendarEventUtils.getDailyRepeatText();
        List<String> eventIds = new ArrayList<>();
        // Each reminder range carries an hour in first and a minute in second. Null entries are
        // skipped and create no event.
        for (CalendarRange range : HabitInfo.parseRemindTimes(habit.remind_times)) {
            if (range == null) {
                continue;
            }
            {
                // Only hour and minute are set, so each event falls on today's date at the
                // reminder time. The same Calendar object is reused for every range.
                calendar.set(Calendar.HOUR_OF_DAY, (Integer) range.first);
                calendar.set(Calendar.MINUTE, (Integer) range.second);
            }
            Calendar startTime = calendar;

            // Start and end are the same moment. The returned event ID is collected so archive or
            // delete can remove the event later.
            eventIds.add(String.valueOf(CalendarEventUtils.addEvent(context, startTime, startTime, habit.getContent(), "", false, rrule, Collections.singleton(0)).eventId));
        }

        // LitePal's update skips fields that hold Java default values, so setToDefault is what
        // writes false and null back to these columns.
        habit.setToDefault("isFinished");
        habit.setToDefault("finishTime");
        // Appends the recovered habit after all unfinished habits of its period. With a maximum of
        // 5, it gets seq 6.
        habit.setSeq(getMaxSeq(habit.getSignPeriodType()) + 1);
        // Replaces any older IDs with the new ones joined by "|". With no reminders, the list is
        // empty.
        habit.setCalEvent_IDs(WeekdayUtils.join("|", null, eventIds.toArray(new String[0])));
        habit.update(habit.getId());
    }

    // 存档一个习惯，不是删除
    public static void archive(Context context, String habitUUID) {
        if (TextUtils.isEmpty(habitUUID))
            return;
        Table_Habit habit = getByUUID(habitUUID);
        if (habit == null) {
            return;
        }
        // Captured before the row changes, because the shift at the end needs the position the
        // habit held.
        int oldSeq = habit.getSeq();
        if (!TextUtils.isEmpty(habit.getCalEvent_IDs())) {
            if (PermissionUtils.hasPermission(context, Permissions.CalendarGroup.READ_CALENDAR)) {
                long[] ids = WeekdayUtils.toLongArray(habit.calEvent_IDs);
                if (ids.length != 0)
                    CalendarEventUtils.deleteEvents(context, ids); // 删除所有关联的系统日历事件
            }
        }
        habit.setFinished(true);
        habit.setFinishTime(String.valueOf(System.currentTimeMillis()));
        // setToDefault is needed because update alone would not write null or 0. This clears the
        // stored event IDs and the seq.
        habit.setToDefault("calEvent_IDs");
        habit.setToDefault("seq");
        habit.update(habit.getId());

        // Runs after the update, so the archived row is already finished and excluded by the
        // filter. Unfinished habits after oldSeq in the same period each move up one place.
        LitePal.getDatabase().execSQL("update Table_Habit set seq = seq - 1 where signperiodtype = ? and seq > ? and isfinished = 0",
                new String[]{String.valueOf(habit.getSignPeriodType()), String.valueOf(oldSeq)});
    }

    public static void reset(String habitUUID) {
        // Clears the habit's sign and time-spent history and keeps the habit row, its settings and
        // its seq.
        LitePal.deleteAll(Table_Habit_SignRecord.class, "habit_uuid = ?", habitUUID);
        LitePal.deleteAll(Table_TimeSpent.class, "relate_uuid = ?", habitUUID);
    }

    public static Table_Habit getByUUID(String habitUUID) {
        // Returns null when no row has this UUID.
        return LitePal.where("uuid = ?", habitUUID).findFirst(Table_Habit.class);
    }

    // 默认返回null
    public static String getContentByUUID(String habitUUID) {
        return getContentByUUID(habitUUID, null);
    }

    public static String getContentByUUID(String habitUUID, String defaultRet) {
        // A null or empty UUID returns defaultRet without querying.
        if (TextUtils.isEmpty(habitUUID)) {
            return defaultRet;
        }
        // Reads only the content column instead of loading the whole row. When no row matches, the
        // method falls through to defaultRet.
        Cursor cursor = LitePal.findBySQL("select content from Table_Habit where uuid = ?", habitUUID);
        try {
            if (cursor.moveToNext()) {
                return cursor.getString(0);
            }
        } finally {
            // The finally block closes the cursor on both the early return and the fall-through.
            cursor.close();
        }
        return defaultRet;
    }

    public static int getMaxSeq(int signPeriod) {
        // 获取指定打卡周期类型下未完成习惯的最大seq
        Cursor cursor = LitePal.findBySQL("select max(seq) from Table_Habit where isfinished = 0 and signperiodtype = ?", String.valueOf(signPeriod));
        try {
            // The max aggregate yields a single row, so the fallback 0 below is reached only if
            // the cursor returns no row at all.
            if (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } finally {
            cursor.close();
        }
        return 0;
    }

    public int getAmount() {
        return amount;
    }

    public String getCalEvent_IDs() {
        return calEvent_IDs;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public int getIcon_color() {
        return icon_color;
    }

    public String getIcon_emoji() {
        return icon_emoji;
    }

    public String getIcon_text() {
        return icon_text;
    }

    public int getId() {
        return id;
    }

    public String getMantra() {
        return mantra;
    }

    public String getRemind_times() {
        return remind_times;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public int getRepeat_weekTime() {
        return repeat_weekTime;
    }

    public String getRepeat_weekday() {
        return repeat_weekday;
    }

    public int getSeq() {
        return seq;
    }

    public int getSignPeriodType() {
        return signPeriodType;
    }

    public String getUnit() {
        return unit;
    }

    public int getUnit_amount() {
        return unit_amount;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isCustomTarget() {
        return isCustomTarget;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public boolean isPopupIdea() {
        return isPopupIdea;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCalEvent_IDs(String calEvent_IDs) {
        this.calEvent_IDs = calEvent_IDs;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomTarget(boolean customTarget) {
        isCustomTarget = customTarget;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    public void setIcon_color(int icon_color) {
        this.icon_color = icon_color;
    }

    public void setIcon_emoji(String icon_emoji) {
        this.icon_emoji = icon_emoji;
    }

    public void setIcon_text(String icon_text) {
        this.icon_text = icon_text;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMantra(String mantra) {
        this.mantra = mantra;
    }

    public void setPopupIdea(boolean popupIdea) {
        isPopupIdea = popupIdea;
    }

    public void setRemind_times(String remind_times) {
        this.remind_times = remind_times;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public void setRepeat_weekTime(int repeat_weekTime) {
        this.repeat_weekTime = repeat_weekTime;
    }

    public void setRepeat_weekday(String repeat_weekday) {
        this.repeat_weekday = repeat_weekday;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setSignPeriodType(int signPeriodType) {
        this.signPeriodType = signPeriodType;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnit_amount(int unit_amount) {
        this.unit_amount = unit_amount;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Equality and hashCode use only uuid. Two instances of the same stored habit compare equal
     * even when their other fields differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Table_Habit that = (Table_Habit) obj;
        return Objects.equals(uuid, that.uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid);
    }

    @Override
    public String toString() {
        return "Table_Habit{" +
                "id=" + id +
                ", uuid='" + uuid + '\'' +
                ", createTime='" + createTime + '\'' +
                ", icon_emoji='" + icon_emoji + '\'' +
                ", icon_text='" + icon_text + '\'' +
                ", icon_color=" + icon_color +
                ", content='" + content + '\'' +
                ", repeatType=" + repeatType +
                ", repeat_weekTime=" + repeat_weekTime +
                ", repeat_weekday='" + repeat_weekday + '\'' +
                ", signPeriodType=" + signPeriodType +
                ", remind_times='" + remind_times + '\'' +
                ", calEvent_IDs='" + calEvent_IDs + '\'' +
                ", mantra='" + mantra + '\'' +
                ", isFinished=" + isFinished +
                ", finishTime='" + finishTime + '\'' +
                ", isPopupIdea=" + isPopupIdea +
                ", seq=" + seq +
                ", isCustomTarget=" + isCustomTarget +
                ", unit='" + unit + '\'' +
                ", amount=" + amount +
                ", unit_amount=" + unit_amount +
                '}';
    }

}
