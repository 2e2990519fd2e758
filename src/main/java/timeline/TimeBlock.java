/*
 * Aggregates the TimeSpent records of one primary type into a block. The block keeps a total
 * duration, the earliest start, the latest end and a count of related records, and it exposes the
 * records as node children. addTimeSpent is the only path that updates these values, and records
 * of another primary type are ignored. Equality uses primaryType and typeUuid, while hashing uses
 * primaryType only.
 */
package timeline;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import app.toolkit.ValueArrays;
import model.BaseSchedule;
import com.chad.library.adapter.base.entity.node.BaseNode;

/**
 * 某一大类下的时间记录集合
 *
 */
public final class TimeBlock extends BaseSchedule {
    /**
     * 该大类下的所有时间记账
     */
    public ArrayList timeSpentList;
    public Calendar begin;
    /**
     * Cleared to the epoch in the constructor, so the first record's end always wins the max.
     */
    public final Calendar end;
    /**
     * 时长/s
     */
    public long duration;
    /**
     * 大类
     */
    public final int primaryType;
    public final String typeUuid;
    /**
     * 相关动态的数量
     */
    public int relateNum = 0;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || TimeBlock.class != o.getClass()) {
            return false;
        }
        TimeBlock timeBlock = (TimeBlock) o;
        return primaryType == timeBlock.primaryType &&
                Objects.equals(typeUuid, timeBlock.typeUuid)
                ;
    }

    @Override
    public final int hashCode() {
        // Equal blocks share primaryType, so this agrees with equals. Blocks that differ only in
        // typeUuid land in the same hash bucket.
        return Objects.hash(primaryType);
    }

    public TimeBlock(int primaryType, String typeUuid) {
        this.primaryType = primaryType;
        this.typeUuid = typeUuid;
        this.timeSpentList = new ArrayList<>();
        // begin starts at construction time, so it becomes min(now, earliest start). If every
        // record starts later than construction, begin keeps the construction time.
        begin = Calendar.getInstance();
        end = Calendar.getInstance();
        end.clear();// end无需获取当前时间
    }

    @Override
    public final List<BaseNode> getChildNode() {
        return this.timeSpentList;
    }

    public final void addTimeSpent(TimeSpent timeSpent) {
        if (timeSpent.primaryType != primaryType) {
            return;
        }

        // Only secondaryType 1 and 4 add to duration. Other records still widen begin and end.
        if (timeSpent.secondaryType == 1 ||
                timeSpent.secondaryType == 4) {
            duration += timeSpent.duration;
        }
        begin.setTimeInMillis(Math.min(
                begin.getTimeInMillis(),
                timeSpent.beginTime.getTime()));
        // A record ends at its start plus duration seconds times 1000. For example, a 10:00 start
        // with 1800 gives 10:30. beginTime must be non-null here and in the line above.
        end.setTimeInMillis(Math.max(
                end.getTimeInMillis(),
                timeSpent.duration * 1000L + timeSpent.beginTime.getTime()));
        if (timeSpent.relateType != 0) {// 相关动态+1
            ++relateNum;
        }

        // A list the helper reports empty is replaced by a new list before the add.
        if (ValueArrays.isEmptyCollection(timeSpentList)) {
            timeSpentList = new ArrayList<>();
        }
        timeSpentList.add(timeSpent);
    }

    public final boolean hasRelations() {
        return relateNum > 0;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("TimeBlock{");
        sb.append("timeSpentList=").append(timeSpentList);
        sb.append(", childNodeList=").append((Object) null);
        sb.append(", begin=").append(begin);
        sb.append(", end=").append(end);
        sb.append(", duration=").append(duration);
        sb.append(", primaryType=").append(primaryType);
        sb.append(", type_uuid='").append(typeUuid).append('\'');
        sb.append(", relateNum=").append(relateNum);
        sb.append('}');
        return sb.toString();
    }
}
