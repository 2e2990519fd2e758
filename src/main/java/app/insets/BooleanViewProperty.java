/*
 * Boolean-typed view property keyed by a resource id. Reads and writes go through
 * ViewSupport.FlagCalls, and a change is reported when ViewSupport.ViewProperty.booleansEqual
 * finds the two values unequal.
 */
package app.insets;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BooleanViewProperty extends ViewSupport.ViewProperty {
    public BooleanViewProperty(int id) {
        super(id, Boolean.class, 0, 28);
    }

    @Override
    public final Object getValue(@NonNull View view) {
        return ViewSupport.FlagCalls.read(view);
    }

    @Override
    public final void setValue(@NonNull View view, @Nullable Object obj) {
        ViewSupport.FlagCalls.write(view, (Boolean) obj);
    }

    @Override
    public final boolean valuesDiffer(Object a, Object b) {
        // Negated so that true means the old and new values differ.
        return !ViewSupport.ViewProperty.booleansEqual((Boolean) a, (Boolean) b);
    }
}
