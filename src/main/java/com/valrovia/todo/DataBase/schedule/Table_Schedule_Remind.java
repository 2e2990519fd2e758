package com.valrovia.todo.DataBase.schedule;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Objects;

import androidx.core.util.Pair;

import org.litepal.crud.LitePalSupport;

import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;

/**
 * <p>日程提醒</p>
 */
public class Table_Schedule_Remind extends LitePalSupport {

    private long id;
    private String uuid;
    private String createTime;
    private String schedule_uuid;
    private String schedule_createTime;
    /**
     * 提前提醒的单位
     * <p>默认 单位{@link #unit_minute 分钟}</p>
     * <p>范围有：{@link #unit_minute 分钟}，{@link #unit_hour 小时}，{@link #unit_day 天}</p>
     */
    private int unit;
    /**
     * 提醒提前时间
     */
    private int advance;
    private final int unit_minute = 0, unit_hour = 1, unit_day = 2;

    public Table_Schedule_Remind() {
    }

    /**
     * @param schedule_uuid 关联的日程uuid
     * @param unit          提前提醒的单位
     * @param advance       提醒提前时间
     */
    public Table_Schedule_Remind(@NonNull String schedule_uuid, int unit, int advance) {
        // The parameter order is (unit, advance), which is the reverse of the pair order (advance,
        // unit).
        this.schedule_uuid = schedule_uuid;
        this.unit = unit;
        this.advance = advance;
    }

    /**
     * @param schedule_uuid 关联的日程uuid
     * @param remind        提醒参数
     */
    public Table_Schedule_Remind(@NonNull String schedule_uuid, @NonNull c_2<Integer, Integer> remind) {
        // Pair element a is advance and b is unit, matching the pairs built by
        // Table_Schedule_Parent.getRemindPairs.
        this.schedule_uuid = schedule_uuid;
        this.advance = remind.a;
        this.unit = remind.b;
    }

    /**
     * 提醒提前时间列表
     *
     * @param schedule_uuid  关联的日程uuid
     * @param advance_values 提醒提前时间列表
     */
    public static void insertByList(String schedule_uuid, List<c_2<Integer, Integer>> advance_values) {
        // A null or empty list, or an empty schedule_uuid, inserts nothing.
        if (ValueArrays.isEmptyCollection(advance_values) || TextUtils.isEmpty(schedule_uuid)) {
            return;
        }
        for (int i = 0; i < advance_values.size(); i++) {
            // b and a are passed in swapped order because this constructor takes unit before
            // advance.
            Table_Schedule_Remind remind = new Table_Schedule_Remind(schedule_uuid, advance_values.get(i).b, advance_values.get(i).a);
            remind.setUuid(AppUtils.generateUuid());
            // Adding the index keeps createTime distinct and ascending within one batch. With a
            // base of 1000, three reminders get 1000, 1001 and 1002.
            remind.setCreateTime((System.currentTimeMillis() + i) + "");
            // Each row is saved on its own, so a failure part-way through leaves the earlier rows
            // stored.
            remind.save();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Table_Schedule_Remind that = (Table_Schedule_Remind) o;
        return Objects.equals(uuid, that.uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid);
    }

    @Override
    public String toString() {
        return "Table_Schedule_Remind{" +
                "unit_minute=" + unit_minute +
                ", unit_hour=" + unit_hour +
                ", unit_day=" + unit_day +
                ", id=" + id +
                ", uuid='" + uuid + '\'' +
                ", createTime='" + createTime + '\'' +
                ", schedule_uuid='" + schedule_uuid + '\'' +
                ", schedule_createTime='" + schedule_createTime + '\'' +
                ", unit=" + unit +
                ", advance=" + advance +
                '}';
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSchedule_uuid() {
        return schedule_uuid;
    }

    public void setSchedule_uuid(String schedule_uuid) {
        this.schedule_uuid = schedule_uuid;
    }

    public String getSchedule_createTime() {
        return schedule_createTime;
    }

    public void setSchedule_createTime(String schedule_createTime) {
        this.schedule_createTime = schedule_createTime;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getAdvance() {
        return advance;
    }

    public void setAdvance(int advance) {
        this.advance = advance;
    }

    public int getUnit_minute() {
        return unit_minute;
    }

    public int getUnit_hour() {
        return unit_hour;
    }

    public int getUnit_day() {
        return unit_day;
    }
}
