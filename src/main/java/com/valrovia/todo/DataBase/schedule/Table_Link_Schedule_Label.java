/*
 * Stores the many-to-many link between schedules and labels as rows pairing a schedule_uuid with a
 * label_uuid. Links are added and removed in bulk from either side. insertBySchedule and
 * deleteBySchedule fix one schedule and take its labels, while insertByLabel and deleteByLabel fix
 * one label and take schedules as ScheduleParent objects. New rows get a fresh uuid and a
 * millisecond creation time through the chained with-setters before save. Equality and hashing
 * compare the link uuid only.
 */
package com.valrovia.todo.DataBase.schedule;

import schedule.ScheduleLabel;
import schedule.ScheduleParent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import text.StringBuilderUtils;
import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;
import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class Table_Link_Schedule_Label extends LitePalSupport {
    private long id;
    private String uuid;
    private String createTime;

    private String schedule_uuid;
    private String schedule_createTime;

    private String label_uuid;
    private String label_createTime;

    /**
     * The list holds ScheduleParent objects, and their uuid fields, so schedule uuids, are what
     * the joined text carries. Only links to labelUuid are removed, and the number of rows deleted
     * is returned.
     */
    public static int deleteByLabel(String labelUuid, List<ScheduleParent> scheduleUuids) {
        List<String> scheduleUuidStr = new ArrayList<>();
        for (ScheduleParent i : scheduleUuids) {
            scheduleUuidStr.add(i.uuid);
        }
        String joinedLabelIDs = ValueArrays.joinStrings(scheduleUuidStr.toArray(new String[0]), ",", "'");
        return LitePal.deleteAll(Table_Link_Schedule_Label.class,
                String.format("label_uuid = ? and schedule_uuid in (%s)", joinedLabelIDs),
                labelUuid);

    }
    /**
     * Removes the links from scheduleUuid to each label in delList and returns the count of
     * deleted rows. Entries must be non-null because each one's uuid is read directly.
     */
    public static int deleteBySchedule(String scheduleUuid, List<ScheduleLabel> delList) {
        List<String> labelUuidStr = new ArrayList<>();
        for (ScheduleLabel i : delList) {
            labelUuidStr.add(i.uuid);
        }
        String joinedLabelUuids = ValueArrays.joinStrings(labelUuidStr.toArray(new String[0]), ",", "'");
        return LitePal.deleteAll(Table_Link_Schedule_Label.class,
                String.format("schedule_uuid = ? and label_uuid in (%s)", joinedLabelUuids),
                scheduleUuid);

    }

    /**
     * Saves one new link per schedule in the list, with no check for an existing link, so
     * repeating a call creates duplicate pairs with different uuids.
     */
    public static void insertByLabel(String label_uuid,
                                     List<ScheduleParent> scheduleUuidList) {
        for (ScheduleParent i : scheduleUuidList) {
            // The schedule uuid goes first to match the constructor's (schedule, label) order.
            Table_Link_Schedule_Label r = new Table_Link_Schedule_Label(i.uuid, label_uuid);
            // withUuid and withCreateTime return the same instance, so save runs on the object
            // that was just filled in.
            r.withUuid(AppUtils.generateUuid())
                    .withCreateTime(String.valueOf(System.currentTimeMillis()))
                    .save();
        }
    }

    public static void insertBySchedule(String schedule_uuid, List<ScheduleLabel> labelUuidList) {
        for (ScheduleLabel i : labelUuidList) {
            // The fixed schedule uuid goes first and each label's uuid second.
            Table_Link_Schedule_Label r = new Table_Link_Schedule_Label(schedule_uuid, i.uuid);
            r.withUuid(AppUtils.generateUuid())
                    .withCreateTime(String.valueOf(System.currentTimeMillis()))
                    .save();
        }
    }

    public Table_Link_Schedule_Label() {
    }

    /**
     * Argument order is schedule uuid, then label uuid, and both insert helpers pass their values
     * in that order.
     */
    public Table_Link_Schedule_Label(String schedule_uuid, String label_uuid) {
        this.schedule_uuid = schedule_uuid;
        this.label_uuid = label_uuid;
    }


    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getLabel_createTime() {
        return label_createTime;
    }

    public String getLabel_uuid() {
        return label_uuid;
    }

    public String getSchedule_createTime() {
        return schedule_createTime;
    }

    public String getSchedule_uuid() {
        return schedule_uuid;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Table_Link_Schedule_Label that = (Table_Link_Schedule_Label) o;
        return Objects.equals(uuid, that.uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLabel_createTime(String label_createTime) {
        this.label_createTime = label_createTime;
    }

    public void setLabel_uuid(String label_uuid) {
        this.label_uuid = label_uuid;
    }

    public void setSchedule_createTime(String schedule_createTime) {
        this.schedule_createTime = schedule_createTime;
    }

    public void setSchedule_uuid(String schedule_uuid) {
        this.schedule_uuid = schedule_uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Same effect as setCreateTime, but it returns this so that calls can be chained before save.
     */
    public Table_Link_Schedule_Label withCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public Table_Link_Schedule_Label withUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    @Override
    public String toString() {
        return StringBuilderUtils.build(new StringBuilder()
                .append("Table_Link_Schedule_Label{")
                .append("id=").append(id)
                .append(", uuid='").append(uuid).append('\'')
                .append(", createTime='").append(createTime).append('\'')
                .append(", schedule_uuid='").append(schedule_uuid).append('\'')
                .append(", schedule_createTime='").append(schedule_createTime).append('\'')
                .append(", label_uuid='").append(label_uuid).append('\'')
                .append(", label_createTime='"), label_createTime, "'}");
    }
}
