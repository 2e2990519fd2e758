/*
 * Carries a view's parent saved state together with a string-keyed map of Bundles through a
 * Parcel. writeToParcel writes the parent state, the entry count, all keys and then all bundles in
 * index order. The Parcel constructor reads them back in exactly that order, pairing keys[i] with
 * bundles[i]. CREATOR sends both createFromParcel overloads to that constructor and passes a null
 * loader when none is supplied.
 */
package savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import collection.IndexedMap;

import customview.SuperStateHolder;

/**
 * Saved state holding a map containing String as the key and {@link Bundle} as the value.
 */
public final class ExtendableSavedState extends SuperStateHolder {

    /**
     * The map from key to bundle for the State held in this class.
     */
    public final IndexedMap<String, Bundle> states;

    public ExtendableSavedState(@NonNull Parcelable superState) {
        super(superState);
        this.states = new IndexedMap<>();
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + states
                + "}";
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        out.writeParcelable(superState, flags);

        // An empty map writes a count of 0 followed by two empty arrays, which the reader turns
        // back into an empty map.
        int n = states.size;
        out.writeInt(n);
        String[] keys = new String[n];
        // This local array shadows the field, so the loop reaches the field through this.states.
        Bundle[] states = new Bundle[n];
        for (int i = 0; i < n; i++) {
            keys[i] = this.states.keyAt(i);
            states[i] = this.states.valueAt(i);
        }
        out.writeStringArray(keys);
        out.writeTypedArray(states, 0);
    }

    public ExtendableSavedState(@NonNull Parcel in, @Nullable ClassLoader loader) {
        super(in, loader);

        // The count has to be read before the arrays because it sizes both arrays that the readers
        // fill.
        int size = in.readInt();
        String[] keys = new String[size];
        in.readStringArray(keys);

        Bundle[] states = new Bundle[size];
        in.readTypedArray(states, Bundle.CREATOR);

        this.states = new IndexedMap<>(size);
        for (int i = 0; i < size; i++) {
            this.states.put(keys[i], states[i]);
        }
    }

    /** Used to make this class parcelable. */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {

                @NonNull
                @Override
                public ExtendableSavedState createFromParcel(@NonNull Parcel in, @Nullable ClassLoader loader) {
                    return new ExtendableSavedState(in, loader);
                }

                @NonNull
                @Override
                public ExtendableSavedState createFromParcel(@NonNull Parcel in) {
                    return new ExtendableSavedState(in, /* loader= */ null);
                }

                @NonNull
                @Override
                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };
}
