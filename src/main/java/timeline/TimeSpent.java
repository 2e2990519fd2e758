/*
 * Stores one recorded span of time, read from a database cursor row and used as a leaf node in a
 * time-line tree. fromCursor copies each known column when it exists and otherwise falls back to 0
 * or null. It also turns the stored secondarytype code into the primaryType and secondaryType pair
 * that TimeBlock groups and totals by. getTargetUuid picks the identifier that matters for the
 * record's primary type, and equality and hashing use uuid alone.
 */
package timeline;

import android.database.Cursor;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import com.chad.library.adapter.base.entity.node.BaseNode;

/**
 * 时间消费
 *
 */
public final class TimeSpent extends BaseNode {
    public long dbId;
    public String uuid;
    public String createTime;
    /**
     * 记录的内容
     */
    public String title;
    /**
     * 类型
     */
    public int primaryType;
    public int secondaryType;
    /**
     * 内容相关动态的类型
     */
    public int relateType;
    /**
     * 关联的ID
     */
    public String relateUuid;
    /**
     * 关联内容的创建时间
     */
    @Deprecated
    public String relateCreateTime;
    /**
     * 关联的内容
     */
    public String relateContent;
    /**
     * 关联的番茄ID
     */
    public String tomatoUuid;
    public String tomatoCreateTime;
    /**
     * 关联的计时ID
     */
    public String chronoUuid;
    public String chronoCreateTime;
    public Date beginTime;
    /**
     * 开始的小时
     */
    public int beginHour;
    /**
     * 时长 记录/s
     */
    public long duration;

    public static TimeSpent fromCursor(Cursor cursor) {
        // Only a position past the end returns null. A negative position is not checked here,
        // unlike GradientColor.fromCursor.
        if (cursor.getPosition() >= cursor.getCount()) {
            return null;
        }
        TimeSpent timeSpent = new TimeSpent();
        // 表id
        int db_id = cursor.getColumnIndex("id");
        // getInt narrows the stored id to int before it widens to long.
        timeSpent.dbId = db_id >= 0 ? cursor.getInt(db_id) : 0;
        int uuid = cursor.getColumnIndex("uuid");
        timeSpent.uuid = uuid >= 0 ? cursor.getString(uuid) : null;
        // 数据创建
        int createTime = cursor.getColumnIndex("createtime");
        timeSpent.createTime = createTime >= 0 ? cursor.getString(createTime) : null;
        // 标题
        int title = cursor.getColumnIndex("title");
        timeSpent.title = title >= 0 ? cursor.getString(title) : null;
        // 内容类型
        int secondType = cursor.getColumnIndex("secondarytype");
        int secondaryType = secondType >= 0 ? cursor.getInt(secondType) : 0;
        // One stored code fills both fields. Codes 1 to 3 give primary 6 and keep the code as
        // secondary, while 4 and 5 give primary 7. Codes 6, 7, 8, 10 and 12 become their own
        // primary with secondary 0. Codes 9 and 11 go under primary 8 and 10 and keep the code.
        // For example, stored 4 gives primary 7 and secondary 4, which counts toward TimeBlock
        // duration. Any other code leaves both fields at 0.
        switch (secondaryType) {
            case 1:
                timeSpent.primaryType = 6;
                timeSpent.secondaryType = 1;
                break;
            case 2:
                timeSpent.primaryType = 6;
                timeSpent.secondaryType = 2;
                break;
            case 3:
                timeSpent.primaryType = 6;
                timeSpent.secondaryType = 3;
                break;
            case 4:
                timeSpent.primaryType = 7;
                timeSpent.secondaryType = 4;
                break;
            case 5:
                timeSpent.primaryType = 7;
                timeSpent.secondaryType = 5;
                break;
            case 6:
                timeSpent.primaryType = 6;
                timeSpent.secondaryType = 0;
                break;
            case 7:
                timeSpent.primaryType = 7;
                timeSpent.secondaryType = 0;
                break;
            case 8:
                timeSpent.primaryType = 8;
                timeSpent.secondaryType = 0;
                break;
            case 9:
                timeSpent.primaryType = 8;
                timeSpent.secondaryType = 9;
                break;
            case 10:
                timeSpent.primaryType = 10;
                timeSpent.secondaryType = 0;
                break;
            case 11:
                timeSpent.primaryType = 10;
                timeSpent.secondaryType = 11;
                break;
            case 12:
                timeSpent.primaryType = 12;
                timeSpent.secondaryType = 0;
                break;
            default:
                break;
        }
        // 相关内容类型
        int relatetype = cursor.getColumnIndex("relatetype");
        timeSpent.relateType = relatetype >= 0 ? cursor.getInt(relatetype) : 0;
        // 关联ID
        int relateuuid = cursor.getColumnIndex("relate_uuid");
        timeSpent.relateUuid = relateuuid >= 0 ? cursor.getString(relateuuid) : null;
        // 关联内容的创建时间
        int relatecreatetime = cursor.getColumnIndex("relate_createtime");
        timeSpent.relateCreateTime = relatecreatetime >= 0 ? cursor.getString(relatecreatetime) :
                null;
        // 关联内容
        int relatecontent = cursor.getColumnIndex("relate_content");
        timeSpent.relateContent = relatecontent >= 0 ? cursor.getString(relatecontent) : null;
        // 关联的番茄ID
        int tomatouuid = cursor.getColumnIndex("tomato_uuid");
        timeSpent.tomatoUuid = tomatouuid >= 0 ? cursor.getString(tomatouuid) : null;
        // 关联的番茄创建时间
        int tomatocreatetime = cursor.getColumnIndex("tomato_createtime");
        timeSpent.tomatoCreateTime = tomatocreatetime >= 0 ? cursor.getString(tomatocreatetime) :
                null;
        // 关联的定时ID
        int chronouuid = cursor.getColumnIndex("chrono_uuid");
        timeSpent.chronoUuid = chronouuid >= 0 ? cursor.getString(chronouuid) : null;
        //关联的定时创建时间
        int chronocreatetime = cursor.getColumnIndex("chrono_createtime");
        timeSpent.chronoCreateTime = chronocreatetime >= 0 ? cursor.getString(chronocreatetime) :
                null;
        int begintime = cursor.getColumnIndex("begintime");
        // Long.MAX_VALUE in the column is treated like a missing column and leaves beginTime null.
        // TimeBlock.addTimeSpent needs a non-null beginTime.
        timeSpent.beginTime = begintime >= 0 && cursor.getLong(begintime) != Long.MAX_VALUE ?
                new Date(cursor.getLong(begintime)) : null;
        int beginhour = cursor.getColumnIndex("beginhour");
        timeSpent.beginHour = beginhour >= 0 ? cursor.getInt(beginhour) : 0;
        // 记录的时长
        int duration = cursor.getColumnIndex("duration");
        // Stored in seconds. TimeBlock multiplies it by 1000 when it computes an end time.
        timeSpent.duration = duration >= 0 ? cursor.getLong(duration) : 0L;

        return timeSpent;
    }

    public final String getTargetUuid() {
        // Primary 6 uses the tomato link, 7 the chrono link, 8 the general relate link and 10 the
        // record's own uuid. Every other primary type, including the unmapped 0 and 12, returns
        // null.
        switch (primaryType) {
            case 6:
                return tomatoUuid;
            case 7:
                return chronoUuid;
            case 8:
                return relateUuid;
            case 10:
                return uuid;
            default:
                return null;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || TimeSpent.class != o.getClass()) {
            return false;
        }
        TimeSpent timeSpent = (TimeSpent) o;
        // Records with null uuids compare equal to each other.
        return Objects.equals(uuid, timeSpent.uuid);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(uuid);
    }

    /**
     * @return null
     */
    @Override
    public final List<BaseNode> getChildNode() {
        // Always null, which marks the record as a leaf with no children.
        return null;
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("TimeSpent{");
        sb.append("db_id=").append(dbId);
        sb.append(", uuid='").append(uuid).append('\'');
        sb.append(", createTime='").append(createTime).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", primaryType=").append(primaryType);
        sb.append(", secondaryType=").append(secondaryType);
        sb.append(", relateType=").append(relateType);
        sb.append(", relate_uuid='").append(relateUuid).append('\'');
        sb.append(", relate_createTime='").append(relateCreateTime).append('\'');
        sb.append(", relate_content='").append(relateContent).append('\'');
        sb.append(", tomato_uuid='").append(tomatoUuid).append('\'');
        sb.append(", tomato_createTime='").append(tomatoCreateTime).append('\'');
        sb.append(", chrono_uuid='").append(chronoUuid).append('\'');
        sb.append(", chrono_createTime='").append(chronoCreateTime).append('\'');
        sb.append(", beginTime=").append(beginTime);
        sb.append(", beginHour=").append(beginHour);
        sb.append(", duration=").append(duration);
        sb.append('}');
        return sb.toString();
    }
}
