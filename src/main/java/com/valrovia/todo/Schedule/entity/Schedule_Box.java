/*
 * Group node of an expandable list that holds parent schedule nodes as its children and starts
 * collapsed. Two groups count as equal when their boxType matches, whatever their content or
 * children.
 */
package com.valrovia.todo.Schedule.entity;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.valrovia.todo.Util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Schedule_Box extends BaseExpandNode {
    public int boxType;
    public String content;
    public List<BaseNode> scheduleParents;
    /**
     * Leaves scheduleParents null, so hasChildren is false and getChildNode returns null.
     */
    public Schedule_Box() {
        //默认折叠状态
        setExpanded(false);
    }

    public Schedule_Box(int boxType, String content, List<Schedule_Parent> children) {
        this.boxType = boxType;
        this.content = content;
        // Copying into a new list widens the element type to BaseNode for getChildNode and keeps
        // the caller's list separate; a null children list makes this throw.
        this.scheduleParents = new ArrayList<>(children);
        //默认折叠状态
        setExpanded(false);
    }

    public final boolean hasChildren() {
        return !ArrayUtils.isEmpty(scheduleParents);
    }

    //在item显示子视图时，设置子视图的数据
    @Nullable
    @Override
    public final List<BaseNode> getChildNode() {
        return scheduleParents;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Schedule_Box that = (Schedule_Box) o;
        // content and children are ignored, so two boxes with the same boxType are equal.
        return boxType == that.boxType;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(boxType);
    }

    @Override
    public final String toString() {
        return "Schedule_Box{" +
                "boxType=" + boxType +
                ", content='" + content + '\'' +
                ", scheduleParents=" + scheduleParents +
                '}';
    }
}
