/*
 * A text label with an x and y offset that can be written to a Parcel and rebuilt from one.
 */
package app.crop;

import android.os.Parcel;
import android.os.Parcelable;

public final class PointLabel implements Parcelable {
    public final String label;

    public final float offsetX;
    public final float offsetY;

    public PointLabel(String label, float offsetX, float offsetY) {
        this.label = label;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * The write order is label, x, y, and the Parcel constructor reads in the same order, so the
     * two must change together.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeFloat(this.offsetX);
        dest.writeFloat(this.offsetY);
    }

    public static final Creator<PointLabel> CREATOR = new Creator<PointLabel>() {
        @Override
        public PointLabel createFromParcel(Parcel source) {
            return new PointLabel(source);
        }

        @Override
        public PointLabel[] newArray(int size) {
            return new PointLabel[size];
        }
    };

    /**
     * Used by CREATOR. A label written as null reads back as null.
     */
    public PointLabel(Parcel in) {
        label = in.readString();
        this.offsetX = in.readFloat();
        this.offsetY = in.readFloat();
    }
}
