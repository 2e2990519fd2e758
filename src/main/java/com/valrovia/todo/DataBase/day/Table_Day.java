/*
 * Stores one Day as a LitePal row and holds static helpers that look up, update and delete those
 * rows by uuid. Deleting a day also removes its label links and its records, and first removes the
 * background image when that image is a custom one. Two join queries read the background image and
 * the labels attached to a day. The Day constructor copies a Day into a new row and keeps either
 * an image uuid or a gradient uuid as the background. It marks zero or false values with
 * setToDefault so that an update through the object still writes them. Equality and hashing use
 * only uuid.
 */
package com.valrovia.todo.DataBase.day;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import app.day.Day;
import app.day.DayLabel;

import app.toolkit.ValueArrays;

import com.valrovia.todo.DataBase.Table_GradientColor;
import com.valrovia.todo.DataBase.Table_Image;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class Table_Day extends LitePalSupport {
    static final String TAG = "Table_Day";
    private String uuid;                //Day uuid
    private int id;                     //Day id
    private String createTime;          //Day 创建时间
    private String title;               //Day 标题
    private int day_type;               //Day 类型
    private Date date;                  //Day 日期
    private boolean isLunar;            //Day 是否选定农历日期
    private int repeat_type;            //Day 重复类型
    private String image_uuid;          //背景图片id
    private String image_createTime;    //背景图片创建时间
    private String gradient_uuid;       //背景渐变色id
    private String gradient_createTime; //背景渐变色创建时间
    private String describe;            //描述
    /**
     * Starts at -1 until a calendar event id is set; the Day constructor overwrites it with
     * day.calEventId.
     */
    private long calEvent_ID = -1;      //日历下的event_id
    private int showHome;               //是否在主页显示
    private boolean top;                //是否置顶 默认false
    private boolean archive;            //是否归档 默认false
    private String archiveTime;         //归档时间
    private boolean showNotification;   //是否显示常驻通知 默认false

    /**
     * The row is read before anything is deleted because its image uuid is needed to find the
     * image. The day row, its label links and its records are then deleted by uuid. These three
     * deletes run even when no day row matched, and then remove only link and record rows that
     * carry that uuid.
     */
    public static void deleteByUUID(String Day_uuid) {
        Table_Day table_day = LitePal
                .where("uuid = ?", Day_uuid)
                .findFirst(Table_Day.class);
        if (table_day != null && !TextUtils.isEmpty(table_day.getImage_uuid())) {//背景图片uuid不为空
            Table_Image table_image = LitePal
                    .where("uuid = ?", table_day.getImage_uuid())
                    .findFirst(Table_Image.class);
            if (table_image != null && table_image.getOrigin() == 2) {//若为自定义背景图片，则删除图片
                Table_Image.deleteCustomImg(table_image.getUuid());
            }
        }
        LitePal.deleteAll(Table_Day.class, "uuid = ?", Day_uuid);
        LitePal.deleteAll(Table_Link_Day_Label.class, "day_uuid = ?", Day_uuid);
        LitePal.deleteAll(Table_DayRecord.class, "day_uuid = ?", Day_uuid);
    }

    public static Table_Day getByUUID(String day_uuid) {
        return LitePal.where("uuid = ?", day_uuid).findFirst(Table_Day.class);
    }

    /**
     * The inner join yields no row when the day has no image_uuid or the image row no longer
     * exists, so null covers both cases. Only the first matching row is read, and
     * try-with-resources closes the cursor.
     */
    public static Table_Image getImageByUUID(String day_uuid) {
        String sql = "select Table_Image.* from Table_Day inner join Table_Image on Table_Day.image_uuid = Table_Image.uuid where Table_Day.uuid = ?";
        try (Cursor cursor = LitePal.findBySQL(sql, day_uuid)) {
            Table_Image table_image = null;
            if (cursor.moveToNext()) {
                table_image = Table_Image.getByCursorDirect(cursor);
            }
            return table_image;
        }
    }

    /**
     * Joins the day's link rows to label rows and builds one DayLabel per link row, in the order
     * the query returns them. A day with no links gives an empty list. Each column is looked up by
     * name on every row.
     */
    @SuppressLint("Range")
    public static List<DayLabel> getLabel(String day_uuid) {
        String sql = "select label.* from Table_Link_Day_Label as link inner join Table_DayLabel as label on link.label_uuid = label.uuid where link.day_uuid = ?";
        Cursor cursor = LitePal.findBySQL(sql, day_uuid);
        List<DayLabel> list = new ArrayList<>();
        if (!cursor.isClosed()) {
            while (cursor.moveToNext()) {
                DayLabel item = null;
                if (!cursor.isClosed() && cursor.getPosition() < cursor.getCount()) {//读取当前行的标签，缺失的列取默认值
                    item = new DayLabel();
                    int index = cursor.getColumnIndex("id");
                    item.dbId = index >= 0 ? cursor.getInt(index) : 0;
                    index = cursor.getColumnIndex("uuid");
                    item.uuid = index >= 0 ? cursor.getString(index) : null;
                    index = cursor.getColumnIndex("createtime");
                    item.createTime = index >= 0 ? cursor.getString(index) : null;
                    index = cursor.getColumnIndex("name");
                    item.name = index >= 0 ? cursor.getString(index) : null;
                    index = cursor.getColumnIndex("hide");
                    // hide is stored as an integer, and any value above 0 reads as true.
                    item.hide = index >= 0 && cursor.getInt(index) > 0;
                    index = cursor.getColumnIndex("seq");
                    item.seq = index >= 0 ? cursor.getInt(index) : 0;
                }
                list.add(item);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Booleans go in as 1 or 0. Unarchiving stores an empty archive time and ignores the argument,
     * so a time is only kept while archived. For example, updateArchive(u, false, "t") writes
     * archive 0 and an empty archivetime.
     */
    public static void updateArchive(String uuid, boolean archive, String archiveTime) {
        ContentValues values = new ContentValues();
        values.put("archive", archive ? 1 : 0);
        values.put("archivetime", !archive ? "" : archiveTime);
        LitePal.updateAll(Table_Day.class, values, "uuid = ?", uuid);
    }

    /**
     * Changes only the top column of rows matching the uuid and leaves every other field as it is.
     */
    public static void updateTop(String uuid, boolean pinnedTop) {
        ContentValues values = new ContentValues();
        values.put("top", pinnedTop ? 1 : 0);
        LitePal.updateAll(Table_Day.class, values, "uuid = ?", uuid);
    }

    /**
     * 已废弃
     */
    @Deprecated
    public static void deleteByCT(String Day_createTime) {
        // Same cascade as deleteByUUID, but keyed on creation times. Links and records are matched
        // through their Day_createTime column.
        Table_Day table_day = LitePal
                .where("createTime = ?", Day_createTime)
                .findFirst(Table_Day.class);
        if (!TextUtils.isEmpty(table_day.getImage_createTime())) {//背景图片创建时间不为空
            Table_Image table_image = LitePal
                    .where("createTime = ?", table_day.getImage_createTime())
                    .findFirst(Table_Image.class);
            if (table_image != null && table_image.getOrigin() == 2) {//若为自定义背景图片，则删除图片
                Table_Image.deleteCustomImg(table_image.getUuid());
            }
        }
        LitePal.deleteAll(Table_Day.class, "createTime = ?", Day_createTime);
        LitePal.deleteAll(Table_Link_Day_Label.class, "Day_createTime = ?", Day_createTime);
        LitePal.deleteAll(Table_DayRecord.class, "Day_createTime = ?", Day_createTime);
    }

    /**
     * 已废弃
     */
    @Deprecated
    public static Table_Day getByCT(String table_day_createTime) {
        return LitePal.where("createTime = ?", table_day_createTime).findFirst(Table_Day.class);
    }

    public Table_Day() {
    }

    /**
     * Sets only these four fields; uuid, createTime and the rest keep their Java defaults.
     */
    public Table_Day(String title, int day_type, Date date, int repeat_type) {
        this.title = title;
        this.day_type = day_type;
        this.date = date;
        this.repeat_type = repeat_type;
    }

    /**
     * Copies a Day into a new row; uuid, id and createTime are not set here.
     */
    public Table_Day(Day day) {
        this.title = day.title;//标题
        this.day_type = day.dayType;//类型
        this.date = day.date.getTime();//日期
        this.isLunar = day.lunar;//是否农历
        // LitePal's update skips fields left at their default value. Marking the field with
        // setToDefault makes an update through this object write false instead of skipping it. The
        // later setToDefault calls follow the same rule.
        if (!this.isLunar) setToDefault("isLunar");

        this.repeat_type = day.repeatType;//重复类型
        if (this.repeat_type == 0) setToDefault("repeat_type");

        this.describe = day.describe;//描述
        this.calEvent_ID = day.calEventId;//日历eventId
        // Only one background source is kept. An empty gradient array keeps the image uuid.
        // Otherwise the uuid of the stored gradient matching these colours is kept and the image
        // uuid is cleared. If no stored gradient matches, both end up null.
        if (ValueArrays.isEmptyArray(day.gradientColors)) {//渐变色数组为空，则使用背景图片
            this.image_uuid = day.image.getUuid();
            this.gradient_uuid = null;
        } else {//渐变色数组不为空，查找数据库渐变色
            Table_GradientColor result = Table_GradientColor.getByColors(day.gradientColors);
            Log.i(TAG, "Table_Day: 渐变色为空？" + (result == null));
            this.gradient_uuid = result == null ? null : result.getUuid();
            this.image_uuid = null;
        }
        // A null background field is marked for default so that an update writes null and clears
        // any old value.
        if (this.gradient_uuid == null) setToDefault("gradient_uuid");
        if (this.image_uuid == null) setToDefault("image_uuid");

        this.showHome = day.showHome;
        if (this.showHome == 0) setToDefault("showHome");

        this.top = day.top;
        if (!this.top) setToDefault("top");

        this.archive = day.archive;
        if (!this.archive) setToDefault("archive");

        // archiveTime carries no default mark, so when it is null an update through this object
        // leaves the stored value unchanged.
        this.archiveTime = day.archiveTime;

        this.showNotification = day.showNotification;
        if (!this.showNotification) setToDefault("showNotification");
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDay_type() {
        return this.day_type;
    }

    public void setDay_type(int day_type) {
        this.day_type = day_type;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean isLunar() {
        return isLunar;
    }

    public void setLunar(boolean lunar) {
        isLunar = lunar;
    }

    public int getRepeat_type() {
        return this.repeat_type;
    }

    public void setRepeat_type(int repeat_type) {
        this.repeat_type = repeat_type;
    }

    public String getImage_uuid() {
        return image_uuid;
    }

    public String getImage_createTime() {
        return image_createTime;
    }

    public void setImage_createTime(String image_createTime) {
        this.image_createTime = image_createTime;
    }

    public void setImage_uuid(String image_uuid) {
        this.image_uuid = image_uuid;
    }

    public String getGradient_uuid() {
        return gradient_uuid;
    }

    public void setGradient_uuid(String gradient_uuid) {
        this.gradient_uuid = gradient_uuid;
    }

    public String getGradient_createTime() {
        return gradient_createTime;
    }

    public void setGradient_createTime(String gradient_createTime) {
        this.gradient_createTime = gradient_createTime;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public long getCalEvent_ID() {
        return calEvent_ID;
    }

    public void setCalEvent_ID(long calEvent_ID) {
        this.calEvent_ID = calEvent_ID;
    }

    public int getShowHome() {
        return showHome;
    }

    public void setShowHome(int showHome) {
        this.showHome = showHome;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isArchive() {
        return archive;
    }

    public void setArchive(boolean archive) {
        this.archive = archive;
    }

    public String getArchiveTime() {
        return archiveTime;
    }

    public void setArchiveTime(String archiveTime) {
        this.archiveTime = archiveTime;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    /**
     * Leaves out lunar, top, archive, archiveTime and showNotification.
     */
    @Override
    public String toString() {
        return "Table_Day{" +
                "uuid='" + uuid + '\'' +
                ", id=" + id +
                ", createTime='" + createTime + '\'' +
                ", title='" + title + '\'' +
                ", day_type=" + day_type +
                ", date=" + date +
                ", repeat_type=" + repeat_type +
                ", image_uuid='" + image_uuid + '\'' +
                ", image_createTime='" + image_createTime + '\'' +
                ", gradient_uuid='" + gradient_uuid + '\'' +
                ", gradient_createTime='" + gradient_createTime + '\'' +
                ", describe='" + describe + '\'' +
                ", calEvent_ID=" + calEvent_ID +
                ", showHome=" + showHome +
                '}';
    }

    /**
     * Compares only uuid, which matches hashCode, so two rows that both have a null uuid count as
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Table_Day table_day = (Table_Day) o;
        return Objects.equals(uuid, table_day.uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid);
    }
}
