package model;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * One cell of the common focus durations: a length in minutes, or null for the "+" cell that adds
 * one. Two items are equal when their minutes are.
 */
public final class CommonFocusItem {
    @Nullable
    public Integer minutes;

    public CommonFocusItem(@Nullable Integer minutes) {
        this.minutes = minutes;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CommonFocusItem)) return false;
        return Objects.equals(minutes, ((CommonFocusItem) obj).minutes);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(minutes);
    }
}
