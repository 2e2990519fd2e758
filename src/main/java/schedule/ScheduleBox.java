/*
 * A collapsible group node for the BaseNode tree adapter, holding a type code, a display text and
 * the nodes listed under it, which the adapter reads as its children. Identity is the type code
 * alone, so two boxes with the same boxType compare equal whatever their content or children. Both
 * constructors start the box collapsed.
 */
package schedule;

import app.toolkit.ValueArrays;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;

public final class ScheduleBox extends BaseExpandNode {
    public int boxType;
    public String content;
    public List<BaseNode> scheduleParents;

    public ScheduleBox() {
        setExpanded(false);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        ScheduleBox that = (ScheduleBox) object;
        return boxType == that.boxType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(boxType);
    }

    @Override
    public List<BaseNode> getChildNode() {
        return scheduleParents;
    }

    public boolean hasScheduleParents() {
        return !ValueArrays.isEmptyCollection(scheduleParents);
    }

    @Override
    public String toString() {
        return "Schedule_Box{" +
                "boxType=" + boxType +
                ", content='" + content + '\'' +
                ", scheduleParents=" + scheduleParents +
                '}';
    }

    public ScheduleBox(int boxType, String content, ArrayList<BaseNode> scheduleParents) {
        this.boxType = boxType;
        this.content = content;
        // The list is copied, so later changes to the caller's list do not alter this box's
        // children.
        this.scheduleParents = new ArrayList<>(scheduleParents);
        setExpanded(false);
    }
}
