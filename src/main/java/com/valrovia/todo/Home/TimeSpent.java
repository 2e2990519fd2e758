/*
 * Holds one recorded time entry read from a database row and acts as a leaf node in the event
 * tree. fromCursor maps the cursor's current row onto the fields, splitting the stored
 * secondarytype code into a primary and a secondary type. TimeBlock later groups entries by that
 * primary type and sums their durations. getPrimaryRelateUuid picks the identifier that matters
 * for each primary type, and equality and hashing use only uuid.
 */
package com.valrovia.todo.Home;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class TimeSpent extends BaseNode {
    public long dbId;
    public String uuid;//唯一标识
    public String createTime;
    public String title;//名称
    /**
     * Filled by fromCursor from a single stored code; see the mapping table there.
     */
    public int primaryType, secondaryType;//创建标志-父标识、子标识

    /**
     * 0 means unlinked; TimeBlock sets its relate flag when any added entry has a non-zero value.
     */
    public int relateType;//关联类型
    public String relateUuid;//待办事件uuid
    @Deprecated
    public String relateCreateTime;//待办事件-创建时间
    public String relateContent;//待办事件-标题/习惯记录-名称/清单条目内容/笔记内容
    public String tomatoUuid;//番茄钟-记录uuid
    public String tomatoCreateTime;//番茄钟-记录创建时间
    public String chronoUuid;//计时器-记录uuid
    public String chronoCreateTime;//计时器-记录创建时间
    /**
     * Null when the row has no begintime column or stores Long.MAX_VALUE.
     */
    public Date beginTime;//开始时间
    public int beginHour;
    public long duration;//时长 单位：秒

    /**
     * Reads the row the cursor already points at and never moves it, so the caller must position
     * the cursor first. It returns null once the position is at or past getCount, which lets a
     * read loop stop on null.
     */
    public static TimeSpent fromCursor(@NonNull Cursor cursor) {
        if (cursor.getPosition() < cursor.getCount()) {
            TimeSpent timeSpent = new TimeSpent();

            // Get the column index for each attribute
            int idColumnIndex = cursor.getColumnIndex("id");
            // getColumnIndex gives -1 for a missing column, and each read below then falls back to
            // 0 or null, so a query that selects fewer columns still builds an object.
            int uuidColumnIndex = cursor.getColumnIndex("uuid");
            int titleColumnIndex = cursor.getColumnIndex("title");
            int secondaryTypeColumnIndex = cursor.getColumnIndex("secondarytype");

            int relateTypeColumnIndex = cursor.getColumnIndex("relatetype");
            int note_uuidColumnIndex = cursor.getColumnIndex("relate_uuid");
            int relate_createtime_ColumnIndex = cursor.getColumnIndex("relate_createtime");
            int relate_content_ColumnIndex = cursor.getColumnIndex("relate_content");

            int createtime_columnIndex = cursor.getColumnIndex("createtime");
            int tomato_uuidColumnIndex = cursor.getColumnIndex("tomato_uuid");
            int tomato_createColumnIndex = cursor.getColumnIndex("tomato_createtime");
            int chrono_uuidColumnIndex = cursor.getColumnIndex("chrono_uuid");
            int chrono_createColumnIndex = cursor.getColumnIndex("chrono_createtime");
            int beginTimeColumnIndex = cursor.getColumnIndex("begintime");
            int beginHourColumnIndex = cursor.getColumnIndex("beginhour");
            int durationColumnIndex = cursor.getColumnIndex("duration");

            // Read the attributes from the Cursor for the current TimeSpent
            timeSpent.dbId = idColumnIndex >= 0 ? cursor.getInt(idColumnIndex) : 0;
            timeSpent.uuid = uuidColumnIndex >= 0 ? cursor.getString(uuidColumnIndex) : null;
            timeSpent.createTime = createtime_columnIndex >= 0 ? cursor.getString(createtime_columnIndex) : null;
            timeSpent.title = titleColumnIndex >= 0 ? cursor.getString(titleColumnIndex) : null;

            //存储的类型值拆分为父、子类型
            int secondaryType = secondaryTypeColumnIndex >= 0 ? cursor.getInt(secondaryTypeColumnIndex) : 0;
            // Stored codes map as follows: 1 to 3 become primary 6 with the same secondary; 4 and
            // 5 become primary 7 with the same secondary; 6, 7, 8, 10 and 12 become that primary
            // with secondary 0; 9 becomes primary 8 and 11 becomes primary 10, each keeping the
            // code as secondary. For example, stored 4 gives 7/4, which TimeBlock counts toward
            // duration, while stored 5 gives 7/5, which it does not.
            switch (secondaryType) {
                case 1 -> {
                    timeSpent.primaryType = 6;
                    timeSpent.secondaryType = 1;
                }
                case 2 -> {
                    timeSpent.primaryType = 6;
                    timeSpent.secondaryType = 2;
                }
                case 3 -> {
                    timeSpent.primaryType = 6;
                    timeSpent.secondaryType = 3;
                }
                case 4 -> {
                    timeSpent.primaryType = 7;
                    timeSpent.secondaryType = 4;
                }
                case 5 -> {
                    timeSpent.primaryType = 7;
                    timeSpent.secondaryType = 5;
                }
                case 6 -> {
                    timeSpent.primaryType = 6;
                    timeSpent.secondaryType = 0;
                }
                case 7 -> {
                    timeSpent.primaryType = 7;
                    timeSpent.secondaryType = 0;
                }
                case 8 -> {
                    timeSpent.primaryType = 8;
                    timeSpent.secondaryType = 0;
                }
                case 9 -> {
                    timeSpent.primaryType = 8;
                    timeSpent.secondaryType = 9;
                }
                case 10 -> {
                    timeSpent.primaryType = 10;
                    timeSpent.secondaryType = 0;
                }
                case 11 -> {
                    timeSpent.primaryType = 10;
                    timeSpent.secondaryType = 11;
                }
                case 12 -> {
                    timeSpent.primaryType = 12;
                    timeSpent.secondaryType = 0;
                }
                // Any other code, including 0 from a missing column, leaves both types at 0. Such
                // an entry then gets null from getPrimaryRelateUuid and only joins a TimeBlock
                // whose primaryType is 0.
                default -> {
                }
            }
            timeSpent.relateType = relateTypeColumnIndex >= 0 ? cursor.getInt(relateTypeColumnIndex) : 0;
            timeSpent.relateUuid = note_uuidColumnIndex >= 0 ? cursor.getString(note_uuidColumnIndex) : null;
            timeSpent.relateCreateTime = relate_createtime_ColumnIndex >= 0 ? cursor.getString(relate_createtime_ColumnIndex) : null;
            timeSpent.relateContent = relate_content_ColumnIndex >= 0 ? cursor.getString(relate_content_ColumnIndex) : null;
            timeSpent.tomatoUuid = tomato_uuidColumnIndex >= 0 ? cursor.getString(tomato_uuidColumnIndex) : null;
            timeSpent.tomatoCreateTime = tomato_createColumnIndex >= 0 ? cursor.getString(tomato_createColumnIndex) : null;
            timeSpent.chronoUuid = chrono_uuidColumnIndex >= 0 ? cursor.getString(chrono_uuidColumnIndex) : null;
            timeSpent.chronoCreateTime = chrono_createColumnIndex >= 0 ? cursor.getString(chrono_createColumnIndex) : null;
            // The column is read twice, once to test for the Long.MAX_VALUE marker and once to
            // build the Date.
            timeSpent.beginTime = beginTimeColumnIndex >= 0 && cursor.getLong(beginTimeColumnIndex) != Long.MAX_VALUE ? new Date(cursor.getLong(beginTimeColumnIndex)) : null;
            timeSpent.beginHour = beginHourColumnIndex >= 0 ? cursor.getInt(beginHourColumnIndex) : 0;
            timeSpent.duration = durationColumnIndex >= 0 ? cursor.getLong(durationColumnIndex) : 0;
            return timeSpent;
        } else return null;
    }

    /**
     * @return 按父类型返回当前条目对应的uuid
     */
    @Nullable
    public String getPrimaryRelateUuid() {
        // Type 6 returns tomatoUuid, type 7 chronoUuid, type 8 relateUuid and type 10 the entry's
        // own uuid; type 12 and any unmapped code return null.
        return switch (primaryType) {
            case 6 -> this.tomatoUuid;
            case 7 -> this.chronoUuid;
            case 8 -> this.relateUuid;
            case 10 -> this.uuid;
            default -> null;
        };
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // An entry never has child nodes, so it is always a leaf.
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimeSpent timeSpent = (TimeSpent) o;
        // Two entries with the same uuid are equal whatever their other fields, and two null uuids
        // are equal too. The indexOf lookups in TimeSpentProvider rely on this and return the
        // first match.
        return Objects.equals(uuid, timeSpent.uuid);
    }

    @Override
    public int hashCode() {
        // Hashes uuid alone to stay consistent with equals.
        return Objects.hash(uuid);
    }

    @Override
    public String toString() {
        return "TimeSpent{" +
                "db_id=" + dbId +
                ", uuid='" + uuid + '\'' +
                ", createTime='" + createTime + '\'' +
                ", title='" + title + '\'' +
                ", primaryType=" + primaryType +
                ", secondaryType=" + secondaryType +
                ", relateType=" + relateType +
                ", relate_uuid='" + relateUuid + '\'' +
                ", relate_createTime='" + relateCreateTime + '\'' +
                ", relate_content='" + relateContent + '\'' +
                ", tomato_uuid='" + tomatoUuid + '\'' +
                ", tomato_createTime='" + tomatoCreateTime + '\'' +
                ", chrono_uuid='" + chronoUuid + '\'' +
                ", chrono_createTime='" + chronoCreateTime + '\'' +
                ", beginTime=" + beginTime +
                ", beginHour=" + beginHour +
                ", duration=" + duration +
                '}';
    }
}
