/*
 * Holds a backup snapshot of the schedule tables (parent and child schedules, reminders, labels,
 * schedule–label link rows and time-spent rows), each as a list. The six-list constructor stores
 * the caller's lists by reference, and each getter returns its list unchanged. The no-argument
 * constructor leaves all six lists null. Both constructors pass 1 to the base class, and
 * getTypeName returns "Schedule". Unlike the other snapshot classes shown, toString also prints
 * version and backup-time values read through the base class's accessors.
 */
package com.valrovia.todo.Global.backup.db;

import com.valrovia.todo.DataBase.Table_TimeSpent;
import com.valrovia.todo.DataBase.schedule.Table_Link_Schedule_Label;
import com.valrovia.todo.DataBase.schedule.Table_ScheduleLabel;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Child;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Remind;

import java.util.List;

public class ScheduleDBBackup extends BackupBase {
    static final String TAG = "ScheduleDBBackup";

    /**
     * All six list fields are still null after this constructor, so every getter returns null.
     */
    public ScheduleDBBackup() {
        super(1);
    }

    @Override
    public final String getTypeName() {
        return "Schedule";
    }

    private List<Table_Schedule_Parent> tableScheduleParentList;
    private List<Table_Schedule_Child> tableScheduleChildList;
    private List<Table_Schedule_Remind> tableScheduleRemindList;
    private List<Table_ScheduleLabel> tableScheduleLabelList;
    private List<Table_Link_Schedule_Label> tableLinkScheduleLabelList;
    private List<Table_TimeSpent> tableTimeSpentList;

    public final List<Table_Link_Schedule_Label> getTableLinkScheduleLabelList() {
        return this.tableLinkScheduleLabelList;
    }

    public final List<Table_Schedule_Child> getTableScheduleChildList() {
        return this.tableScheduleChildList;
    }

    public final List<Table_ScheduleLabel> getTableScheduleLabelList() {
        return this.tableScheduleLabelList;
    }

    public final List<Table_Schedule_Parent> getTableScheduleParentList() {
        return this.tableScheduleParentList;
    }

    public final List<Table_Schedule_Remind> getTableScheduleRemindList() {
        return this.tableScheduleRemindList;
    }

    public final List<Table_TimeSpent> getTableTimeSpentList() {
        return this.tableTimeSpentList;
    }

    /**
     * The repair, app and database versions and the backup time come from base-class getters at
     * call time. Each list is then printed through its own toString, and a null list prints as
     * "null".
     */
    @Override
    public final String toString() {
        return "ScheduleBackUp{" +
                "RepairVersion=" + getRepairVersion() +
                ", AppVersion=" + getAppVersion() +
                ", DataBaseVersion=" + getDataBaseVersion() +
                ", BackUpTime=" + getBackUpTime() +
                ", tableScheduleParentList=" + tableScheduleParentList +
                ", tableScheduleChildList=" + tableScheduleChildList +
                ", tableScheduleRemindList=" + tableScheduleRemindList +
                ", tableScheduleLabelList=" + tableScheduleLabelList +
                ", tableLinkScheduleLabelList=" + tableLinkScheduleLabelList +
                ", tableTimeSpentList=" + tableTimeSpentList +
                "} ";
    }

    /**
     * Keeps each list by reference, with no copy or null check, and passes the same 1 as the
     * no-argument constructor.
     */
    public ScheduleDBBackup(List<Table_Schedule_Parent> tableScheduleParentList, List<Table_Schedule_Child> tableScheduleChildList, List<Table_Schedule_Remind> tableScheduleRemindList, List<Table_ScheduleLabel> tableScheduleLabelList, List<Table_Link_Schedule_Label> tableLinkScheduleLabelList, List<Table_TimeSpent> tableTimeSpentList) {
        super(1);
        this.tableScheduleParentList = tableScheduleParentList;
        this.tableScheduleChildList = tableScheduleChildList;
        this.tableScheduleRemindList = tableScheduleRemindList;
        this.tableScheduleLabelList = tableScheduleLabelList;
        this.tableLinkScheduleLabelList = tableLinkScheduleLabelList;
        this.tableTimeSpentList = tableTimeSpentList;
    }
}
