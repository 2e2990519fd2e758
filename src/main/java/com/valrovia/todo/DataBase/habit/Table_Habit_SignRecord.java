/*
 * Stores one sign-in record per habit and planned day through LitePal, and answers day, week,
 * month and streak questions about a habit from those rows. Constructors set the date to the start
 * of its day, and every lookup turns its Calendar into a day start with toDay and matches that
 * exact millisecond value. Whether a record counts as achieved depends on the habit read from
 * Table_Habit: with a custom target, completed_amount must reach the habit's amount, otherwise it
 * must equal -1. The streak methods fetch achieved rows newest first and walk them, either by the
 * gaps between required weekdays or by weeks that each carry a quota.
 */
package com.valrovia.todo.DataBase.habit;

import static calendar.CalendarHelper.isPreviousPeriod;
import static calendar.CalendarHelper.isSameDay;
import static calendar.CalendarHelper.toCalendar;
import static calendar.CalendarHelper.toDay;
import static calendar.CalendarHelper.toDayStart;
import static calendar.CalendarHelper.weekRange;
import static com.valrovia.todo.Util.WeekdayUtil.parseWeekdays;

import pair.CalendarRange;

import calendar.CalendarHelper;

import android.util.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import model.HabitInfo;

import query.SqlConditionBuilder;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

// 签到记录
public class Table_Habit_SignRecord extends LitePalSupport {
    /// 关联信息
    private int id;
    // 活动日期，该日期为要活动的日期，而不是做活动的日期
    // 所以删除不必要的时分秒
    private Date date;

    /**
     * Identity of the record: equals and hashCode compare only this value, so two records whose
     * uuid is null are equal.
     */
    private String uuid;


    /**
     * Neither argument constructor sets this, so it stays null unless the setter is called.
     */
    private String createTime;


    // 所属习惯的uuid
    private String habit_uuid;

    // 习惯的创建时间
    private String habit_createTime;


    /// 结果信息
    // 实际完成时间
    private Date completeDate;
    // 完成数量
    private int completed_amount;
    // 寄语
    private String idea;

    /**
     * Log tag, used by getTotalInsisted.
     */
    final static String TAG = "Table_Habit_SignRecord";

    ////////////////////////////////////////////////////////////////////////////////////////////////
    public Table_Habit_SignRecord() {
    }

    public static void deleteRecord(String habit_uuid, Calendar date) {
        // Only rows whose date equals the start of the given day are removed; a row stored with
        // any other time of day would not match.
        LitePal.deleteAll(Table_Habit_SignRecord.class, "habit_uuid = ? and date = ?", habit_uuid, String.valueOf(toDay(date).getTimeInMillis()));
    }

    // 查询当天完成数量
    public static int getCompletedAmount(String habit_uuid, Calendar date) {
        // findFirst yields null when that day has no row, and that is reported as an amount of 0.
        Table_Habit_SignRecord record = LitePal.where("habit_uuid = ? and date = ?", habit_uuid, String.valueOf(toDay(date).getTimeInMillis())).findFirst(Table_Habit_SignRecord.class);
        return record == null ? 0 : record.completed_amount;
    }

    // 查询给定月份中已完成的天数
    public static int getCountOfRecord_Month_completed(String habit_uuid, Calendar date) {
        // The habit is needed to choose the completion test, so an unknown uuid gives 0 before any
        // record query.
        Table_Habit habit = Table_Habit.getByUUID(habit_uuid);
        if (habit == null)
            return 0;
        Calendar startDate = CalendarHelper.startOfMonth(date);
        Calendar endDate = CalendarHelper.endOfMonth(date);

        // The prefix is combined with a completion test that depends on the target mode; SQL
        // BETWEEN includes both month bounds.
        return LitePal.where(SqlConditionBuilder.build("habit_uuid = ? and (date between ? and ?) and ", habit.isCustomTarget() ? "completed_amount >= " + habit.getAmount() : "completed_amount = -1"), habit_uuid, String.valueOf(startDate.getTimeInMillis()), String.valueOf(endDate.getTimeInMillis())).count(Table_Habit_SignRecord.class);
    }

    // 查询给定星期中已签到的天数
    public static int getCountOfRecord_Week(String habit_uuid, Calendar date) {
        // 一个星期的起始和结束
        CalendarRange range = weekRange(date);

        // 统计数据库中符合条件的记录
        return LitePal.where("habit_uuid = ? and completed_amount != 0 and date between ? and ?", habit_uuid, String.valueOf(range.start.getTimeInMillis()), String.valueOf(range.end.getTimeInMillis()))
                .count(Table_Habit_SignRecord.class);
    }

    /**
     * Counts the streak that runs up to today, in required-weekday occurrences for weekday habits
     * and in achieved records over consecutive weeks for weekly-quota habits.
     */
    public static int getCurConsistent(String habit_uuid) {
        Table_Habit habit = Table_Habit.getByUUID(habit_uuid);
        if (habit == null)
            return 0;// 若习惯不存在，返回0
        // Achieved rows come newest first; both walks below rely on this order.
        List<Table_Habit_SignRecord> records = LitePal.where(SqlConditionBuilder.build("habit_uuid = ? and ", habit.isCustomTarget() ? "completed_amount >= " + habit.getAmount() : "completed_amount = -1"), habit_uuid).order("date desc").find(Table_Habit_SignRecord.class);
        if (records.isEmpty())
            return 0;// 若记录为空，返回0
        long curTimeStamp = CalendarHelper.now().getTimeInMillis();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1); // 减1天
        Calendar yesterdayStart = (Calendar) c.clone();
        // 重置时间为00:00:00.000
        c.clear();
        c.set(yesterdayStart.get(Calendar.YEAR), yesterdayStart.get(Calendar.MONTH), yesterdayStart.get(Calendar.DAY_OF_MONTH));
        long yesterdayTimeStamp = c.getTimeInMillis();// 昨日起始
        // The first record's gap is measured from the start of today, then this reference moves
        // onto each counted record.
        Calendar today = toDay(CalendarHelper.now());
        if (habit.getRepeatType() == 0) {
            // 每周指定日期完成一次 的情况
            int counter = 0;
            // 初始化
            boolean[] weekdays = parseWeekdays(habit.getRepeat_weekday());
            // 每个星期几对应的上一个需要完成的星期几
            int[] weekItvl = new int[weekdays.length];
            // Seeded with the last required weekday so the earliest days of the week wrap back to
            // it; with no required day the seed is index length - 1.
            int curLastSatisfyWeekday = weekdays.length - 1;
            for (int i = weekdays.length - 1; i >= 0; i--) {
                if (weekdays[i]) {
                    curLastSatisfyWeekday = i;
                    break;
                }
            }
            // weekItvl[i] ends up as the required weekday strictly before i, wrapping into the
            // previous week. Example with Sunday as 0 and Mon, Wed, Fri required: the seed is 5
            // and weekItvl becomes {5,5,1,1,3,3,5}.
            for (int i = 0; i < weekdays.length; i++) {
                weekItvl[i] = curLastSatisfyWeekday;
                if (weekdays[i]) {
                    curLastSatisfyWeekday = i;
                }
            }
            for (Table_Habit_SignRecord record : records) {
                // Sunday gives 0 here, matching the index order of the weekdays array.
                int dateWeekday = today.get(Calendar.DAY_OF_WEEK) - 1;
                // Gap in days from the reference day back to the record, kept as a float so
                // part-days are not rounded away.
                float dayItvl = (float) (today.getTimeInMillis() - record.getDate().getTime()) / 8.64E07F;

                // The allowed gap is the distance back to the previous required weekday. With Mon,
                // Wed, Fri: from Wednesday it is (3-1+7)%7 = 2, so Monday counts; from Monday it
                // is (1-5+7)%7 = 3, reaching Friday. A record on the reference day has gap 0 and
                // always counts.
                if (dayItvl <= (dateWeekday - weekItvl[dateWeekday] + 7) % 7) {
                    // 间隔未超过到上一个指定日期的天数，接续
                    counter++;
                    // The next gap is measured from this record, not from the start of today.
                    today.setTime(record.getDate());
                } else {
                    // 连续中断
                    break;
                }
            }
            return counter;
        } else {
            // 每周完成指定次数 的情况
            int counter = 0;
            // lastNum is the quota still open in the week being walked, so quota - lastNum is how
            // many records that week gave. Example with a quota of 3: two records this week take
            // lastNum from 3 to 1, and on reaching the previous week 3 - 1 = 2 is added.
            int lastNum = habit.getRepeat_weekTime();
            // 是否已跨过一个周期
            boolean sign = false;
            for (Table_Habit_SignRecord record : records) {
                // Records in the same week count toward one period without a period change.
                // The first record is compared with the start of today.
                if (!isSameWeek(toCalendar(record.getDate()), today)) {
                    // 若不在同一周
                    if (isPreviousPeriod(toCalendar(record.date), today)) {
                        // 记录，不接续
                        counter = habit.getRepeat_weekTime() - lastNum + counter;
                        break;
                    } else if (sign && lastNum > 0) {
                        // 上一期没能完成，记录，不接续
                        counter = habit.getRepeat_weekTime() - lastNum + counter;
                        // After a week boundary has been crossed once, a closed week with quota
                        // still open ends the streak; the first boundary is exempt because the
                        // newest week may still be running.
                        break;
                    } else {
                        // 记录，接续
                        counter = habit.getRepeat_weekTime() - lastNum + counter;
                        // From here on the newest week lies behind the walk, so later short weeks
                        // stop it.
                        sign = true;
                    }
                    // 重置
                    lastNum = habit.getRepeat_weekTime() - 1;
                } else {
                    // 若在同一周，自减
                    lastNum--;
                }
                // The next record's week is checked against this record, not against today.
                today.setTime(record.getDate());
            }
            // 若已到达最后一条记录，计入最后一期
            if (today.equals(toCalendar(records.get(records.size() - 1).date))) {
                // today equals the last record's Calendar only if the loop ran to the end and
                // moved today onto it; Calendar.equals also compares calendar settings, not just
                // the instant.
                counter += habit.getRepeat_weekTime() - lastNum;
            }
            return counter;
        }
    }

    // 查询习惯达成的最大接续
    public static int getMaxConsistent(String habit_uuid) {
        // Longest streak over the habit's whole history, with the same two modes as the current
        // streak.
        Table_Habit habit = Table_Habit.getByUUID(habit_uuid);
        if (habit == null)
            return 0;// 若习惯不存在，返回0
        List<Table_Habit_SignRecord> records = LitePal.where(SqlConditionBuilder.build("habit_uuid = ? and ", habit.isCustomTarget() ? "completed_amount >= " + habit.getAmount() : "completed_amount = -1"), habit_uuid).order("date desc").find(Table_Habit_SignRecord.class);
        if (records.isEmpty())
            return 0;// 若记录为空，返回0
        Calendar temp = Calendar.getInstance();
        // Starting at the newest record gives it a gap of 0, so it opens the first run.
        temp.setTimeInMillis(records.get(0).getDate().getTime());
        if (habit.getRepeatType() == 0) {
            // 每周指定日期完成一次 的情况
            int maxCount = 0;
            int counter = 0;

            // 初始化
            boolean[] weekdays = parseWeekdays(habit.getRepeat_weekday());
            // 每个星期几对应的上一个需要完成的星期几
            int[] weekItvl = new int[weekdays.length];
            int curLastSatisfyWeekday = weekdays.length - 1;
            for (int i = weekdays.length - 1; i >= 0; i--) {
                if (weekdays[i]) {
                    curLastSatisfyWeekday = i;
                    break;
                }
            }
            for (int i = 0; i < weekdays.length; i++) {
                weekItvl[i] = curLastSatisfyWeekday;
                if (weekdays[i]) {
                    curLastSatisfyWeekday = i;
                }
            }
            for (Table_Habit_SignRecord record : records) {
                int dateWeekday = temp.get(Calendar.DAY_OF_WEEK) - 1;
                float dayItvl = (float) (temp.getTimeInMillis() - record.getDate().getTime()) / 8.64E07F;
                // A gap larger than the allowed distance closes the run; the record then starts a
                // new run at 1.
                if (dayItvl > (dateWeekday - weekItvl[dateWeekday] + 7) % 7) {
                    // 连续中断，记录后重新计数
                    maxCount = Math.max(counter, maxCount);
                    counter = 0;
                }
                counter++;
                temp.setTime(record.getDate());
            }
            // 取最大并返回
            maxCount = Math.max(counter, maxCount);
            return maxCount;
        } else {
            // 每周完成指定次数 的情况
            int counter = 0;
            int maxCount = 0;
            int lastNum = habit.getRepeat_weekTime();
            // When the newest record is on the same day as now, its week is treated as complete
            // even if quota is still open.
            boolean sign = isSameDay(Calendar.getInstance(), temp);
            for (Table_Habit_SignRecord record : records) {
                if (!isSameWeek(toCalendar(record.date), temp)) {
                    // 若不在同一周
                    if (isPreviousPeriod(toCalendar(record.date), temp)) {
                        // 记录，重置
                        maxCount = Math.max(counter, maxCount);
                        // The run closes and the next one starts from 0, without adding the tally
                        // of the week just left.
                        counter = 0;
                    } else if (sign || lastNum <= 0) {
                        // 上一期是完整的，接续
                        counter = habit.getRepeat_weekTime() - lastNum + counter;
                    } else {
                        // 上一期没能完成
                        // 记录，重置
                        maxCount = Math.max(counter, maxCount);
                        // A closed week short of its quota ends the run, and the new run starts
                        // with only that week's records.
                        counter = habit.getRepeat_weekTime() - lastNum;
                    }
                    // 重置
                    lastNum = habit.getRepeat_weekTime() - 1;
                    // Only the first boundary can use the newest-record exemption.
                    sign = false;
                } else {
                    // 若在同一周，自减
                    lastNum--;
                }
                temp.setTime(record.date);
            }
            // 计入最后一期
            counter += habit.getRepeat_weekTime() - lastNum;
            // 取最大并返回
            maxCount = Math.max(counter, maxCount);
            // The last week was tallied just above, since no later boundary adds it.
            return maxCount;
        }
    }


    // 查询给定月份内习惯达成的最大接续
    public static int getMaxConsistent_month(String habit_uuid, Calendar date) {
        // Same walk as getMaxConsistent, limited to records inside the month of date, so runs are
        // cut at the month's edges.
        Table_Habit habit = Table_Habit.getByUUID(habit_uuid);
        if (habit == null)
            return 0;// 若习惯不存在，返回0
        Calendar startDate = CalendarHelper.startOfMonth(date);
        Calendar endDate = (Calendar) startDate.clone();
        endDate.add(Calendar.MONTH, 1);
        // One second before the next month starts, so BETWEEN stays inside this month.
        endDate.add(Calendar.SECOND, -1);// 本月最后一秒
        List<Table_Habit_SignRecord> records = LitePal.where(SqlConditionBuilder.build("habit_uuid = ? and (date between ? and ?) and ", habit.isCustomTarget() ? "completed_amount >= " + habit.getAmount() : "completed_amount = -1"), habit_uuid, String.valueOf(startDate.getTimeInMillis()), String.valueOf(endDate.getTimeInMillis())).order("date desc").find(Table_Habit_SignRecord.class);

        if (records.isEmpty())
            return 0;// 若记录为空，返回0
        Calendar temp = Calendar.getInstance();
        temp.setTimeInMillis(records.get(0).getDate().getTime());
        if (habit.getRepeatType() == 0) {
            // 每周指定日期完成一次 的情况
            int maxCount = 0;
            int counter = 0;

            // 初始化
            boolean[] weekdays = parseWeekdays(habit.getRepeat_weekday());
            // 每个星期几对应的上一个需要完成的星期几
            int[] weekItvl = new int[weekdays.length];
            int curLastSatisfyWeekday = weekdays.length - 1;
            for (int i = weekdays.length - 1; i >= 0; i--) {
                if (weekdays[i]) {
                    curLastSatisfyWeekday = i;
                    break;
                }
            }
            for (int i = 0; i < weekdays.length; i++) {
                weekItvl[i] = curLastSatisfyWeekday;
                if (weekdays[i]) {
                    curLastSatisfyWeekday = i;
                }
            }
            for (Table_Habit_SignRecord record : records) {
                int dateWeekday = temp.get(Calendar.DAY_OF_WEEK) - 1;
                float dayItvl = (float) (temp.getTimeInMillis() - record.getDate().getTime()) / 8.64E07F;
                if (dayItvl > (dateWeekday - weekItvl[dateWeekday] + 7) % 7) {
                    // 连续中断，记录后重新计数
                    maxCount = Math.max(counter, maxCount);
                    counter = 0;
                }
                counter++;
                temp.setTime(record.getDate());
            }
            // 取最大并返回
            maxCount = Math.max(counter, maxCount);
            return maxCount;
        } else {
            // 每周完成指定次数 的情况
            int counter = 0;
            int maxCount = 0;
            int lastNum = habit.getRepeat_weekTime();
            // sign is true when the newest record falls in the week that holds now, which exempts
            // that possibly unfinished week from the quota check.
            CalendarRange range = weekRange(CalendarHelper.now());
            // 最近的记录是否在本周
            boolean sign = range.start.getTimeInMillis() <= temp.getTimeInMillis() && temp.getTimeInMillis() <= range.end.getTimeInMillis();

            for (Table_Habit_SignRecord record : records) {
                // Date.getDay also uses Sunday as 0. Walking backwards, a record on another
                // instant whose weekday index is not below the previous record's is taken as an
                // earlier week: after a Tuesday (2), a Friday (5) belongs to the week before,
                // while a Monday (1) stays in the same week.
                if (record.getDate().getDay() >= temp.get(Calendar.DAY_OF_WEEK) - 1 && !(record.getDate().getTime() == temp.getTimeInMillis())) {
                    // 进入上一周
                    if (Math.abs(temp.getTimeInMillis() - record.getDate().getTime()) >= 604800000L + 86400000L * temp.get(Calendar.DAY_OF_WEEK)) {
                        maxCount = Math.max(counter, maxCount);
                        counter = 0;
                    } else if (!(sign) && lastNum > 0) {
                        maxCount = Math.max(counter, maxCount);
                        counter = 0;
                    }
                    // This walk counts records one by one; the crossing record already counts
                    // toward its week, so lastNum restarts at quota minus 1.
                    counter++;
                    lastNum = habit.getRepeat_weekTime() - 1;
                    sign = false;
                } else {
                    counter++;
                    lastNum--;
                }
                temp.setTime(record.getDate());
            }
            maxCount = Math.max(counter, maxCount);
            return maxCount;
        }
    }

    // 用习惯的uuid和给定时间，查询记录
    public static Table_Habit_SignRecord getRecord(String habit_uuid, Calendar date) {
        // Returns null when the habit has no row for that day.
        return LitePal.where("habit_uuid = ? and date = ?", habit_uuid, String.valueOf(toDay(date).getTimeInMillis())).findFirst(Table_Habit_SignRecord.class);
    }

    // 查询总坚持数量
    public static int getTotalInsisted(String habit_uuid) {
        Table_Habit habit = Table_Habit.getByUUID(habit_uuid);
        Log.i(TAG, "getTotalInsisted: 习惯为" + habit);
        if (habit == null)
            return 0;

        // Counts every achieved record regardless of dates or gaps.
        return LitePal.where(SqlConditionBuilder.build("habit_uuid = ? and ", habit.isCustomTarget() ? "completed_amount >= " + habit.getAmount() : "completed_amount = -1"), habit_uuid).count(Table_Habit_SignRecord.class);
    }

    /**
     * True when day lies in the week range of other, both ends included.
     */
    private static boolean isSameWeek(Calendar day, Calendar other) {
        CalendarRange range = weekRange(other);
        return range.start.getTimeInMillis() <= day.getTimeInMillis() && day.getTimeInMillis() <= range.end.getTimeInMillis();
    }

    public static boolean hasRecord(String habit_uuid, Calendar date) {
        // Any nonzero completed_amount counts here, including -1 and custom amounts still below
        // the target.
        return LitePal.isExist(Table_Habit_SignRecord.class, "habit_uuid = ? and date = ? and completed_amount != 0", habit_uuid, String.valueOf(toDay(date).getTimeInMillis()));
    }

    // 判断当天任务是否满足
    public static boolean isSatisfyDay_completed(String habit_uuid, Calendar date) {
        // An unknown habit makes the day unsatisfied rather than throwing.
        HabitInfo habitInfo = HabitInfo.load(habit_uuid);
        if (habitInfo == null)
            return false;
        return isSatisfyDay_completed(habitInfo, date);
    }


    // 判断周期是否满足
    public static boolean isSatisfyWeekTime(String habit_uuid, Calendar date) {
        Table_Habit habit = Table_Habit.getByUUID(habit_uuid);
        if (habit == null)
            return false;
        // Compares the weekly quota with the count of nonzero records that week, whatever the
        // target mode.
        return habit.getRepeat_weekTime() <= getCountOfRecord_Week(habit_uuid, date);
    }


    /**
     * 用户自定义指标
     */
    // 判断周期是否满足
    public static boolean isSatisfyWeekTime_completed(String habit_uuid, Calendar date) {
        // 获取一周的开始和结束
        CalendarRange range = weekRange(date);
        Table_Habit habit = Table_Habit.getByUUID(habit_uuid);
        if (habit == null)
            return false;
        if (habit.isCustomTarget()) {
            // Rows are filtered in memory against the habit's amount, so records below the target
            // are fetched but not counted.
            List<Table_Habit_SignRecord> records = LitePal.where("habit_uuid = ? and date between ? and ?", habit_uuid, String.valueOf(range.start.getTimeInMillis()), String.valueOf(range.end.getTimeInMillis()))
                    .find(Table_Habit_SignRecord.class);
            int count = 0;
            for (int i = 0; i < records.size(); i++)
                if (records.get(i).completed_amount >= habit.getAmount())
                    count++;
            return count >= habit.getRepeat_weekTime();
        } else {
            // Without a custom target this is the same test as isSatisfyWeekTime.
            return habit.getRepeat_weekTime() <= getCountOfRecord_Week(habit_uuid, date);
        }
    }

    // 判断星期是否满足
    public static boolean isSatisfyWeekday(String habit_uuid, Calendar date) {
        // 获取一周的开始和结束
        CalendarRange range = weekRange(date);
        // Every row in that week is fetched, including rows whose completed_amount is 0.
        List<Table_Habit_SignRecord> records = LitePal.where("habit_uuid = ? and date between ? and ?", habit_uuid, String.valueOf(range.start.getTimeInMillis()), String.valueOf(range.end.getTimeInMillis()))
                .find(Table_Habit_SignRecord.class);

        Table_Habit habit = Table_Habit.getByUUID(habit_uuid);
        if (habit == null)
            return false;
        // Starting from the required weekdays, each day that has a record is cleared; Sunday is
        // index 0.
        boolean[] weekdays = parseWeekdays(habit.getRepeat_weekday());
        for (int i = 0; i < records.size(); i++)
            weekdays[toCalendar(records.get(i).date).get(Calendar.DAY_OF_WEEK) - 1] = false;

        boolean result = false;
        // The loop is an OR over the remaining flags, so the method returns true only when every
        // required weekday of that week has a row.
        for (boolean b : weekdays) {
            if (b || result)
                result = true;
            else
                result = false;
        }
        return !result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Table_Habit_SignRecord that = (Table_Habit_SignRecord) o;
        // id and all other fields are ignored, matching hashCode.
        return Objects.equals(uuid, that.uuid);
    }

    public Date getCompleteDate() {
        return completeDate;
    }

    public int getCompleted_amount() {
        return completed_amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Date getDate() {
        return date;
    }

    public String getHabit_createTime() {
        return habit_createTime;
    }

    public String getHabit_uuid() {
        return habit_uuid;
    }

    public int getId() {
        return id;
    }

    public String getIdea() {
        return idea;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid);
    }

    public void setCompleteDate(Date completeDate) {
        this.completeDate = completeDate;
    }

    public void setCompleted_amount(int completed_amount) {
        this.completed_amount = completed_amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setHabit_createTime(String habit_createTime) {
        this.habit_createTime = habit_createTime;
    }

    public void setHabit_uuid(String habit_uuid) {
        this.habit_uuid = habit_uuid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdea(String idea) {
        this.idea = idea;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public Table_Habit_SignRecord(String habit_uuid, Date date, int completed_amount, String idea) {
        this.habit_uuid = habit_uuid;
        // Planned date is set to its day start so exact-day lookups match; uuid and createTime are
        // left unset.
        this.date = toDayStart(date).getTime();
        this.completed_amount = completed_amount;
        this.idea = idea;
    }

    public Table_Habit_SignRecord(String habit_uuid, Date date, Date completeDate, int completed_amount, String idea) {
        this.habit_uuid = habit_uuid;
        this.date = toDayStart(date).getTime();
        // Actual completion time is kept as given, without setting it to the day start.
        this.completeDate = completeDate;
        this.completed_amount = completed_amount;
        this.idea = idea;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    // 判断当天任务是否满足
    public static boolean isSatisfyDay_completed(HabitInfo habit, Calendar date) {
        // Uses an already loaded HabitInfo, so no Table_Habit lookup happens here; a missing row
        // means unsatisfied.
        Table_Habit_SignRecord record = LitePal.where("habit_uuid = ? and date = ?", habit.uuid, String.valueOf(toDay(date).getTimeInMillis())).findFirst(Table_Habit_SignRecord.class);
        if (record == null)
            return false;
        if (habit.customTarget) {
            return record.completed_amount >= habit.amount;
        } else {
            // -1 marks a finished sign-in for habits without a custom target.
            return record.completed_amount == -1;
        }
    }
}
