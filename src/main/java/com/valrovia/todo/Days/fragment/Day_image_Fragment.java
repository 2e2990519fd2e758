/*
 * Fragment for image cover choices. It shares the day_cover_display layout with the gradient page
 * and, after the base onCreateView, starts an ImageCoverLoader on its own thread.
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

public class Day_image_Fragment extends BaseFragment {
    public RecyclerView recyclerView;
    public CoverRVAdapter adapter;
    public static final int DEFAULT_TYPE = 0;


    @Override public int getLayoutId() {
        return R.layout.day_cover_display;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // This does not block. The loader receives this fragment and 0, and it keeps running after
        // rootView has been returned to the caller.
        new Thread(new ImageCoverLoader(this, 0)).start();

        return rootView;
    }
}
