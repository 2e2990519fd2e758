/*
 * Scroll listener for the unfinish fragment. On an upward or no vertical scroll (dy ≤ 0) it calls
 * u() on the bottom app bar's behavior; on a downward scroll it calls t(). The bar is passed each
 * time.
 */
package com.valrovia.todo.Schedule.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class Schedule_unfinish_Fragment$2 extends RecyclerView.OnScrollListener {
    
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0) {
            this.fragment.bottomAppBar.getBehavior().u(this.fragment.bottomAppBar);
        } else {
            this.fragment.bottomAppBar.getBehavior().t(this.fragment.bottomAppBar);
        }
    }
    public Schedule_unfinish_Fragment$2(Schedule_unfinish_Fragment fragment) {super();this.fragment = fragment;}
    public final Schedule_unfinish_Fragment fragment;
}
