/*
 * Holds one habit record in memory and moves it between three forms: a LitePal Table_Habit row, a
 * raw database Cursor row, and an Android Parcel. Both database paths turn the stored reminder
 * string into hour/minute pairs through parseRemindTimes, and turn the calendar event id string
 * into a list through ValueArrays.splitLongList. writeToParcel and the Parcel constructor must
 * handle the fields in exactly the same order. Identity for equals and hashCode is the uuid alone,
 * so copies of one habit loaded by different paths compare equal.
 */
package app.habit;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrovia.todo.DataBase.Table_Habit;

import java.util.ArrayList;
import java.util.Objects;

import org.litepal.LitePal;

import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;
import androidx.core.util.Pair;

/**
 * Fields are public and mutable, and nothing here checks their values after loading.
 */
public final class Habit implements Parcelable {

    /**
     * Stays 0 when the cursor has no id column.
     */
    public int              dbId; //数据库id
    public String           uuid; //唯一标识
    public String           createTime;
    public String           iconEmoji; //头像：emoji表情
    public String           iconText; //头像：文本
    public int              iconColor; //头像颜色
    public String           content;
    public int              repeatType; //重复类型
    public int              repeatWeekTime;
    public String           repeatWeekday; //每周执行的星期
    /**
     * Each pair is (hour, minute) as parsed integers, with no range check, so a stored "25:99"
     * loads as (25, 99).
     */
    public ArrayList<Pair<Integer, Integer>> remindTimes; //提醒时间列表，格式：小时:分钟，以|分隔
    /**
     * Filled from the calevent_ids text by ValueArrays.splitLongList.
     */
    public ArrayList<Long>  eventIds; //日程id列表
    public int              signPeriodType; //打卡周期
    public String           mantra; //口号/格言
    public boolean          finished; //是否完成
    public String           finishTime; //完成时间
    public boolean          popupIdea; //是否弹出想法
    public int              seq; //序列顺序
    public boolean          customTarget; //是否自定义目标
    public String           unit; //单位
    public int              amount; //目标数量
    public int              unitAmount; //单次数量


    /**
     * Copies every column getter one to one; only the reminder and event id strings are parsed, so
     * malformed reminder text makes this constructor throw.
     */
    public Habit(Table_Habit table_Habit) {
        this.dbId = table_Habit.getId();
        this.uuid = table_Habit.getUuid();
        this.createTime = table_Habit.getCreateTime();
        this.iconEmoji = table_Habit.getIcon_emoji();
        this.iconText = table_Habit.getIcon_text();
        this.iconColor = table_Habit.getIcon_color();
        this.content = table_Habit.getContent();
        this.repeatType = table_Habit.getRepeatType();
        this.repeatWeekTime = table_Habit.getRepeat_weekTime();
        this.repeatWeekday = table_Habit.getRepeat_weekday();
        this.remindTimes = parseRemindTimes(table_Habit.getRemind_times());
        this.eventIds = ValueArrays.splitLongList(table_Habit.getCalEvent_IDs());
        this.signPeriodType = table_Habit.getSignPeriodType();
        this.mantra = table_Habit.getMantra();
        this.finished = table_Habit.isFinished();
        this.finishTime = table_Habit.getFinishTime();
        this.popupIdea = table_Habit.isPopupIdea();
        this.seq = table_Habit.getSeq();
        this.customTarget = table_Habit.isCustomTarget();
        this.unit = table_Habit.getUnit();
        this.amount = table_Habit.getAmount();
        this.unitAmount = table_Habit.getUnit_amount();
    }

    /**
     * Used by fromCursor and leaves every field at its Java default (null, 0, false), including a
     * null remindTimes until it is set.
     */
    public Habit() {
    }


    /**
     * Reads the row the cursor already points at and neither moves nor closes it, so the caller
     * positions it first. Returns null once the position reaches the row count, e.g. count 3 and
     * position 3 after the last row.
     */
    public static Habit fromCursor(Cursor cursor) {
        if (cursor.getPosition() < cursor.getCount()) {
            Habit habit = new Habit();
            int index;

            // id
            index = cursor.getColumnIndex("id");
            // getColumnIndex gives -1 for an absent column, so each field falls back to 0, null or
            // false instead of throwing.
            habit.dbId = index >= 0 ? cursor.getInt(index) : 0;

            // uuid
            index = cursor.getColumnIndex("uuid");
            habit.uuid = index >= 0 ? cursor.getString(index) : null;

            // createtime
            index = cursor.getColumnIndex("createtime");
            habit.createTime = index >= 0 ? cursor.getString(index) : null;

            // icon_emoji
            index = cursor.getColumnIndex("icon_emoji");
            habit.iconEmoji = index >= 0 ? cursor.getString(index) : null;

            // icon_text
            index = cursor.getColumnIndex("icon_text");
            habit.iconText = index >= 0 ? cursor.getString(index) : null;

            // icon_color
            index = cursor.getColumnIndex("icon_color");
            habit.iconColor = index >= 0 ? cursor.getInt(index) : 0;

            // content
            index = cursor.getColumnIndex("content");
            habit.content = index >= 0 ? cursor.getString(index) : null;

            // repeattype
            index = cursor.getColumnIndex("repeattype");
            habit.repeatType = index >= 0 ? cursor.getInt(index) : 0;

            // repeat_weektime
            index = cursor.getColumnIndex("repeat_weektime");
            habit.repeatWeekTime = index >= 0 ? cursor.getInt(index) : 0;

            // repeat_weekday
            index = cursor.getColumnIndex("repeat_weekday");
            habit.repeatWeekday = index >= 0 ? cursor.getString(index) : null;

            // remind_times
            index = cursor.getColumnIndex("remind_times");
            String _remind_times = index >= 0 ? cursor.getString(index) : null;
            // A null or empty column becomes an empty list, so remindTimes is never null on this
            // path.
            habit.remindTimes = parseRemindTimes(_remind_times);

            // calevent_ids
            index = cursor.getColumnIndex("calevent_ids");
            String _calevent_ids = index >= 0 ? cursor.getString(index) : null;
            habit.eventIds = ValueArrays.splitLongList(_calevent_ids);

            // signperiodtype
            index = cursor.getColumnIndex("signperiodtype");
            habit.signPeriodType = index >= 0 ? cursor.getInt(index) : 0;

            // mantra
            index = cursor.getColumnIndex("mantra");
            habit.mantra = index >= 0 ? cursor.getString(index) : null;

            // isfinished
            index = cursor.getColumnIndex("isfinished");
            // Booleans are stored as integers; any positive value reads as true, while 0 or a
            // negative value reads as false.
            habit.finished = index >= 0 ? cursor.getInt(index) > 0 : false;

            // finishtime
            index = cursor.getColumnIndex("finishtime");
            habit.finishTime = index >= 0 ? cursor.getString(index) : null;

            // ispopupidea
            index = cursor.getColumnIndex("ispopupidea");
            habit.popupIdea = index >= 0 ? cursor.getInt(index) > 0 : false;

            // seq
            index = cursor.getColumnIndex("seq");
            habit.seq = index >= 0 ? cursor.getInt(index) : 0;

            // iscustomtarget
            index = cursor.getColumnIndex("iscustomtarget");
            habit.customTarget = index >= 0 ? cursor.getInt(index) > 0 : false;

            // unit
            index = cursor.getColumnIndex("unit");
            habit.unit = index >= 0 ? cursor.getString(index) : null;

            // amount
            index = cursor.getColumnIndex("amount");
            habit.amount = index >= 0 ? cursor.getInt(index) : 0;

            // unit_amount
            index = cursor.getColumnIndex("unit_amount");
            habit.unitAmount = index >= 0 ? cursor.getInt(index) : 0;

            return habit;
        } else {
            return null;
        }
    }


    /**
     * 根据 uuid 在数据库中查找 Habit 数据并返回 Habit 对象。
     *
     * @param uuid 要查询的 Habit uuid
     * @return 找到的 Habit 对象，如果未找到则返回 null
     */
    @Nullable
    public static Habit findByUuid(String uuid) {
        // The uuid is passed as a bound argument, and only the first matching row is taken even if
        // several share the uuid.
        Table_Habit dbRecord = LitePal.where("uuid = ?", uuid).findFirst(Table_Habit.class);
        return dbRecord == null ? null : new Habit(dbRecord);
    }

    /**
     * 将Table_Habit数据库提醒时间列表（remindTimesStr）字符串解析成Habit提醒时间列表（remindTimes）List&lt;Pair&lt;h, m&gt;&gt;类型
     * @param remindTimesStr Table_Habit数据库提醒时间列表
     * @return Habit提醒时间列表
     */
    public static ArrayList<Pair<Integer, Integer>> parseRemindTimes(String remindTimesStr) {
        // Null or "" yields a new empty list rather than null.
        if (TextUtils.isEmpty(remindTimesStr)) return new ArrayList<>();
        ArrayList<Pair<Integer, Integer>> intList = new ArrayList<>();
        // The pipe is escaped because split takes a regex. Example: "7:05|21:30" splits to "7:05"
        // and "21:30" and yields (7, 5) and (21, 30).
        String[] strArray = remindTimesStr.split("\\|");
        for (String str : strArray) {
            String[] timeArray = str.split(":");
            // A segment without a colon throws ArrayIndexOutOfBoundsException at timeArray[1], and
            // non-digit text throws NumberFormatException; both reach the caller. A leading "|"
            // gives an empty segment that also throws, while trailing empty segments are dropped
            // by split.
            Integer hour = Integer.parseInt(timeArray[0]);
            Integer minute = Integer.parseInt(timeArray[1]);
            Pair<Integer, Integer> tuple = new Pair<>(hour, minute);
            intList.add(tuple);
        }
        return intList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Habit habit = (Habit) o;
        // Only uuid is compared, so two habits with null uuids are equal even if every other field
        // differs.
        return Objects.equals(uuid, habit.uuid);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field equals compares, which keeps the two consistent in
        // hash-based collections.
        return Objects.hash(uuid);
    }

    @NonNull
    @Override
    public String toString() {
        return "Habit{" +
                "db_id=" + dbId +
                ", uuid='" + uuid + '\'' +
                ", createTime='" + createTime + '\'' +
                ", icon_emoji='" + iconEmoji + '\'' +
                ", icon_text='" + iconText + '\'' +
                ", icon_color=" + iconColor +
                ", content='" + content + '\'' +
                ", repeatType=" + repeatType +
                ", repeat_weekTime=" + repeatWeekTime +
                ", repeat_weekday='" + repeatWeekday + '\'' +
                ", remindTimes=" + remindTimes +
                ", eventIDs=" + eventIds +
                ", signPeriodType=" + signPeriodType +
                ", mantra='" + mantra + '\'' +
                ", isFinished=" + finished +
                ", finishTime='" + finishTime + '\'' +
                ", isPopupIdea=" + popupIdea +
                ", seq=" + seq +
                ", isCustomTarget=" + customTarget +
                ", unit='" + unit + '\'' +
                ", amount=" + amount +
                ", unit_amount=" + unitAmount +
                '}';
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Write order is the wire format: the Parcel constructor reads these values back
        // positionally in this exact sequence.
        dest.writeInt(this.dbId);
        dest.writeString(this.uuid);
        dest.writeString(this.createTime);
        dest.writeString(this.iconEmoji);
        dest.writeString(this.iconText);
        dest.writeInt(this.iconColor);
        dest.writeString(this.content);
        dest.writeInt(this.repeatType);
        dest.writeInt(this.repeatWeekTime);
        dest.writeString(this.repeatWeekday);
        dest.writeList(this.remindTimes);
        dest.writeList(this.eventIds);
        dest.writeInt(this.signPeriodType);
        dest.writeString(this.mantra);
        // Booleans go through the AppUtils helpers and must be read back with
        // AppUtils.readBooleanCompat at the same positions.
        AppUtils.writeBooleanCompat(dest, this.finished);
        dest.writeString(this.finishTime);
        AppUtils.writeBooleanCompat(dest, this.popupIdea);
        dest.writeInt(this.seq);
        AppUtils.writeBooleanCompat(dest, this.customTarget);
        dest.writeString(this.unit);
        dest.writeInt(this.amount);
        dest.writeInt(this.unitAmount);
    }

    /**
     * Reads in the same order writeToParcel writes; adding, removing or reordering a field in one
     * place shifts every later value in the other.
     */
    public Habit(@NonNull Parcel in) {
        this.dbId = in.readInt();
        this.uuid = in.readString();
        this.createTime = in.readString();
        this.iconEmoji = in.readString();
        this.iconText = in.readString();
        this.iconColor = in.readInt();
        this.content = in.readString();
        this.repeatType = in.readInt();
        this.repeatWeekTime = in.readInt();
        this.repeatWeekday = in.readString();
        // Class loaders are given for the list element types so the elements can be unmarshalled.
        this.remindTimes = in.readArrayList(Pair.class.getClassLoader());
        this.eventIds = in.readArrayList(Long.class.getClassLoader());
        this.signPeriodType = in.readInt();
        this.mantra = in.readString();
        this.finished = AppUtils.readBooleanCompat(in);
        this.finishTime = in.readString();
        this.popupIdea = AppUtils.readBooleanCompat(in);
        this.seq = in.readInt();
        this.customTarget = AppUtils.readBooleanCompat(in);
        this.unit = in.readString();
        this.amount = in.readInt();
        this.unitAmount = in.readInt();
    }

    /**
     * Required by Parcelable to rebuild Habit objects and arrays; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<Habit> CREATOR = new Creator<Habit>() {
        public Habit createFromParcel(Parcel source) {
            return new Habit(source);
        }

        public Habit[] newArray(int size) {
            return new Habit[size];
        }
    };
}
