/*
 * Holds no state, and its equality, hashing and text form are all fixed values.
 */
package com.valrovia.todo.Entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

@SuppressWarnings("unused")
public class Image {

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Image imageItem = (Image) o;
        // Any two Image instances are equal once the class check passes.
        return true;
    }

    @Override
    public final int hashCode() {
        // The varargs array holds one null, so the hash is always 31 × 1 + 0 = 31.
        return Objects.hash((Object) null);
    }

    @NonNull
    @Override
    public final String toString() {
        return "ImageItem{db_id=0, createTime='null', localUri='null', webUri='null', classify=0}";
    }
}
