/*
 * Stores schedule labels as LitePal rows and answers ordered lookups on them: all labels or only
 * visible ones by ascending seq, the highest seq in use, and the nearest visible label below a
 * given seq. A row built from a ScheduleLabel carries its name, hide flag and seq, and the caller
 * sets uuid and createTime. Equality and hashing use only uuid, so sets and list searches treat
 * rows with the same uuid as one label.
 */
package com.valrovia.todo.DataBase.schedule;

import android.database.Cursor;

import schedule.ScheduleLabel;

import java.util.List;
import java.util.Objects;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

/**
 * LitePal model for a schedule label. seq gives the display order in the drawer and the label
 * screen; hidden labels keep their seq but are left out of the visible lists.
 */
public class Table_ScheduleLabel extends LitePalSupport {
    private long id;
    private String uuid;
    private String createTime;
    private String name;
    private boolean hide;
    private int seq;

    public static List<Table_ScheduleLabel> getListOrderBySeq() {
        return LitePal.order("seq asc").find(Table_ScheduleLabel.class);
    }

    public static List<Table_ScheduleLabel> getVisibleListOrderBySeq() {
        // hide is kept as an integer column, so visible rows are those whose stored flag is 0.
        return LitePal.where("hide = 0").order("seq asc").find(Table_ScheduleLabel.class);
    }

    public static int getMaxSeq() {
        return LitePal.max(Table_ScheduleLabel.class, "seq", int.class);
    }

    public static Table_ScheduleLabel getVisibleLabelBeforeSeq(int seq) {
        // Takes the largest seq below the given one among visible labels, e.g. visible seqs 1, 3
        // and 5 with seq 5 give the label at 3; a hidden label at 4 is passed over.
        return LitePal.where("hide = 0 and seq < ?", String.valueOf(seq)).order("seq desc").findFirst(Table_ScheduleLabel.class);
    }

    /**
     * Returns null when no label row has this uuid.
     */
    public static String getNameByUUID(String uuid) {
        // try-with-resources closes the cursor on every path; if several rows share the uuid, only
        // the first row read is used.
        try (Cursor cursor = LitePal.findBySQL("select name from Table_ScheduleLabel where uuid = ?", uuid)) {
            return cursor.moveToNext() ? cursor.getString(0) : null;
        }
    }

    public Table_ScheduleLabel() {
    }

    /**
     * uuid and createTime are not copied. setToDefault lets hide=false overwrite a stored true on
     * update.
     */
    public Table_ScheduleLabel(ScheduleLabel label) {
        this.name = label.name;
        this.hide = label.hide;
        if (!this.hide) this.setToDefault("hide");
        this.seq = label.sequence;
    }

    public long getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public boolean isHide() {
        return hide;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Table_ScheduleLabel that = (Table_ScheduleLabel) o;
        // Two rows whose uuid is still null compare equal, since Objects.equals treats two nulls
        // as equal.
        return Objects.equals(uuid, that.uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid);
    }

    @Override
    public String toString() {
        return "Table_ScheduleLabel{" +
                "id=" + id +
                ", uuid='" + uuid + '\'' +
                ", createTime='" + createTime + '\'' +
                ", name='" + name + '\'' +
                ", hide=" + hide +
                ", seq=" + seq +
                '}';
    }
}
