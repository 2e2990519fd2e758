/*
 * Holds time-spent rows as a backup snapshot named "Tomato". Unlike the other snapshot classes
 * here, the caller chooses the integer passed to the base class instead of it being fixed.
 */
package com.valrovia.todo.Global.backup.db;

import com.valrovia.todo.DataBase.Table_TimeSpent;

import java.util.List;

public class TomatoDBBackup extends BackupBase {
    static final String TAG = "TomatoDBBackup";


    /**
     * Leaves the time-spent list null, so its getter returns null.
     */
    public TomatoDBBackup(int type) {
        super(type);
    }

    @Override
    public final String getTypeName() {
        return "Tomato";
    }

    private List<Table_TimeSpent> tableTimeSpentList;

    public final List<Table_TimeSpent> getTableTimeSpentList() {
        return this.tableTimeSpentList;
    }

    @Override
    public final String toString() {
        return "TomatoDBBackup{" +
                "tableTimeSpentList=" + tableTimeSpentList +
                '}';
    }

    public TomatoDBBackup(int type, List<Table_TimeSpent> tableTimeSpentList) {
        super(type);
        this.tableTimeSpentList = tableTimeSpentList;
    }
}
