/*
 * Models a day label and keeps its links to days in step with the database. A label is built
 * empty, from a uuid, or from a Table_DayLabel row, and the row constructor reads its days by uuid
 * through Table_DayLabel.getDayList. updateDays compares a new day list with the stored one and
 * writes only the differing links through Table_Link_Day_Label. Equality and hashing use uuid
 * alone, so two labels with the same uuid match even when their other fields differ.
 */
package com.valrovia.todo.Days.entity;

import android.text.TextUtils;

import com.valrovia.todo.DataBase.day.Table_DayLabel;
import com.valrovia.todo.DataBase.day.Table_Link_Day_Label;
import com.valrovia.todo.Util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Day_Label {
    public int dbId;
    public String uuid;
    public String createTime;
    public String name;
    public List<Day> dayList;
    public boolean hide;
    public int seq;

    public Day_Label() {
    }

    public Day_Label(String uuid) {
        this.uuid=uuid;
    }

    public Day_Label(Table_DayLabel tableDayLabel){
        this.dbId=tableDayLabel.getId();
        this.uuid=tableDayLabel.getUuid();
        this.createTime=tableDayLabel.getCreateTime();
        this.name=tableDayLabel.getName();
        // This relies on uuid being assigned above; if it ran earlier, the day lookup would be
        // given null.
        this.dayList=Table_DayLabel.getDayList(uuid);
        this.hide=tableDayLabel.isHide();
        this.seq=tableDayLabel.getSeq();
    }

    public void updateDays(List<Day> newList) {
        // This returns with no change when uuid is empty or newList is null or empty, so an empty
        // list leaves the existing links as they are.
        if(TextUtils.isEmpty(uuid))return;
        if(ArrayUtils.isEmpty(newList))return;
        List<Day> oldList= Table_DayLabel.getDayList(uuid);
        List<Day> toDelete = new ArrayList<>(oldList);
        // The set differences use Day.equals: stored {A,B} and new {B,C} give toDelete {A} and
        // toInsert {C}, so B's link is not touched.
        toDelete.removeAll(newList);
        List<Day> toInsert = new ArrayList<>(newList);
        toInsert.removeAll(oldList);
        Table_Link_Day_Label.deleteByLabel(uuid,toDelete);
        Table_Link_Day_Label.insertByLabel(uuid,toInsert);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Day_Label day_label = (Day_Label) o;
        return Objects.equals(uuid, day_label.uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid);
    }

    @Override
    public String toString() {
        return "Day_Label{" +
                "db_id=" + dbId +
                ", uuid='" + uuid + '\'' +
                ", createTime='" + createTime + '\'' +
                ", name='" + name + '\'' +
                ", days=" + dayList +
                ", hide=" + hide +
                ", seq=" + seq +
                '}';
    }
}
