/*
 * Shows one schedule list in a RecyclerView backed by ScheduleRVAdapter, chosen by the mode and
 * loadArg arguments. onCreateView builds and loads the adapter on a plain thread, then attaches it
 * on the UI thread. E posts a pre-draw listener that restores the cached state once the adapter
 * exists. A scroll listener drives the floating button, and a local broadcast receiver rebinds all
 * rows on "action_updateCross". showSortDialog lets the user re-sort or toggle expansion, which
 * rebuilds the adapter's list of boxes.
 */
package com.valrovia.todo.Schedule.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.geek.thread.GeekThreadPools;
import com.geek.thread.ThreadPriority;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lxj.xpopup.XPopup;
import com.valrovia.todo.Base.BaseFragment;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.ScheduleRVAdapter;
import com.valrovia.todo.Schedule.dialog.Dialog_Schedule_sort;
import com.valrovia.todo.Schedule.entity.ScheduleItem_box;
import com.valrovia.todo.Util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class Schedule_display_Fragment extends BaseFragment {

    /**
     * Mode 0 picks the list by loadArg: "1" loads pending boxes, "2" loads done boxes. Any other
     * mode value loads label boxes.
     */
    public int mode;
    public String loadArg;
    public RecyclerView recyclerView;
    public ScheduleRVAdapter adapter;
    public FloatingActionButton floatingButton;
    private ScheduleReceiver receiver;

    public static String buildSpKey(int mode, @NonNull String loadArg) {
        return mode == 0 ? Schedule_display_Fragment.class.getName() + "_default_" + loadArg :
                Schedule_display_Fragment.class.getName() + "_label_" + loadArg;
    }

    /**
     * The arguments set here are read back in E and in getSpKey, with defaults mode 0 and loadArg
     * "1".
     */
    public static Schedule_display_Fragment newInstance(int mode, String loadArg) {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        bundle.putString("loadArg", loadArg);
        Schedule_display_Fragment fragment = new Schedule_display_Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_schedule_adapter;
    }

    @Override
    public final void initPreferences() {
        // The restore listener reads the cache, offset and expand keys from this "share_Schedule"
        // file.
        preferences = getContext().getSharedPreferences("share_Schedule", Context.MODE_PRIVATE);
        preferences.edit();
    }

    @Override
    public final void E(@Nullable Bundle savedInstanceState) {
        super.E(savedInstanceState);
        // Missing arguments fall back to mode 0 and loadArg "1", which select the pending list.
        mode = getArguments().getInt("mode", 0);
        loadArg = getArguments().getString("loadArg", "1");
        // restores the list state once the list is about to be drawn
        uiHandler.post(() -> recyclerView.getViewTreeObserver()
                .addOnPreDrawListener(new Schedule_display_Fragment$1(this)));
    }

    /**
     * Reads from the arguments rather than the fields, with the same defaults as E, so it gives
     * the same key as the one built from mode and loadArg.
     */
    public final String getSpKey() {
        return buildSpKey(getArguments().getInt("mode", 0),
                getArguments().getString("loadArg", "1"));
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        floatingButton = (FloatingActionButton) findViewById(R.id.floatingButton);
        floatingButton.setOnClickListener((e) -> {
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Loading runs off the main thread. The adapter field is assigned first, and the pre-draw
        // listener only proceeds once it is non-null.
        new Thread(() -> {
            adapter = new ScheduleRVAdapter(mode, loadArg, this);
            List<ScheduleItem_box> containers = new ArrayList<>();
            // Mode 0 with a loadArg other than "1" or "2" leaves the list empty. The initial load
            // uses sort type 0.
            if (mode == 0) {
                if (loadArg.equals("1")) {
                    containers = adapter.loadPendingBoxes(0);
                } else if (loadArg.equals("2")) {
                    containers = adapter.loadDoneBoxes(0);
                }
            } else {
                containers = adapter.loadLabelBoxes(0);
            }
            adapter.updateData(new ArrayList<>(containers), null);
            // If the fragment is no longer attached, the loaded adapter is never set on the
            // RecyclerView.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> recyclerView.setAdapter(adapter));
            }
        }).start();
        recyclerView.addOnScrollListener(new Schedule_display_Fragment$2(this));
        // Registered for every created view and unregistered in onDestroyView, so the receiver's
        // lifetime matches the view's.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(requireContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_updateCross");
        receiver = new ScheduleReceiver();
        manager.registerReceiver(receiver, filter);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The null check and reset make a second onDestroyView skip the unregister.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroyView();
    }

    /**
     * The dialog is opened with the adapter's current offset and expand flag, and its callbacks
     * rebuild the list in place.
     */
    public final void showSortDialog() {
        XPopup.Builder builder = new XPopup.Builder(getContext());
        Dialog_Schedule_sort dialog_schedule_sort = new Dialog_Schedule_sort(getContext(),
                adapter.offset,
                adapter.expand,
                new Dialog_Schedule_sort.SelectSortListener() {
                    @Override
                    public void onToggleExpanded() {
                        // XOR with true flips the flag: true becomes false and false becomes true.
                        adapter.expand ^= true;
                        ArrayList<ScheduleItem_box> containers = new ArrayList<>();
                        // Each box is reloaded and sorted on GeekThreadPools. latch.await blocks
                        // this callback until five countDown calls have come in, and only then is
                        // the visible list built.
                        CountDownLatch latch = new CountDownLatch(5);
                        for (Map.Entry<?, ScheduleItem_box> containsEntry : adapter.boxByType.entrySet()) {
                            GeekThreadPools.a(() -> {
                                containsEntry.getValue().findData();
                                containsEntry.getValue().sort();
                                latch.countDown();
                            }, ThreadPriority.NORMAL);
                        }
                        try {
                            latch.await();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Boxes are shown in the fixed order overdue, today, future, no date,
                        // done. Boxes without items are left out.
                        if (adapter.overdueBox.hasItems()) {
                            containers.add(adapter.overdueBox);
                        }
                        if (adapter.todayBox.hasItems()) {
                            containers.add(adapter.todayBox);
                        }
                        if (adapter.futureBox.hasItems()) {
                            containers.add(adapter.futureBox);
                        }
                        if (adapter.noDateBox.hasItems()) {
                            containers.add(adapter.noDateBox);
                        }
                        if (adapter.doneBox.hasItems()) {
                            containers.add(adapter.doneBox);
                        }
                        adapter.updateData(new ArrayList<>(containers), null);
                    }

                    @Override
                    public void onSortSelected(int sortType) {
                        // The chosen sort type becomes the adapter offset, and expand is reset to
                        // true. The boxes are then reloaded with the same mode and label branching
                        // used in onCreateView.
                        adapter.offset = sortType;
                        adapter.expand = true;
                        List<ScheduleItem_box> containers = new ArrayList<>();
                        if (adapter.mode == 0) {
                            if (adapter.label.equals("1")) {
                                containers = adapter.loadPendingBoxes(sortType);
                            } else if (adapter.label.equals("2")) {
                                containers = adapter.loadDoneBoxes(sortType);
                            }
                        } else {
                            containers = adapter.loadLabelBoxes(sortType);
                        }
                        adapter.updateData(new ArrayList<>(containers), null);
                    }
                });
        dialog_schedule_sort.a_4 = builder.a;
        dialog_schedule_sort.B();
    }

    /**
     * On "action_updateCross", all rows are rebound with a payload that depends on the "showCross"
     * preference, which defaults to true.
     */
    public class ScheduleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "action_updateCross")) {
                if (adapter != null) {
                    boolean showCross = preferences.getBoolean("showCross", true);
                    // Nothing is notified when the adapter is missing or its data is empty.
                    if (!ArrayUtils.isEmpty(adapter.data)) {
                        // Payload 107 is sent when showCross is true, 108 otherwise. RecyclerView
                        // passes the payload to onBindViewHolder, so the adapter can rebind rows
                        // partially.
                        adapter.notifyItemRangeChanged(
                                0,
                                adapter.getItemCount(),
                                showCross ? 107 : 108);
                    }
                }
            }
        }
    }
}
