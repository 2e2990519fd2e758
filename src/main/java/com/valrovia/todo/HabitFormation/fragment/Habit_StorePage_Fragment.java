/*
 * Shows a list of habit presets in a RecyclerView, with a placeholder layout for the empty case.
 * onCreate registers an activity-result launcher that reports to a ResultListener bound to this
 * fragment. onCreateView builds the adapter from an empty list, gives it a second ResultListener,
 * attaches it, and only then hands a follow-up task to Z.a.
 */
package com.valrovia.todo.HabitFormation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovia.todo.Base.BaseFragment;
import com.valrovia.todo.HabitFormation.adapter.HabitPresetRVAdapter;
import com.valrovia.todo.R;

import java.util.ArrayList;

public class Habit_StorePage_Fragment extends BaseFragment {
    public RecyclerView recyclerView;
    public HabitPresetRVAdapter adapter;
    public static final int defaultValue = 0;
    public ActivityResultLauncher<Intent> activityLauncher;

    @Override
    public final int getLayoutId() {
        return R.layout.frg_store_page;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launchers must be registered before the fragment reaches the started state, so this is
        // done in onCreate rather than later.
        activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ResultListener(this)
        );
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutView = super.onCreateView(inflater, container, savedInstanceState);
        recyclerView = (RecyclerView) findView(2131362797);
        // The adapter starts with no items, and defaultValue 0 is the fallback when nothing is
        // stored under "position".
        adapter = new HabitPresetRVAdapter(new ArrayList<>(), m(),
                g.getInt("position", defaultValue));
        adapter.listener = new ResultListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_placeholder);
        Z.a(new androidx.savedstate.a_2(this, 4));
        return layoutView;
    }
}
