/*
 * Restores a display fragment's list state once, just before its RecyclerView draws. It waits for
 * the adapter to exist, then reads the cached content, sort offset and expand flag from the
 * fragment's preferences under getSpKey(), and applies them on a later handler turn.
 */
package com.valrovia.todo.Schedule.fragment;

import android.view.ViewTreeObserver;

class Schedule_display_Fragment$1 implements ViewTreeObserver.OnPreDrawListener {
    
    @Override
    public boolean onPreDraw() {
        // Until the adapter is assigned, keep the listener and let this frame draw.
        if (this.fragment.adapter == null) return true;
        // A 0 ms postDelayed still runs the restore as a later message on the handler, after this
        // pre-draw callback has returned and the listener has been removed.
        this.fragment.handler.postDelayed(() -> {
            // Keys share the prefix from getSpKey(). For example, mode 0 with loadArg "1" reads
            // "..._default_1", "..._default_1offset" and "..._default_1expand".
            String cache = this.fragment.preferences.getString(this.fragment.getSpKey(), null);
            int offset = this.fragment.preferences.getInt(this.fragment.getSpKey() + "offset", 0);
            boolean expand = this.fragment.preferences.getBoolean(this.fragment.getSpKey() + "expand", true);
            // A null or empty cache counts as no cache and takes the else branch.
            if (cache != null && !cache.isEmpty()) {
                this.fragment.adapter.removeAll(cache);
                this.fragment.adapter.updateFromCache(cache);
                // Offset 0 and expand true are the defaults, so only stored values that differ
                // from them are copied onto the adapter.
                if (offset != 0)
                    this.fragment.adapter.offset = offset;
                if (!expand)
                    this.fragment.adapter.expand = false;

            } else {
                if (offset != 0)
                    this.fragment.adapter.offset = offset;
                if (!expand)
                    this.fragment.adapter.expand = false;
                // With no cache, the adapter's current data is pushed back through updateData, and
                // saveCache is then called on it.
                this.fragment.adapter.updateData(this.fragment.adapter.data,null);
                this.fragment.adapter.saveCache();
            }
        }
                , 0);
        // Removed once the restore is posted so it runs only once. Returning false cancels this frame's
        // draw.
        fragment.recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
        return false;
    }
    public Schedule_display_Fragment$1(Schedule_display_Fragment fragment) {super();this.fragment = fragment;}
    public final Schedule_display_Fragment fragment;
}
