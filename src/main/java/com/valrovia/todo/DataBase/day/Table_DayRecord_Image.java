/*
 * Persists the images attached to a day record through LitePal, with each row tied to its record
 * by record_uuid. insertByRecord fills in each entry's uuid, its creation time in milliseconds and
 * its owning record before saving it. getImages and getImageUris read rows back by record. The two
 * cursor helpers turn raw query results into entities. Deletes work either on a whole record or on
 * a chosen set of image uuids within it. Equality and hashing use only the uuid, so an instance
 * saved by insertByRecord equals any later copy read back with the same uuid.
 */
package com.valrovia.todo.DataBase.day;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import text.StringBuilderUtils;
import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;
import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class Table_DayRecord_Image extends LitePalSupport {
    private int id;
    private String uuid;
    private String createTime;
    private String updateTime;

    private String record_uuid;
    private String record_createTime;

    /**
     * Three URIs are kept per image, but getImageUris returns only originUri.
     */
    private String originUri;
    private String editUri;
    private String localUri;

    /**
     * Removes every image row of the record and returns LitePal's count of deleted rows, which is
     * 0 when the record has none.
     */
    public static int deleteAllByRecord(String record_uuid) {
        return LitePal.deleteAll(Table_DayRecord_Image.class, "record_uuid = ?", record_uuid);
    }

    /**
     * The entries passed in reserve pick the rows that are deleted, and only those that also
     * belong to record_uuid. Null entries are skipped. The return value is the number of rows
     * removed.
     */
    public static int deleteByRecord(String record_uuid, List<Table_DayRecord_Image> reserve) {
        List<String> uuids = new ArrayList<>();
        for (Table_DayRecord_Image i : reserve) {
            if (i != null) {
                uuids.add(i.uuid);
            }
        }
        // joinStrings builds the text that goes inside the in (...) clause from the collected
        // uuids, using "," and "'" as its separator and quote arguments. record_uuid alone is
        // bound as a query parameter.
        String uuidList = ValueArrays.joinStrings(uuids.toArray(new String[0]), ",", "'");
        return LitePal.deleteAll(Table_DayRecord_Image.class,
                String.format("record_uuid = ? and uuid in (%s)", uuidList),
                record_uuid);
    }

    /**
     * Reads the row the cursor is on now and does not move the cursor, so the caller positions it
     * first. It returns null when the cursor is closed or its position is at or past getCount().
     */
    public static Table_DayRecord_Image getByCursorDirect(Cursor c) {
        if (c.isClosed() || c.getPosition() >= c.getCount()) {
            return null;
        }
        Table_DayRecord_Image t = new Table_DayRecord_Image();

        // Column names are looked up in lower case, the form used in the raw SQL below.
        // getColumnIndex gives -1 for a column the query did not select, which leaves id at 0 and
        // a String field at null rather than failing.
        int i = c.getColumnIndex("id");
        t.id = i >= 0 ? c.getInt(i) : 0;
        i = c.getColumnIndex("uuid");
        t.uuid = i >= 0 ? c.getString(i) : null;
        i = c.getColumnIndex("createtime");
        t.createTime = i >= 0 ? c.getString(i) : null;
        i = c.getColumnIndex("updatetime");
        t.updateTime = i >= 0 ? c.getString(i) : null;

        i = c.getColumnIndex("record_uuid");
        t.record_uuid = i >= 0 ? c.getString(i) : null;
        i = c.getColumnIndex("record_createtime");
        t.record_createTime = i >= 0 ? c.getString(i) : null;

        i = c.getColumnIndex("originuri");
        t.originUri = i >= 0 ? c.getString(i) : null;
        i = c.getColumnIndex("edituri");
        t.editUri = i >= 0 ? c.getString(i) : null;
        i = c.getColumnIndex("localuri");
        t.localUri = i >= 0 ? c.getString(i) : null;
        return t;
    }

    public static List<String> getImageUris(String record_uuid) {
        // Selects only originuri, so the value is always read from column 0.
        Cursor cursor = LitePal.findBySQL("select originuri from Table_DayRecord_Image where record_uuid = ?", record_uuid);
        List<String> o = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                o.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return o;
    }

    /**
     * Returns full entities for the record, with an empty list when it has no images.
     */
    public static List<Table_DayRecord_Image> getImages(String record_uuid) {
        return LitePal.where("record_uuid = ?", record_uuid).find(Table_DayRecord_Image.class);
    }

    /**
     * Rows are read with moveToNext from wherever the cursor now stands. A fresh cursor at
     * position -1 therefore yields every row, while one already advanced yields only the rows
     * after it. A cursor that is already closed returns an empty list untouched. The cursor is
     * closed only when isClose is true, otherwise the caller still owns it.
     */
    public static List<Table_DayRecord_Image> getListByCursor(Cursor cursor, boolean isClose) {
        List<Table_DayRecord_Image> r = new ArrayList<>();
        if (cursor.isClosed()) {
            return r;
        }
        while (cursor.moveToNext()) {
            r.add(getByCursorDirect(cursor));
        }
        if (isClose) cursor.close();
        return r;
    }

    /**
     * Mutates and saves each entity in the list, overwriting any uuid, createTime or record_uuid
     * already set on it. createTime is System.currentTimeMillis() as a decimal string, so entries
     * saved within the same millisecond share one value.
     */
    public static void insertByRecord(String record_uuid, List<Table_DayRecord_Image> insert) {
        for (Table_DayRecord_Image i : insert) {
            i.createTime = String.valueOf(System.currentTimeMillis());
            i.uuid = AppUtils.generateUuid();
            i.record_uuid = record_uuid;
            i.save();
        }
    }

    public Table_DayRecord_Image() {
    }

    public Table_DayRecord_Image(String originUri, String editUri) {
        this.originUri = originUri;
        this.editUri = editUri;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEditUri() {
        return editUri;
    }

    public int getId() {
        return id;
    }

    public String getLocalUri() {
        return localUri;
    }

    public String getOriginUri() {
        return originUri;
    }

    public String getRecord_createTime() {
        return record_createTime;
    }

    public String getRecord_uuid() {
        return record_uuid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Only uuid is compared, so two instances whose uuid is still null are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Table_DayRecord_Image that = (Table_DayRecord_Image) o;
        return Objects.equals(uuid, that.uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEditUri(String editUri) {
        this.editUri = editUri;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocalUri(String localUri) {
        this.localUri = localUri;
    }

    public void setOriginUri(String originUri) {
        this.originUri = originUri;
    }

    public void setRecord_createTime(String record_createTime) {
        this.record_createTime = record_createTime;
    }

    public void setRecord_uuid(String record_uuid) {
        this.record_uuid = record_uuid;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return StringBuilderUtils.build(new StringBuilder()
                .append("Table_DayRecord_Image{")
                .append("id=").append(id)
                .append(", uuid='").append(uuid).append('\'')
                .append(", createTime='").append(createTime).append('\'')
                .append(", updateTime='").append(updateTime).append('\'')
                .append(", record_uuid='").append(record_uuid).append('\'')
                .append(", record_createTime='").append(record_createTime).append('\'')
                .append(", originUri='").append(originUri).append('\'')
                .append(", editUri='").append(editUri).append('\'')
                .append(", localUri='"), localUri, "'}");
    }
}
