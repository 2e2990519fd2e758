/*
 * Wraps a single list of gradient colours as a backup snapshot named "Other", and passes 32 to the
 * base class from both constructors.
 */
package com.valrovia.todo.Global.backup.db;

import com.valrovia.todo.DataBase.Table_GradientColor;

import java.util.List;

public class OtherDBBackup extends BackupBase {
    static final String TAG = "OtherDBBackup";

    /**
     * The list stays null after this constructor, so getTableGradientColorList returns null.
     */
    public OtherDBBackup() {
        super(32);
    }

    @Override
    public final String getTypeName() {
        return "Other";
    }

    private List<Table_GradientColor> tableGradientColorList;

    public final List<Table_GradientColor> getTableGradientColorList() {
        return this.tableGradientColorList;
    }

    @Override
    public final String toString() {
        return "OtherDBBackup{" +
                "tableGradientColorList=" + tableGradientColorList +
                '}';
    }

    public OtherDBBackup(List<Table_GradientColor> tableGradientColorList) {
        super(32);
        this.tableGradientColorList = tableGradientColorList;
    }
}
