/*
 * Leaf node of the schedule tree for one sub-item, filled either field by field or from a
 * Table_Schedule_Child database row. It links to its parent through parentUuid and
 * parentCreateTime, has no children of its own, and is identified by uuid alone in equals and
 * hashCode.
 */
package com.valrovia.todo.Schedule.entity;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Child;

import java.util.List;
import java.util.Objects;

//日程子级条目类
public class Schedule_Child extends BaseNode {
    public long dbId;//数据库存储的ID
    public String uuid;//唯一标识符
    public String createTime;
    /**
     * Together with parentCreateTime, copied from the row's parent fields and naming the item this
     * child sits under.
     */
    public String parentUuid;
    public String parentCreateTime;
    public String content;
    public boolean finish;//是否完成
    /**
     * Leaves dbId at 0, every string null and finish false until the caller sets them.
     */
    public Schedule_Child() {

    }

    @Nullable
    @Override
    public final List<BaseNode> getChildNode() {
        // Returns null because this node is a leaf, so the tree stops expanding here.
        return null;
    }

    //通过数据库类获得信息
    public Schedule_Child(Table_Schedule_Child dbSchedule_child) {
        this.dbId = dbSchedule_child.getId();
        this.uuid = dbSchedule_child.getUuid();
        this.createTime = dbSchedule_child.getCreateTime();
        this.parentUuid = dbSchedule_child.getParent_uuid();
        this.parentCreateTime = dbSchedule_child.getParent_createTime();
        this.content = dbSchedule_child.getContent();
        this.finish = dbSchedule_child.isFinish();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Schedule_Child that = (Schedule_Child) o;
        // Only uuid is compared, so a child whose content or finish flag changed still equals its
        // earlier copy; two children with null uuid are also equal.
        return Objects.equals(uuid, that.uuid);
    }

    @Override
    public final int hashCode() {
        // Hashes the same single field as equals, so children behave consistently as set or map
        // keys.
        return Objects.hash(uuid);
    }

    @Override
    public final String toString() {
        return "Schedule_Child{" +
                "db_id=" + dbId +
                ", uuid='" + uuid + '\'' +
                ", createTime='" + createTime + '\'' +
                ", parent_uuid='" + parentUuid + '\'' +
                ", parent_createTime='" + parentCreateTime + '\'' +
                ", content='" + content + '\'' +
                ", finish=" + finish +
                '}';
    }
}
