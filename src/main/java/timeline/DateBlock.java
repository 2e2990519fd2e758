/*
 * A single date node in a tree, whose children are the TimeBlocks that begin on the same day as
 * date. Equality and hashing use only the Calendar, so two DateBlocks with equal Calendars compare
 * equal whatever their blocks are.
 */
package timeline;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import app.toolkit.ValueArrays;
import model.BaseSchedule;
import com.chad.library.adapter.base.entity.node.BaseNode;
import dates.DateUtils;

/**
 * 带内容{@link BaseNode}集合的日期
 *
 */
public final class DateBlock extends BaseSchedule {
    /**
     * Stays null until the first accepted addBlock, and getChildNode returns it as is, so a block
     * with no entries yields null children.
     */
    public ArrayList blocks;
    public Calendar date;

    public DateBlock() {
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || DateBlock.class != o.getClass()) {
            return false;
        }
        DateBlock that = (DateBlock) o;
        // Calendar.equals compares the full instant and settings, not just the day.
        return Objects.equals(date, that.date);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(date);
    }

    @Override
    public final List<BaseNode> getChildNode() {
        return blocks;
    }

    public final void addBlock(TimeBlock timeBlock) {
        // Blocks beginning on another day are dropped silently. date must be set, as the
        // no-argument constructor leaves it null.
        if (DateUtils.isSameDay(timeBlock.begin, date)) {
            if (ValueArrays.isEmptyCollection(blocks)) {
                blocks = new ArrayList<>();
            }
            blocks.add(timeBlock);
        }
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Event_Date{");
        sb.append("date=").append(date);
        sb.append('}');
        return sb.toString();
    }

    public DateBlock(Calendar date) {
        this.date = date;
    }
}
