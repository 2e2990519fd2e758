/*
 * Holds one habit read from the Table_Habit table through LitePal. The constructor copies each
 * column into a public field and turns two packed string columns into lists: reminder times via
 * parseRemindTimes and calendar event ids via ValueArrays.splitLongs. findByUuid looks a row up by
 * its uuid, and equality and hashing use uuid alone.
 */
package com.valrovia.todo.HabitFormation.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.valrovia.todo.DataBase.Table_Habit;
import app.toolkit.ValueArrays;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.litepal.LitePal;

// 数据库习惯实体
public class Habit
{
    public int dbId;
    public String uuid; //唯一标识符
    public String createTime;
    public String iconEmoji;
    public String iconText;
    public int iconColor;
    public String content;
    public int repeatType;
    public int repeatWeekTime;
    public String repeatWeekday;
    /**
     * One pair per reminder, holding the two numbers of each "a:b" entry in text order.
     */
    public ArrayList<Pair<Integer, Integer>> remindTimes;
    /**
     * Empty, never null, when the stored id string is null or empty.
     */
    public ArrayList<Long> calEventIds;
    public int signPeriodType;
    public String mantra;
    public boolean isFinished;
    public String finishTime;
    public boolean isPopupIdea;
    public boolean isCustomTarget;
    public String unit;
    public int amount;
    public int unitAmount;

    @Nullable
    public static Habit findByUuid(@NonNull String uuid){
        // Binds uuid as a query parameter and takes the first matching row; no match returns null
        // rather than throwing.
        Table_Habit habit = LitePal.where("uuid = ?", uuid).findFirst(Table_Habit.class);
        return habit == null ? null : new Habit(habit);
    }

    public Habit(Table_Habit habit)
    {
        this.dbId = habit.getId();
        this.uuid = habit.getUuid();
        this.createTime = habit.getCreateTime();
        this.iconEmoji = habit.getIcon_emoji();
        this.iconText = habit.getIcon_text();
        this.iconColor = habit.getIcon_color();
        this.content = habit.getContent();
        this.repeatType = habit.getRepeatType();
        this.repeatWeekTime = habit.getRepeat_weekTime();
        this.repeatWeekday = habit.getRepeat_weekday();
        // The cast is valid because parseRemindTimes builds an ArrayList on both of its return
        // paths.
        this.remindTimes = (ArrayList<Pair<Integer, Integer>>) parseRemindTimes(habit.getRemind_times());
        this.calEventIds = new ArrayList<>();
        if (!TextUtils.isEmpty(habit.getCalEvent_IDs())){
            // Each id is boxed to Long and appended in the order splitLongs returns them.
            for (long l : ValueArrays.splitLongs(habit.getCalEvent_IDs())) {
                this.calEventIds.add(l);
            }
        }
        this.signPeriodType = habit.getSignPeriodType();
        this.mantra = habit.getMantra();
        this.isFinished = habit.isFinished();
        this.finishTime = habit.getFinishTime();
        this.isPopupIdea = habit.isPopupIdea();
        this.isCustomTarget = habit.isCustomTarget();
        this.unit = habit.getUnit();
        this.amount = habit.getAmount();
        this.unitAmount = habit.getUnit_amount();
    }

    public static @NonNull List<Pair<Integer, Integer>> parseRemindTimes(String remindTimes){
        // Null or empty input gives a new empty list, so callers never receive null.
        if (TextUtils.isEmpty(remindTimes)){
            return new ArrayList<>();
        }
        List<Pair<Integer, Integer>> result = new ArrayList<>();
        // Entries are separated by '|', e.g. "8:30|21:05" gives [(8,30), (21,5)]; trailing empty
        // entries are dropped by String.split, but an entry with no ':' throws
        // ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException.
        String[] arr = remindTimes.split("\\|");
        for (String s : arr)
        {
            String[] timeArr = s.split(":");
            Integer first = Integer.parseInt(timeArr[0]);
            Integer second = Integer.parseInt(timeArr[1]);
            result.add(new Pair<>(first, second));
        }
        return result;
    }

    @Override
    public final @NonNull String toString()
    {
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
                ", eventIDs=" + calEventIds +
                ", signPeriodType=" + signPeriodType +
                ", mantra='" + mantra + '\'' +
                ", isFinished=" + isFinished +
                ", finishTime='" + finishTime + '\'' +
                ", isPopupIdea=" + isPopupIdea +
                ", isCustomTarget=" + isCustomTarget +
                ", unit='" + unit + '\'' +
                ", amount=" + amount +
                ", unit_amount=" + unitAmount +
                '}';
    }

    @Override
    public final boolean equals(@Nullable Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Habit habit = (Habit) o;
        // Two habits are equal when their uuids match, even if every other field differs; two null
        // uuids also count as equal.
        return Objects.equals(uuid, habit.uuid);
    }

    @Override
    public final int hashCode()
    {
        // Hashes only uuid so that equal habits, which share a uuid, always get the same hash
        // code.
        return Objects.hash(uuid);
    }
}
