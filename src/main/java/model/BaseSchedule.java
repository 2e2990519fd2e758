package model;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * A time-line node that holds rows under it (a day's blocks, a block's records). The adapter lists
 * those rows right after the node.
 */
public abstract class BaseSchedule extends BaseNode {

    /** The number of rows directly under this node; none when it has no list. */
    public int getSubItemCount() {
        List<BaseNode> children = getChildNode();
        return children == null ? 0 : children.size();
    }
}
