/*
 * Value object for a schedule label, copied from a Table_ScheduleLabel row or built empty.
 * findByUuid queries the database through LitePal and wraps the first matching row. Labels are
 * identified by uuid alone in equals and hashCode.
 */
package com.valrovia.todo.Schedule.entity;

import androidx.annotation.NonNull;

import com.valrovia.todo.DataBase.schedule.Table_ScheduleLabel;

import java.util.Objects;

import org.litepal.LitePal;

public class Schedule_Label {
    public long dbId;
    public String uuid;
    public String createTime;
    public String name;
    public boolean hide;//是否是 隐藏标签
    public int seq;

    public Schedule_Label() {

    }

    /**
     * Copies every column of the row, so later changes to the row object do not affect this label.
     */
    public Schedule_Label(Table_ScheduleLabel dbSchedule_label) {
        this.dbId = dbSchedule_label.getId();
        this.uuid = dbSchedule_label.getUuid();
        this.createTime = dbSchedule_label.getCreateTime();
        this.name = dbSchedule_label.getName();
        this.hide = dbSchedule_label.isHide();
        this.seq = dbSchedule_label.getSeq();
    }

    /**
     * 通过uuid查找标签
     * @param uuid 唯一标识符
     * @return 日程标签
     */
    public static Schedule_Label findByUuid(@NonNull String uuid) {
        // The uuid is bound to the placeholder, and findFirst returns the first matching row or
        // null.
        Table_ScheduleLabel label = LitePal.where("uuid = ?", uuid).findFirst(Table_ScheduleLabel.class);
        // Returns null when no row has this uuid, so callers must check the result.
        return label==null?null:new Schedule_Label(label);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Schedule_Label that = (Schedule_Label) o;
        // Only uuid is compared, so a renamed or reordered label still equals its earlier copy.
        return Objects.equals(uuid, that.uuid);
    }

    @Override
    public final int hashCode() {
        // Hashes the same single field as equals to stay consistent with it.
        return Objects.hash(uuid);
    }

    @Override
    public final String toString() {
        return "Schedule_Label{" +
                "db_id=" + dbId +
                ", uuid='" + uuid + '\'' +
                ", createTime='" + createTime + '\'' +
                ", name='" + name + '\'' +
                ", hide=" + hide +
                ", seq=" + seq +
                '}';
    }
}
