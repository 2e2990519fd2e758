/*
 * Stores a record attached to a day as a LitePal row, including the path of one merged thumbnail
 * built from the record's images. initMergeImg deletes any old merged file, then either clears the
 * path or saves a new file path and starts a thread that composes the grid with
 * ThumbnailGridBuilder and writes it as a JPEG. When writing succeeds the record is posted through
 * AdapterRegistry; when it fails the file is removed and the stored path cleared. Deleting a
 * record removes its merged file, its row and its image rows.
 */
package com.valrovia.todo.DataBase.day;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import app.day.DayRecord;

import app.toolkit.FileUtils;
import app.toolkit.ValueArrays;

import app.ui3.ThumbnailGridBuilder;

import db.AdapterRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class Table_DayRecord extends LitePalSupport {
    static final String TAG = "Table_DayRecord";
    private String uuid;
    private int id;
    private String createTime;
    private String updateTime;
    private String day_uuid;
    private String day_createTime;
    private Date date;
    private String content;
    private String mergeImgUri;//合并后的图片地址

    /**
     * Returns early when no row matches, so an unknown uuid touches no file and no image rows.
     */
    public static void deleteByUUID(String dayRecord_uuid) {
        Table_DayRecord table_dayRecord = LitePal
                .where("uuid = ?", dayRecord_uuid)
                .findFirst(Table_DayRecord.class);
        if (table_dayRecord == null) return;
        deleteMergeImg(table_dayRecord.mergeImgUri);
        LitePal.deleteAll(Table_DayRecord.class, "uuid = ?", dayRecord_uuid);
        Table_DayRecord_Image.deleteAllByRecord(dayRecord_uuid);
    }

    /**
     * The returned path is set before the file exists, because the image is written later on
     * another thread. Null comes back when no record matches or the record has no images.
     */
    public static String initMergeImg(Context context, String Day_Record_uuid) {
        Table_DayRecord dayRecord = LitePal.where("uuid = ?", Day_Record_uuid).findFirst(Table_DayRecord.class);
        if (dayRecord == null) return null;
        List<String> imgUriList = Table_DayRecord_Image.getImageUris(Day_Record_uuid);
        if (!TextUtils.isEmpty(dayRecord.getMergeImgUri())) {//合并图片地址不为空
            deleteMergeImg(dayRecord.getMergeImgUri());
        }
        if (ValueArrays.isEmptyCollection(imgUriList)) {
            dayRecord.setMergeImgUri(null);
            // The setToDefault mark makes the update write null; LitePal's update would skip a
            // plain null field.
            dayRecord.setToDefault("mergeImgUri");
            dayRecord.update(dayRecord.getId());
        } else {
            // Merged images go under the app's external pictures directory, in days/mergeImg.
            File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/days/" + "mergeImg");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A random uuid without dashes gives each merge a new file name, so an older file
            // still being written keeps a different path.
            File file = new File(dir, "/" + UUID.randomUUID().toString().replaceAll("-", "") + ".jpg");
            // The path is saved before the thread starts, so the failure branch in runMergeImgTask
            // can find the row by this exact path.
            dayRecord.setMergeImgUri(file.getPath());
            dayRecord.update(dayRecord.getId());
            new Thread(() -> runMergeImgTask(context, imgUriList, file, dayRecord)).start();
        }
        return dayRecord.getMergeImgUri();
    }

    public static void deleteMergeImg(String mergeImgUri) {
        FileUtils.deleteFile(mergeImgUri);
    }

    /**
     * Runs off the calling thread. The DayRecord is posted only after the JPEG is written and
     * closed, so receivers see the finished file. On IOException nothing is posted, and the
     * partial file and the row's path to it are cleared.
     */
    private static void runMergeImgTask(Context context, List<String> imageUris, File file, Table_DayRecord dayRecord) {
        try {
            Bitmap bitmap = new ThumbnailGridBuilder(context, imageUris).composeThumbnail();
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            bitmap.recycle();
            AdapterRegistry.getInstance().post(new DayRecord(context, dayRecord));
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            ContentValues values = new ContentValues();
            values.putNull("mergeImgUri");
            // Matches on the path, not the id, so the row is cleared only if it still points at
            // this file; a newer merge with another path is left alone.
            LitePal.updateAll(Table_DayRecord.class, values, "mergeImgUri = ?", file.getPath());
        }
    }

    public Table_DayRecord() {
    }

    /**
     * Copies the day uuid, date and content; uuid, createTime and mergeImgUri stay unset.
     */
    public Table_DayRecord(DayRecord dayRecord) {
        this.day_uuid = dayRecord.dayUuid;
        this.date = dayRecord.date;
        this.content = dayRecord.content;
    }

    public Table_DayRecord(String content) {
        this.content = content;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getDay_uuid() {
        return day_uuid;
    }

    public void setDay_uuid(String day_uuid) {
        this.day_uuid = day_uuid;
    }

    public String getDay_createTime() {
        return day_createTime;
    }

    public void setDay_createTime(String day_createTime) {
        this.day_createTime = day_createTime;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMergeImgUri() {
        return mergeImgUri;
    }

    public void setMergeImgUri(String mergeImgUri) {
        this.mergeImgUri = mergeImgUri;
    }

    @Override
    public String toString() {
        return "Table_DayRecord{" +
                "id=" + id +
                ", uuid='" + uuid + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", day_uuid='" + day_uuid + '\'' +
                ", day_createTime='" + day_createTime + '\'' +
                ", date=" + date +
                ", content='" + content + '\'' +
                ", mergeImgUri='" + mergeImgUri + '\'' +
                '}';
    }

    /**
     * Compares only uuid, which matches hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Table_DayRecord that = (Table_DayRecord) o;
        return Objects.equals(uuid, that.uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid);
    }
}
