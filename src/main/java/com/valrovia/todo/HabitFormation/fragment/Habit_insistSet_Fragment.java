/*
 * Shows a list in a RecyclerView, with a ProgressBar in the same layout. onCreateView looks up
 * both views, starts a runnable built from this fragment and code 0 on its own thread, then queues
 * a task with code 6 through Z.a.
 */
package com.valrovia.todo.HabitFormation.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovia.todo.HabitFormation.adapter.HabitInsistRVAdapter;
import com.valrovia.todo.R;

public class Habit_insistSet_Fragment extends Fragment {
    public static final int defaultValue = 0;
    public Handler handler = new Handler();
    public View rootView;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public HabitInsistRVAdapter adapter;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_habit_insistset, null);
        progressBar = rootView.findViewById(R.id.progress_bar);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // The thread may outlive this call, so the fields it can reach are assigned before it
        // starts.
        new Thread(new LongClickAction(this, defaultValue)).start();
        Z.a(new androidx.savedstate.a_2(Habit_insistSet_Fragment.this, 6));
        return rootView;
    }
}
