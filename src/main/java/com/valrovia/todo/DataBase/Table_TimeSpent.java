/*
 * Holds one time-spent entry in LitePal, classified by the type_ codes and linked to a schedule,
 * habit or event through relateType and relate_uuid. setType splits one combined code into
 * primaryType and secondaryType, and the habit summary queries then filter on secondaryType to
 * count only focus periods. Static helpers run raw SQL to delete rows by uuid and to sum durations
 * for one habit, either overall or for today. Entries also pass between Android components as
 * Parcelables, where writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.valrovia.todo.DataBase;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import app.toolkit.ValueArrays;

import dates.DateUtils;

public class Table_TimeSpent extends LitePalSupport implements Cloneable, Parcelable {
    static final String TAG = "Table_TimeSpent";


    /**
     * Codes 1 to 3 are sub-kinds of type_tomato and 4 to 5 of type_chrono, as setType maps them; 9
     * and 11 are sub-kinds of 8 and 10.
     */
    public static final int type_tomatoFocus = 1;
    public static final int type_tomatoRest = 2;
    public static final int type_tomatoPause = 3;
    public static final int type_chronoFocus = 4;
    public static final int type_chronoPause = 5;
    public static final int type_tomato = 6;
    public static final int type_chrono = 7;
    public static final int type_schedule = 8;
    public static final int type_scheduComplete = 9;
    public static final int type_event = 10;
    public static final int type_executeEvent = 11;
    public static final int type_temporary = 12;

    /**
     * Values for relateType; the habit queries bind relate_habit as the string "2".
     */
    public static final int relate_empty = 0;
    public static final int relate_schedule = 1;
    public static final int relate_habit = 2;
    public static final int relate_event = 3;


    //area public

    public static int deleteByUUIDList(List<String> uuids) {
        String s = "uuid in (%s)";
        // The uuid array is joined by ValueArrays.joinStrings with "," and "'" and the result is
        // placed inside the IN list; the return value is the deleted row count from
        // LitePal.deleteAll.
        s = String.format(s, ValueArrays.joinStrings(uuids.toArray(new String[0]), ",", "'"));

        return LitePal.deleteAll(Table_TimeSpent.class, s);
    }

    public static long getTotalFocusDuration_habit(String uuid) {
        long sumMin = 0;
        // Sums duration over tomato-focus and chrono-focus rows linked to one habit; the two type
        // codes are formatted into the SQL text while relateType and relate_uuid are bound as
        // parameters.
        String temp = "select sum(duration) from " + Table_TimeSpent.class.getSimpleName() +
                " where " +
                "(secondaryType = %d or secondaryType = %d) " +
                "and relateType = ? and relate_uuid = ?" +
                "group by relate_uuid";

        // Type codes 1 and 4 fill the two %d slots, so only rows whose secondaryType is 1 or 4 are
        // counted.
        String sql = String.format(temp, Table_TimeSpent.type_tomatoFocus, Table_TimeSpent.type_chronoFocus);
        Cursor selectUUIDList = LitePal.findBySQL(sql, String.valueOf(Table_TimeSpent.relate_habit), uuid);

        // Grouping by relate_uuid while filtering on a single uuid gives at most one row, so the
        // loop assigns once; with no matching rows it never runs and 0 is returned.
        while (selectUUIDList.moveToNext()) {
            //只有一个分组
            sumMin = selectUUIDList.getLong(0);
        }
        selectUUIDList.close();

        return sumMin;
    }

    public static long getTodayFocusDuration_habit(String uuid) {
        long sumMin = 0;
        String temp = "select sum(duration) from " + Table_TimeSpent.class.getSimpleName() +
                " where " +
                "(secondaryType = %d or secondaryType = %d) " +
                "and relateType = ? and relate_uuid = ? and ? <= beginTime and beginTime < ? " +
                "group by relate_uuid";

        String sql = String.format(temp, Table_TimeSpent.type_tomatoFocus, Table_TimeSpent.type_chronoFocus);
        // The bounds are today's begin and end in epoch milliseconds passed as strings; the test ?
        // <= beginTime and beginTime < ? includes the start and excludes the end.
        Cursor selectUUIDList = LitePal.findBySQL(sql, String.valueOf(Table_TimeSpent.relate_habit), uuid
                , DateUtils.getDayBegin().getTimeInMillis() + "", DateUtils.getDayEnd().getTimeInMillis() + "");

        while (selectUUIDList.moveToNext()) {
            //只有一个分组
            sumMin = selectUUIDList.getLong(0);
        }
        selectUUIDList.close();

        return sumMin;
    }


    //area id

    private long id;

    /**
     * equals and hashCode use only this field.
     */
    private String uuid;
    private String createTime;
    private String title;


    //一级分类，取值见 type_ 常量
    private int primaryType;

    //二级分类，取值见 type_ 常量，0 表示无
    private int secondaryType;


    /*
    打开方式
    1：计划段落
    2：习惯
    3：事件
     */
    private int relateType;

    //关联对象的UUID
    private String relate_uuid;
    private String relate_content;
    /**
     * Deprecated but still written to and read from the parcel, so its slot must stay to keep the
     * later fields aligned.
     */
    @Deprecated
    private String relate_createTime;

    private String tomato_uuid;
    private String tomato_createTime;

    private String chrono_uuid;
    private String chrono_createTime;

    /**
     * Must be non-null before writeToParcel, which calls getTime on it; the Parcel constructor
     * always rebuilds it from the stored milliseconds.
     */
    private Date beginTime;
    //段落开始时
    private int beginHour;

    //记录时长
    private long duration;


    //area function - item - basic

    @Override
    public boolean equals(Object o) {
        // Records match by uuid alone, so an unsaved copy and a loaded row with the same uuid
        // compare equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Table_TimeSpent that = (Table_TimeSpent) o;
        return Objects.equals(uuid, that.uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid);
    }


    @Override
    public String toString() {
        return "Table_TimeSpent{" +
                "id=" + id +
                ", uuid='" + uuid + '\'' +
                ", createTime='" + createTime + '\'' +
                ", title='" + title + '\'' +
                ", primaryType=" + primaryType +
                ", secondaryType=" + secondaryType +
                ", relateType=" + relateType +
                ", relate_uuid='" + relate_uuid + '\'' +
                ", relate_content='" + relate_content + '\'' +
                ", tomato_uuid='" + tomato_uuid + '\'' +
                ", tomato_createTime='" + tomato_createTime + '\'' +
                ", chrono_uuid='" + chrono_uuid + '\'' +
                ", chrono_createTime='" + chrono_createTime + '\'' +
                ", beginTime=" + beginTime +
                ", beginHour=" + beginHour +
                ", duration=" + duration +
                '}';
    }

    //area function - getter setter

    public int getBeginHour() {
        return beginHour;
    }

    public Date getBeginTime() {
        return beginTime;
    }

    public String getChrono_createTime() {
        return chrono_createTime;
    }

    public String getChrono_uuid() {
        return chrono_uuid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public int getPrimaryType() {
        return primaryType;
    }

    public int getRelateType() {
        return relateType;
    }

    public String getRelate_content() {
        return relate_content;
    }

    @Deprecated
    public String getRelate_createTime() {
        return relate_createTime;
    }

    public String getRelate_uuid() {
        return relate_uuid;
    }

    public int getSecondaryType() {
        return secondaryType;
    }

    public String getTitle() {
        return title;
    }

    public String getTomato_createTime() {
        return tomato_createTime;
    }

    public String getTomato_uuid() {
        return tomato_uuid;
    }

    public String getUuid() {
        return uuid;
    }


    public void setBeginHour(int beginHour) {
        this.beginHour = beginHour;
    }

    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public void setChrono_createTime(String chrono_createTime) {
        this.chrono_createTime = chrono_createTime;
    }

    public void setChrono_uuid(String chrono_uuid) {
        this.chrono_uuid = chrono_uuid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPrimaryType(int primaryType) {
        this.primaryType = primaryType;
    }

    public void setRelateType(int relateType) {
        this.relateType = relateType;
    }

    public void setRelate_content(String relate_content) {
        this.relate_content = relate_content;
    }

    public void setRelate_uuid(String relate_uuid) {
        this.relate_uuid = relate_uuid;
    }

    public void setSecondaryType(int secondaryType) {
        this.secondaryType = secondaryType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTomato_createTime(String tomato_createTime) {
        this.tomato_createTime = tomato_createTime;
    }

    public void setTomato_uuid(String tomato_uuid) {
        this.tomato_uuid = tomato_uuid;
    }

    //将单一类型拆分为一级和二级分类
    public void setType(int type) {
        // Splits one combined code into the pair: setType(2) sets primaryType 6 and secondaryType
        // 2, while setType(8) sets primaryType 8 and secondaryType 0. A code outside 1 to 12
        // matches no case and leaves both fields unchanged.
        switch (type) {
            case type_tomatoFocus:
                primaryType = type_tomato;
                secondaryType = type_tomatoFocus;
                break;
            case type_tomatoRest:
                primaryType = type_tomato;
                secondaryType = type_tomatoRest;
                break;
            case type_tomatoPause:
                primaryType = type_tomato;
                secondaryType = type_tomatoPause;
                break;
            case type_chronoFocus:
                primaryType = type_chrono;
                secondaryType = type_chronoFocus;
                break;
            case type_chronoPause:
                primaryType = type_chrono;
                secondaryType = type_chronoPause;
                break;
            case type_tomato:
                primaryType = type_tomato;
                secondaryType = 0;
                break;
            case type_chrono:
                primaryType = type_chrono;
                secondaryType = 0;
                break;
            case type_schedule:
                primaryType = type_schedule;
                secondaryType = 0;
                break;
            case type_scheduComplete:
                primaryType = type_schedule;
                secondaryType = type_scheduComplete;
                break;
            case type_event:
                primaryType = type_event;
                secondaryType = 0;
                break;
            case type_executeEvent:
                primaryType = type_event;
                secondaryType = type_executeEvent;
                break;
            case type_temporary:
                primaryType = type_temporary;
                secondaryType = 0;
                break;
        }
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order of writes here is the contract with the Parcel constructor below; adding,
        // removing or reordering a field in one place without the other shifts every later value.
        parcel.writeLong(id);
        parcel.writeString(uuid);
        parcel.writeString(createTime);
        parcel.writeString(title);
        parcel.writeInt(primaryType);
        parcel.writeInt(secondaryType);
        parcel.writeInt(relateType);
        parcel.writeString(relate_uuid);
        parcel.writeString(relate_content);
        parcel.writeString(relate_createTime);
        parcel.writeString(tomato_uuid);
        parcel.writeString(tomato_createTime);
        parcel.writeString(chrono_uuid);
        parcel.writeString(chrono_createTime);
        // The Date is stored as its millisecond value.
        parcel.writeLong(beginTime.getTime());
        parcel.writeInt(beginHour);
        parcel.writeLong(duration);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    public Table_TimeSpent(Parcel p) {
        id = p.readLong();
        uuid = p.readString();
        createTime = p.readString();
        title = p.readString();
        primaryType = p.readInt();
        secondaryType = p.readInt();
        relateType = p.readInt();
        relate_uuid = p.readString();
        relate_content = p.readString();
        relate_createTime = p.readString();
        tomato_uuid = p.readString();
        tomato_createTime = p.readString();
        chrono_uuid = p.readString();
        chrono_createTime = p.readString();
        beginTime = new Date(p.readLong());
        beginHour = p.readInt();
        duration = p.readLong();
    }

    public Table_TimeSpent() {
    }

    @Override
    public Table_TimeSpent clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone shares the same beginTime Date instance
        // with the original.
        return (Table_TimeSpent) super.clone();
    }

    /**
     * Uses the raw Creator type, so both methods return Object and Object[]; the array is still
     * created as Table_TimeSpent[].
     */
    public static final Creator<Table_TimeSpent> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new Table_TimeSpent(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new Table_TimeSpent[i];
        }
    };
}
