/*
 * Groups time-spent entries of one primary type into a tree node. The node records the span they
 * cover, the seconds counted as its duration, and whether any entry is linked to other content.
 * The constructor sets the type key, and addTimeSpent is then called for each entry to widen begin
 * and end and to add duration. addTimeSpent does not add the entry to timeSpentList, which
 * getChildNode returns as the node's children. Equality rests on primaryType and type_uuid.
 */
package com.valrovia.todo.Home;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class TimeBlock extends BaseNode {
    public ArrayList<BaseNode> timeSpentList;
    public Calendar begin, end;//起始、结束时间
    public long duration;
    public int primaryType;
    public String type_uuid;
    public boolean relate;//是否有相关内容

    public TimeBlock(int primaryType, String type_uuid) {
        this.primaryType = primaryType;
        this.type_uuid = type_uuid;

        this.timeSpentList = new ArrayList<>();
        this.begin = Calendar.getInstance();
        this.end = Calendar.getInstance();
        // begin starts at the current time and end at epoch zero after clear(), so the min and max
        // below only move them outward.
        end.clear();
    }

    public void addTimeSpent(TimeSpent timeSpent) {
        // An entry of another primary type is ignored without error.
        if (timeSpent.primaryType == this.primaryType) {
            //只累计子类型1、4的时长
            if (timeSpent.secondaryType == 1 || timeSpent.secondaryType == 4)
                this.duration += timeSpent.duration;

            begin.setTimeInMillis(Math.min(begin.getTimeInMillis(), timeSpent.beginTime.getTime()));
            // End is the entry's start plus its duration in seconds times 1000; for example, a
            // 09:00 start with 1500 s gives 09:25.
            end.setTimeInMillis(Math.max(end.getTimeInMillis(), timeSpent.beginTime.getTime() + timeSpent.duration * 1000));

            //0为未关联
            if (timeSpent.relateType != 0) this.relate = true;
        }
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return this.timeSpentList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimeBlock timeBlock = (TimeBlock) o;
        return primaryType == timeBlock.primaryType && Objects.equals(type_uuid, timeBlock.type_uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(primaryType);
    }

    @Override
    public String toString() {
        return "TimeBlock{" +
                "timeSpentList=" + timeSpentList +
                ", begin=" + begin +
                ", end=" + end +
                ", duration=" + duration +
                ", primaryType=" + primaryType +
                ", type_uuid='" + type_uuid + '\'' +
                ", relate=" + relate +
                '}';
    }
}
