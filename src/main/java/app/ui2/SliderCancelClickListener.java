/*
 * Closes the slider sheet on a cancel click and restores nothing, since changes were forwarded
 * while the slider moved.
 */
package app.ui2;

import android.view.View;

import listener.SafeClickListener;

public final class SliderCancelClickListener extends SafeClickListener {
    public final SliderSheet owner;

    public SliderCancelClickListener(SliderSheet owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onSafeClick(View v) {
        owner.dismiss();
    }
}
