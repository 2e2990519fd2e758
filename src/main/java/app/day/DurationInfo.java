/*
 * Immutable triple that holds three strings as typed fields and is compared and hashed by all
 * three values.
 */
package app.day;

import java.util.Objects;

public final class DurationInfo<A, B, C> {
    public final A first;
    public final B second;
    public final C third;

    public DurationInfo(String duration, String next, String previous) {
        // The casts are unchecked and erased, so A, B and C must be String or a supertype; any
        // other choice fails with ClassCastException only where a field is read as that type.
        this.first = (A) duration;
        this.second = (B) next;
        this.third = (C) previous;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        DurationInfo<?, ?, ?> that = (DurationInfo<?, ?, ?>) obj;
        return Objects.equals(first, that.first) && Objects.equals(second, that.second) && Objects.equals(third, that.third);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second, third);
    }

    @Override
    public String toString() {
        return "DurationInfo{" +
                "first=" + first +
                ", second=" + second +
                ", third=" + third +
                '}';
    }
}
