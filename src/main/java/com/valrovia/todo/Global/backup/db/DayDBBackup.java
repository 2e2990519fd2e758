/*
 * Holds one backup snapshot of the day-related tables (days, day labels, day–label link rows, day
 * records and images), each as a list. The five-list constructor stores the given lists by
 * reference, and the getters return those same objects, so changing a returned list changes the
 * snapshot. The no-argument constructor leaves every list null. Both constructors pass 8 to the
 * base class, and getTypeName reports "Day".
 */
package com.valrovia.todo.Global.backup.db;

import com.valrovia.todo.DataBase.Table_Image;
import com.valrovia.todo.DataBase.day.Table_Day;
import com.valrovia.todo.DataBase.day.Table_DayLabel;
import com.valrovia.todo.DataBase.day.Table_DayRecord;
import com.valrovia.todo.DataBase.day.Table_Link_Day_Label;

import java.util.List;

public class DayDBBackup extends BackupBase {
    static final String TAG = "DayDBBackup";

    /**
     * Every list stays null here, so each getter returns null until the fields are set some other
     * way.
     */
    public DayDBBackup() {
        super(8);
    }

    @Override
    public final String getTypeName() {
        return "Day";
    }

    private List<Table_Day> tableDayList;
    private List<Table_DayLabel> tableDayLabelList;
    private List<Table_Link_Day_Label> tableLinkDayLabelList;
    private List<Table_DayRecord> tableDayRecordList;
    private List<Table_Image> tableImageList;

    public final List<Table_DayLabel> getTableDayLabelList() {
        return this.tableDayLabelList;
    }

    public final List<Table_Day> getTableDayList() {
        return this.tableDayList;
    }

    public final List<Table_DayRecord> getTableDayRecordList() {
        return this.tableDayRecordList;
    }

    public final List<Table_Image> getTableImageList() {
        return this.tableImageList;
    }

    public final List<Table_Link_Day_Label> getTableLinkDayLabelList() {
        return this.tableLinkDayLabelList;
    }

    @Override
    public final String toString() {
        return "DayDBBackup{" +
                "tableDayList=" + tableDayList +
                ", tableDayLabelList=" + tableDayLabelList +
                ", tableLinkDayLabelList=" + tableLinkDayLabelList +
                ", tableDayRecordList=" + tableDayRecordList +
                ", tableImageList=" + tableImageList +
                '}';
    }

    /**
     * Stores the caller's lists without copying them or checking for null, and passes the same 8
     * as the no-argument constructor.
     */
    public DayDBBackup(List<Table_Day> tableDayList, List<Table_DayLabel> tableDayLabelList, List<Table_Link_Day_Label> tableLinkDayLabelList, List<Table_DayRecord> tableDayRecordList, List<Table_Image> tableImageList) {
        super(8);
        this.tableDayList = tableDayList;
        this.tableDayLabelList = tableDayLabelList;
        this.tableLinkDayLabelList = tableLinkDayLabelList;
        this.tableDayRecordList = tableDayRecordList;
        this.tableImageList = tableImageList;
    }
}
