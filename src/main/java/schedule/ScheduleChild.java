/*
 * A sub-item of a schedule that links to its parent schedule by the parent's uuid and creation
 * time, and acts as a leaf node in the tree adapter. It is built from a database row or from a
 * Parcel, and written to a Parcel in the same field order the Parcel constructor reads. Equality
 * and hash use only uuid, so an edited copy still matches the original.
 */
package schedule;

import android.os.Parcel;
import android.os.Parcelable;

import app.toolkit.AppUtils;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Child;

import java.util.List;
import java.util.Objects;
import com.chad.library.adapter.base.entity.node.BaseNode;

public final class ScheduleChild extends BaseNode implements Parcelable, Cloneable {
    public long dbId;
    public String uuid;
    public String createTime;
    public String parentUuid;
    public String parentCreateTime;
    public String content;
    public boolean finish;

    public ScheduleChild() {

    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy from Object.clone; every field is a primitive or an immutable String, so
        // changing a field on the copy leaves this object as it was. ScheduleParent.clone uses
        // this for each child node.
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public List<BaseNode> getChildNode() {
        // No children: this node is a leaf of the tree.
        return null;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        ScheduleChild that = (ScheduleChild) object;
        return Objects.equals(uuid, that.uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid);
    }

    @Override
    public String toString() {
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

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here must match the read order in the Parcel constructor exactly; a new
        // field has to be added at the same position in both, or every later field is read from
        // the wrong bytes.
        parcel.writeLong(dbId);
        parcel.writeString(uuid);
        parcel.writeString(createTime);
        parcel.writeString(parentUuid);
        parcel.writeString(parentCreateTime);
        parcel.writeString(content);
        // Booleans go through the AppUtils helper pair, so the reader must use readBooleanCompat
        // for this slot rather than a raw read.
        AppUtils.writeBooleanCompat(parcel, finish);
    }

    public static final Parcelable.Creator<ScheduleChild> CREATOR = new Creator<ScheduleChild>() {
        @Override
        public ScheduleChild createFromParcel(Parcel parcel) {
            return new ScheduleChild(parcel);
        }

        @Override
        public ScheduleChild[] newArray(int i) {
            return new ScheduleChild[i];
        }
    };

    public ScheduleChild(Table_Schedule_Child child) {
        dbId = child.getId();
        uuid = child.getUuid();
        createTime = child.getCreateTime();
        parentUuid = child.getParent_uuid();
        parentCreateTime = child.getParent_createTime();
        content = child.getContent();
        finish = child.isFinish();
    }

    public ScheduleChild(Parcel parcel) {
        dbId = parcel.readLong();
        uuid = parcel.readString();
        createTime = parcel.readString();
        parentUuid = parcel.readString();
        parentCreateTime = parcel.readString();
        content = parcel.readString();
        finish = AppUtils.readBooleanCompat(parcel);
    }
}
