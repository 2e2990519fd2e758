/*
 * Sets up a preset list screen. onCreate registers an activity-result launcher whose results go to
 * an EventRouter, and onCreateView wires a RecyclerView to a PresetAdapter that starts with an
 * empty list. Item clicks go to a ListenerDispatcher, and a ModuleSyncTask observer is added each
 * time the view is created.
 */
package app.habit2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovia.todo.R;

import app.base.BaseFragment;
import app.callback.EventRouter;
import app.callback.ListenerDispatcher;
import androidx.activity.result.contract.ActivityResultContracts;
import app.habit.ui.PresetAdapter;
import observers.ModuleSyncTask;

import java.util.ArrayList;

public class HabitStoreFragment extends BaseFragment {
    public ActivityResultLauncher launcher;
    public RecyclerView presetList;
    public PresetAdapter presetAdapter;
    public static final int DEFAULT_POSITION = 0;

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_habit_storepage;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        EventRouter callback = new EventRouter(22, this);
        // Registration must happen before the fragment is created, so it runs in onCreate.
        launcher = registerForActivityResult(contract, callback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        presetList = (RecyclerView) findView(R.id.rv_presetHabit);
        // Reads the "position" argument, 0 when absent; arguments must be set, since
        // getArguments() is dereferenced.
        presetAdapter = new PresetAdapter(new ArrayList<>(), requireContext(),
                getArguments().getInt("position", 0));
        presetAdapter.setOnItemClickListener(new ListenerDispatcher(22, this));

        presetList.setAdapter(presetAdapter);
        // The empty view is set after the adapter is attached, and the list starts with no items.
        presetAdapter.setEmptyView(R.layout.empty_habit);
        getLifecycle().addObserver(new ModuleSyncTask(10, this));

        return rootView;
    }
}
