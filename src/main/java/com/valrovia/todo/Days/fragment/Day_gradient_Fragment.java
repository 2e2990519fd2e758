/*
 * Fragment for gradient cover choices. It uses the day_cover_display layout and, after the base
 * class has run onCreateView, passes itself to a GradientCoverLoader on a new thread.
 */
package com.valrovia.todo.Days.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovia.todo.Base.BaseFragment;
import com.valrovia.todo.Days.adapter.CoverRVAdapter;
import com.valrovia.todo.R;

public class Day_gradient_Fragment extends BaseFragment {
    public static final int DEFAULT_TYPE = 0;

    public RecyclerView recyclerView;
    public CoverRVAdapter adapter;

    @Override public int getLayoutId() {
        return R.layout.day_cover_display;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The view is returned without waiting for the loader, which gets this fragment and 0. Its
        // work therefore lands after this method has returned.
        new Thread(new GradientCoverLoader(this, 0)).start();
        return rootView;
    }
}
