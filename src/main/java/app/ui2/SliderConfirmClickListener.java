/*
 * Closes the slider sheet on a confirm click; it reports nothing itself, since changes reach
 * changeListener as the slider moves.
 */
package app.ui2;

import android.view.View;

import listener.SafeClickListener;

public final class SliderConfirmClickListener extends SafeClickListener {
    public final SliderSheet owner;

    public SliderConfirmClickListener(SliderSheet owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onSafeClick(View v) {
        owner.dismiss();
    }
}
