package schedule;

import app.toolkit.ValueArrays;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ScheduleBox extends i4.a_2 {
    public int boxType;
    public String content;
    public List<i4.b_2> scheduleParents;

    public ScheduleBox() {
        a = false;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        ScheduleBox that = (ScheduleBox) object;
        // Equality and hash use boxType only, so two boxes with different content or parents are
        // equal and collapse in sets and maps.
        return boxType == that.boxType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(boxType);
    }

    @Override
    public List<i4.b_2> i() {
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

    public ScheduleBox(int boxType, String content, ArrayList<i4.b_2> scheduleParents) {
        this.boxType = boxType;
        this.content = content;
        // Copies the caller's list so later changes to it don't reach this box; a null list throws
        // here.
        this.scheduleParents = new ArrayList<>(scheduleParents);
        a = false;
    }
}
