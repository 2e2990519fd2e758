/*
 * Holds one record attached to an anniversary through dayUuid, built from a Table_DayRecord row
 * plus its image rows, and served to a multi-type adapter as item type 1. Identity is the uuid
 * alone. syncImages writes changes in the images list back to the database by matching images on
 * their origin URI.
 */
package app.day;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.valrovia.todo.DataBase.day.Table_DayRecord;
import com.valrovia.todo.DataBase.day.Table_DayRecord_Image;

import app.toolkit.ValueArrays;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/** 纪念日记录 */
public final class DayRecord implements MultiItemEntity {

    public int dbId;
    public String uuid;
    public String createTime;
    public String updateTime;
    public String dayUuid;
    public Date date;
    public String content;
    public List<String> imageUris;
    public List<Table_DayRecord_Image> images = new ArrayList<>();
    public String mergeImgUri;

    public DayRecord(){
    }

    public String getUuid() {
        return uuid;
    }

    public String getDayUuid() {
        return dayUuid;
    }

    public Date getDate() {
        return date;
    }

    /**
     * Loads imageUris and images with two lookups by the record uuid; context is used only to
     * create the merged image.
     */
    public DayRecord(Context context, Table_DayRecord dayRecord) {
        this.dbId = dayRecord.getId();
        this.uuid = dayRecord.getUuid();
        this.createTime = dayRecord.getCreateTime();
        this.updateTime = dayRecord.getUpdateTime();
        this.dayUuid = dayRecord.getDay_uuid();
        this.date = dayRecord.getDate();
        this.content = dayRecord.getContent();
        this.imageUris=Table_DayRecord_Image.getImageUris(this.uuid);
        this.images=Table_DayRecord_Image.getImages(this.uuid);
        this.mergeImgUri=dayRecord.getMergeImgUri();
        // When images exist but no merged image is stored, Table_DayRecord.initMergeImg builds
        // one, and the returned URI replaces mergeImgUri on this object.
        if (!ValueArrays.isEmptyCollection(this.imageUris) && TextUtils.isEmpty(this.mergeImgUri)) {
            // 有图片但合并图片为空，生成合并图片
            mergeImgUri = Table_DayRecord.initMergeImg(context, this.uuid);
        }
    }

    /** 根据{@link #uuid}哈希值 */
    @Override
    public final int hashCode() {
        return Objects.hash(uuid);
    }

    /** 根据自身{@link #uuid}和对比{@link #uuid} */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        DayRecord targetDayRecord = (DayRecord) obj;
        // Only uuid is compared, so content, date and images do not affect equality.
        return Objects.equals(this.uuid, targetDayRecord.uuid);
    }

    @Override
    public final String toString() {
        return "Day_Record{" +
                "db_id=" + dbId +
                ", uuid='" + uuid + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", day_uuid='" + dayUuid + '\'' +
                ", day_createTime='" + null + '\'' +
                ", date=" + date +
                ", content='" + content + '\'' +
                ", imageList=" + imageUris +
                ", mergeImgUri='" + mergeImgUri + '\'' +
                '}';
    }

    /** 将图片列表的更新同步到数据库 */
    public final void syncImages(){
        // Without a uuid there is no record to sync.
        if (TextUtils.isEmpty(this.uuid)) return;
        List<Table_DayRecord_Image> old=
                Table_DayRecord_Image.getImages(this.uuid);
        ArrayList<Table_DayRecord_Image> deleteList=new ArrayList<>(old);
        Log.i("Day_Record", "updateImageToDB: deleteList数量为"+deleteList.size());
        ArrayList<Table_DayRecord_Image> recordImageList = new ArrayList<>(this.images);
        Log.i("Day_Record", "updateImageToDB: recordImageList数量为"+recordImageList.size());
        // If the current list is empty, the loop is skipped and every stored image stays in
        // deleteList.
        if(!ValueArrays.isEmptyCollection(recordImageList)) {
            // Each stored image cancels at most one current image with the same origin URI, and
            // what remains in deleteList has no match: stored [a, b] and current [b, c] leave
            // deleteList [a].
            for (Iterator<Table_DayRecord_Image> it = deleteList.iterator();it.hasNext();){
                String imageOriginUri = it.next().getOriginUri();
                int index=-1;
                for(int i=0;i<recordImageList.size();++i){
                    Log.i("Day_Record", "updateImageToDB: 比较"+recordImageList.get(i).getOriginUri()
                            +"和"+imageOriginUri);
                    if (TextUtils.equals(recordImageList.get(i).getOriginUri(),imageOriginUri)){
                        index=i;
                        break;
                    }
                }
                if (index >= 0){
                    recordImageList.remove(index);
                    it.remove();
                }
            }

        }
        ArrayList<Table_DayRecord_Image> addList=new ArrayList<>();
        if (!ValueArrays.isEmptyCollection(this.images)) {
            addList.addAll(this.images);
            // This mirror pass consumes matches from old, so duplicates count: stored [a] and
            // current [a, a] leave addList [a]. Matches are removed here from old, the list
            // returned by getImages.
            for (Iterator<Table_DayRecord_Image> it = addList.iterator();it.hasNext();){
                String imageOriginUri = it.next().getOriginUri();
                int index=-1;
                for(int i=0;i<old.size();++i){
                    if (TextUtils.equals(old.get(i).getOriginUri(),imageOriginUri)){
                        index=i;
                        break;
                    }
                }
                if (index >= 0){
                    old.remove(index);
                    it.remove();
                }
            }
        }
        // Deletes before inserting; either list may be empty.
        Table_DayRecord_Image.deleteByRecord(this.uuid,deleteList);
        Log.i("Day_Record", "updateImageToDB: 删除数量为"+deleteList.size());
        Table_DayRecord_Image.insertByRecord(this.uuid,addList);
        Log.i("Day_Record", "updateImageToDB: 添加数量为"+addList.size());
    }

    @Override
    public final int getItemType() {
        // Every record reports type 1 to the multi-item adapter.
        return 1;
    }
}
