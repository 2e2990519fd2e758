package app.home;

import android.graphics.drawable.GradientDrawable;

import listener.GradientListenerBase;
import timeline.GradientColor;

/**
 * Mirrors gradient registry events into the adapter's list.
 */
public final class GradientChangeListener extends GradientListenerBase {
    public final GradientAdapter adapter;

    public GradientChangeListener(GradientAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdd(GradientColor gradient) {
        // Re-reads the stored version by uuid with LEFT_RIGHT orientation, the same one the
        // adapter loads with; nothing is added when no record is found.
        GradientColor lastVerGradient = GradientColor.findByUuid(gradient.uuid, GradientDrawable.Orientation.LEFT_RIGHT);
        if(lastVerGradient != null){
            adapter.addData(lastVerGradient);
        }
    }

    @Override
    public void onChange(GradientColor gradient) {
        GradientColor lastVerGradient = GradientColor.findByUuid(gradient.uuid, GradientDrawable.Orientation.LEFT_RIGHT);
        if(lastVerGradient != null){
            int index=adapter.data.indexOf(lastVerGradient);
            adapter.setData(index,lastVerGradient);
        }
    }

    @Override
    public void onRemove(GradientColor gradient) {
        // Removes the instance passed in, without a re-read.
        adapter.remove(gradient);
    }
}
