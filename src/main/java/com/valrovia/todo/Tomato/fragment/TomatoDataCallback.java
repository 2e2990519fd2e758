/*
 * Receives relate-change events, stores which and time as a Pair in the main fragment's
 * relateInfo, then asks the fragment to refresh its relate text.
 */
package com.valrovia.todo.Tomato.fragment;

import callback.RelatedEventCallback;
import androidx.core.util.Pair;

public final class TomatoDataCallback extends RelatedEventCallback {
    public final Tomato_Main_Fragment fragment;

    public TomatoDataCallback(Tomato_Main_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRelateChanged(int which, String time) {
        fragment.relateInfo = new Pair<>(which, time);
        fragment.updateRelateText();
    }
}
