/*
 * Scroll listener for the display fragment: it calls floatingButton.o() when the list scrolls up
 * or not vertically (dy ≤ 0), and floatingButton.i() when it scrolls down.
 */
package com.valrovia.todo.Schedule.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class Schedule_display_Fragment$2 extends RecyclerView.OnScrollListener {
    
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView,int dx,int dy) {
        if(dy<=0){ this.fragment.floatingButton.o(); }
        else{ this.fragment.floatingButton.i(); }
    }
    public Schedule_display_Fragment$2(Schedule_display_Fragment fragment) {super();this.fragment = fragment;}
    public final Schedule_display_Fragment fragment;
}
