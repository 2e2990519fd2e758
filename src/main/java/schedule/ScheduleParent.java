/*
 * A schedule entry for the tree adapter that gathers one Table_Schedule_Parent row with its repeat
 * rule, labels, reminders and child items, and carries the operations that write changes back.
 * Instances come from a cursor, a table row or a Parcel, and in both database paths the related
 * rows are fetched by uuid. save inserts a new row and then the links keyed by the fresh uuid. The
 * calendar methods keep calEventId and the calevent_id column in step with the system calendar,
 * and updateFinish ties finishing to them and to a time-spent record.
 */
package schedule;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.CalendarContract;
import android.text.TextUtils;

import app.toolkit.AppUtils;
import app.toolkit.CalendarHelper;
import app.toolkit.ValueArrays;
import com.valrovia.todo.DataBase.Table_TimeSpent;
import com.valrovia.todo.DataBase.schedule.Table_Link_Schedule_Label;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Child;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Remind;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Repeat;
import com.valrovia.todo.Schedule.NodeKeyFunction;
import com.tencent.mmkv.MMKV;

import dates.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import org.litepal.LitePal;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;

public final class ScheduleParent extends BaseExpandNode implements Parcelable, Cloneable {
    public long dbId;
    public String uuid;
    public String createTime;
    public String content;
    public String describe;
    /**
     * Null means no deadline; in a cursor column and in a Parcel that case is stored as
     * Long.MAX_VALUE.
     */
    public java.util.Date deadline;
    public boolean certainTime;
    public Table_Schedule_Repeat repeat;
    public List<ScheduleLabel> labels;
    /**
     * 提醒的提前量和时间单位
     */
    public List<androidx.core.util.Pair<Integer, Integer>> remindList;
    public int priority;
    public boolean finish;
    public String finishTime;
    /**
     * -1 means no linked calendar event; addCalendarEvents checks for an existing event only when
     * the value is above 0, and removeCalendarEvent resets it to -1.
     */
    public long calEventId = -1;
    public boolean deleted;
    public String deleteTime;
    public List<BaseNode> childNodes;

    /**
     * Maps the row the cursor is on and returns null once its position reaches the row count.
     * Columns are found by name, so a query that omits one gets a default instead of an error: 0
     * for id, null for strings, false for flags, 1 for priority, -1 for calevent_id. Repeat,
     * labels, reminders and children each cost one extra lookup by uuid per row.
     */
    public static ScheduleParent fromCursor(Cursor cursor) {
        ScheduleParent scheduleParent = null;
        if (cursor.getPosition() < cursor.getCount()) {
            scheduleParent = new ScheduleParent();
            // 根据列名获取列的索引，列不存在时取默认值
            int idIndex = cursor.getColumnIndex("id");
            scheduleParent.dbId = idIndex >= 0 ? cursor.getInt(idIndex) : 0;

            int uuidIndex = cursor.getColumnIndex("uuid");
            scheduleParent.uuid = uuidIndex >= 0 ? cursor.getString(uuidIndex) : null;

            int createtimeIndex = cursor.getColumnIndex("createtime");
            scheduleParent.createTime = createtimeIndex >= 0 ? cursor.getString(createtimeIndex) : null;

            int contentIndex = cursor.getColumnIndex("content");
            scheduleParent.content = contentIndex >= 0 ? cursor.getString(contentIndex) : null;

            int describeIndex = cursor.getColumnIndex("describe");
            scheduleParent.describe = describeIndex >= 0 ? cursor.getString(describeIndex) : null;

            int deadlineIndex = cursor.getColumnIndex("deadline");
            // A missing column and the Long.MAX_VALUE sentinel both give a null deadline; any
            // other value is taken as epoch milliseconds.
            scheduleParent.deadline = deadlineIndex < 0 || cursor.getLong(deadlineIndex) == Long.MAX_VALUE ? null : new Date(cursor.getLong(deadlineIndex));

            int certainTimeIndex = cursor.getColumnIndex("certaintime");
            scheduleParent.certainTime = certainTimeIndex >= 0 && cursor.getInt(certainTimeIndex) > 0;

            // repeat和labels不能从列里单独获取
            Table_Schedule_Repeat scheduleRepeat = Table_Schedule_Repeat.getRepeatByScheduleUUID(scheduleParent.uuid);
            scheduleParent.repeat = scheduleRepeat;
            List<ScheduleLabel> scheduleLabels = Table_Schedule_Parent.getLabel(scheduleParent.uuid);
            scheduleParent.labels = scheduleLabels;
            // 提醒同理
            List<androidx.core.util.Pair<Integer, Integer>> remindPairs = Table_Schedule_Parent.getRemindPairs(scheduleParent.uuid);
            scheduleParent.remindList = remindPairs;

            int priorityIndex = cursor.getColumnIndex("priority");
            scheduleParent.priority = priorityIndex >= 0 ? cursor.getInt(priorityIndex) : 1;

            int finishIndex = cursor.getColumnIndex("finish");
            scheduleParent.finish = finishIndex >= 0 && cursor.getInt(finishIndex) > 0;

            int finishTimeIndex = cursor.getColumnIndex("finishtime");
            scheduleParent.finishTime = finishTimeIndex >= 0 ? cursor.getString(finishTimeIndex) : null;

            int calEventIdIndex = cursor.getColumnIndex("calevent_id");
            scheduleParent.calEventId = calEventIdIndex >= 0 ? cursor.getLong(calEventIdIndex) : -1;

            int deletedIndex = cursor.getColumnIndex("del");
            scheduleParent.deleted = deletedIndex >= 0 && cursor.getInt(deletedIndex) > 0;

            int deleteTimeIndex = cursor.getColumnIndex("deletetime");
            scheduleParent.deleteTime = deleteTimeIndex >= 0 ? cursor.getString(deleteTimeIndex) : null;

            List<BaseNode> scheduleChildren = Table_Schedule_Parent.getChildNodes(scheduleParent.uuid);
            scheduleParent.childNodes = scheduleChildren;
        }
        return scheduleParent;
    }

    /**
     * Returns null when no row has this uuid; otherwise the row is expanded through the
     * Table_Schedule_Parent constructor, which also loads labels, reminders and children.
     */
    public static ScheduleParent findByUuid(String id) {
        Table_Schedule_Parent temp = LitePal.where("uuid = ?", id).findFirst(Table_Schedule_Parent.class);
        if (temp != null) {
            return new ScheduleParent(temp);
        }
        return null;
    }

    /**
     * Reads every row after the cursor's current position and then closes the cursor, so the
     * caller must not use it afterwards; a fresh cursor starts before the first row, so all rows
     * are read.
     */
    public static ArrayList<ScheduleParent> fromCursorList(Cursor cursor) {
        ArrayList<ScheduleParent> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            result.add(ScheduleParent.fromCursor(cursor));
        }

        // 关闭游标以释放资源
        cursor.close();

        return result;
    }

    /**
     * Creates or reuses one system calendar event per schedule and returns the event ids, with -1
     * for a schedule that gets none. An empty array or no calendar permission gives an empty
     * result. Entries follow the order LitePal returns rows in, not the order of uuids, and an
     * unknown uuid adds no entry, so the result can be shorter than the input.
     */
    public static long[] addCalendarEvents(Context context, String[] uuids) {
        if (ValueArrays.isEmptyArray(uuids) || !CalendarHelper.hasCalendarPermission(context)) {
            return new long[]{};
        }
        MMKV mmkv_schedule = MMKV.mmkvWithID("mmkv_Schedule");
        // With this setting on (the default), finished schedules get -1 and no event, in line with
        // updateFinish, which removes the event on completion.
        boolean autoDeleteTheRemind = mmkv_schedule.getBoolean("autoDeleteRemind", true);

        // uuid通过占位符传入查询
        String[] conditions = new String[uuids.length + 1];
        // One placeholder per uuid, e.g. three uuids give "uuid in (?,?,?)", with the uuids copied
        // in as arguments from index 1 onwards.
        conditions[0] = String.format("uuid in (%s)", TextUtils.join(",", Collections.nCopies(uuids.length, "?")));
        System.arraycopy(uuids, 0, conditions, 1, uuids.length);
        List<Table_Schedule_Parent> scheduleParents = LitePal.where(conditions).find(Table_Schedule_Parent.class);
        int i = 0;
        long[] results = new long[scheduleParents.size()];
        for (Table_Schedule_Parent scheduleParent : scheduleParents) {
            if (autoDeleteTheRemind && scheduleParent.isFinish()) {
                results[i++] = -1;
                continue;
            }
            ScheduleParent schedule = new ScheduleParent(scheduleParent);
            if (ValueArrays.isEmptyCollection(schedule.remindList)) {
                results[i++] = -1;
                continue;
            }
            // 如果之前已经添加过了，检查日历事件是否存在
            if (schedule.calEventId > 0) {
                Cursor cursor = context.getContentResolver().query(
                        ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, schedule.calEventId),
                        null,
                        null,
                        null,
                        null
                );
                // A row for the stored id means the event still exists and is reused; otherwise
                // execution falls through and a new event replaces the stored id.
                boolean exists = cursor.moveToNext();
                cursor.close();
                if (exists) {
                    results[i++] = schedule.calEventId;
                    continue;
                }
            }
            // 以截止时间为开始时间，事件持续5分钟
            Calendar beginTime = DateUtils.toCalendar(schedule.deadline);
            // Cloned so that adding 5 minutes to the end leaves the begin time unchanged.
            Calendar endTime = (Calendar) beginTime.clone();
            endTime.add(Calendar.MINUTE, 5);
            LinkedHashSet<Integer> reminderMinuteTSet = new LinkedHashSet<>();
            for (androidx.core.util.Pair<Integer, Integer> objectObjectPair : schedule.remindList) {
                // Unit 0 is minutes, 1 hours, 2 days, and any other unit is skipped. The set drops
                // duplicate offsets, e.g. (60, 0) and (1, 1) both give 60 minutes and yield one
                // reminder.
                if (objectObjectPair.second == 0) {
                    // 按分钟提醒
                    reminderMinuteTSet.add(objectObjectPair.first);
                } else if (objectObjectPair.second == 1) {
                    // 按小时提醒
                    reminderMinuteTSet.add(objectObjectPair.first * 60);
                } else if (objectObjectPair.second == 2) {
                    // 按天提醒
                    reminderMinuteTSet.add(objectObjectPair.first * 60 * 24);
                }
            }
            long eventId = (Long) CalendarHelper.insertEventWithReminders(context, beginTime, endTime, schedule.content, schedule.describe, !schedule.certainTime, null, reminderMinuteTSet).first;
            // The new id is stored on the row, so the next call finds it through calEventId and
            // reuses the event instead of inserting a duplicate.
            scheduleParent.setCalEvent_ID(eventId);
            scheduleParent.update(scheduleParent.getId());
            results[i++] = eventId;
        }
        return results;
    }

    /**
     * 同步标签数据到数据库
     */
    public void syncLabels() {
        // Without a uuid there is no row to link labels to, so nothing is written; save calls this
        // only after assigning the new uuid.
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        // Diffs by ScheduleLabel.equals, that is by uuid. For example, with {A, B} stored and {B,
        // C} in this.labels, A is unlinked, C is linked and B is left untouched.
        List<ScheduleLabel> dbData = Table_Schedule_Parent.getLabel(uuid);
        List<ScheduleLabel> insertSource = new ArrayList<>(dbData);
        // 需要删除的标签组
        insertSource.removeAll(this.labels);
        List<ScheduleLabel> thisData = new ArrayList<>(this.labels);
        // 需要添加的标签组
        thisData.removeAll(dbData);
        Table_Link_Schedule_Label.deleteBySchedule(uuid, insertSource);
        Table_Link_Schedule_Label.insertBySchedule(uuid, thisData);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // repeat is copied with its own clone, and labels get a new list holding the same label
        // objects. Child nodes are cloned one by one, and any child that is not a ScheduleChild is
        // left out of the copy.
        ScheduleParent cloned = (ScheduleParent) super.clone();
        // 深拷贝：可能被修改的引用字段都创建新的对象
        cloned.repeat = this.repeat == null ? null : (Table_Schedule_Repeat) this.repeat.clone();
        cloned.labels = new ArrayList<>(this.labels);
        // 提醒项没有克隆方法，只复制列表
        cloned.remindList = new ArrayList<>(this.remindList);
        cloned.childNodes = new ArrayList<>();
        for (BaseNode child : childNodes) {
            if (child instanceof ScheduleChild) {
                cloned.childNodes.add((BaseNode) ((ScheduleChild) child).clone());
            }
        }
        return cloned;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        // Identity is uuid alone, so an edited copy still equals the stored entry; two entries
        // with null uuid also compare equal, since Objects.equals treats two nulls as equal.
        ScheduleParent that = (ScheduleParent) object;
        return Objects.equals(uuid, that.uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid);
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNodes;
    }

    /**
     * 移除该日程对应的系统日历事件
     */
    public void removeCalendarEvent(Context context) {
        // Only a non-negative id points at an event. The column is cleared for every row with this
        // uuid, and the field is set to -1 in either case, so a second call does nothing.
        if (calEventId >= 0) {
            CalendarHelper.deleteEvent(context, calEventId);
            ContentValues temp = new ContentValues();
            temp.put("calevent_id", -1);
            LitePal.updateAll(Table_Schedule_Parent.class, temp, "uuid = ?", uuid);
        }
        calEventId = -1;
    }

    @Override
    public String toString() {
        return "Schedule_Parent{" +
                "db_id=" + dbId +
                ", uuid='" + uuid + '\'' +
                ", createTime='" + createTime + '\'' +
                ", content='" + content + '\'' +
                ", describe='" + describe + '\'' +
                ", deadline=" + deadline +
                ", certainTime=" + certainTime +
                ", repeat=" + repeat +
                ", labels=" + labels +
                ", remindList=" + remindList +
                ", priority=" + priority +
                ", finish=" + finish +
                ", finishTime='" + finishTime + '\'' +
                ", calEvent_ID=" + calEventId +
                ", delete=" + deleted +
                ", deleteTime='" + deleteTime + '\'' +
                ", scheduleChildren=" + childNodes +
                '}';
    }

    /**
     * Sets only uuid; unlike the no-argument constructor, labels and childNodes stay null. Because
     * equality is by uuid, such an object still matches a fully loaded one with the same uuid.
     */
    public ScheduleParent(String uuid) {
        this.uuid = uuid;
    }

    public ScheduleParent() {
        setExpanded(false);
        childNodes = new ArrayList<>();
        labels = new ArrayList<>();
    }

    /**
     * Returns label names in list order. On API 24 and later each label is mapped through
     * NodeKeyFunction(1) in a stream, with StringArrayFactory sizing the array; older versions
     * copy the name field in a loop.
     */
    public String[] getLabelNames() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return (String[]) labels.stream().map(new NodeKeyFunction(1)).toArray(new StringArrayFactory());
        } else {
            String[] names = new String[labels.size()];
            for (int i = 0; i < labels.size(); i++) {
                names[i] = labels.get(i).name;
            }
            return names;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Field order must match the Parcel constructor. A null deadline is written as
        // Long.MAX_VALUE, and a null reminder list as a count of -1, so the reader restores null
        // rather than an empty list; each reminder then takes two ints, advance before unit.
        parcel.writeLong(dbId);
        parcel.writeString(uuid);
        parcel.writeString(createTime);
        parcel.writeString(content);
        parcel.writeString(describe);
        parcel.writeLong(deadline == null ? Long.MAX_VALUE : deadline.getTime());
        AppUtils.writeBooleanCompat(parcel, certainTime);
        parcel.writeValue(repeat);
        parcel.writeTypedList(labels);
        if (remindList == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(remindList.size());
            for (androidx.core.util.Pair<Integer, Integer> remindPair : remindList) {
                parcel.writeInt(remindPair.first);
                parcel.writeInt(remindPair.second);
            }
        }
        parcel.writeInt(priority);
        AppUtils.writeBooleanCompat(parcel, finish);
        parcel.writeString(finishTime);
        parcel.writeLong(calEventId);
        AppUtils.writeBooleanCompat(parcel, deleted);
        parcel.writeString(deleteTime);
        parcel.writeList(childNodes);
    }

    public static final Parcelable.Creator<ScheduleParent> CREATOR = new Creator<ScheduleParent>() {
        @Override
        public ScheduleParent createFromParcel(Parcel parcel) {
            return new ScheduleParent(parcel);
        }

        @Override
        public ScheduleParent[] newArray(int i) {
            return new ScheduleParent[i];
        }
    };

    /**
     * Inserts this schedule as a new row under a newly generated uuid, with the current time in
     * milliseconds as createTime, whatever uuid it held before; repeat_createTime is cleared. Ids
     * are copied back and labels, children and reminders are written only when the insert
     * succeeds; otherwise it returns false and this object is unchanged.
     */
    public boolean save() {
        Table_Schedule_Parent temp = new Table_Schedule_Parent(this);
        temp.setUuid(AppUtils.generateUuid());
        temp.setCreateTime(String.valueOf(System.currentTimeMillis()));
        temp.setRepeat_createTime(null);
        temp.save();
        if (temp.isSaved()) {
            this.createTime = temp.getCreateTime();
            this.uuid = temp.getUuid();
            this.dbId = temp.getId();
            // Must follow the uuid assignment above, because syncLabels returns early on an empty
            // uuid.
            this.syncLabels();
            Table_Schedule_Child.insertByList(this.uuid, this.childNodes);
            Table_Schedule_Remind.insertByList(this.uuid, this.remindList);
            return true;
        }
        return false;
    }

    /**
     * When finishing, it removes the calendar event if auto-delete is on (default true), saves a
     * time-spent record that points at this uuid, and sets finish on the in-memory ScheduleChild
     * nodes. When reopening, it re-adds a calendar event if reminders exist and deletes the
     * matching time-spent rows.
     */
    public void updateFinish(Context context, boolean finishState) {
        // The database write comes first, because addCalendarEvents in the reopen branch re-reads
        // the row and returns -1 for it if the row still reads finished and auto-delete is on.
        Table_Schedule_Parent.updateFinish(this.uuid, finishState);
        MMKV mmkv_schedule = MMKV.mmkvWithID("mmkv_Schedule");
        boolean autoDeleteTheRemind = mmkv_schedule.getBoolean("autoDeleteRemind", true);
        this.finish = finishState;
        if (finishState) {
            if (autoDeleteTheRemind) {
                // 完成删除系统通知
                removeCalendarEvent(context);
            }
            // 新增timeSpent具体日志记录
            Table_TimeSpent finishRecord = new Table_TimeSpent();
            finishRecord.setUuid(AppUtils.generateUuid());
            finishRecord.setCreateTime(String.valueOf(System.currentTimeMillis()));
            finishRecord.setType(9);
            finishRecord.setRelateType(1);
            finishRecord.setRelate_uuid(this.uuid);
            finishRecord.setBeginTime(new Date());
            finishRecord.setBeginHour(finishRecord.getBeginTime().getHours());
            finishRecord.save();
            for (BaseNode item : childNodes) {
                if (item instanceof ScheduleChild) {
                    ((ScheduleChild) item).finish = true;
                }
            }
        } else {
            // 完成改为未完成，添加系统通知
            if (!ValueArrays.isEmptyCollection(this.remindList)) {
                // An empty result, which comes from a missing permission or a missing row, leaves
                // calEventId as it was; otherwise the single entry is the new or reused event id,
                // or -1.
                long[] temp = addCalendarEvents(context, new String[]{this.uuid});
                if (temp.length != 0) {
                    this.calEventId = temp[0];
                }
            }
            LitePal.deleteAll(Table_TimeSpent.class, "secondaryType = ? and relate_uuid = ?", "9", this.uuid);
        }
    }

    /**
     * Copies the row's columns and loads related data by uuid. Unlike fromCursor, which finds the
     * repeat by schedule uuid, this looks it up by the row's repeat uuid and leaves repeat null
     * when that uuid is empty. Reminders become (advance, unit) pairs in the order returned.
     */
    public ScheduleParent(Table_Schedule_Parent scheduleParent) {
        this.dbId = scheduleParent.getId();
        this.uuid = scheduleParent.getUuid();
        this.createTime = scheduleParent.getCreateTime();
        this.content = scheduleParent.getContent();
        this.describe = scheduleParent.getDescribe();
        this.deadline = scheduleParent.getDeadline();
        this.certainTime = scheduleParent.isCertainTime();
        if (!TextUtils.isEmpty(scheduleParent.getRepeat_uuid())) {
            Table_Schedule_Repeat scheduleRepeat = Table_Schedule_Repeat.getRepeatByUUID(scheduleParent.getRepeat_uuid());
            this.repeat = scheduleRepeat;
        }
        List<ScheduleLabel> scheduleLabels = Table_Schedule_Parent.getLabel(scheduleParent.getUuid());
        this.labels = scheduleLabels;
//        下面是强类型的List<Pair<Integer, Integer>>对List<Table_Schedule_Remind>类型的收集
        List<Table_Schedule_Remind> reminds = Table_Schedule_Parent.getRemind(scheduleParent.getUuid());
        //noinspection Convert2Diamond
        this.remindList = new ArrayList<androidx.core.util.Pair<Integer, Integer>>();
        for (Table_Schedule_Remind remind : reminds) {
            this.remindList.add(new androidx.core.util.Pair<>(remind.getAdvance(), remind.getUnit()));
        }
        this.priority = scheduleParent.getPriority();
        this.finish = scheduleParent.isFinish();
        this.finishTime = scheduleParent.getFinishTime();
        this.calEventId = scheduleParent.getCalEvent_ID();
        List<BaseNode> scheduleChildren = Table_Schedule_Parent.getChildNodes(scheduleParent.getUuid());
        this.childNodes = scheduleChildren;
        this.deleted = scheduleParent.isDel();
        this.deleteTime = scheduleParent.getDeleteTime();
        setExpanded(false);
    }

    public ScheduleParent(Parcel parcel) {
        dbId = parcel.readLong();
        uuid = parcel.readString();
        createTime = parcel.readString();
        content = parcel.readString();
        describe = parcel.readString();
        long deadlineTime = parcel.readLong();
        deadline = deadlineTime == Long.MAX_VALUE ? null : new Date(deadlineTime);
        certainTime = AppUtils.readBooleanCompat(parcel);
        repeat = (Table_Schedule_Repeat) parcel.readValue(Table_Schedule_Repeat.class.getClassLoader());
        labels = new ArrayList<>();
        parcel.readTypedList(labels, ScheduleLabel.CREATOR);
        //noinspection ConstantConditions
        int remindCount = parcel.readInt();
        // A count of -1 restores a null list and the loop does not run; a count of 2 reads four
        // ints as (advance, unit), (advance, unit).
        remindList = remindCount < 0 ? null : new ArrayList<androidx.core.util.Pair<Integer, Integer>>(remindCount);
        for (int r = 0; r < remindCount; r++) {
            remindList.add(new androidx.core.util.Pair<>(parcel.readInt(), parcel.readInt()));
        }
        priority = parcel.readInt();
        finish = AppUtils.readBooleanCompat(parcel);
        finishTime = parcel.readString();
        calEventId = parcel.readLong();
        deleted = AppUtils.readBooleanCompat(parcel);
        deleteTime = parcel.readString();
        childNodes = new ArrayList<>();
        parcel.readList(childNodes, BaseNode.class.getClassLoader());
    }
}
