/*
 * Builds a list screen in one call: onCreateView inflates the layout, stores its progress bar and
 * RecyclerView in public fields, pads the list for the navigation bar, then hands this fragment to
 * a background LoadingStepRunnable and to a lifecycle observer.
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

import app.habit.ui.FinishedHabitAdapter;

import app.toolkit.AppUtils;

public class ArchiveSetFragment extends Fragment {
    public View rootView;
    public ProgressBar loadingBar;
    public RecyclerView archiveList;
    public FinishedHabitAdapter archiveAdapter;
    public final Handler handler = new Handler();
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params come from container, which goes unused.
        rootView = inflater.inflate(R.layout.fragment_habit_set_archive, null);
        loadingBar = rootView.findViewById(R.id.loading_progress);
        archiveList = rootView.findViewById(R.id.rv_habit);
        AppUtils.applyNavigationBarPadding(requireContext(), archiveList);
        // The view lookups come first, so those fields are already set when the thread starts.
        new Thread(new LoadingStepRunnable(23, this)).start();
        getLifecycle().addObserver(new LifecycleEventHandler(6, this));
        return rootView;
    }
}
