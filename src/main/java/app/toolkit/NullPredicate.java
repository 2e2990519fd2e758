/*
 * A predicate that is true only for null arguments.
 */
package app.toolkit;

public final class NullPredicate<T> implements java.util.function.Predicate<T> {
    @Override
    public final boolean test(@androidx.annotation.Nullable T arg0) {
        return arg0 == null;
    }
}
