/*
 * Holds a backup snapshot of habits and their sign records as two lists, reported as "Habit" by
 * getTypeName, and passes 2 to the base class from both constructors. The two-list constructor
 * keeps the given lists by reference, and the getters return them unchanged. The no-argument
 * constructor leaves both lists null.
 */
package com.valrovia.todo.Global.backup.db;

import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.DataBase.Table_Habit_SignRecord;

import java.util.List;

public class HabitDBBackup extends BackupBase {
    static final String TAG = "HabitDBBackup";

    public HabitDBBackup() {
        super(2);
    }

    @Override
    public final String getTypeName() {
        return "Habit";
    }

    private List<Table_Habit> tableHabitList;

    private List<Table_Habit_SignRecord> tableHabitSignRecordList;

    public final List<Table_Habit> getTableHabitList() {
        return this.tableHabitList;
    }

    public final List<Table_Habit_SignRecord> getTableHabitSignRecordList() {
        return this.tableHabitSignRecordList;
    }

    @Override
    public final String toString() {
        return "HabitDBBackup{" +
                "tableHabitList=" + tableHabitList +
                ", tableHabitSignRecordList=" + tableHabitSignRecordList +
                '}';
    }

    public HabitDBBackup(List<Table_Habit> tableHabitList, List<Table_Habit_SignRecord> tableHabitSignRecordList) {
        super(2);
        this.tableHabitList = tableHabitList;
        this.tableHabitSignRecordList = tableHabitSignRecordList;
    }
}
