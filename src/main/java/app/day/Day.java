/*
 * Models one anniversary as a tree node for an adapter, built either from a LitePal Table_Day row,
 * with its labels and its cover image or gradient looked up by uuid, or in bulk from a raw Cursor.
 * Both paths fill date, lunar, dayType and repeatType before calling updateComputeDate, which
 * derives computeDate, the upcoming occurrence for repeating entries. Identity is the uuid alone,
 * and syncLabels relies on this when it diffs the in-memory label list against the stored links. A
 * cover is either a gradient, with image null, or an image, with gradientColors null.
 */
package app.day;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.CompressAndDayHelper;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ChineseCalendar;
import com.valrovia.todo.DataBase.Table_GradientColor;
import com.valrovia.todo.DataBase.Table_Image;
import com.valrovia.todo.DataBase.day.Table_Day;
import com.valrovia.todo.DataBase.day.Table_Link_Day_Label;

import lunar.BaseItemType;
import db.DbHelper;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.litepal.LitePal;

/** 纪念日 */
public final class Day extends BaseNode {
    /** 在SQLite数据库中的id */
    public int dbId;
    /** 纪念日的UUID */
    public String uuid;
    /** 纪念日的创建日期 */
    public String createTime;
    /** 纪念日的名称 */
    public String title;
    /** 纪念日类型 */
    public int dayType;
    /** 纪念日是否为农历 */
    public boolean lunar;
    /** 纪念日年月日 */
    public Calendar date;
    /** 计算后的纪念日日期 */
    public Calendar computeDate;
    /** 纪念日重复性类型 */
    public int repeatType;
    /** 封面图 */
    public Table_Image image=new Table_Image();
    /** 渐变色 */
    public String[] gradientColors;
    /** 纪念日标签列表 */
    public List<DayLabel> labels=new ArrayList<>();
    /** 纪念日备注 */
    public String describe;
    /** 纪念日对应的日历事件id*/
    public long calEventId=-1;
    /** 在“主页”显示 */
    public int showHome;
    /** 是否置顶 */
    public boolean top;
    /** 是否归档 */
    public boolean archive;
    /** 归档时间 */
    public String archiveTime;
    /** 小组件显示通知 */
    public boolean showNotification;

    /**
     * Leaves date and computeDate null and image as an empty Table_Image; fromCursor fills the
     * rest field by field.
     */
    public Day(){
    }

    /**
     * Only the uuid is set, which is enough for equals and hashCode to match any Day with the same
     * uuid, for example in list lookups.
     */
    public Day(String uuid){
        this.uuid=uuid;
    }

    /**
     * Copies the row and then runs further lookups: Table_Day.getLabel for the labels, and either
     * Table_GradientColor or Table_Image for the cover.
     */
    public Day(Table_Day day) {
        this.dbId =day.getId();
        this.uuid=day.getUuid();
        this.createTime=day.getCreateTime();
        this.title=day.getTitle();
        this.dayType=day.getDay_type();
        // Assigns the flag and picks the calendar class in one step; a lunar date is held as a
        // ChineseCalendar so updateComputeDate can read its lunar month, day and leap flag. Only
        // the solar branch checks for a missing date.
        if((this.lunar=day.isLunar())){
            this.date = new ChineseCalendar(day.getDate());
        }else {
            Date date = day.getDate();
            if (date == null) {
                this.date = null;
            } else {
                this.date = Calendar.getInstance();
                this.date.setTime(date);
            }
        }
        this.repeatType=day.getRepeat_type();
        // After repeatType, which decides whether the date moves on to its next return.
        updateComputeDate();
        this.labels= Table_Day.getLabel(day.getUuid());
        this.describe =day.getDescribe();
        this.calEventId=day.getCalEvent_ID();

        // 背景
        String gradientUuid = day.getGradient_uuid();
        if (!TextUtils.isEmpty(gradientUuid)) {
            // 渐变色背景
            Table_GradientColor gradient = Table_GradientColor.getByUUID(gradientUuid);
            // A gradient uuid whose record is gone yields an empty color array rather than null,
            // so a non-null gradientColors still marks the gradient case.
            this.gradientColors = gradient == null ? new String[0] : gradient.getColors();
            this.image = null;
        } else {
            // 图片背景
            String imageUuid = day.getImage_uuid();
            // Null when no image is found, which is only logged; the getters below that
            // dereference image need it non-null.
            this.image = Table_Image.getByUUID(imageUuid);
            this.gradientColors = null;
            if (this.image == null) {
                Log.i("Day","Day: 图片为空UUID为"+imageUuid);
            }
        }

        this.showHome =day.getShowHome();
        this.top=day.isTop();
        this.archive=day.isArchive();
        this.archiveTime=day.getArchiveTime();
        this.showNotification=day.isShowNotification();
    }

    /** 根据{@link #uuid}哈希值 */
    @Override
    public final int hashCode() {
        // Kept consistent with equals so Days work as keys in hash sets and maps; two Days whose
        // uuid is null count as equal.
        return Objects.hash(uuid);
    }

    /** 根据自身{@link #uuid}和对比{@link #uuid} */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Day targetDay = (Day) obj;
        // Only uuid is compared, so two instances of one day with different titles or dates are
        // equal; List.removeAll and contains rely on this.
        return Objects.equals(this.uuid, targetDay.uuid);
    }

    @Override
    public final String toString() {
        return "Day{" +
                "db_id=" + dbId +
                ", uuid='" + uuid + '\'' +
                ", createTime='" + createTime + '\'' +
                ", title='" + title + '\'' +
                ", day_type=" + dayType +
                ", date=" + date +
                ", computeDate=" + computeDate +
                ", repeat_type=" + repeatType +
                ", image=" + image +
                ", imageUri_web='null'" +
                ", imageUri_local='null'" +
                ", imageUri_blur='null'" +
                ", gradientColor=" + Arrays.toString(gradientColors) +
                ", labels=" + labels +
                ", describe='" + describe + '\'' +
                ", calEvent_ID=" + calEventId +
                ", showHome=" + showHome +
                '}';
    }

    /** 获取当前纪念日图片的origin */
    public final int getImageOrigin(){
        // Requires image to be non-null, but image is null for gradient covers.
        return image.getOrigin();
    }

    /** 获取当前纪念日图片的编辑图片Uri */
    public final String getImageEditUri(){
        // Has the same precondition as getImageOrigin: image must be non-null.
        return image.getEditUri();
    }

    /** The image the cover shows: the edited copy of a custom image (origin 2), else the original. */
    public final String getImageSource(){
        // Checks image first so a gradient cover falls through to getImageOriginUri, which then
        // returns null.
        return image != null && getImageOrigin() == 2 ? getImageEditUri() : getImageOriginUri();
    }

    /** 获取当前纪念日图片的原图Uri，无图片时为null */
    public final String getImageOriginUri(){
        Table_Image image = this.image;
        // Copies the field to a local before the check; returns null for gradient covers or a
        // missing image.
        return image != null ? image.getOriginUri() : null;
    }

    /** 更新{@link #computeDate}字段 */
    public final void updateComputeDate(){
        // With no date, computeDate is left as it was, which is null for a new Day.
        if (date==null) return;
        if(!lunar) {
            // Entries outside the repeating case keep this value: the stored date at start of day,
            // possibly in the past.
            computeDate=CompressAndDayHelper.startOfDay(this.date);
            Calendar now = CompressAndDayHelper.today();
            // && binds tighter than ||, so this reads as (dayType 1 with repeatType 3) or any
            // dayType 3.
            if (dayType == 1 && repeatType == 3 || dayType == 3){
                // 公历日期，2月29日修正
                if (date.get(Calendar.MONTH) == Calendar.FEBRUARY && date.get(Calendar.DATE) == 29) {
                    // A year with 366 days is a leap year, and only such a year can hold a Feb 29
                    // occurrence.
                    boolean b = now.getActualMaximum(Calendar.DAY_OF_YEAR) == 366;
                    if (b){
                        // 当前为闰年
                        computeDate.set(Calendar.YEAR,now.get(Calendar.YEAR));
                        // The comparison is strict, so an occurrence on today counts as upcoming.
                        // Jumping 4 years lands on the next leap-year Feb 29: a date of 2000-02-29
                        // seen on 2024-03-10 gives 2028-02-29.
                        if (now.after(computeDate))
                            computeDate.add(Calendar.YEAR,4);
                    } else {
                        // 当前不为闰年
                        int k=4 - now.get(Calendar.YEAR) % 4;
                        computeDate.set(Calendar.YEAR,now.get(Calendar.YEAR) + k);
                    }
                } else {
                    // Moves the date into this year and, once it has passed, into next year:
                    // 1990-05-01 seen on 2024-06-01 becomes 2025-05-01.
                    computeDate.set(Calendar.YEAR,now.get(Calendar.YEAR));
                    if (now.after(computeDate))
                        computeDate.add(Calendar.YEAR, 1);
                }
            }
        } else {
            // computeDate starts as a copy made by BaseItemType.copyDate; non-repeating lunar
            // entries keep it unchanged.
            computeDate= BaseItemType.copyDate(date);
            ChineseCalendar now =new ChineseCalendar(CompressAndDayHelper.today().getTime());
            if (dayType == 1 && repeatType == 3 || dayType == 3){
                // Works on a clone so that now stays intact for the comparison below.
                ChineseCalendar tempNow=(ChineseCalendar) now.clone();
                // 农历日期，闰月修正
                tempNow.set(tempNow.get(Calendar.YEAR), date.get(Calendar.MONTH), 1);
                // The leap flag is kept only when the stored date falls in a leap month and this
                // year's leap month, as given by BaseItemType.leapMonth, is that same month;
                // otherwise the ordinary month is used.
                tempNow.set(ChineseCalendar.IS_LEAP_MONTH,((ChineseCalendar) date).get(ChineseCalendar.IS_LEAP_MONTH) > 0 && BaseItemType.leapMonth(tempNow) == date.get(Calendar.MONTH) ? 1 : 0);
                // Clamps the day to the month's length: a stored day 30 in a month that has 29
                // days this year becomes 29.
                tempNow.set(Calendar.DATE, Math.min(date.get(Calendar.DATE), tempNow.getActualMaximum(Calendar.DATE)));
                // The comparison is strict, so today's occurrence is kept.
                if (tempNow.before(now)) {
                    // Clears the leap flag before moving to next year so the set below resolves an
                    // ordinary month; the next line then applies the leap rule again for that
                    // year.
                    tempNow.set(ChineseCalendar.IS_LEAP_MONTH, 0);
                    tempNow.set(tempNow.get(Calendar.YEAR)+1, date.get(Calendar.MONTH), 1);
                    tempNow.set(ChineseCalendar.IS_LEAP_MONTH,((ChineseCalendar) date).get(ChineseCalendar.IS_LEAP_MONTH) > 0 && BaseItemType.leapMonth(tempNow) == date.get(Calendar.MONTH) ? 1 : 0);
                    tempNow.set(Calendar.DATE, Math.min(date.get(Calendar.DATE), tempNow.getActualMaximum(Calendar.DATE)));
                }
                // Only the instant is copied, so computeDate keeps the calendar type that copyDate
                // gave it.
                computeDate.setTimeInMillis(tempNow.getTimeInMillis());
            }
        }
    }

    /** 将标签列表的更新同步到数据库 */
    public final void syncLabels(){
        // Without a uuid there are no stored links to diff, so nothing is written.
        if (TextUtils.isEmpty(this.uuid)) return;
        List<DayLabel> old=Table_Day.getLabel(this.uuid);
        ArrayList<DayLabel> deleteList = new ArrayList<>(old);
        // Both diffs use DayLabel.equals, which compares uuid: stored {A, B} and current {B, C}
        // give deleteList {A} and addList {C}.
        deleteList.removeAll(this.labels);
        ArrayList<DayLabel> addList=new ArrayList<>(this.labels);
        addList.removeAll(old);
        // Links are deleted before inserts. Each changed list is also passed to
        // DbHelper.updateLabels, and labels that did not change are left alone.
        Table_Link_Day_Label.deleteByDay(this.uuid,deleteList);
        DbHelper.getInstance().updateLabels(deleteList);
        Table_Link_Day_Label.insertByDay(this.uuid,addList);
        DbHelper.getInstance().updateLabels(addList);
    }

    /** 通过uuid获取Day对象 */
    public static Day findByUuid(String day_UUID) {
        // Takes the first matching row and returns null when there is none.
        Table_Day first =
                LitePal.where("uuid = ?", day_UUID).findFirst(Table_Day.class);
        if (first==null) return null;
        // Goes through the Table_Day constructor, so labels and the cover are loaded too.
        return new Day(first);
    }

    /**
     * Appends one Day per cursor row to dayList and returns that same list, closing the cursor at
     * the end, so the cursor must not be used afterwards. Labels are not read and stay empty. A
     * column missing from the cursor falls back to 0, null, false or -1 instead of failing.
     */
    public static List<Day> fromCursor(Cursor cursor,ArrayList<Day> dayList){
        // 如果cursor已关闭，直接返回
        if (cursor.isClosed()) {
            // A closed cursor returns a new empty list and leaves dayList untouched.
            return new ArrayList<>();
        }
        // 遍历cursor
        while (cursor.moveToNext()) {
            Day day = null;
            // 确保cursor未关闭并且迭代未超出范围，否则添加null
            if (!cursor.isClosed() && cursor.getPosition() < cursor.getCount()) {
                day = new Day();
                // id
                int columnIndex = cursor.getColumnIndex("id");
                day.dbId =
                        columnIndex >= 0? cursor.getInt(columnIndex):0;
                // uuid
                columnIndex = cursor.getColumnIndex("uuid");
                day.uuid =
                        columnIndex >= 0?cursor.getString(columnIndex):null;
                // 创建日期
                columnIndex = cursor.getColumnIndex("createtime");
                day.createTime =
                        columnIndex >= 0?cursor.getString(columnIndex): null;
                // 标题
                columnIndex = cursor.getColumnIndex("title");
                day.title =
                        columnIndex >= 0?cursor.getString(columnIndex):null;
                // 纪念日类型
                columnIndex = cursor.getColumnIndex("day_type");
                day.dayType =
                        columnIndex >= 0?cursor.getInt(columnIndex):0;
                // 是否为农历
                columnIndex = cursor.getColumnIndex("islunar");
                day.lunar =
                        columnIndex >= 0 && cursor.getInt(columnIndex) > 0;
                // 时间
                columnIndex = cursor.getColumnIndex("date");
                // Long.MAX_VALUE marks a missing date column; a stored value equal to it also
                // becomes a null date.
                long aLong = columnIndex >= 0 ? cursor.getLong(columnIndex) : Long.MAX_VALUE;
                if (aLong == Long.MAX_VALUE) {
                    day.date = null;
                } else {
                    // The calendar class follows the lunar flag read just above, so lunar must be
                    // parsed first.
                    day.date = day.lunar ? new ChineseCalendar() : Calendar.getInstance();
                    day.date.setTimeInMillis(aLong);
                }
                // 重复类型
                columnIndex = cursor.getColumnIndex("repeat_type");
                day.repeatType =
                        columnIndex >= 0?cursor.getInt(columnIndex):0;
                // Runs only after dayType, lunar, date and repeatType are set, since all four
                // decide the result; the fields read later do not affect it.
                day.updateComputeDate();
                // 描述
                columnIndex = cursor.getColumnIndex("describe");
                day.describe =
                        columnIndex >= 0?cursor.getString(columnIndex):null;
                // 对应日历事件ID
                columnIndex = cursor.getColumnIndex("calevent_id");
                day.calEventId =
                        columnIndex >= 0? cursor.getInt(columnIndex):-1;
                // 图片UUID
                columnIndex = cursor.getColumnIndex("image_uuid");
                String imageUUID=
                        columnIndex >= 0? cursor.getString(columnIndex):null;
                // 渐变色UUID
                columnIndex = cursor.getColumnIndex("gradient_uuid");
                String gradientUUID=
                        columnIndex >= 0? cursor.getString(columnIndex):null;
                // Follows the same cover rule as the Table_Day constructor: a gradient uuid wins
                // and clears image.
                if (!TextUtils.isEmpty(gradientUUID)) {
                    // 渐变色背景
                    Table_GradientColor gradient = Table_GradientColor.getByUUID(gradientUUID);
                    day.gradientColors = gradient == null ? new String[0] : gradient.getColors();
                    day.image = null;
                } else {
                    day.image = Table_Image.getByUUID(imageUUID);
                    day.gradientColors = null;
                    // 图片
                    if (day.image == null) {
                        Log.i("Day","Day: 图片为空UUID为"+imageUUID);
                    }
                }
                // 在“主页”显示
                columnIndex = cursor.getColumnIndex("showhome");
                day.showHome =
                        columnIndex >= 0? cursor.getInt(columnIndex):0;
                // 是否置顶
                columnIndex = cursor.getColumnIndex("top");
                day.top=
                        columnIndex >= 0 && cursor.getInt(columnIndex) > 0;
                // 是否归档
                columnIndex = cursor.getColumnIndex("archive");
                day.archive=
                        columnIndex >= 0 && cursor.getInt(columnIndex) > 0;
                // 归档时间
                columnIndex = cursor.getColumnIndex("archivetime");
                day.archiveTime=
                        columnIndex >= 0? cursor.getString(columnIndex):null;
                // 小组件显示通知
                columnIndex = cursor.getColumnIndex("shownotification");
                day.showNotification =
                        columnIndex >= 0 && cursor.getInt(columnIndex) > 0;
            }
            dayList.add(day);
        }
        // 关闭cursor
        cursor.close();
        return dayList;
    }

    @Override
    public final List<BaseNode> getChildNode() {
        // Null children make this a leaf in the BaseNode tree.
        return null;
    }
}
