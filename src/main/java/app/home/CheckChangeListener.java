/*
 * Handles checked-state changes for two kinds of home rows, picked by type: 0 for focus chips in
 * FocusHomeAdapter, any other value for the finish checkbox of a schedule parent row. Focus chips
 * go to the adapter's select or unselect, each with a callback that can set the chip's state again
 * later. Schedule rows either open a finish dialog when the parent has children, or store the new
 * finish state and broadcast it on ScheduleEventBus. The adapter, item and holder must be the
 * concrete types each branch casts them to, or the casts throw.
 */
package app.home;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.HabitFormation.dialog.DeselectItemCallback;
import com.valrovia.todo.Home.oldHome.viewHolder.VH_Focus_Home;
import com.valrovia.todo.Home.oldHome.viewHolder.VH_Schedule_parent_Home;

import java.util.Collections;

import app.base.SelectableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import schedulebus.ScheduleEventBus;
import schedulefinish.ScheduleFinishDialog;
import schedule.ScheduleParent;
import app.toolkit.ValueArrays;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Chooses the branch in onCheckedChanged; FocusHomeAdapter passes 0, and every other value
     * takes the schedule branch.
     */
    public final int type;
    public final BaseQuickAdapter adapter;
    public final Object item;
    public final BaseViewHolder holder;

    public CheckChangeListener(final BaseQuickAdapter adapter, final Object item, final BaseViewHolder holder, final int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        switch (type) {
            case 0: {
                final FocusHomeAdapter focusAdapter = (FocusHomeAdapter) adapter;
                final SelectableAdapter.Selectable selectable = (SelectableAdapter.Selectable) item;
                final VH_Focus_Home focusHolder = (VH_Focus_Home) holder;
                if (isChecked) {
                    // Checking passes a DeselectItemCallback with mode 1; unchecking passes a
                    // FocusCheckCallback, which re-checks this item's chip if the adapter runs it.
                    focusAdapter.select(selectable, new DeselectItemCallback(focusAdapter, selectable, 1));
                } else if (!focusAdapter.unselect(selectable, new FocusCheckCallback(focusAdapter, selectable))) {// 阻止不该发生的无效操作
                    focusHolder.chip_focus.setChecked(true);// 一旦发生无效操作后，将这个无效操作在这里恢复
                }
                return;
            }
            default: {
                // Only this adapter's context is used below, for the dialog and for updateFinish.
                final BaseQuickAdapter scheduleAdapter = (ScheduleParentAdapter) adapter;
                final ScheduleParent parent = (ScheduleParent) item;
                final VH_Schedule_parent_Home parentHolder = (VH_Schedule_parent_Home) holder;
                // setChecked(parent.finish) below re-fires this listener with isChecked equal to
                // finished; this check ignores that echo.
                if (isChecked != parent.finish) {
                    if (!ValueArrays.isEmptyCollection(parent.childNodes)) {
                        // 有子项时弹窗处理，并恢复勾选状态
                        new ScheduleFinishDialog(scheduleAdapter.getContext(), parent.uuid).showDialog();
                        // Reverts the box to the stored state instead of writing the new one; this
                        // setChecked re-enters the listener and is then ignored by the comparison
                        // above.
                        parentHolder.ck_finish.setChecked(parent.finish);
                    } else {
                        final boolean finished = parent.finish;
                        if (!finished && isChecked || finished && !isChecked) {
                            parent.updateFinish(scheduleAdapter.getContext(), isChecked);
                            // The notification follows updateFinish and carries a single-element
                            // uuid list.
                            ScheduleEventBus.getInstance().notifyFinishChanged(Collections.singletonList(parent.uuid), isChecked);
                        }
                    }
                }
                return;
            }
        }
    }
}
