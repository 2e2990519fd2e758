/*
 * Stores habit rows through LitePal and keeps their linked calendar events and ordering consistent
 * across archiving, recovery and deletion. The fields map to table columns, and the static helpers
 * query or change rows by uuid. Among unfinished habits that share a signPeriodType, seq is a
 * running position. Archive and delete close the gap a habit leaves by moving later rows down by
 * one, and recover appends the habit after the current maximum. Reminder calendar events are
 * removed when a habit is archived or deleted, and they are created again on recovery, with their
 * ids kept in calEvent_IDs.
 */
package com.valrovia.todo.DataBase;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.habit.Habit;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import app.toolkit.CalendarHelper;
import app.toolkit.ValueArrays;

import androidx.core.util.Pair;

/**
 * Instances are LitePal models: update(id) writes the changed fields and any column marked with
 * setToDefault back to the row with that id.
 */
public class Table_Habit extends LitePalSupport{
    private int id;
    private String uuid;
    private String createTime;
    private String icon_emoji;
    private String icon_text;
    private int icon_color;
    private String content;//习惯名
    /**
     * recover builds a weekly rule from repeat_weekday when this is 0, a daily rule when it is 1,
     * and no rule for any other value.
     */
    private int repeatType;
    private int repeat_weekTime;//重复周期
    /**
     * Parsed by ValueArrays.splitBooleans and passed to the weekly calendar rule.
     */
    private String repeat_weekday;//一周几天
    private int signPeriodType;
    /**
     * Parsed by Habit.parseRemindTimes into hour and minute pairs, and recover makes one calendar
     * event per pair.
     */
    private String remind_times;//每天的提醒时间
    /**
     * recover writes these ids joined with "|", and archive reads them back with
     * ValueArrays.splitLongs.
     */
    private String calEvent_IDs;//日程事件id
    private String mantra;//自己的咒语
    private boolean isFinished;
    /**
     * archive stores the current epoch milliseconds here as text.
     */
    protected String finishTime;//完成时间
    private boolean isPopupIdea;//提示思考打卡达成
    /**
     * Only unfinished habits are shifted when a habit leaves the order, and archive resets this to
     * its default.
     */
    private int seq;//排序

    /**
     * Returns null both for an empty uuid and when no row matches, so callers cannot tell those
     * cases apart.
     */
    public static String getContentByUUID(String uuid){
        if(TextUtils.isEmpty(uuid))return null;
        try (Cursor cursor = LitePal.findBySQL("select content from Table_Habit where uuid = ?", uuid)){
            String content = null;
            if (cursor.moveToNext()) {
                content = cursor.getString(0);
            }
            return content;
        }
    }

    /**
     * Same query as the one-argument version, but defValue replaces null for an empty uuid or a
     * missing row.
     */
    public static String getContentByUUID(String uuid, String defValue){
        if(TextUtils.isEmpty(uuid))return defValue;
        try (Cursor cursor = LitePal.findBySQL("select content from Table_Habit where uuid = ?", uuid)){
            if (cursor.moveToNext()) {
                return cursor.getString(0);
            }
            return defValue;
        }
    }

    /**
     * Does no empty check, unlike the other lookups, and returns the first matching row or null.
     */
    public static Table_Habit getByUUID(String uuid){
        return LitePal.where("uuid = ?", uuid).findFirst(Table_Habit.class);
    }

    /**
     * Does nothing for an empty uuid or an unknown habit, and archiving an already archived habit
     * runs the steps again.
     */
    public static void archive(Context context, String uuid){
        if (TextUtils.isEmpty(uuid)) return;
        Table_Habit habit = getByUUID(uuid);
        if (habit == null) return;
        // Saved before the row is rewritten, because the shift below needs the position the habit
        // held.
        int seq = habit.getSeq();
        //删除日历事件
        if(!TextUtils.isEmpty(habit.getCalEvent_IDs())) {
            long[] ids = ValueArrays.splitLongs(habit.calEvent_IDs);//事件id
            if(ids.length != 0) {
                CalendarHelper.deleteEvents(context, ids);
            }
        }
        habit.setFinished(true);
        long currTime = System.currentTimeMillis();
        habit.setFinishTime(String.valueOf(currTime));//完成时间
        // Calendar ids and seq are reset because the events are gone and an archived habit takes
        // no place in the order.
        habit.setToDefault("calEvent_IDs");
        habit.setToDefault("seq");
        // Must run before the shift: once the row is stored with isFinished set, the isfinished =
        // 0 filter leaves it out. For example, archiving seq 3 turns the unfinished seq 4 and 5 of
        // the same period type into 3 and 4.
        habit.update(habit.getId());
        //更新seq
        LitePal.getDatabase().execSQL("update Table_Habit set seq = seq - 1 where signperiodtype = ? and seq > ? and isfinished = 0",
                new String[]{String.valueOf(habit.getSignPeriodType()), String.valueOf(seq)});
    }

    /**
     * Undoes archive by adding new calendar events instead of reusing old ids, and by clearing the
     * finished state and giving the habit the last position.
     */
    public static void recover(Context context, String uuid){
        if (TextUtils.isEmpty(uuid)) return;
        Table_Habit habit = getByUUID(uuid);
        if (habit == null) return;
        Calendar calendar = Calendar.getInstance();
        //取消归档后创建日历事件
        String weekdayRule = null;
        // Any other repeatType leaves weekdayRule null, so the events are inserted with no repeat
        // rule.
        if(habit.getRepeatType() == 0) {
            weekdayRule = CalendarHelper.getWeeklyRule(ValueArrays.splitBooleans(habit.getRepeat_weekday()));//一周哪几天
        }else if(habit.getRepeatType() == 1){
            weekdayRule = CalendarHelper.getDailyRule();
        }
        //按每个提醒时间添加日历事件
        List<String> tempIds = new ArrayList<>();
        // Null pairs from the parser are skipped, so no id is recorded for them.
        for (Pair<Integer, Integer> siteTime :
                Habit.parseRemindTimes(habit.remind_times)) {
            if(siteTime!=null) {
                // Only the hour and minute are set, so each event starts today at that time. The
                // same calendar is passed as both start and end, with a single reminder value of
                // 0.
                calendar.set(Calendar.HOUR_OF_DAY, siteTime.first);//小时
                calendar.set(Calendar.MINUTE, siteTime.second);//分钟
                tempIds.add(String.valueOf(CalendarHelper.insertEventWithReminders(context, calendar, calendar,
                        habit.getContent(), "", false, weekdayRule, Collections.singleton(0)
                ).first));
            }
        }
        // Marks isFinished and finishTime to be written back to their default values on update.
        habit.setToDefault("isFinished");
        habit.setToDefault("finishTime");
        // Reads the maximum among unfinished habits of the same type before this row is updated,
        // so the habit's own row is not counted; a maximum of 4 gives seq 5.
        habit.setSeq(Table_Habit.getMaxSeq(habit.getSignPeriodType()) + 1);
        // The ids are joined in the order of the remind times.
        habit.setCalEvent_IDs(ValueArrays.joinStrings(tempIds.toArray(new String[0]), "|", null));
        habit.update(habit.getId());
    }

    /**
     * Works through Habit.findByUuid instead of this table's own lookup and takes the event ids,
     * seq and period type from that object.
     */
    public static void delete(Context context, String habitId){
        if (TextUtils.isEmpty(habitId)) return;
        Habit habit = Habit.findByUuid(habitId);
        if (habit == null) return;
        //删除日历事件
        if (!ValueArrays.isEmptyCollection(habit.eventIds)) {
            long[] eventIds = new long[habit.eventIds.size()];
            for (int i = 0; i < habit.eventIds.size(); i++) {
                eventIds[i] = habit.eventIds.get(i);
            }
            CalendarHelper.deleteEvents(context, eventIds);
        }
        //删除数据
        LitePal.deleteAll(Table_Habit.class, "uuid = ?", habitId);
        //删除打卡记录
        LitePal.deleteAll(Table_Habit_SignRecord.class, "habit_uuid = ?", habitId);
        //删除时间花销
        LitePal.deleteAll(Table_TimeSpent.class, "relate_uuid = ?", habitId);
        // An archived habit has had seq reset to its default, so it held no position and nothing
        // is shifted. Because the row is already gone, it cannot be caught by the update.
        if (habit.seq > 0)
        LitePal.getDatabase().execSQL("update Table_Habit set seq = seq - 1 where signperiodtype = ? and seq > ? and isfinished = 0",
                new String[]{String.valueOf(habit.signPeriodType), String.valueOf(habit.seq)});
    }

    /**
     * max() returns one row even when no unfinished habit of this type exists, with a null value
     * in that case. recover adds 1 to the result.
     */
    public static int getMaxSeq(int signPeriodType){
        try(Cursor cursor = LitePal.findBySQL("select max(seq) from Table_Habit where isfinished = 0 and signperiodtype = ?", String.valueOf(signPeriodType))) {
            if (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
            return 0;
        }
    }

    /**
     * These target fields are declared after the static helpers but are mapped like the ones above
     * and included in toString.
     */
    private boolean isCustomTarget;//自定义记目标
    private int unit_amount;
    private String unit;//前缀单位
    private int amount;//数量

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

    // 重写equals方法，只比较uuid
    @Override
    public boolean equals(Object o) {
        // Only the exact class counts, so an instance of a subclass never equals a Table_Habit.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Table_Habit that = (Table_Habit) o;
        // Two unsaved objects whose uuid is still null compare equal.
        return Objects.equals(uuid, that.uuid);
    }

    // 重写hashCode方法，只用uuid生成哈希码
    @Override
    public int hashCode() {
        // Built from uuid alone so that it agrees with equals; changing uuid while the object sits
        // in a hash set or map leaves it in the wrong bucket.
        return Objects.hash(uuid);
    }

}
