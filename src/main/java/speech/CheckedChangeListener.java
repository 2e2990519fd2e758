/*
 * One switch-change listener shared by three unrelated screens and chosen by the mode fixed at
 * construction. value0 and value1 are cast to different types in each mode, so they must match the
 * mode or a ClassCastException follows. Mode 0 launches the gesture lock screen, mode 1 marks a
 * home-screen subtask done and saves it, and any other mode only updates the adapter's item in
 * memory.
 */
package speech;

import android.content.Intent;
import android.graphics.Paint;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultLauncher;

import com.valrovia.todo.DataBase.schedule.Table_Schedule_Child;
import com.valrovia.todo.Home.activity.GestureLockActivity;
import com.valrovia.todo.Home.activity.GestureLockSettingsActivity;
import com.valrovia.todo.Home.oldHome.viewHolder.VH_Schedule_child_Home;
import com.valrovia.todo.Schedule.Schedule_ChildRVAdapter;

import schedule.ScheduleChild;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final Object value0;
    public final Object value1;

    public CheckedChangeListener(int mode, Object value0, Object value1) {
        this.mode = mode;
        this.value0 = value0;
        this.value1 = value1;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = this.mode;
        Object value0 = this.value0;
        Object value1 = this.value1;
        switch (id) {
            case 0:
                GestureLockSettingsActivity activity0 = (GestureLockSettingsActivity) value0;
                ActivityResultLauncher<Intent> launcher = (ActivityResultLauncher<Intent>) value1;

                // The screen launches only when the switch disagrees with the stored
                // hasGestureLock flag, so setting the switch back to the stored value launches
                // nothing.
                if (isChecked != activity0.kv.getBoolean("hasGestureLock", false)) {
                    Intent intent = new Intent(activity0, GestureLockActivity.class);
                    // 根据开关状态决定是开启还是关闭
                    int mode;
                    if (isChecked) {
                        // 需要开启手势锁
                        mode = 1;
                    } else {
                        // 需要关闭手势锁
                        mode = 2;
                    }
                    // 启动Activity设置手势锁或关闭手势锁
                    intent.putExtra("GestureLockMode", mode);
                    launcher.launch(intent);
                }
                break;
            case 1:
                VH_Schedule_child_Home vh_child = (VH_Schedule_child_Home) value0;
                ScheduleChild child = (ScheduleChild) value1;

                // Only the strike-through flag is added or removed; other paint flags are
                // kept as they are.
                vh_child.tv_content.getPaint().setFlags(isChecked
                        ? vh_child.tv_content.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG
                        : vh_child.tv_content.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                vh_child.tv_content.invalidate();
                child.finish = isChecked;
                // Both the model and the stored row are updated, so the strike-through, the
                // in-memory item and the table agree.
                Table_Schedule_Child.updateFinish(
                        child.uuid,
                        isChecked);
                break;
            default:
                Schedule_ChildRVAdapter adapter2 = (Schedule_ChildRVAdapter) value0;
                Schedule_ChildRVAdapter.VH_Child_add holder = (Schedule_ChildRVAdapter.VH_Child_add) value1;

                // 直接使用 isChecked 设置完成状态
                ScheduleChild child0 = (ScheduleChild) adapter2.getData().get(holder.getBindingAdapterPosition());
                // Unlike mode 1, nothing is written to the table here, and the text style is left
                // unchanged.
                child0.finish = isChecked;
                break;
        }
    }
}
