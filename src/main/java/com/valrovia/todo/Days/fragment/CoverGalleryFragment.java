/*
 * Shows a cover picker from the fragment_cover layout and exposes its RecyclerView and web-image
 * adapter as public fields. onCreateView inflates through the base class, then starts a new thread
 * running a LoadingStepRunnable that is given this fragment.
 */
package com.valrovia.todo.Days.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valrovia.todo.Days.adapter.WebImageCoverAdapter;
import com.valrovia.todo.R;

import app.base.BaseFragment;

public class CoverGalleryFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;

    public WebImageCoverAdapter adapter;

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_cover;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The runnable runs on a plain background thread, so onCreateView returns the view right
        // away without waiting for that work to finish.
        new Thread(new androidx.appcompat.widget.LoadingStepRunnable(18, this)).start();
        return rootView;
    }
}
