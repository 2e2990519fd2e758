/*
 * Builds a list screen in one call: onCreateView inflates the insist layout, stores its progress
 * bar and RecyclerView in public fields, pads the list for the navigation bar, then hands this
 * fragment to a background LoadingStepRunnable and to a lifecycle observer.
 */
package app.habit2;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LoadingStepRunnable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovia.todo.Days.fragment.LifecycleEventHandler;
import com.valrovia.todo.R;

import app.habit.ui.UnfinishedHabitAdapter;

import app.toolkit.AppUtils;

public class InsistSetFragment extends Fragment {
    public View rootView;
    public ProgressBar loadingBar;
    public RecyclerView insistList;
    public UnfinishedHabitAdapter insistAdapter;
    public final Handler handler = new Handler();
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is given, so container's layout params are not applied; container goes unused.
        rootView = inflater.inflate(R.layout.fragment_habit_set_insist, null);
        loadingBar = rootView.findViewById(R.id.loading_progress);
        insistList = rootView.findViewById(R.id.rv_habit);
        AppUtils.applyNavigationBarPadding(requireContext(), insistList);
        // The views are looked up first, so these fields are set before the thread runs.
        new Thread(new LoadingStepRunnable(25, this)).start();
        getLifecycle().addObserver(new LifecycleEventHandler(8, this));
        return rootView;
    }
}
