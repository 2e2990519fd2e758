package app.habit2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.p_2;
import androidx.fragment.app.q_2;
import androidx.fragment.app.r_2;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovia.todo.R;

import app.base.BaseFragment;
import app.callback.EventRouter;
import app.callback.ListenerDispatcher;
import androidx.activity.result.contract.ActivityResultContracts;
import app.habit.ui.PresetAdapter;
import app.sync.ModuleSyncTask;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Lists preset habits. The adapter takes the "position" argument, or 0 when it is absent.
 */
public class HabitStoreFragment extends BaseFragment {
    public r_2 launcher;
    public RecyclerView presetList;
    public PresetAdapter presetAdapter;
    public static final int DEFAULT_POSITION = 0;

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_habit_storepage;
    }

    @Override
    public final void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        EventRouter callback = new EventRouter(22, this);
        // As the exception message states, registration must happen before the fragment is
        // created, and the state check throws after that point.
        p_2 registryProvider = new p_2(this);
        // registration is only allowed before the fragment is created
        if (a > 1) {
            throw new IllegalStateException("Fragment " + this
                    + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        AtomicReference reference = new AtomicReference<>();
        q_2 registration = new q_2(this, registryProvider, reference, contract, callback);
        // The registration either runs now or is kept to run later. In both cases launcher relies
        // on the shared reference.
        if (a >= 0) {
            registration.a();
        } else {
            V.add(registration);
        }
        // launcher works only once the registration has filled reference.
        launcher = new r_2(reference);
    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.x(inflater, container, savedInstanceState);
        presetList = (RecyclerView) findView(R.id.rv_presetHabit);
        presetAdapter = new PresetAdapter(new ArrayList<>(), h(),
                f.getInt("position", 0));
        presetAdapter.j = new ListenerDispatcher(22, this);

        presetList.setAdapter(presetAdapter);
        presetAdapter.D(R.layout.empty_habit);
        Q.a(new ModuleSyncTask(10, this));

        return rootView;
    }
}
