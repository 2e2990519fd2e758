/*
 * Holds one schedule's repeat rule as a LitePal row: frequency, interval, weekday, month-day and
 * year-day selections kept as strings, a time value and an end date. It is looked up either by the
 * owning schedule's uuid or by its own uuid. Table_Schedule_Parent removes it through both keys:
 * by uuid in deleteByUUID and by schedule_uuid in deleteList. Equality follows uuid alone, and
 * clone lets callers copy a rule.
 */
package com.valrovia.todo.DataBase.schedule;

import java.util.Date;
import java.util.Objects;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class Table_Schedule_Repeat extends LitePalSupport implements Cloneable {

    private long id;
    private String uuid;
    private String createTime;
    private String schedule_uuid;
    /**
     * 重复频率
     */
    private int frequency;
    /**
     * 普通间隔重复，间隔
     */
    private int interval;
    /**
     * 每周几重复
     */
    private String weekRepeat;
    /**
     * 每月哪天重复
     */
    private String monthRepeat;
    /**
     * 每年哪天重复
     */
    private String yearRepeat;
    private int time;
    /**
     * 日期结束时间
     */
    private Date end;

    public Table_Schedule_Repeat() {
    }

    /**
     * Returns the first rule whose schedule_uuid matches, or null when the schedule has none; if a
     * schedule has several rows, only one is returned.
     */
    public static Table_Schedule_Repeat getRepeatByScheduleUUID(String schedule_uuid) {
        return LitePal.where("schedule_uuid = ?", schedule_uuid).findFirst(Table_Schedule_Repeat.class);
    }

    /**
     * Finds a rule by its own uuid, the value a parent row keeps in repeat_uuid, or returns null
     * when no rule matches.
     */
    public static Table_Schedule_Repeat getRepeatByUUID(String uuid) {
        return LitePal.where("uuid = ?", uuid).findFirst(Table_Schedule_Repeat.class);
    }

    /**
     * Made public so other classes can copy a rule; declaring Cloneable lets Object.clone return a
     * copy instead of throwing CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        // Two rules are equal when their uuid matches, and all rules with a null uuid compare
        // equal; hashCode uses the same field.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Table_Schedule_Repeat that = (Table_Schedule_Repeat) o;
        return Objects.equals(uuid, that.uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid);
    }

    @Override
    public String toString() {
        return "Table_Schedule_Repeat{" +
                "id=" + id +
                ", uuid='" + uuid + '\'' +
                ", createTime='" + createTime + '\'' +
                ", schedule_uuid='" + schedule_uuid + '\'' +
                ", frequency=" + frequency +
                ", interval=" + interval +
                ", weekRepeat='" + weekRepeat + '\'' +
                ", monthRepeat='" + monthRepeat + '\'' +
                ", yearRepeat='" + yearRepeat + '\'' +
                ", time=" + time +
                ", end=" + end +
                '}';
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getWeekRepeat() {
        return weekRepeat;
    }

    public void setWeekRepeat(String weekRepeat) {
        this.weekRepeat = weekRepeat;
    }

    public String getMonthRepeat() {
        return monthRepeat;
    }

    public void setMonthRepeat(String monthRepeat) {
        this.monthRepeat = monthRepeat;
    }

    public String getYearRepeat() {
        return yearRepeat;
    }

    public void setYearRepeat(String yearRepeat) {
        this.yearRepeat = yearRepeat;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Returns the stored Date object itself, so changing it changes this rule's end.
     */
    public Date getEnd() {
        return end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    /**
     * getRepeatByUUID and Table_Schedule_Parent.deleteByUUID both match on this uuid, and equals
     * and hashCode depend on it alone.
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
