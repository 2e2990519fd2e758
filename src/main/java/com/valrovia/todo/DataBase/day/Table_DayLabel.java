/*
 * Stores day labels as LitePal rows ordered by a seq column and holds static helpers that delete,
 * list and query them. Deleting a label shifts every later seq down by one to close the gap, then
 * removes the label's links to days. getDayList joins links, days, images and gradients in one
 * query and hands the cursor to Day.fromCursor.
 */
package com.valrovia.todo.DataBase.day;

import android.annotation.SuppressLint;

import app.day.Day;
import app.day.DayLabel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class Table_DayLabel extends LitePalSupport {
    private String uuid;        //Day label uuid
    protected int id;           //Day label id
    private String createTime;  //Day label 创建时间
    private String name;        //Day label 名称
    private boolean hide;                                //Day label 是否隐藏
    private int seq;                                   //Day label 排列顺序

    /**
     * The row is read first because its seq is needed for renumbering. For example, with seq 0, 1,
     * 2, 3, deleting seq 1 leaves 0, 1, 2. Links for the uuid are removed even when no label row
     * matched.
     */
    public static void deleteByUUID(String label_uuid) {
        Table_DayLabel table_dayLabel = LitePal
                .where("uuid = ?", label_uuid)
                .findFirst(Table_DayLabel.class);
        if (LitePal.deleteAll(Table_DayLabel.class, "uuid = ?", label_uuid) > 0) {//删除表对象成功
            //将seq大于当前项的所有项的值-1
            LitePal.getDatabase().execSQL("update Table_DayLabel set seq = seq - 1 where seq > ?", new String[]{String.valueOf(table_dayLabel.getSeq())});
        }
        LitePal.deleteAll(Table_Link_Day_Label.class, "label_uuid = ?", label_uuid);
    }

    /**
     * The inner join on Table_Day drops links whose day row is gone. The left joins keep days that
     * have no image or gradient and leave those columns null.
     */
    @SuppressLint("Range")
    public static List<Day> getDayList(String label_uuid) {
        String sql = "select day.*, image.localUri, image.webUri, image.blurUri, gradient.firstColor, gradient.secondColor, gradient.thirdColor from Table_Link_Day_Label as link " +
                "inner join Table_Day as day on link.day_uuid = day.uuid " +
                "left join Table_Image as image on day.image_uuid = image.uuid " +
                "left join Table_GradientColor as gradient on day.gradient_uuid = gradient.uuid " +
                "where link.label_uuid = ?";
        return Day.fromCursor(LitePal.findBySQL(sql, label_uuid), new ArrayList<>());
    }

    public static List<Table_DayLabel> getListOrderBySeq() {
        return LitePal
                .order("seq asc")
                .find(Table_DayLabel.class);
    }

    public static int getMaxSeq() {
        return LitePal.max(Table_DayLabel.class, "seq", int.class);
    }

    /**
     * Finds the nearest visible label before the given position: hide = 0 drops hidden labels, and
     * seq below the given value in descending order picks the closest. For example, with seq 0
     * visible and seq 1 hidden, a given seq of 2 returns seq 0. It is null when none qualifies.
     */
    public static Table_DayLabel getVisibleLabelBeforeSeq(int seq) {
        return LitePal.where("hide = 0 and seq < ?", String.valueOf(seq)).order("seq desc").findFirst(Table_DayLabel.class);
    }

    /**
     * Same renumbering and link cleanup as deleteByUUID, but keyed on creation time. Links are
     * matched through their Label_createTime column.
     */
    public static void deleteByCT(String label_createTime) {
        Table_DayLabel table_dayLabel = LitePal
                .where("createTime = ?", label_createTime)
                .findFirst(Table_DayLabel.class);
        if (LitePal.deleteAll(Table_DayLabel.class, "createTime = ?", label_createTime) > 0) {//删除表对象成功
            //将seq大于当前项的所有项的值-1
            LitePal.getDatabase().execSQL("update Table_DayLabel set seq = seq - 1 where seq > ?", new String[]{String.valueOf(table_dayLabel.getSeq())});
        }
        LitePal.deleteAll(Table_Link_Day_Label.class, "Label_createTime = ?", label_createTime);
    }

    public Table_DayLabel() {
    }

    public Table_DayLabel(String name) {
        this.name = name;
    }

    /**
     * Copies name, hide and seq only. A false hide is marked for default so that an update writes
     * it.
     */
    public Table_DayLabel(DayLabel label) {
        this.name = label.name;
        this.hide = label.hide;
        if (!this.hide) this.setToDefault("hide");
        this.seq = label.seq;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    @Override
    public String toString() {
        return "Table_DayLabel{" +
                "uuid='" + uuid + '\'' +
                ", id=" + id +
                ", createTime='" + createTime + '\'' +
                ", name='" + name + '\'' +
                ", hide=" + hide +
                ", seq=" + seq +
                '}';
    }

    /**
     * Compares only uuid, which matches hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Table_DayLabel that = (Table_DayLabel) o;
        return Objects.equals(uuid, that.uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid);
    }
}
