/*
 * Holds one anniversary label with the days linked to it, loaded from a Table_DayLabel row.
 * Identity is the uuid alone, which Day.syncLabels uses in removeAll. updateDays writes a changed
 * day list back to the link table by diffing it against the stored links.
 */
package app.day;

import android.text.TextUtils;

import com.valrovia.todo.DataBase.day.Table_DayLabel;
import com.valrovia.todo.DataBase.day.Table_Link_Day_Label;

import app.toolkit.ValueArrays;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** 纪念日标签 */
public final class DayLabel {
    /** 纪念日标签在SQLite数据库中的id */
    public int dbId;
    /** 纪念日标签的UUID */
    public String uuid;
    /** 纪念日标签创建日期 */
    public String createTime;
    /** 纪念日标签名称 */
    public String name;
    /** 属于该标签的纪念日列表 */
    public List<Day> days;
    /** 是否隐藏 */
    public boolean hide;

    public int seq;
    /** 在列表中被选中 */
    public boolean selected;

    public DayLabel(){
    }

    public DayLabel(String uuid){
        this.uuid=uuid;
    }

    /**
     * Also queries the linked days through Table_DayLabel.getDayList, so building many labels
     * costs one query each.
     */
    public DayLabel(Table_DayLabel dayLabel) {
        this.dbId = dayLabel.getId();
        this.uuid = dayLabel.getUuid();
        this.createTime = dayLabel.getCreateTime();
        this.name = dayLabel.getName();
        this.days = Table_DayLabel.getDayList(this.uuid);
        this.hide=dayLabel.isHide();
        this.seq=dayLabel.getSeq();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        DayLabel targetDayLabel = (DayLabel) obj;
        // Only uuid is compared; selected and the other fields are ignored, so a selected copy
        // still matches the stored label.
        return Objects.equals(this.uuid, targetDayLabel.uuid);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(uuid);
    }

    @Override
    public final String toString() {
        return "Day_Label{" +
                "db_id=" + dbId +
                ", uuid='" + uuid + '\'' +
                ", createTime='" + createTime + '\'' +
                ", name='" + name + '\'' +
                ", days=" + days +
                ", hide=" + hide +
                ", seq=" + seq +
                '}';
    }

    public final String getUuid() {
        return uuid;
    }

    public final String getCreateTime() {
        return createTime;
    }

    public final String getName() {
        return name;
    }

    public final int getSeq() {
        return seq;
    }

    /** 更新days字段到数据库 */
    public final void updateDays(List<Day> dayList) {
        // Returns without writing when uuid is empty or when ValueArrays.isEmptyCollection reports
        // dayList empty, so an empty list leaves the existing links in place.
        if (TextUtils.isEmpty(this.uuid)) return;
        if (ValueArrays.isEmptyCollection(dayList)) return;
        List<Day> old=Table_DayLabel.getDayList(this.uuid);
        ArrayList<Day> deleteList = new ArrayList<>(old);
        // Diffs by Day.equals, which compares uuid: stored {D1, D2} and new {D2, D3} delete the D1
        // link and add D3. The days field itself is not changed.
        deleteList.removeAll(dayList);
        ArrayList<Day> addList=new ArrayList<>(dayList);
        addList.removeAll(old);
        Table_Link_Day_Label.deleteByLabel(this.uuid,deleteList);
        Table_Link_Day_Label.insertByLabel(this.uuid,addList);
    }
}
