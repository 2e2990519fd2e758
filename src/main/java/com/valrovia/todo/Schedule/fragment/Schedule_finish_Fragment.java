/*
 * Shows past-deadline finished schedules in a selectable list. The view is bound by id; a change
 * listener is registered with the ScheduleManager_parent singleton; and a thread loads and filters
 * the data, then builds the adapter and attaches it on the UI thread. The adapter's checkbox-mode
 * callback swaps the bottom bar's menu. The select-all box, delete and cancel buttons act on the
 * adapter's selection. A scroll listener moves the bottom bar, and a posted task sizes the top
 * layout from XPopupUtils.u.
 */
package com.valrovia.todo.Schedule.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.lxj.xpopup.util.XPopupUtils;
import com.valrovia.todo.Base.BaseFragment;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.Schedule_select_RVAdapter;
import com.valrovia.todo.Schedule.entity.Schedule_Parent;
import com.valrovia.todo.Schedule.manager.ScheduleManager_parent;
import com.valrovia.todo.Schedule.manager.listener.ScheduleOnChangeListener_parent;
import com.valrovia.todo.Util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class Schedule_finish_Fragment extends BaseFragment {

    public RecyclerView recyclerView;
    /**
     * Kept in a field so onDestroyView removes the same instance that onCreateView added.
     */
    public ScheduleOnChangeListener_parent changeListener;
    public Schedule_select_RVAdapter selectAdapter;
    public BottomAppBar bottomAppBar;
    public MaterialCheckBox selectAllBox;
    public TextView cancelButton, deleteButton;

    @Override
    public final int getLayoutId() {
        return R.layout.layout_tab_finish;
    }

    @Override
    public final void bindViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        bottomAppBar = (BottomAppBar) findViewById(R.id.bottomAppBar);
        selectAllBox = (MaterialCheckBox) findViewById(R.id.selectAllBox);
        cancelButton = (TextView) findViewById(R.id.cancelButton);
        deleteButton = (TextView) findViewById(2131361986);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Registered before the loading thread starts, so a change reported during the load still
        // reaches the listener. The listener, though, uses selectAdapter, which is set only later
        // in that thread.
        changeListener = new Schedule_finish_Fragment$3(this);
        ScheduleManager_parent.getInstance().addListener(changeListener);
        // updateData(true) supplies the source list. Only items whose deadline is before
        // DateUtil.today() are kept, so an item due earlier than that value is shown and one due
        // at or after it is not.
        new Thread(() -> {
            List<Schedule_Parent> initData = ScheduleManager_parent.getInstance().updateData(true);
            List<Schedule_Parent> filterData = new ArrayList<>();

            for (int i = 0; i < initData.size(); i++) {
                boolean isFinishedOutOfDate = initData
                        .get(i)
                        .deadline
                        .getTime() < DateUtil.today().getTimeInMillis();
                if (isFinishedOutOfDate) {
                    filterData.add(initData.get(i));
                }
            }
            // The callback clears the bottom bar menu and inflates the select menu while
            // checkboxes are shown, or the normal menu otherwise.
            selectAdapter = new Schedule_select_RVAdapter(new Schedule_select_RVAdapter.IsShowCheckBoxListener() {
                @Override
                public void onIsShowCheckBox(boolean isShowCheckBox) {
                    bottomAppBar.getMenu().clear();
                    if (isShowCheckBox)
                        bottomAppBar.inflateMenu(R.menu.menu_tabfinish_select_bottom);
                    else
                        bottomAppBar.inflateMenu(R.menu.menu_tabfinish_bottom);
                }
            }, filterData);
            selectAdapter.addSelectListener(new Schedule_finish_Fragment$1(this));
            // The list starts with checkboxes hidden and origin type ORIGIN_TYPE_INIT_NO_DELETION.
            selectAdapter.setCheckboxMode(false);
            selectAdapter.setDataOriginType(Schedule_select_RVAdapter.ORIGIN_TYPE_INIT_NO_DELETION);

            // If the fragment is detached, the thread stops here and the adapter is never attached
            // to the view.
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            // Layout manager, adapter and first updateData run on the UI thread, since
            // RecyclerView must be changed there.
            activity.runOnUiThread(() -> {
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                recyclerView.setAdapter(selectAdapter);
                selectAdapter.updateData(selectAdapter.getData());
            });
        }).start();

        recyclerView.addOnScrollListener(new Schedule_finish_Fragment$2(this));

        // Unchecking clears the selection only when everything is selected. So when
        // onClearSelection unchecks the box after a partial selection, the remaining picks are
        // kept.
        selectAllBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                selectAdapter.selectAllItems();
            } else {
                // 仅当选中项全选时，才取消全选
                if (selectAdapter.isAllSelected())
                    selectAdapter.clearSelection();
            }
        });
        // The selected items are deleted through the adapter, and the manager's killList is called
        // afterwards.
        deleteButton.setOnClickListener((v1) -> {
            selectAdapter.deleteSelectedItems();
            ScheduleManager_parent.getInstance().killList();
        });
        // Leaves checkbox mode, drops the selection, then rebinds every row so the checkboxes
        // disappear.
        cancelButton.setOnClickListener((v1) -> {
            selectAdapter.isCheckboxMode = false;
            selectAdapter.clearSelection();
            selectAdapter.notifyDataSetChanged();
        });
        // Posted so it runs after onCreateView returns. It then sets the top layout's height to
        // XPopupUtils.u of the root view's context.
        uiHandler.post(() -> {
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.tabTopLayout);
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            layoutParams.height = XPopupUtils.u(rootView.getContext());
            frameLayout.setLayoutParams(layoutParams);
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The manager is a singleton: the listener added in onCreateView goes with the view.
        ScheduleManager_parent.getInstance().removeListener(changeListener);
    }
}
