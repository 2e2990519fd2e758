/*
 * Stores one habit check-in (the habit's uuid, the day, the amount done and a note) as a LitePal
 * row, and answers questions about a habit's check-ins through static queries. A record counts as
 * completed when the habit has a custom target and completed_amount reaches the habit's amount, or
 * when it has none and completed_amount is -1. Day lookups match the stored date against
 * DateUtils.startOfDay of the asked day, so records must hold start-of-day dates. The streak
 * methods load matching records newest first and walk them while keeping the previous record's
 * day. They use one of two rules: repeatType 0 means a set of chosen weekdays, and any other value
 * means a number of check-ins per week.
 */
package com.valrovia.todo.DataBase;

import android.util.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.habit.Habit;
import app.toolkit.ValueArrays;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import dates.DateUtils;
import androidx.core.util.Pair;

/**
 * Its fields are the table columns that LitePalSupport saves, and equality goes by uuid alone.
 */
public class Table_Habit_SignRecord extends LitePalSupport {
    final static String TAG = "Table_Habit_SignRecord";

    private int id;// 记录id
    private String uuid;// 记录的uuid
    private String createTime;// 这次打卡的创建时间
    // 关联的习惯
    private String habit_uuid;
    private String habit_createTime;
    /**
     * Queries compare this value with a start-of-day time in milliseconds, so a record is found
     * only if this holds exactly that instant; both constructors normalize it.
     */
    private java.util.Date date;// 打卡日期
    private java.util.Date completeDate;
    /**
     * -1 marks completion for habits without a custom target. Elsewhere it is compared with the
     * habit's amount, and hasRecord and getCountOfRecord_Week ignore rows where it is 0.
     */
    private int completed_amount;// 完成的数量
    private String idea;// 输入的打卡想法

    public Table_Habit_SignRecord() {
    }

    /**
     * The day is normalized to its start, while completeDate is kept exactly as given.
     */
    public Table_Habit_SignRecord(String habit_uuid, java.util.Date date, java.util.Date completeDate, int completed_amount, String idea) {
        this.habit_uuid = habit_uuid;
        this.date = DateUtils.normalizeDate(date).getTime();
        this.completeDate = completeDate;
        this.completed_amount = completed_amount;
        this.idea = idea;
    }

    /**
     * Same as the other constructor, but completeDate is left null.
     */
    public Table_Habit_SignRecord(String habit_uuid, java.util.Date date, int completed_amount, String idea) {
        this.habit_uuid = habit_uuid;
        this.date = DateUtils.normalizeDate(date).getTime();
        this.completed_amount = completed_amount;
        this.idea = idea;
    }

    /**
     * Returns false when no habit has this uuid; otherwise it delegates to the Habit overload.
     */
    public static boolean isSatisfyDay_completed(String habit_uuid,Calendar day) {
        Habit habit= Habit.findByUuid(habit_uuid);
        if(habit==null){
            return false;
        }
        return isSatisfyDay_completed(habit,day);
    }

    /**
     * Reads the first record for the day's start. With a custom target of 3, an amount of 2 gives
     * false and 3 gives true; without one, only -1 gives true.
     */
    public static boolean isSatisfyDay_completed(Habit habit,Calendar day) {
        Table_Habit_SignRecord rec=LitePal
                .where("habit_uuid = ? and date = ?",
                        habit.uuid,
                        String.valueOf(DateUtils.startOfDay(day).getTimeInMillis()))
                .findFirst(Table_Habit_SignRecord.class);
        if(rec==null){
            return false;
        }
        return (habit.customTarget)?
                rec.completed_amount>=habit.amount :
                rec.completed_amount==-1 ;
    }

    /**
     * Returns the longest run of completed check-ins over all dates, or 0 if the habit or its
     * completed records are missing. The completion condition is formatted straight into the SQL
     * text, and the rows come newest first.
     */
    public static int getMaxConsistent(String uuid) {
        Table_Habit habit_params=Table_Habit.getByUUID(uuid);
        if(habit_params==null){
            return 0;
        }
        int max_consistent= 0;
        List<Table_Habit_SignRecord> records = LitePal.where(String.format("habit_uuid = ? and %s",
                        (habit_params.isCustomTarget())? "completed_amount >= "+ habit_params.getAmount() : "completed_amount = -1"),
                        uuid)
                .order("date desc")
                .find(Table_Habit_SignRecord.class);
        if (records.isEmpty()) {
            return 0;
        }
        // Starting at the newest record makes the first gap zero, so the first record always opens
        // a run.
        Calendar preRecordDay=Calendar.getInstance();
        preRecordDay.setTimeInMillis(records.get(0).getDate().getTime());
        if (habit_params.getRepeatType() == 0) {// 重复类型为按指定星期重复
            int consCount=0;
            // Arrays are indexed by Calendar.DAY_OF_WEEK - 1 (0 is Sunday), so the weekday string
            // must give at least seven values.
            boolean[] weekday=ValueArrays.splitBooleans(habit_params.getRepeat_weekday());
            int[] nearlyAvailableDay=new int[weekday.length];
            // The start value is the last chosen weekday, so the scan below wraps around to the
            // previous week.
            int cur=weekday.length-1;
            for (int i = weekday.length-1; i >= 0; i--) {
                if (weekday[i]){
                    cur=i;
                    break;
                }
            }
            // nearlyAvailableDay[i] is the nearest chosen weekday before i. With Monday(1) and
            // Thursday(4) chosen, the array is [4,4,1,1,1,4,4].
            for (int i = 0; i < weekday.length; i++) {
                nearlyAvailableDay[i]=cur;
                if (weekday[i]){
                    cur=i;
                }
            }

            for (Table_Habit_SignRecord record : records) {
                // The gap in days may be at most the distance back to the previous chosen weekday.
                // If the previous record is on Thursday, the allowance is (4-1+7)%7 = 3, so a
                // Monday record keeps the run and a Sunday record ends it.
                boolean isConsistent=((preRecordDay.getTimeInMillis()-record.getDate().getTime())*1f/86400000f)
                        <= (preRecordDay.get(Calendar.DAY_OF_WEEK)-1-nearlyAvailableDay[preRecordDay.get(Calendar.DAY_OF_WEEK)-1]+7)%7;
                // The finished run is saved before resetting. The record that broke it still gets
                // counted below as the first of the new run.
                if(!isConsistent){
                    max_consistent = Math.max(consCount,max_consistent);
                    consCount=0;
                }

                // Each record extends or starts a run, and then it becomes the reference day for
                // the next gap.
                consCount++;
                preRecordDay.setTime(record.getDate());
            }

            // The last run is never closed inside the loop, so it is compared here.
            return Math.max(consCount,max_consistent);
        }
        else {
            // tmpRemain counts down within a week group. repeat_weekTime - tmpRemain is how many
            // records were counted since the last reset.
            int consCount = 0, tmpRemain = habit_params.getRepeat_weekTime();
            // Records whether the newest record is on today's date. Only the first week change
            // looks at this.
            boolean isSameDay=DateUtils.isSameDay(Calendar.getInstance(),preRecordDay);
            for (Table_Habit_SignRecord record : records) {

                // Runs when the record lies in an earlier week than the previous record, meaning a
                // week boundary was crossed.
                if (!DateUtils.isSameWeek(DateUtils.toCalendar(record.date),
                        preRecordDay) ) {
                    Calendar prevWeek = (Calendar) preRecordDay.clone();
                    prevWeek.add(Calendar.DATE, -7);
                    // A whole week without a record closes the run, with the week just walked.
                    if (!DateUtils.isSameWeek(DateUtils.toCalendar(record.date), prevWeek)) {
                        // The run ends, and the records of the week just left (weekTime -
                        // tmpRemain) are added before it is compared.
                        max_consistent = Math.max(consCount + habit_params.getRepeat_weekTime() - tmpRemain, max_consistent);
                        consCount = 0;
                    }
                    else if(!isSameDay && tmpRemain>0){
                        max_consistent = Math.max(consCount, max_consistent);
                        consCount = habit_params.getRepeat_weekTime()-tmpRemain;
                    }
                    else {
                        // Otherwise the week just left is added to the running count.
                        consCount += habit_params.getRepeat_weekTime()-tmpRemain;
                    }
                    isSameDay=false;
                    // The crossing record is the first of its week, hence weekTime - 1. For
                    // example, with weekTime 3 and two more records in that week, tmpRemain falls
                    // to 0 and 3 records are counted.
                    tmpRemain = habit_params.getRepeat_weekTime()-1;
                } else {
                    tmpRemain--;
                }
                preRecordDay.setTime(record.date);
            }
            // The oldest week walked has not been added yet, so its records are added here.
            return Math.max(consCount + habit_params.getRepeat_weekTime() - tmpRemain, max_consistent);
        }
    }


    /**
     * Returns the longest run that lies only within the month of day, using the same completion
     * filter.
     */
    public static int getMaxConsistent_month(String uuid, Calendar day) {
        Table_Habit habit_params=Table_Habit.getByUUID(uuid);
        if(habit_params==null){
            return 0;
        }
        // The range runs from the first of the month to one second before the next month. For 15
        // March, that is 1 March 00:00:00 to 31 March 23:59:59, both included by BETWEEN.
        Calendar normalizedDay= DateUtils.startOfMonth(day);
        Calendar endDay_nextMonth=(Calendar) normalizedDay.clone();
        endDay_nextMonth.add(Calendar.MONTH,1);
        endDay_nextMonth.add(Calendar.SECOND,-1);
        List<Table_Habit_SignRecord> records =LitePal
                .where(String.format("habit_uuid = ? and (date between ? and ?) and %s",
                        habit_params.isCustomTarget() ? "completed_amount >= "+ habit_params.getAmount() : "completed_amount = -1"),
                        uuid,
                        String.valueOf(normalizedDay.getTimeInMillis()),
                        String.valueOf(endDay_nextMonth.getTimeInMillis()))
                .order("date desc")
                .find(Table_Habit_SignRecord.class);
        if (records.isEmpty()) {
            return 0;
        }
        Calendar preRecordDay=Calendar.getInstance();
        preRecordDay.setTimeInMillis(records.get(0).getDate().getTime());
        // Uses the same weekday gap rule as getMaxConsistent, but only over this month's records.
        if (habit_params.getRepeatType() == 0) {// 重复类型为按指定星期重复
            int consCount=0,max_consistent=0;
            boolean[] weekday=ValueArrays.splitBooleans(habit_params.getRepeat_weekday());
            int[] nearlyAvailableDay=new int[weekday.length];
            int cur=weekday.length-1;
            for (int i = weekday.length-1; i >= 0; i--) {
                if (weekday[i]){
                    cur=i;
                    break;
                }
            }
            for (int i = 0; i < weekday.length; i++) {
                nearlyAvailableDay[i]=cur;
                if (weekday[i]){
                    cur=i;
                }
            }

            for (Table_Habit_SignRecord record : records) {
                boolean isConsistent=((preRecordDay.getTimeInMillis()-record.getDate().getTime())*1f/86400000f)
                        <= (preRecordDay.get(Calendar.DAY_OF_WEEK)-1-nearlyAvailableDay[preRecordDay.get(Calendar.DAY_OF_WEEK)-1]+7)%7;
                if(!isConsistent){
                    max_consistent = Math.max(consCount,max_consistent);
                    consCount=0;
                }

                consCount++;
                preRecordDay.setTime(record.getDate());
            }

            return Math.max(consCount,max_consistent);
        }
        else {
            // In this per-week branch, consCount counts single records, and tmpRemain tracks how
            // many check-ins the current week still needs.
            int consCount = 0, tmpRemain = habit_params.getRepeat_weekTime(), max_consistent = 0;
            boolean inCurWeek = false;
            // inCurWeek is true when the newest record lies in the week that contains today.
            Pair week_day_range=DateUtils.weekRange(DateUtils.today());
            if (((Calendar) week_day_range.first).getTimeInMillis() <= preRecordDay.getTimeInMillis() &&
                    preRecordDay.getTimeInMillis() <= ((Calendar) week_day_range.second).getTimeInMillis()){
                inCurWeek = true;
            }
            for (Table_Habit_SignRecord record : records) {
                // The records are descending, so an earlier record whose weekday (from
                // Date.getDay, 0 = Sunday) is the same or later than the previous one lies in an
                // earlier week. The time check keeps the first record, which is compared with
                // itself, out of this branch.
                if (record.getDate().getDay() >= preRecordDay.get(Calendar.DAY_OF_WEEK)-1 &&
                        record.getDate().getTime()!=preRecordDay.getTimeInMillis()) {//比第一天早即判断是否同周
                    // The limit is 7 days plus DAY_OF_WEEK days. If the previous record is a
                    // Tuesday (3), the limit is 10 days: a record 9 days back (the Sunday before)
                    // keeps the run, and one 10 days back ends it.
                    if (Math.abs(preRecordDay.getTimeInMillis() - record.getDate().getTime()) >= 604_800_000L + 86_400_000L * preRecordDay.get(Calendar.DAY_OF_WEEK)) {//时间差大于两周前几天就是隔周了
                        max_consistent = Math.max(consCount, max_consistent);
                        consCount = 0;
                    } else if(!inCurWeek && tmpRemain>0){
                        max_consistent = Math.max(consCount, max_consistent);
                        inCurWeek=false;
                        consCount = 0;
                    }
                    // The crossing record opens its week and is counted, so weekTime - 1 remain.
                    tmpRemain = habit_params.getRepeat_weekTime()-1;
                    inCurWeek=false;
                    consCount++;
                } else {
                    tmpRemain--;
                    consCount++;
                }
                preRecordDay.setTime(record.getDate());
            }
            return Math.max(consCount, max_consistent);
        }
    }


    /**
     * Returns the first record on the day's start, or null if there is none.
     */
    public static Table_Habit_SignRecord getRecord(String habit_uuid, Calendar day) {
        return LitePal
                .where("habit_uuid = ? and date = ?",
                        habit_uuid,
                        String.valueOf(DateUtils.startOfDay(day).getTimeInMillis()))
                .findFirst(Table_Habit_SignRecord.class);
    }

    /**
     * Any nonzero amount counts, including -1 and partial amounts, so a partial check-in also
     * returns true here.
     */
    public static boolean hasRecord(String habit_uuid, Calendar day) {
        return LitePal.isExist(Table_Habit_SignRecord.class,
                "habit_uuid = ? and date = ? and completed_amount != 0",
                habit_uuid,
                String.valueOf(DateUtils.startOfDay(day).getTimeInMillis()));
    }

    /**
     * Returns 0 when no record exists. A stored -1 is returned as it is.
     */
    public static int getCompletedAmount(String habit_uuid, Calendar day) {
        Table_Habit_SignRecord record = LitePal
                .where("habit_uuid = ? and date = ?",
                        habit_uuid,
                        String.valueOf(DateUtils.startOfDay(day).getTimeInMillis()))
                .findFirst(Table_Habit_SignRecord.class);
        if (record != null) return record.completed_amount;
        return 0;
    }

    /**
     * Returns the run that reaches back from today, stopping at the first gap. It returns 0 if the
     * habit or its completed records are missing.
     */
    public static int getCurConsistent(String uuid) {
        Table_Habit habit_params=Table_Habit.getByUUID(uuid);
        if(habit_params==null){
            return 0;
        }
        int consistent = 0;
        List<Table_Habit_SignRecord> records = LitePal
                .where(String.format("habit_uuid = ? and %s",
                        (habit_params.isCustomTarget())? "completed_amount >= "+ habit_params.getAmount() : "completed_amount = -1"),
                        uuid)
                .order("date desc")
                .find(Table_Habit_SignRecord.class);
        if (records.isEmpty()) {
            return 0;
        }

        long tmp=DateUtils.today().getTimeInMillis();
        Calendar today=Calendar.getInstance();
        today.add(Calendar.DATE,-1);

        Calendar yesterday =(Calendar) today.clone();

        today.clear();
        today.set(yesterday.get(Calendar.YEAR),yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DATE));

        long yesterday_long=today.getTimeInMillis();

        // Start of today is the first reference point. Afterwards it is moved to each counted
        // record.
        today = DateUtils.today();

        if (habit_params.getRepeatType() == 0) {// 重复类型为按指定星期重复
            int consCount=0;
            boolean[] weekday=ValueArrays.splitBooleans(habit_params.getRepeat_weekday());
            int[] nearlyAvailableDay=new int[weekday.length];
            int cur=weekday.length-1;
            for (int i = weekday.length-1; i >= 0; i--) {
                if (weekday[i]){
                    cur=i;
                    break;
                }
            }
            for (int i = 0; i < weekday.length; i++) {
                nearlyAvailableDay[i]=cur;
                if (weekday[i]){
                    cur=i;
                }
            }

            for (Table_Habit_SignRecord record : records) {
                // Applies the same allowance as getMaxConsistent, measured first from today. If
                // today is Friday with Monday and Thursday chosen, the allowance is 1 day: a
                // Thursday record counts, while a newest record on Wednesday returns 0.
                boolean isConsistent=((today.getTimeInMillis()-record.getDate().getTime())*1f/86400000f)
                        <= (today.get(Calendar.DAY_OF_WEEK)-1-nearlyAvailableDay[today.get(Calendar.DAY_OF_WEEK)-1]+7)%7;
                if (isConsistent) {
                    consCount++;
                    today.setTime(record.getDate());
                }
                else {
                    return consCount;
                }
            }
            return consCount;
        }
        else {
            // isNext turns true after the first week crossing. The current week may still be short
            // of its target without ending the run.
            int tmpRemain = habit_params.getRepeat_weekTime();
            boolean isNext=false;
            for (Table_Habit_SignRecord record : records) {
                if (!DateUtils.isSameWeek(DateUtils.toCalendar(record.getDate()),
                        today)) {
                    Calendar prevWeek = (Calendar) today.clone();
                    prevWeek.add(Calendar.DATE, -7);
                    // A whole week without a record ends the current run.
                    if (!DateUtils.isSameWeek(DateUtils.toCalendar(record.date), prevWeek)) {
                        consistent += habit_params.getRepeat_weekTime() - tmpRemain;
                        break;
                    }
                    // After the first crossing, a week that fell short of weekTime ends the run,
                    // with its records still added.
                    if (isNext && tmpRemain > 0) {
                        consistent += habit_params.getRepeat_weekTime() - tmpRemain;
                        break;
                    }
                    consistent += habit_params.getRepeat_weekTime() - tmpRemain;
                    // The crossing record starts its week, so weekTime - 1 remain.
                    tmpRemain=habit_params.getRepeat_weekTime()-1;
                    isNext=true;
                } else {
                    tmpRemain--;
                }
                today.setTime(record.getDate());
            }
            // After a walk with no break, the reference was last set from the oldest record. The
            // final week's records, which the loop never added, are added here.
            if(today.equals(DateUtils.toCalendar(records.get(records.size()-1).date))){
                consistent += habit_params.getRepeat_weekTime() - tmpRemain;
            }
            return consistent ;
        }
    }

    /**
     * True when the week around day has at least repeat_weekTime records with a nonzero amount. It
     * is false if the habit is missing.
     */
    public static boolean isSatisfyWeekTime(String uuid, Calendar day) {
        Table_Habit habit=Table_Habit.getByUUID(uuid);
        if(habit==null){
            return false;
        }
        return habit.getRepeat_weekTime()<=getCountOfRecord_Week(uuid,day);
    }

    /**
     * Without a custom target, this uses the nonzero count. With one, only the week's records that
     * reach the amount are counted against repeat_weekTime.
     */
    public static boolean isSatisfyWeekTime_completed(String uuid,Calendar day) {
        Pair range=DateUtils.weekRange(day);
        Table_Habit habit=Table_Habit.getByUUID(uuid);
        if(habit==null){
            return false;
        }
        if(!habit.isCustomTarget()) return habit.getRepeat_weekTime()<=getCountOfRecord_Week(uuid,day);
        else {
            List<Table_Habit_SignRecord> records=LitePal
                    .where("habit_uuid = ? and date between ? and ?",
                            uuid,
                            String.valueOf(((Calendar) range.first).getTimeInMillis()),
                            String.valueOf(((Calendar) range.second).getTimeInMillis()))
                    .find(Table_Habit_SignRecord.class);
            int count=0;
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i).completed_amount>=habit.getAmount()){
                    count++;
                }
            }
            return count>=habit.getRepeat_weekTime();
        }
    }

    /**
     * True only when every chosen weekday in day's week has a record of any amount, 0 included.
     * For example, with Monday and Thursday chosen and only a Monday record, Thursday stays true
     * and the result is false.
     */
    public static boolean isSatisfyWeekday(String uuid, Calendar day) {
        Pair range=DateUtils.weekRange(day);
        // 获取Calendar的range范围内的所有记录
        List<Table_Habit_SignRecord> records=LitePal
                .where("habit_uuid = ? and date between ? and ?",
                        uuid,
                        String.valueOf(((Calendar) range.first).getTimeInMillis()),
                        String.valueOf(((Calendar) range.second).getTimeInMillis()))
                .find(Table_Habit_SignRecord.class);
        Table_Habit habit=Table_Habit.getByUUID(uuid);
        if(habit==null){
            return false;
        }
        boolean[] satisfies=ValueArrays.splitBooleans(habit.getRepeat_weekday());
        for (int i = 0; i < records.size(); i++) {
            Calendar r=DateUtils.toCalendar(records.get(i).date);
            // Index DAY_OF_WEEK - 1 matches the weekday string's order, with 0 as Sunday.
            satisfies[r.get(Calendar.DAY_OF_WEEK)-1]=false;
        }
        // ORs the remaining flags, so the result is true when none are left. With no weekday
        // chosen, it is also true.
        boolean isSatisfied_whole=false;
        for(boolean itr:satisfies){
            isSatisfied_whole |= itr;
        }
        return !isSatisfied_whole;
    }

    /**
     * Counts the records with a nonzero amount between DateUtils.weekRange's bounds, both
     * included.
     */
    public static int getCountOfRecord_Week(String habit_uuid, Calendar day) {
        Pair week_range = DateUtils.weekRange(day);
        // 统计Calendar的range范围内的记录数
        return LitePal
                .where("habit_uuid = ? and completed_amount != 0 and date between ? and ?",
                        habit_uuid,
                        String.valueOf(((Calendar) week_range.first).getTimeInMillis()),
                        String.valueOf(((Calendar) week_range.second).getTimeInMillis())
                )
                .count(Table_Habit_SignRecord.class);
    }

    /**
     * Counts the completed records in day's month, from startOfMonth to endOfMonth inclusive, and
     * gives 0 if the habit is missing.
     */
    public static int getCountOfRecord_Month_completed(String habit_uuid, Calendar day) {
        Table_Habit habit_params=Table_Habit.getByUUID(habit_uuid);
        if(habit_params==null){
            return 0;
        }
        Calendar month_range_st = DateUtils.startOfMonth(day);
        Calendar month_range_ed = DateUtils.endOfMonth(day);
        return LitePal
                .where(String.format("habit_uuid = ? and (date between ? and ?) and %s",
                        (habit_params.isCustomTarget())? "completed_amount >= "+ habit_params.getAmount() : "completed_amount = -1"),
                        habit_uuid,
                        String.valueOf(month_range_st.getTimeInMillis()),
                        String.valueOf(month_range_ed.getTimeInMillis()))
                .count(Table_Habit_SignRecord.class);
    }

    /**
     * Counts the completed records across all dates, using the same condition as the streak
     * queries.
     */
    public static int getTotalInsisted(String habit_uuid){
        Table_Habit habit_params=Table_Habit.getByUUID(habit_uuid);
        Log.i(TAG, "getTotalInsisted: 习惯为"+habit_params);
        if(habit_params==null){
            return 0;
        }
        return LitePal
                .where(String.format("habit_uuid = ? and %s",
                        (habit_params.isCustomTarget())? "completed_amount >= "+ habit_params.getAmount() : "completed_amount = -1"),
                        habit_uuid)
                .count(Table_Habit_SignRecord.class);
    }

    /**
     * Deletes every row for this habit at the day's start, not only the first.
     */
    public static void deleteRecord(String uuid, Calendar date) {
        LitePal
                .deleteAll(Table_Habit_SignRecord.class,
                        "habit_uuid = ? and date = ?",
                        uuid,
                        String.valueOf(DateUtils.startOfDay(date).getTimeInMillis()));
    }


    public int getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHabit_uuid() {
        return habit_uuid;
    }

    public String getHabit_createTime() {
        return habit_createTime;
    }

    public java.util.Date getDate() {
        return date;
    }

    public java.util.Date getCompleteDate() {
        return completeDate;
    }

    public int getCompleted_amount() {
        return completed_amount;
    }

    public String getIdea() {
        return idea;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHabit_uuid(String habit_uuid) {
        this.habit_uuid = habit_uuid;
    }

    public void setHabit_createTime(String habit_createTime) {
        this.habit_createTime = habit_createTime;
    }

    /**
     * Unlike the constructors, this stores the date without normalizing it, so day lookups find it
     * only if it is already a start of day.
     */
    public void setDate(java.util.Date date) {
        this.date = date;
    }

    public void setCompleteDate(Date completeDate) {
        this.completeDate = completeDate;
    }

    public void setCompleted_amount(int completed_amount) {
        this.completed_amount = completed_amount;
    }

    public void setIdea(String idea) {
        this.idea = idea;
    }

    @Override
    public String toString() {
        return "Table_Habit_SignRecord{" +
                "id=" + id +
                ", uuid='" + uuid + '\'' +
                ", createTime='" + createTime + '\'' +
                ", habit_uuid='" + habit_uuid + '\'' +
                ", habit_createTime='" + habit_createTime + '\'' +
                ", date=" + date +
                ", completeDate=" + completeDate +
                ", completed_amount=" + completed_amount +
                ", idea='" + idea + '\'' +
                '}';
    }
    /**
     * Only uuid is compared, so two records whose uuid is null are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Table_Habit_SignRecord that = (Table_Habit_SignRecord) o;
        return Objects.equals(uuid, that.uuid);
    }

    @Override
    public int hashCode() {
        // Hashes the same uuid that equals compares, keeping the two consistent.
        return Objects.hash(uuid);
    }
}
