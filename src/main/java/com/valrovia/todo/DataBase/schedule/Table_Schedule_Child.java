/*
 * Stores the child items of a schedule and converts ScheduleChild nodes from the adapter's node
 * tree to and from LitePal rows. insertByList saves new rows and copies the generated database id,
 * uuid, creation time and parent uuid back into each ScheduleChild. updateByList relies on that
 * copy, because it locates rows by child.dbId, so a child has to be inserted before it can be
 * updated. updateFinish rewrites only the finish flag for one uuid, and deleteChildren removes
 * rows by uuid. Any list entry that is not a ScheduleChild is skipped.
 */
package com.valrovia.todo.DataBase.schedule;

import android.content.ContentValues;

import com.chad.library.adapter.base.entity.node.BaseNode;
import schedule.ScheduleChild;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;
import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class Table_Schedule_Child extends LitePalSupport {
    static final String TAG = "Table_Schedule_Child";

    private long id;
    private String uuid;
    private String createTime;

    private String parent_uuid;
    private String parent_createTime;

    private String content;// 子项内容
    private boolean finish;// 是否完成

    /**
     * Only ScheduleChild entries are collected, and other BaseNode kinds are ignored. Rows are
     * matched by uuid alone, whatever their parent.
     */
    public static int deleteChildren(List<BaseNode> children) {
        // The collected uuids go into the in clause. The returned count is the number of rows
        // LitePal deleted.
        List<String> uuid = new ArrayList<>();
        for (BaseNode item : children) {
            if (item instanceof ScheduleChild) {
                ScheduleChild i = (ScheduleChild) item;
                uuid.add(i.uuid);
            }
        }
        String joinedLabelUuids = ValueArrays.joinStrings(uuid.toArray(new String[0]), ",", "'");
        return LitePal.deleteAll(Table_Schedule_Child.class, String.format("uuid in (%s)", joinedLabelUuids));
    }

    /**
     * Every ScheduleChild in the list is saved as a new row, even when it already has a dbId from
     * an earlier insert.
     */
    public static void insertByList(String parent_uuid, List<BaseNode> list) {
        for (BaseNode i : list) {
            if (i instanceof ScheduleChild) {
                ScheduleChild child = ((ScheduleChild) i);
                Table_Schedule_Child r = new Table_Schedule_Child(child);
                // A fresh uuid and creation time are assigned on every call, replacing whatever
                // the node held.
                r.setUuid(AppUtils.generateUuid());
                r.setCreateTime(String.valueOf(System.currentTimeMillis()));
                // This overrides the parentUuid that the constructor copied from the child, so
                // parent_uuid argument wins.
                r.setParent_uuid(parent_uuid);
                r.save();
                // The values are written back only when save succeeded, so after a failed save the
                // child keeps its old dbId, uuid and createTime.
                if (r.isSaved()) {
                    // 从数据库检索回uuid和创建时间
                    // 需要 parent uuid 来关联
                    child.dbId = r.id;
                    child.uuid = r.uuid;
                    child.createTime = r.createTime;
                    child.parentUuid = r.parent_uuid;
                }
            }
        }
    }

    /**
     * Each child is rebuilt from its parent uuid, content and finish values and written over the
     * row whose id equals child.dbId. uuid and createTime are not set on the new entity, so the
     * update leaves those columns unchanged.
     */
    public static void updateByList(String parentUuid, List<BaseNode> list) {
        for (BaseNode i : list) {
            if (i instanceof ScheduleChild) {
                ScheduleChild child = ((ScheduleChild) i);
                Table_Schedule_Child r = new Table_Schedule_Child(child);
                r.update(child.dbId);
            }
        }
    }

    /**
     * Writes finish as 1 or 0 to every row with the given uuid. Other columns are left as they
     * are.
     */
    public static void updateFinish(String uuid, boolean value) {
        ContentValues v = new ContentValues();
        v.put("finish", value ? 1 : 0);
        LitePal.updateAll(Table_Schedule_Child.class, v, "uuid = ?", uuid);
    }

    public Table_Schedule_Child() {
    }

    /**
     * Copies only parent uuid, content and finish. id, uuid and createTime stay unset until the
     * caller or insertByList fills them.
     */
    public Table_Schedule_Child(ScheduleChild child) {
        this.parent_uuid = child.parentUuid;
        this.content = child.content;
        this.finish = child.finish;
        // When an update runs, LitePal leaves out fields that hold their Java default value.
        // Without setToDefault, a child changed from finished to unfinished would keep 1 in the
        // database, because false would never be written.
        if (!finish) setToDefault("finish");// 如果为false在sqlite默认0
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getParent_createTime() {
        return parent_createTime;
    }

    public String getParent_uuid() {
        return parent_uuid;
    }

    public String getUuid() {
        return uuid;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Table_Schedule_Child that = (Table_Schedule_Child) o;
        return Objects.equals(uuid, that.uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid);
    }

    public boolean isFinish() {
        return finish;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setParent_createTime(String parent_createTime) {
        this.parent_createTime = parent_createTime;
    }

    public void setParent_uuid(String parent_uuid) {
        this.parent_uuid = parent_uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "Table_Schedule_Child{" +
                "id=" + id +
                ", uuid='" + uuid + '\'' +
                ", createTime='" + createTime + '\'' +
                ", parent_uuid='" + parent_uuid + '\'' +
                ", parent_createTime='" + parent_createTime + '\'' +
                ", content='" + content + '\'' +
                ", finish=" + finish +
                '}';
    }
}
