/*
 * Keeps the many-to-many link between days and labels as rows pairing a day_uuid with a
 * label_uuid. The helpers come in mirrored pairs: insertByDay and deleteByDay fix one day and take
 * a list of labels, while insertByLabel and deleteByLabel fix one label and take a list of days.
 * Each insert saves one new row per list entry, with a fresh uuid and a millisecond creation time.
 * Each delete removes only the links whose other side appears in the list given. Equality and
 * hashing use the link's uuid alone.
 */
package com.valrovia.todo.DataBase.day;

import app.day.Day;
import app.day.DayLabel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import text.StringBuilderUtils;
import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;
import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class Table_Link_Day_Label extends LitePalSupport {
    private String uuid;
    private int id;
    private String createTime;

    /**
     * None of the helpers here set Day_createTime or Label_createTime, so rows saved by them leave
     * both empty.
     */
    private String Day_createTime;
    private String day_uuid;

    private String Label_createTime;
    private String label_uuid;

    /**
     * Deletes the links between the day and each label in delList, and returns the number of rows
     * removed. Every entry must be non-null, since its uuid field is read directly. The day id is
     * bound as a query parameter, while the label uuids are written into the in clause.
     */
    public static int deleteByDay(String dayID, List<DayLabel> delList) {
        List<String> label_uuids = new ArrayList<>();
        for (DayLabel i : delList) {
            label_uuids.add(i.uuid);
        }
        String joinedLabelIDs = ValueArrays.joinStrings(label_uuids.toArray(new String[0]), ",", "'");
        return LitePal.deleteAll(Table_Link_Day_Label.class,
                String.format("day_uuid = ? and label_uuid in (%s)", joinedLabelIDs),
                dayID);

    }

    /**
     * Mirror of deleteByDay: the label is fixed and the days in delList select the links that are
     * removed.
     */
    public static int deleteByLabel(String labelID, List<Day> delList) {
        List<String> day_uuids = new ArrayList<>();
        for (Day i : delList) {
            day_uuids.add(i.uuid);
        }
        String joinedDayIDs = ValueArrays.joinStrings(day_uuids.toArray(new String[0]), ",", "'");
        return LitePal.deleteAll(Table_Link_Day_Label.class,
                String.format("label_uuid = ? and day_uuid in (%s)", joinedDayIDs),
                labelID);

    }

    /**
     * Saves one link per label without checking for an existing one. Calling this twice for the
     * same day and label therefore stores two rows, each with its own uuid.
     */
    public static void insertByDay(String day_uuid, List<DayLabel> dayLabelList) {
        for (DayLabel i : dayLabelList) {
            Table_Link_Day_Label r = new Table_Link_Day_Label(day_uuid, i.uuid);
            r.setCreateTime(String.valueOf(System.currentTimeMillis()));
            r.setUuid(AppUtils.generateUuid());
            r.save();
        }
    }

    public static void insertByLabel(String label_uuid, List<Day> dayList) {
        for (Day i : dayList) {
            // The constructor takes the day uuid first, so here the list entry's uuid goes first
            // and the fixed label second.
            Table_Link_Day_Label r = new Table_Link_Day_Label(i.uuid, label_uuid);
            r.setCreateTime(String.valueOf(System.currentTimeMillis()));
            r.setUuid(AppUtils.generateUuid());
            r.save();
        }
    }

    /**
     * Argument order is day uuid, then label uuid, and both insert helpers depend on it.
     */
    public Table_Link_Day_Label(String day_uuid, String label_uuid) {
        this.day_uuid = day_uuid;
        this.label_uuid = label_uuid;
    }

    public Table_Link_Day_Label() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDay_createTime() {
        return Day_createTime;
    }

    public String getDay_uuid() {
        return day_uuid;
    }

    public int getId() {
        return id;
    }

    public String getLabel_createTime() {
        return Label_createTime;
    }

    public String getLabel_uuid() {
        return label_uuid;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Table_Link_Day_Label that = (Table_Link_Day_Label) o;
        return Objects.equals(uuid, that.uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDay_createTime(String day_createTime) {
        Day_createTime = day_createTime;
    }

    public void setDay_uuid(String day_uuid) {
        this.day_uuid = day_uuid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel_createTime(String label_createTime) {
        Label_createTime = label_createTime;
    }

    public void setLabel_uuid(String label_uuid) {
        this.label_uuid = label_uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return StringBuilderUtils.build(new StringBuilder()
                .append("Table_Link_Day_Label{")
                .append("uuid='").append(uuid).append('\'')
                .append(", id=").append(id)
                .append(", createTime='").append(createTime).append('\'')
                .append(", Day_createTime='").append(Day_createTime).append('\'')
                .append(", day_uuid='").append(day_uuid).append('\'')
                .append(", Label_createTime='").append(Label_createTime).append('\'')
                .append(", label_uuid='"), label_uuid, "'}");
    }
}
