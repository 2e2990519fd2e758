/*
 * Visibility listener that makes the whole SpeedDialView INVISIBLE once the floating action button
 * finishes hiding. It then passes hidden and shown events on to a delegate listener whenever one
 * is set.
 */
package app.speeddial;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valrovia.todo.CustomView.SpeedDial.SpeedDialView;

public final class SpeedDialHideListener extends FloatingActionButton.OnVisibilityChangedListener {
    public final FloatingActionButton.OnVisibilityChangedListener delegate;
    public final SpeedDialView speedDialView;

    public SpeedDialHideListener(SpeedDialView speedDialView) {
        this.speedDialView = speedDialView;
        this.delegate = null;
    }

    @Override
    public void onHidden(FloatingActionButton fab) {
        // INVISIBLE rather than GONE keeps the view's layout space. The view is hidden before the
        // delegate is called, and showing the button does not make it visible again here.
        this.speedDialView.setVisibility(View.INVISIBLE);
        FloatingActionButton.OnVisibilityChangedListener listener = this.delegate;
        if (listener != null) {
            listener.onHidden(fab);
        }
    }

    @Override
    public void onShown(FloatingActionButton fab) {
        FloatingActionButton.OnVisibilityChangedListener listener = this.delegate;
        if (listener != null) {
            listener.onShown(fab);
        }
    }
}
