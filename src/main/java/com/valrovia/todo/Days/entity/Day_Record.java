/*
 * Holds one record attached to a day, with its text content and image URIs, and syncs its images
 * with the database. The row constructor copies a Table_DayRecord, reads the image URIs by uuid
 * and, when there are images but no stored merged image URI, builds one through
 * Table_DayRecord.initMergeImg. addImage changes only the in-memory list, and updateImages later
 * writes the difference against the stored list. Equality and hashing use uuid alone.
 */
package com.valrovia.todo.Days.entity;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valrovia.todo.DataBase.day.Table_DayRecord;
import com.valrovia.todo.DataBase.day.Table_DayRecord_Image;
import com.valrovia.todo.Util.ArrayUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class Day_Record implements MultiItemEntity {
    public int dbId;
    public String uuid;
    public String createTime;
    public String updateTime;
    public String dayUuid;
    public Date date;
    public String content;
    public List<String> imageList;
    public String mergeImgUri;

    public Day_Record() {
    }
    public Day_Record(@NonNull Context context, @NonNull Table_DayRecord tableDayRecord){
        this.dbId=tableDayRecord.getId();
        this.uuid=tableDayRecord.getUuid();
        this.createTime=tableDayRecord.getCreateTime();
        this.updateTime=tableDayRecord.getUpdateTime();
        this.dayUuid=tableDayRecord.getDay_uuid();
        this.date =tableDayRecord.getDate();
        this.content=tableDayRecord.getContent();
        this.imageList= Table_DayRecord_Image.getImageUris(uuid);
        this.mergeImgUri=tableDayRecord.getMergeImgUri();
        // A merged image is created only when the record has images and none is stored yet; both
        // this lookup and the image lookup need uuid to be set first.
        if(!ArrayUtils.isEmpty(imageList)&& TextUtils.isEmpty(mergeImgUri)){
            this.mergeImgUri= Table_DayRecord.initMergeImg(context,uuid);
        }
    }

    public void addImage(@NonNull String imageUri) {
        // The list is created on first use even when the given URI is null or empty, and such a
        // URI is then skipped.
        if(imageList==null)imageList=new ArrayList<>();
        if(!TextUtils.isEmpty(imageUri)){
            imageList.add(imageUri);
        }
    }

    public void updateImages() {
        // Without a uuid there is no stored list to compare against, so nothing is written.
        if(TextUtils.isEmpty(uuid))return;
        List<String> oldList= Table_DayRecord_Image.getImageUris(uuid);
        List<String> toDelete = new ArrayList<>(oldList);
        // A null or empty imageList leaves every stored URI in toDelete, so all images are
        // removed. Stored [a,b] with imageList [b,c] gives delete [a] and insert [c].
        if(!ArrayUtils.isEmpty(imageList))toDelete.removeAll(imageList);

        List<String> toInsert = new ArrayList<>();
        if(!ArrayUtils.isEmpty(imageList))toInsert.addAll(imageList);
        toInsert.removeAll(oldList);

        Table_DayRecord_Image.deleteByRecord(uuid,toDelete);
        Table_DayRecord_Image.insertByRecord(uuid,toInsert);
    }

    @Override
    public int getItemType() {
        // This fixed view type 1 is what a multi-item adapter reads to pick this record's layout.
        return 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Day_Record day_record = (Day_Record) o;
        return Objects.equals(uuid, day_record.uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid);
    }

    @Override
    public String toString() {
        return "Day_Record{" +
                "db_id=" + dbId +
                ", uuid='" + uuid + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", day_uuid='" + dayUuid + '\'' +
                ", day_createTime='" + null + '\'' +
                ", date=" + date +
                ", content='" + content + '\'' +
                ", imageList=" + imageList +
                ", mergeImgUri='" + mergeImgUri + '\'' +
                '}';
    }
}
