/*
 * Bottom popup for choosing how the schedule list is sorted: type 0 is the default order, 1 is
 * creation time and 2 is priority, plus an ascending/descending toggle. The constructor stores the
 * current type and direction, and onCreate binds the views and highlights the current option
 * through selectSort. onClick routes every tap. Picking a new option writes the type into the
 * adapter of the listener's owner, reloads that adapter's list and closes the popup. The direction
 * button instead flips ascending and starts a background SwitchTask.
 */
package com.valrovia.todo.Schedule.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.button.MaterialButton;
import com.lxj.xpopup.core.BottomPopupView;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.fragment.SortDialogListener;
import com.valrovia.todo.Schedule.ScheduleRVAdapter;

import java.util.ArrayList;

import app.callbacks2.SwitchTask;
import app.toolkit.AppUtils;

public class Dialog_Schedule_sort extends BottomPopupView implements View.OnClickListener {

    /**
     * Kept in step with the highlighted option: 0 is the default, 1 is creation time and 2 is
     * priority.
     */
    public int sortType;
    public boolean ascending;
    /**
     * Declared as SortCallback but given a SortDialogListener by the constructor, and onClick
     * casts it back to reach the owner's adapter. With a null listener, option taps only move the
     * highlight and the popup stays open.
     */
    public final SortCallback listener;
    public TextView selectedView;
    public TextView defaultSortView;
    public TextView priorityView;
    public TextView createTimeView;
    public MaterialButton reverseButton;

    public Dialog_Schedule_sort(Context context, int currentSortType, boolean currentAsc, SortDialogListener listener) {
        super(context);
        this.sortType = currentSortType;
        this.ascending = currentAsc;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_schedule_sort;
    }

    @Override
    public final void onCreate() {

        // 初始化排序选项按钮
        defaultSortView = findViewById(R.id.tv_sort_default);
        priorityView = findViewById(R.id.tv_sort_priority);
        createTimeView = findViewById(R.id.tv_sort_createTime);
        reverseButton = findViewById(R.id.btn_reverse);
        defaultSortView.setOnClickListener(this);
        priorityView.setOnClickListener(this);
        createTimeView.setOnClickListener(this);
        reverseButton.setOnClickListener(this);
        selectSort(sortType);
    }

    public interface SortCallback {
    }

    /**
     * Any type other than 1 or 2 falls back to the default option. Call only after onCreate() has bound
     * the views.
     */
    public final void selectSort(int type) {
        // 清除之前的选择状态和样式
        if (selectedView != null) {
            selectedView.setSelected(false);
            selectedView.setTypeface(Typeface.DEFAULT);
            // Only the start drawable is kept, which removes the check icon the previous selection
            // placed at the end.
            Drawable[] oldDrawables = selectedView.getCompoundDrawablesRelative();
            selectedView.setCompoundDrawablesRelative(
                    oldDrawables[0], null, null, null);
        }

        // 重新赋值
        switch (type) {
            case 1:
                selectedView = createTimeView;
                break;
            case 2:
                selectedView = priorityView;
                break;
            default:
                selectedView = defaultSortView;
                break;
        }

        // 应用选择状态
        selectedView.setSelected(true);
        selectedView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

        // 设置右侧勾选图标
        Drawable endDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_check);
        // setCompoundDrawablesRelative does not size drawables itself, so without these bounds the
        // check icon would be empty-sized and not drawn.
        endDrawable.setBounds(0, 0, endDrawable.getMinimumWidth(), endDrawable.getMinimumHeight());
        Drawable[] oldDrawables = selectedView.getCompoundDrawablesRelative();
        selectedView.setCompoundDrawablesRelative(
                oldDrawables[0],
                null,
                endDrawable,
                null
        );

        // The direction button is refreshed here as well, so it matches ascending both on first
        // display and after each option change.
        reverseButton.setText(ascending ? "升序" : "降序");
        reverseButton.setIconResource(ascending ? R.drawable.ic_drop_up : R.drawable.ic_drop_down);
    }

    @Override
    public final void onClick(View v) {
        // 点击已选中的选项：直接关闭
        if (v.isSelected()) {
            dismiss();
            return;
        }

        if (v == reverseButton) {
            if (listener != null) {
                // 500ms 内的重复点击不生效
                boolean clickAllowed = System.currentTimeMillis() - AppUtils.lastClickTimeAux > 500L;
                if (clickAllowed) {
                    AppUtils.lastClickTimeAux = System.currentTimeMillis();
                }
                AppUtils.lastClickTime = System.currentTimeMillis();
                if (clickAllowed) {
                    reverseButton.setEnabled(false); // 禁用按钮
                    ascending = !ascending;
                    // Text and icon change at once, so the button shows the new direction before
                    // the background task runs.
                    reverseButton.setText(ascending ? "升序" : "降序");
                    reverseButton.setIconResource(ascending ? R.drawable.ic_drop_up : R.drawable.ic_drop_down);
                    new Thread(new SwitchTask(2, this)).start();
                }
            }
            return;
        }
        // 点击了某个新的选项，设置对应排序类型
        if (v == priorityView) {
            sortType = 2;
            selectSort(2);
        } else if (v == createTimeView) {
            sortType = 1;
            selectSort(1);
        } else {
            sortType = 0;
            selectSort(0);

        }
        // 回调处理：按新的排序方式刷新列表
        if (listener != null) {
            // sortType and sortChanged are set on the adapter before any load, and each load
            // method receives the same type.
            int type = sortType;
            ScheduleRVAdapter adapter = ((SortDialogListener) listener).owner.adapter;
            adapter.sortType = type;
            adapter.sortChanged = true;
            ArrayList list = new ArrayList<>();
            // With mode 0 and a scheduleKey other than "1" or "2", the list stays empty and an
            // empty list is passed on.
            if (adapter.mode == 0) {
                if (adapter.scheduleKey.equals("1")) {
                    list = adapter.loadOverview(type);
                } else if (adapter.scheduleKey.equals("2")) {
                    list = adapter.loadDetail(type);
                }
            } else {
                list = adapter.loadBySource(type);
            }
            // The loaded list is copied into a fresh ArrayList, so the adapter gets its own
            // instance. The popup closes only after the new data is handed over.
            adapter.setDiffNewData(new ArrayList<>(list), null);
            dismiss();
        }
    }
}
