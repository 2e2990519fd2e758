/*
 * A schedule label (name, hidden flag, sort sequence) copied out of its LitePal table row so it
 * can travel in a Parcel and be compared by uuid. findByUuid queries the table for the first
 * matching row and wraps it, returning null when nothing matches. The Parcel writer and the Parcel
 * constructor handle the fields in the same order, and both must change together.
 */
package schedule;

import android.os.Parcel;
import android.os.Parcelable;

import app.toolkit.AppUtils;
import com.valrovia.todo.DataBase.schedule.Table_ScheduleLabel;

import java.util.Objects;

import org.litepal.LitePal;

public final class ScheduleLabel implements Parcelable, Cloneable {
    public long dbId;
    public String uuid;
    public String createTime;
    public String name;
    public boolean hide;
    public int sequence;

    public ScheduleLabel() {

    }

    public static ScheduleLabel findByUuid(String id) {
        // The id is bound to the placeholder rather than spliced into the SQL text; if several
        // rows share the uuid, only the first one found is used.
        Table_ScheduleLabel temp = LitePal.where("uuid = ?", id).findFirst(Table_ScheduleLabel.class);
        if (temp != null) {
            return new ScheduleLabel(temp);
        }
        return null;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        // Only uuid decides equality, which lets ScheduleParent.syncLabels diff label lists with
        // removeAll even when names, hidden flags or sequence differ between the two lists.
        ScheduleLabel that = (ScheduleLabel) object;
        return Objects.equals(uuid, that.uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid);
    }

    @Override
    public String toString() {
        return "Schedule_Label{" +
                "db_id=" + dbId +
                ", uuid='" + uuid + '\'' +
                ", createTime='" + createTime + '\'' +
                ", name='" + name + '\'' +
                ", hide=" + hide +
                ", seq=" + sequence +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(dbId);
        parcel.writeString(uuid);
        parcel.writeString(createTime);
        parcel.writeString(name);
        // Same slot order as the Parcel constructor: hide is read back with readBooleanCompat
        // before sequence is read as an int.
        AppUtils.writeBooleanCompat(parcel, hide);
        parcel.writeInt(sequence);
    }

    public static final Parcelable.Creator<ScheduleLabel> CREATOR = new Creator<ScheduleLabel>() {
        @Override
        public ScheduleLabel createFromParcel(Parcel parcel) {
            return new ScheduleLabel(parcel);
        }

        @Override
        public ScheduleLabel[] newArray(int i) {
            return new ScheduleLabel[i];
        }
    };

    public ScheduleLabel(Table_ScheduleLabel label) {
        dbId = label.getId();
        uuid = label.getUuid();
        createTime = label.getCreateTime();
        name = label.getName();
        hide = label.isHide();
        sequence = label.getSeq();
    }

    public ScheduleLabel(Parcel parcel) {
        dbId = parcel.readLong();
        uuid = parcel.readString();
        createTime = parcel.readString();
        name = parcel.readString();
        hide = AppUtils.readBooleanCompat(parcel);
        sequence = parcel.readInt();
    }
}
