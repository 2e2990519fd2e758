/*
 * Visibility listener for a floating action button. Each time the button is shown, it resets the
 * scale of the button's icon matrix to 1 through reflection. Both shown and hidden events are then
 * forwarded to a delegate listener whenever one is set.
 */
package app.speeddial;

import android.util.Log;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class SpeedDialFabListener extends FloatingActionButton.OnVisibilityChangedListener {
    public final FloatingActionButton.OnVisibilityChangedListener delegate;

    public SpeedDialFabListener() {
        this.delegate = null;
    }

    @Override
    public void onHidden(FloatingActionButton fab) {
        FloatingActionButton.OnVisibilityChangedListener listener = this.delegate;
        if (listener != null) {
            listener.onHidden(fab);
        }
    }

    @Override
    public void onShown(FloatingActionButton fab) {
        // Resets the image matrix scale of the button's internal implementation via reflection.
        try {
            // getDeclaredField looks only at the button's runtime class, so for a subclass of
            // FloatingActionButton the field is not found and control goes to the
            // NoSuchFieldException branch.
            Field fieldImpl = fab.getClass().getDeclaredField("impl");
            fieldImpl.setAccessible(true);
            Object impl = fieldImpl.get(fab);

            // The method is looked up on the superclass of the impl object's runtime class, so
            // this depends on that class hierarchy.
            Class<?> superClass = impl.getClass().getSuperclass();
            Method method = superClass.getDeclaredMethod("setImageMatrixScale", float.class);
            method.setAccessible(true);
            method.invoke(impl, 1f);
        } catch (NoSuchMethodException e) {
            Log.e("SpeedDialView", "Method setImageMatrixScale not found", e);
        } catch (IllegalAccessException e) {
            Log.e("SpeedDialView", "IllegalAccessException", e);
        } catch (InvocationTargetException e) {
            Log.e("SpeedDialView", "InvocationTargetException", e);
        } catch (NoSuchFieldException e) {
            Log.e("SpeedDialView", "Field impl not found", e);
        }
        FloatingActionButton.OnVisibilityChangedListener listener = this.delegate;
        if (listener != null) {
            listener.onShown(fab);
        }
    }
}
