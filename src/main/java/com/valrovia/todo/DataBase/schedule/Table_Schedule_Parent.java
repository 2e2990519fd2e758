/*
 * Persists a schedule parent row through LitePal and holds the table-level queries and updates
 * around it: reading its content, labels, reminders and child rows, changing its finish and delete
 * flags, and removing it with its dependent rows. Instances are built empty for LitePal loading,
 * or from a ScheduleParent whose false, zero and null values are registered with setToDefault. The
 * static methods share no state. Each works on rows keyed by a schedule uuid, which is uuid here,
 * schedule_uuid in reminder, repeat, record and label-link rows, parent_uuid in child rows and
 * relate_uuid in time-spent rows. Equality and hashing use only uuid.
 */
package com.valrovia.todo.DataBase.schedule;

import schedule.ScheduleChild;
import schedule.ScheduleLabel;
import schedule.ScheduleParent;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.valrovia.todo.DataBase.Table_TimeSpent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import app.toolkit.ValueArrays;
import androidx.core.util.Pair;
import com.chad.library.adapter.base.entity.node.BaseNode;

public class Table_Schedule_Parent extends LitePalSupport {

    private long id;
    private String uuid;
    private String createTime;
    private String content;
    private String describe;
    private Date deadline;
    private boolean certainTime;
    /**
     * Matched against Table_Schedule_Repeat.uuid when deleteByUUID removes the repeat rule; the
     * ScheduleParent constructor never sets it.
     */
    private String repeat_uuid;
    private String repeat_createTime;
    private int priority;
    private boolean finish;
    /**
     * The column behind this field is written by updateFinish as a millisecond string, or set to
     * null when the schedule is marked unfinished.
     */
    private String finishTime;
    /**
     * Starts at -1, so a row built with the empty constructor holds -1 rather than 0; the
     * ScheduleParent constructor overwrites it with calEventId in every case.
     */
    private long calEvent_ID = -1;
    private boolean del;
    /**
     * Written by updateDelete as a millisecond string when the row is flagged deleted, and set to
     * null when the flag is cleared.
     */
    private String deleteTime;

    public Table_Schedule_Parent() {
    }

    /**
     * LitePal's update skips fields that hold Java default values, so each false, zero or null
     * input is registered with setToDefault instead, and an update built from this object still
     * writes the reset value. Example: priority 0 calls setToDefault("priority") rather than
     * setPriority(0). uuid, createTime and repeat_uuid are not set here, and a null repeat leaves
     * repeat_createTime unset.
     */
    public Table_Schedule_Parent(ScheduleParent scheduleParent) {
        setContent(scheduleParent.content);
        setDescribe(scheduleParent.describe);
        if (scheduleParent.deadline != null) {
            setDeadline(scheduleParent.deadline);
        } else {
            setToDefault("deadline");
        }
        if (scheduleParent.certainTime) {
            setCertainTime(scheduleParent.certainTime);
        } else {
            setToDefault("certainTime");
        }
        if (scheduleParent.repeat != null) {
            setRepeat_createTime(scheduleParent.repeat.getCreateTime());
        }
        if (scheduleParent.priority != 0) {
            setPriority(scheduleParent.priority);
        } else {
            setToDefault("priority");
        }
        if (scheduleParent.finish) {
            setFinish(scheduleParent.finish);
        } else {
            setToDefault("finish");
        }
        setCalEvent_ID(scheduleParent.calEventId);
        if (scheduleParent.deleted) {
            setDel(scheduleParent.deleted);
        } else {
            setToDefault("del");
        }
    }

    /**
     * 查询 内容
     *
     * @param uuid 主键uuid
     * @return 内容
     */
    public static String getContentByUUID(String uuid) {
        // Runs raw SQL and reads only the first row. Returns null when no row matches, and also
        // null when the matching row's content column is NULL; try-with-resources closes the
        // cursor on both paths.
        String sql = "select content from Table_Schedule_Parent where uuid = ?";
        String res = null;
        try (Cursor cursor = LitePal.findBySQL(sql, uuid);) {
            if (cursor.moveToNext()) {
                res = cursor.getString(0);
            }
        }
        return res;
    }

    /**
     * 查询 内容
     *
     * @param uuid         主键uuid
     * @param defaultValue 默认值
     * @return 内容
     */
    public static String getContentByUUID(String uuid, String defaultValue) {
        // An empty or null uuid returns defaultValue without querying. A found row replaces
        // defaultValue even when its content is NULL, so a row with NULL content yields null, not
        // defaultValue.
        if (TextUtils.isEmpty(uuid)) {
            return defaultValue;
        }
        String sql = "select content from Table_Schedule_Parent where uuid = ?";
        String res = defaultValue;
        try (Cursor cursor = LitePal.findBySQL(sql, uuid);) {
            if (cursor.moveToNext()) {
                res = cursor.getString(0);
            }
        }
        return res;
    }

    /**
     * 查询标签
     *
     * @param uuid 主键uuid
     * @return 链接标签列表
     */
    @SuppressLint("Range")
    public static List<ScheduleLabel> getLabel(String uuid) {
        // Joins label-link rows to label rows on the label uuid, so each result is one label
        // attached to this schedule; a schedule with no links yields an empty list.
        String labelTable = "Table_ScheduleLabel";
        String linkTable = "Table_Link_Schedule_Label";
        String sql = "select label.* from " + linkTable + " as link " +
                "inner join " + labelTable + " as label " +
                "on link.label_uuid = label.uuid " +
                "where link.schedule_uuid = ?";
        List<ScheduleLabel> res;
        Cursor cursor = LitePal.findBySQL(sql, uuid);
        // A cursor that is already closed is treated as no data and answered with an empty list.
        if (cursor.isClosed()) {
            return new ArrayList<>();
        } else {
            res = new ArrayList<>();
        }
        while (cursor.moveToNext()) {
            ScheduleLabel scheduleLabel = null;
            if (!cursor.isClosed() && cursor.getPosition() < cursor.getCount()) {
                scheduleLabel = new ScheduleLabel();
                // Columns are looked up by name; a missing column leaves that field 0, null or
                // false instead of throwing.
                int index_dbId = cursor.getColumnIndex("id");
                scheduleLabel.dbId = index_dbId >= 0 ? cursor.getInt(index_dbId) : 0L;
                int index_uuid = cursor.getColumnIndex("uuid");
                scheduleLabel.uuid = index_uuid >= 0 ? cursor.getString(index_uuid) : null;
                int index_createTime = cursor.getColumnIndex("createtime");
                scheduleLabel.createTime = index_createTime >= 0 ? cursor.getString(index_createTime) : null;
                int index_name = cursor.getColumnIndex("name");
                scheduleLabel.name = index_name >= 0 ? cursor.getString(index_name) : null;
                int index_hide = cursor.getColumnIndex("hide");
                // Any stored hide value above 0 counts as hidden; 0 or a negative value counts as
                // shown.
                scheduleLabel.hide = index_hide >= 0 && cursor.getInt(index_hide) > 0;
                int index_sequence = cursor.getColumnIndex("seq");
                scheduleLabel.sequence = index_sequence >= 0 ? cursor.getInt(index_sequence) : 0;
            }
            res.add(scheduleLabel);
        }
        // Closed explicitly after the loop because this cursor is not opened in a
        // try-with-resources.
        cursor.close();
        return res;
    }

    /**
     * 获取日程含有的提醒
     *
     * @param uuid 主键uuid
     * @return 结果
     */
    public static List<Table_Schedule_Remind> getRemind(String uuid) {
        // Filters reminder rows by schedule_uuid; getRemindPairs converts this result to pairs.
        return LitePal.where("schedule_uuid = ?", uuid).find(Table_Schedule_Remind.class);
    }

    /**
     * 获取日程含有的提醒
     *
     * @param uuid 主键uuid
     * @return 结果
     */
    public static List<Pair<Integer, Integer>> getRemindPairs(String uuid) {
        // Each pair holds advance first and unit second, the order that the Table_Schedule_Remind
        // pair constructor and insertByList read back. Example: a reminder with advance 15 and
        // unit 0 becomes Pair(15, 0). The returned list is never null.
        List<Pair<Integer, Integer>> list_remind = new ArrayList<>();
        List<Table_Schedule_Remind> scheduleRemindList = getRemind(uuid);
        if (!ValueArrays.isEmptyCollection(scheduleRemindList)) {
            for (Table_Schedule_Remind scheduleRemind : scheduleRemindList) {
                Integer advance = scheduleRemind.getAdvance();
                Integer unit = scheduleRemind.getUnit();
                Pair<Integer, Integer> pair = new Pair<>(advance, unit);
                list_remind.add(pair);
            }
        }
        return list_remind;
    }

    /**
     * 查询 子节点
     *
     * @param uuid 主键uuid
     * @return 子节点列表
     */
    public static List<ScheduleChild> getChildren(String uuid) {
        // Wraps each child row in a ScheduleChild through its row constructor; the parent_uuid
        // filter keeps out children of other parents.
        List<ScheduleChild> res = new ArrayList<>();
        List<Table_Schedule_Child> scheduleChildList = LitePal.where("parent_uuid = ?", uuid).
                find(Table_Schedule_Child.class);
        for (Table_Schedule_Child scheduleChild : scheduleChildList) {
            res.add(new ScheduleChild(scheduleChild));
        }
        return res;
    }

    /**
     * 查询 子节点
     *
     * @param uuid 主键uuid
     * @return 子节点列表
     */
    public static List<BaseNode> getChildNodes(String uuid) {
        // Same rows as getChildren, returned as BaseNode for callers that need that type.
        List<BaseNode> res = new ArrayList<>();
        List<Table_Schedule_Child> scheduleChildList = LitePal.where("parent_uuid = ?", uuid).
                find(Table_Schedule_Child.class);
        for (Table_Schedule_Child scheduleChild : scheduleChildList) {
            res.add(new ScheduleChild(scheduleChild));
        }
        return res;
    }

    /**
     * 查询 子节点uuid
     *
     * @param uuid 主键uuid
     * @return 子节点uuid列表
     */
    public static List<String> getChildUUIDs(String uuid) {
        // Reads only the uuid column, so no child objects are built; an unknown parent yields an
        // empty list.
        List<String> res = new ArrayList<>();
        Cursor cursor = LitePal.findBySQL("select uuid from Table_Schedule_Child where parent_uuid = ?", uuid);
        while (cursor.moveToNext()) {
            res.add(cursor.getString(0));
        }
        cursor.close();
        return res;
    }

    /**
     * 子节点是否存在
     *
     * @param uuid 主键uuid
     * @return 结果
     */
    public static boolean hasChildren(String uuid) {
        // Checks for child rows by parent_uuid without loading them.
        return LitePal.isExist(Table_Schedule_Child.class, "parent_uuid = ?", uuid);
    }

    /**
     * 根据uuid删除数据
     *
     * @param uuid 主键uuid
     * @return 成功失败
     */
    public static boolean deleteByUUID(String uuid) {
        // Only the first matching row is deleted; when no row matches, it returns false and
        // deletes nothing else.
        Table_Schedule_Parent scheduleParent = LitePal.where("uuid = ?", uuid).
                findFirst(Table_Schedule_Parent.class);
        if (scheduleParent == null) {
            return false;
        }
        boolean result = scheduleParent.delete() > 0;
        // Dependent rows are removed only after the parent delete affected at least one row. The
        // repeat rule is matched by this row's repeat_uuid, while reminders and label links use
        // the schedule uuid. Unlike deleteList, child rows, repeat records and time-spent rows are
        // not touched here.
        if (result) {
            LitePal.deleteAll(Table_Schedule_Remind.class, "schedule_uuid = ?", uuid);
            LitePal.deleteAll(Table_Schedule_Repeat.class, "uuid = ?", scheduleParent.getRepeat_uuid());
            LitePal.deleteAll(Table_Link_Schedule_Label.class, "schedule_uuid = ?", uuid);
        }
        return result;
    }

    /**
     * 根据uuid修改完成状态
     *
     * @param uuid   主键uuid
     * @param finish 标记
     */
    public static void updateFinish(String uuid, boolean finish) {
        // Example: finish true writes finish=1 and the current milliseconds as a string to
        // finishtime. Finish false writes finish=0 and sets finishtime to null.
        ContentValues values = new ContentValues();
        values.put("finish", finish ? 1 : 0);
        values.put("finishtime", finish ? System.currentTimeMillis() + "" : null);
        LitePal.updateAll(Table_Schedule_Parent.class, values, "uuid = ?", uuid);
        // Only completion cascades. The same values, minus finishtime, mark every child of this
        // parent finished. Marking the parent unfinished leaves its children unchanged.
        if (finish) {
            values.remove("finishtime");
            LitePal.updateAll(Table_Schedule_Child.class, values, "parent_uuid = ?", uuid);
        }
    }

    /**
     * 根据uuid修改删除状态
     *
     * @param uuid 主键uuid
     * @param del  标记
     */
    public static void updateDelete(String uuid, boolean del) {
        // Soft delete: the row stays and only del and deletetime change, with del false setting
        // deletetime to null. Child rows and reminders are not updated.
        ContentValues values = new ContentValues();
        values.put("del", del ? 1 : 0);
        values.put("deletetime", del ? System.currentTimeMillis() + "" : null);
        LitePal.updateAll(Table_Schedule_Parent.class, values, "uuid = ?", uuid);
    }

    /**
     * 删除列表中的数据
     *
     * @param context Context
     * @param uuidArr uuid列表
     */
    public static void deleteList(Context context, String[] uuidArr) {
        // Returns before any delete runs when ValueArrays.isEmptyArray reports the array empty.
        if (ValueArrays.isEmptyArray(uuidArr)) {
            return;
        }
        // The joined string is placed verbatim inside the in (...) clause of all seven deletes
        // below.
        String sql_where = ValueArrays.joinStrings(uuidArr, ",", "'");
        // Dependent rows go first and parent rows last. Here the repeat rule is matched by its
        // schedule_uuid, and time-spent rows by relate_uuid.
        LitePal.deleteAll(Table_Schedule_Remind.class, String.format("schedule_uuid in (%s)", sql_where));
        LitePal.deleteAll(Table_Schedule_Repeat.class, String.format("schedule_uuid in (%s)", sql_where));
        LitePal.deleteAll(Table_Schedule_RepeatRecord.class, String.format("schedule_uuid in (%s)", sql_where));
        LitePal.deleteAll(Table_Link_Schedule_Label.class, String.format("schedule_uuid in (%s)", sql_where));
        LitePal.deleteAll(Table_Schedule_Child.class, String.format("parent_uuid in (%s)", sql_where));
        LitePal.deleteAll(Table_TimeSpent.class, String.format("relate_uuid in (%s)", sql_where));
        LitePal.deleteAll(Table_Schedule_Parent.class, String.format("uuid in (%s)", sql_where));
    }

    @Override
    public boolean equals(Object o) {
        // Rows are equal when their uuid matches, whatever their id or other fields; two objects
        // whose uuid is still null compare equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Table_Schedule_Parent that = (Table_Schedule_Parent) o;
        return Objects.equals(uuid, that.uuid);
    }

    @Override
    public int hashCode() {
        // Hashes only uuid, so the hash agrees with equals.
        return Objects.hash(uuid);
    }

    @Override
    public String toString() {
        return "Table_Schedule_Parent{" +
                "id=" + id +
                ", uuid='" + uuid + '\'' +
                ", createTime='" + createTime + '\'' +
                ", content='" + content + '\'' +
                ", describe='" + describe + '\'' +
                ", deadline=" + deadline +
                ", certainTime=" + certainTime +
                ", repeat_uuid='" + repeat_uuid + '\'' +
                ", repeat_createTime='" + repeat_createTime + '\'' +
                ", priority=" + priority +
                ", finish=" + finish +
                ", finishTime='" + finishTime + '\'' +
                ", calEvent_ID=" + calEvent_ID +
                ", del=" + del +
                ", deleteTime='" + deleteTime + '\'' +
                '}';
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * Returns the stored Date object itself, so changing it changes this row's field.
     */
    public Date getDeadline() {
        return deadline;
    }

    public void setDeadline(Date deadline) {
        this.deadline = deadline;
    }

    public boolean isCertainTime() {
        return certainTime;
    }

    public void setCertainTime(boolean certainTime) {
        this.certainTime = certainTime;
    }

    /**
     * This key is what deleteByUUID uses to find the Table_Schedule_Repeat row to delete.
     */
    public String getRepeat_uuid() {
        return repeat_uuid;
    }

    public void setRepeat_uuid(String repeat_uuid) {
        this.repeat_uuid = repeat_uuid;
    }

    public String getRepeat_createTime() {
        return repeat_createTime;
    }

    public void setRepeat_createTime(String repeat_createTime) {
        this.repeat_createTime = repeat_createTime;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public long getCalEvent_ID() {
        return calEvent_ID;
    }

    public void setCalEvent_ID(long calEvent_ID) {
        this.calEvent_ID = calEvent_ID;
    }

    /**
     * True only flags the schedule as deleted; the row remains until deleteByUUID or deleteList
     * removes it.
     */
    public boolean isDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public String getDeleteTime() {
        return deleteTime;
    }

    public void setDeleteTime(String deleteTime) {
        this.deleteTime = deleteTime;
    }
}
