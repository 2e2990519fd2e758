/*
 * Turns key presses in a child row's editor into row edits. Delete on an empty field removes the
 * row, and Enter on a non-blank field adds an empty ScheduleChild after it when it is the last
 * row. Returning false leaves the key unconsumed, so the EditText still handles it.
 */
package com.valrovia.todo.Schedule;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.valrovia.todo.HabitFormation.activity.HabitActivityDispatchRunnable;
import schedule.ScheduleChild;

public final class ChildAddKeyListener implements View.OnKeyListener {
    public final Schedule_ChildRVAdapter adapter;
    public final Schedule_ChildRVAdapter.VH_Child_add holder;

    public ChildAddKeyListener(Schedule_ChildRVAdapter adapter,
                               Schedule_ChildRVAdapter.VH_Child_add holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (TextUtils.isEmpty(holder.et_content.getText())) {
                //删除
                holder.et_content.removeTextChangedListener(holder.textWatcher);
                adapter.removeAt(holder.getLayoutPosition());
            }
        }
        else if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            //添加
            if (holder.et_content.getText() != null && !TextUtils.isEmpty(holder.et_content.getText().toString().trim())) {//非空
                // Only the last row qualifies. With 3 rows, Enter at position 2 gives targetPos 3,
                // which is not below size 3, so a child is added at 3; Enter at 0 or 1 does
                // nothing.
                int targetPos = holder.getLayoutPosition() + 1;//位于下一个
                if (targetPos >= adapter.getData().size()) {//添加到末尾
                    ScheduleChild toAddItem = new ScheduleChild();
                    adapter.addData(targetPos, toAddItem);

                    adapter.getRecyclerView().post(new HabitActivityDispatchRunnable(targetPos, 2, adapter));
                }
            }
        }
        return false;
    }
}
