/*
 * LitePal entity for a habit label, made of a name and a seq sort key, with id, uuid and
 * createTime inherited from BaseTable.
 */
package com.valrovia.todo.DataBase.habit;

import com.valrovia.todo.DataBase.BaseTable;

import org.litepal.LitePal;

public class Table_Habit_Label extends BaseTable {
    private String name;
    private int seq;

    public Table_Habit_Label() {
    }

    // 获取习惯标签最大排序值
    public static int getMaxSeq() {
        // LitePal computes the largest seq across all label rows, with no filter on any other
        // column.
        return LitePal.max(Table_Habit_Label.class, "seq", int.class);
    }

    public String getName() {
        return name;
    }

    public int getSeq() {
        return seq;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    @Override
    public String toString() {
        return "Table_Habit_Label{" +
                "id=" + id +
                ", uuid='" + uuid + '\'' +
                ", createTime='" + createTime + '\'' +
                ", name='" + name + '\'' +
                ", seq=" + seq +
                '}';
    }
}
