/*
 * Reacts only to ON_RESUME and ignores every other lifecycle event. Kind 0 resyncs circleSeekBar
 * and clockText with the stored FocusTime, and any other kind refreshes the white-noise icon.
 */
package com.valrovia.todo.Tomato.fragment;

public final class FragmentResumeObserver implements androidx.lifecycle.LifecycleEventObserver {
    public final int kind;
    public final Tomato_Main_Fragment fragment;

    public FragmentResumeObserver(Tomato_Main_Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
        switch (kind) {
            case 0:
                if (event == androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
                    // FocusTime defaults to 25 when unset. Both views are written only when the
                    // stored value differs from the seek bar, so stored 30 against a bar at 25
                    // updates both, while equal values leave them alone.
                    if (fragment.kv.getInt("FocusTime", 25) != fragment.circleSeekBar.getValue()) {
                        fragment.circleSeekBar.setValue(fragment.kv.getInt("FocusTime", 25));
                        fragment.clockText.setText(Integer.toString(fragment.kv.getInt("FocusTime", 25)));
                    }
                }
                break;
            default:
                if (event == androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
                    fragment.updateWhiteNoiseIcon();
                }
                break;
        }
    }
}
