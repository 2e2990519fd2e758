/*
 * Holds one top-level schedule item as an expandable tree node whose children are its sub-items,
 * and moves it between the LitePal table row, raw query cursors and the system calendar. Instances
 * are built from a table row or from a cursor row, and both paths then load the repeat, labels,
 * reminders and children through separate lookups by uuid, so each load issues several more
 * queries. save inserts a new row under a newly generated uuid and only then writes labels,
 * children and reminders under that uuid, so those lists must be filled before it is called.
 * setFinish and syncCalendarEvents keep the stored calendar event id in step with the finish state
 * and the reminder list, and both read the same autoDeleteRemind preference, which defaults to
 * true.
 */
package com.valrovia.todo.Schedule.entity;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.valrovia.todo.DataBase.Table_TimeSpent;
import com.valrovia.todo.DataBase.schedule.Table_Link_Schedule_Label;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Child;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Remind;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Repeat;
import com.valrovia.todo.Util.ArrayUtils;
import com.valrovia.todo.Util.CalendarUtil;
import com.valrovia.todo.Util.DateUtil;
import com.valrovia.todo.Util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import org.litepal.LitePal;

public class Schedule_Parent extends BaseExpandNode {
    public long dbId;
    public String uuid;
    public String createTime;
    public String content;
    public String describe;
    public Date deadline;
    //是否是具体时间日程，否的话就是当日任意时间
    public boolean certainTime;
    //重复项
    public Table_Schedule_Repeat repeat;
    //标签列表
    public List<Schedule_Label> labels;
    //提醒信息列表
    public List<Pair<Integer, Integer>> remindList;
    //优先级
    public int priority;
    public boolean finish;
    public String finishTime;
    //对应的系统日历事件ID
    public long calEventId = -1L;
    //字表
    public List<BaseNode> scheduleChildren;
    //====回收站相关
    //是否已删除
    public boolean delete;
    //删除时间
    public String deleteTime;

    /**
     * Starts collapsed with empty, mutable child and label lists; remindList, repeat and deadline
     * stay null until a caller sets them.
     */
    public Schedule_Parent(){
        isExpanded=false;
        scheduleChildren = new ArrayList<>();
        labels = new ArrayList<>();
    }
    /**
     * Sets only the uuid and leaves both lists null, so getChildNode returns null and labels must
     * be assigned before getLabelNames is called; equals and hashCode still work because they
     * compare uuid only.
     */
    public Schedule_Parent(String uuid){
        this.uuid=uuid;
    }
    /**
     * Copies the row's columns, then runs one lookup each for the repeat (only when a repeat uuid
     * is stored), labels, reminders and child nodes, all keyed by the row's uuid.
     */
    public Schedule_Parent(@NonNull Table_Schedule_Parent scheduleInfo){
        this.dbId = scheduleInfo.getId();
        this.uuid = scheduleInfo.getUuid();
        this.createTime = scheduleInfo.getCreateTime();
        this.content = scheduleInfo.getContent();
        this.describe = scheduleInfo.getDescribe();
        this.deadline = scheduleInfo.getDeadline();
        this.certainTime = scheduleInfo.isCertainTime();
        if(!TextUtils.isEmpty(scheduleInfo.getRepeat_uuid()))
            this.repeat = Table_Schedule_Repeat.getRepeatByUUID(scheduleInfo.getRepeat_uuid());
        this.labels = Table_Schedule_Parent.getLabel(scheduleInfo.getUuid());
        this.remindList = new ArrayList<>();
        // Each reminder row becomes a pair of (advance, unit); syncCalendarEvents later reads unit
        // 0, 1 and 2 as minutes, hours and days.
        for(Table_Schedule_Remind remind : Table_Schedule_Parent.getRemind(scheduleInfo.getUuid())){
            this.remindList.add(new Pair<>(remind.getAdvance(), remind.getUnit()));
        }
        this.priority = scheduleInfo.getPriority();
        this.finish = scheduleInfo.isFinish();
        this.finishTime = scheduleInfo.getFinishTime();
        this.calEventId = scheduleInfo.getCalEvent_ID();
        this.scheduleChildren = Table_Schedule_Parent.getChildNodes(scheduleInfo.getUuid());
        this.delete = scheduleInfo.isDel();
        this.deleteTime = scheduleInfo.getDeleteTime();

        isExpanded=false;
    }

    /**
     * 从数据库cursor查询结果获取Schedule_Parent对象
     */
    public static Schedule_Parent fromCursor(@NonNull Cursor cursor){
        // Returns null once the cursor is past its last row. Each column is found by name, so a
        // query that leaves a column out gets a default (0, null, false, priority 1, event id -1)
        // instead of an error.
        if(cursor.getPosition()<cursor.getCount()){
            Schedule_Parent res = new Schedule_Parent();
            //数据库id
            int id_index = cursor.getColumnIndex("id");
            res.dbId = id_index>=0 ? cursor.getInt(id_index) : 0;
            //uuid
            int uuid_index=cursor.getColumnIndex("uuid");
            res.uuid = uuid_index>=0 ? cursor.getString(uuid_index) : null;
            //创建时间
            int createTime_index = cursor.getColumnIndex("createtime");
            res.createTime = createTime_index>=0 ? cursor.getString(createTime_index) : null;
            //内容
            int content_index = cursor.getColumnIndex("content");
            res.content = content_index>=0 ? cursor.getString(content_index) : null;
            //描述
            int describe_index = cursor.getColumnIndex("describe");
            res.describe = describe_index>=0 ? cursor.getString(describe_index) : null;
            //截止日期
            int deadline_index = cursor.getColumnIndex("deadline");
            // A stored Long.MAX_VALUE marks "no deadline" and gives null; any other value is taken
            // as epoch milliseconds.
            res.deadline = (deadline_index>=0 && cursor.getLong(deadline_index)!=Long.MAX_VALUE) ? new Date(cursor.getLong(deadline_index)) : null;
            //是否为具体时间日程。否的话就是当日任意时间
            int certainTime_index = cursor.getColumnIndex("certaintime");
            res.certainTime = certainTime_index>=0 && cursor.getInt(certainTime_index)>0;
            // Unlike the row constructor, the repeat is looked up by the schedule's own uuid
            // rather than by a stored repeat uuid, and the lookup runs for every row.
            res.repeat = Table_Schedule_Repeat.getRepeatByScheduleUUID(res.uuid);
            //标签列表
            res.labels = Table_Schedule_Parent.getLabel(res.uuid);
            //提醒信息列表
            res.remindList = Table_Schedule_Parent.getRemindPairs(res.uuid);
            //是否完成
            int finish_index = cursor.getColumnIndex("finish");
            res.finish = finish_index>=0 && cursor.getInt(finish_index)>0;
            //优先级
            int priority_index = cursor.getColumnIndex("priority");
            res.priority = priority_index>=0 ? cursor.getInt(priority_index) : 1;
            //完成时间
            int finishTime_index = cursor.getColumnIndex("finishtime");
            res.finishTime = finishTime_index>=0 ? cursor.getString(finishTime_index) : null;
            //日历事件ID
            int calEvent_ID_index = cursor.getColumnIndex("calevent_id");
            res.calEventId = calEvent_ID_index>=0 ? cursor.getLong(calEvent_ID_index) : -1L;
            //是否已删除
            int isDel_index = cursor.getColumnIndex("del");
            res.delete = isDel_index >=0 && cursor.getInt(isDel_index)>0;
            //删除时间
            int deleteTime_index = cursor.getColumnIndex("deletetime");
            res.deleteTime = deleteTime_index>=0 ? cursor.getString(deleteTime_index) : null;
            //子项列表
            res.scheduleChildren = Table_Schedule_Parent.getChildNodes(res.uuid);
            return res;
        }else return null;
    }

    /**
     * 根据uuid查询日程
     */
    public static Schedule_Parent findByUuid(@NonNull String schedule_uuid){
        // Returns null when no row has this uuid; otherwise it wraps the first match through the
        // row constructor, with all of that constructor's lookups.
        Table_Schedule_Parent scheduleParent = LitePal.where("uuid = ?",schedule_uuid).findFirst(Table_Schedule_Parent.class);
        return scheduleParent==null ? null : new Schedule_Parent(scheduleParent);
    }
    /**
     * 根据内容关键词查询主项
     */
    public static List<Schedule_Parent> searchByContent(@NonNull String content){
        // The keyword is wrapped in % on both sides, so it matches anywhere in content, and any %
        // or _ it contains acts as a LIKE wildcard; only rows whose del flag is 1 are returned.
        String sql = "select * from Table_Schedule_Parent where del = 1 and content like ?";
        Cursor cursor = LitePal.findBySQL(sql, "%" + content + "%");
        return listFromCursor(cursor);
    }
    /**
     * 从cursor列表转List
     */
    public static List<Schedule_Parent> listFromCursor(@NonNull Cursor cursor){
        List<Schedule_Parent> list = new ArrayList<>();
        // Reads from the cursor's current position onward and closes the cursor at the end, so the
        // caller must not use it afterwards.
        while (cursor.moveToNext()){
            list.add(fromCursor(cursor));
        }
        cursor.close();
        return list;
    }
    /**
     * 将日程事件插入系统日历
     * @param scheduleUuids 需要插入的日程uuid。若无对应日历事件则去除
     * @return 插入后的日历事件id
     */
    public static long[] syncCalendarEvents(@NonNull Context context, @NonNull String [] scheduleUuids){
        // Returns an empty array when no uuids are given or calendar permission is missing.
        if(ArrayUtils.isEmptyArray(scheduleUuids) || !CalendarUtil.hasCalendarPermission(context))
            return new long[0];

        boolean removeFinishSchedule = context.getSharedPreferences("share_Schedule", Context.MODE_PRIVATE)
                .getBoolean("autoDeleteRemind", true);
        // Only uuids that match a row produce an entry, so the result has one slot per row found,
        // in the order the rows come back rather than the input order.
        List<Table_Schedule_Parent> scheduleList = LitePal.where(String.format("uuid in (%s)", ArrayUtils.joinStrings(scheduleUuids, ",", "'"))).find(Table_Schedule_Parent.class);
        long [] res = new long[scheduleList.size()];
        int i=0;
        for(Table_Schedule_Parent tableScheduleParent :scheduleList){
            //若被设置为完成，且设置以上情况删除事件时
            if(removeFinishSchedule && tableScheduleParent.isFinish()){
                res[i++]=-1L;
                continue;
            }
            Schedule_Parent schedule = new Schedule_Parent(tableScheduleParent);
            //若无提醒则不存入系统
            if(ArrayUtils.isEmpty(schedule.remindList)) {
                res[i++] = -1L;
                continue;
            }
            //若设置有日历事件
            if(schedule.calEventId>0){
                //查询一下是否还有系统记录。若有则不用重复添加
                Cursor cursor = context.getContentResolver().query(
                        ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, schedule.calEventId),
                        null,null,null,null);
                boolean exist = cursor.moveToNext();
                cursor.close();
                if(exist) {
                    res[i++]=schedule.calEventId;
                    continue;
                }
            }
            // The event starts at the deadline and lasts five minutes, e.g. a 09:00 deadline gives
            // an event from 09:00 to 09:05.
            Calendar begin = DateUtil.toCalendar(schedule.deadline);
            Calendar end = (Calendar) begin.clone();
            //设置截止时间+5分钟 为结束时间
            end.add(Calendar.MINUTE,5);

            //组装所有提醒信息
            LinkedHashSet<Integer> remindTime = new LinkedHashSet<>();
            for(Pair<Integer,Integer> p : schedule.remindList){
                //0：分钟 1：小时 2：天
                if(p.second==0)
                    remindTime.add(p.first);
                else if(p.second==1)
                    remindTime.add(p.first*60);
                else if(p.second==2)
                    remindTime.add(p.first*60*24);
            }
            // The all-day flag is the inverse of certainTime, and the new id is saved to the row
            // before it is returned.
            long newEventId = (long) CalendarUtil.insertEventWithReminders(context,begin,end,schedule.content,schedule.describe,!schedule.certainTime,null,remindTime).first;
            tableScheduleParent.setCalEvent_ID(newEventId);
            tableScheduleParent.update(tableScheduleParent.getId());
            res[i++]=newEventId;
        }
        return res;
    }
    /**
     * 删除对应系统日历事件
     */
    public final void removeCalendarEvent(@NonNull Context context){
        // The provider delete and the row update run only when an id is stored, but the field is
        // reset to -1 in every case.
        if(calEventId>=0){
            CalendarUtil.deleteEvent(context,calEventId);
            ContentValues values = new ContentValues();
            values.put("calevent_id",-1);
            LitePal.updateAll(Table_Schedule_Parent.class,values, "uuid = ?",uuid);
        }
        calEventId=-1L;
    }
    @Nullable
    @Override
    public final List<BaseNode> getChildNode() {
        // Returns the live list, so any change an adapter makes to it changes this schedule's
        // children directly.
        return scheduleChildren;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Schedule_Parent parent = (Schedule_Parent) o;
        // Identity is the uuid alone, so two objects for the same schedule are equal even when
        // their other fields differ; hashCode follows the same rule.
        return Objects.equals(uuid, parent.uuid);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(uuid);
    }

    public final String[] getLabelNames(){
        String[] labelNames;
        // Both branches give the label names in list order; the stream path needs API level N or
        // higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            labelNames = labels.stream().map(label -> label.name).toArray(String[]::new);
        } else {
            labelNames = new String[labels.size()];
            for (int i = 0; i < labels.size(); i++)
                labelNames[i] = labels.get(i).name;
        }
        return labelNames;
    }

    /**
     * 保存主项
     */
    public final boolean save(){
        // The row always gets a new uuid and creation time, so calling save on a schedule that is
        // already stored inserts another row instead of updating it.
        Table_Schedule_Parent scheduleParent = new Table_Schedule_Parent(this);
        scheduleParent.setUuid(Utils.generateUuid());
        scheduleParent.setCreateTime(String.valueOf(System.currentTimeMillis()));
        //设置无重复信息
        scheduleParent.setRepeat_createTime(null);
        scheduleParent.save();
        // If the insert fails, this object keeps its old uuid and nothing else is written.
        if(!scheduleParent.isSaved())
            return false;
        //生成创建时间
        this.createTime = scheduleParent.getCreateTime();
        //同时生成uuid
        this.uuid = scheduleParent.getUuid();
        this.dbId = scheduleParent.getId();
        //更新标签
        updateLabels();
        //保存子项
        Table_Schedule_Child.insertByList(uuid,scheduleChildren);
        //保存提醒
        Table_Schedule_Remind.insertByList(uuid, remindList);
        return true;
    }
        /**
     * 设置完成状态
     */
    public final void setFinish(@NonNull Context context, boolean finish){
        // The finish flag is stored first, before any calendar or record work.
        Table_Schedule_Parent.updateFinish(uuid,finish);
        //看一下设置是否删除事件
        boolean removeFinish = context.getSharedPreferences("share_Schedule", Context.MODE_PRIVATE).getBoolean("autoDeleteRemind",true);
        this.finish = finish;
        // Finishing removes the calendar event only when the preference allows it, saves a
        // time-spent record of type 9 stamped with the current time, and marks each Schedule_Child
        // in the list as finished.
        if(finish){
            //删除day事件
            if(removeFinish){
                removeCalendarEvent(context);
            }

            //添加一条日程完成记录
            Table_TimeSpent finishTimeSpent = new Table_TimeSpent();
            finishTimeSpent.setUuid(Utils.generateUuid());
            finishTimeSpent.setCreateTime(String.valueOf(System.currentTimeMillis()));
            finishTimeSpent.setType(9);
            finishTimeSpent.setRelateType(1);
            finishTimeSpent.setRelate_uuid(uuid);
            Date curTime = new Date();
            finishTimeSpent.setBeginTime(curTime);
            finishTimeSpent.setBeginHour(finishTimeSpent.getBeginTime().getHours());
            finishTimeSpent.save();

            //将字项 finish状态置true
            for(BaseNode item:scheduleChildren){
                // Only the child objects held in memory are changed here.
                if(item instanceof Schedule_Child){
                    ((Schedule_Child)item).finish = true;
                }
            }
        }else{
            //若有提醒设置 则重新插入日历事件
            if(!ArrayUtils.isEmpty(remindList)){
                long[] eventIds = syncCalendarEvents(context,new String[]{uuid});
                // When the array is empty (no permission or no row), the old id is kept.
                if(eventIds.length>0)
                    calEventId = eventIds[0];
            }

            //删除事件记录
            LitePal.deleteAll(Table_TimeSpent.class,"secondaryType = ? and relate_uuid = ?","9",uuid);

        }


    }
    /**
     * 更新日程标签
     */
    public final void updateLabels(){
        // Without a uuid there is no stored schedule to link labels to, so the method returns.
        if(TextUtils.isEmpty(uuid))
            return;
        // Stored labels are compared with this.labels using Schedule_Label.equals: labels only in
        // the stored set are unlinked, labels only in memory are linked, and shared ones are left
        // alone. For example, stored {A,B} and current {B,C} removes A and adds C.
        List<Schedule_Label> labels_origin = Table_Schedule_Parent.getLabel(uuid);
        //需要删除的标签列表
        List<Schedule_Label> labels_remove = new ArrayList<>(labels_origin);
        labels_remove.removeAll(this.labels);
        //需要添加的标签列表
        List<Schedule_Label> labels_add = new ArrayList<>(this.labels);
        labels_add.removeAll(labels_origin);
        //更新旧的关联记录
        Table_Link_Schedule_Label.deleteBySchedule(uuid,labels_remove);
        Table_Link_Schedule_Label.insertBySchedule(uuid,labels_add);
    }

    @Override
    public final String toString(){
        // The labels, reminders and children lists are printed through their own toString, so
        // large child lists give long output.
        return "Schedule_Parent{" +
                "db_id=" +
                dbId +
                ", uuid='" +
                uuid + '\'' +
                ", createTime='" +
                createTime + '\'' +
                ", content='" +
                content + '\'' +
                ", describe='" +
                describe + '\'' +
                ", deadline=" +
                deadline +
                ", certainTime=" +
                certainTime +
                ", repeat=" +
                repeat +
                ", labels=" +
                labels +
                ", remindList=" +
                remindList +
                ", priority=" +
                priority +
                ", finish=" +
                finish +
                ", finishTime='" +
                finishTime + '\'' +
                ", calEvent_ID=" +
                calEventId +
                ", delete=" +
                delete +
                ", deleteTime='" +
                deleteTime + '\'' +
                ", scheduleChildren=" +
                scheduleChildren +
                '}';
    }
}
