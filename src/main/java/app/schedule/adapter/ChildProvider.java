/*
 * Binds subtask rows for ScheduleChild nodes beneath an expanded parent. The full convert checks
 * the adapter's flat data list to see whether the row ends its run of subtasks, then picks an end
 * or middle background and a matching bottom gap. It attaches a ChildCheckListener before setting
 * the checkbox. The payload convert refreshes text or switches strike-through. strikeEnabled is
 * read by every listener this provider creates.
 */
package app.schedule.adapter;

import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.viewHolder.VH_Child;

import java.util.List;

import app.toolkit.AppUtils;

import androidx.core.content.res.ResourcesCompat;
import schedule.ScheduleChild;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;

public final class ChildProvider extends BaseNodeProvider {
    public boolean strikeEnabled;

    public ChildProvider(boolean strikeEnabled) {
        this.strikeEnabled = strikeEnabled;
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_schedule_child;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH_Child(LayoutInflater.from(getContext()).inflate(R.layout.item_schedule_child, parent, false));
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, @NonNull BaseNode item) {
        VH_Child vh_child = (VH_Child) holder;
        ScheduleChild scheduleChild = (ScheduleChild) item;

        // 判断是否是盒子下的最后一个子任务
        List<BaseNode> allItems = getAdapter().getData();
        // indexOf scans the whole data list with equals, so each bind costs a linear search.
        int currentItem = getAdapter().getData().indexOf(scheduleChild);
        boolean isLastChildItem = true;
        // For data [Box, Parent, Child, Child, Parent], the child at index 2 is followed by a
        // Child, so it is not last. The one at index 3 is followed by a Parent, so it is last. A
        // child at the very end of the list is last because nothing follows it.
        if (currentItem + 1 < allItems.size()) {
            isLastChildItem = !(allItems.get(currentItem + 1) instanceof ScheduleChild);
        }
        Log.i("ChildProvider", "convert" +
                ": 最后" + isLastChildItem + "\n" + item);

        // 设置背景
        vh_child.itemView.setBackground(ResourcesCompat.getDrawable(getContext().getResources(),
                isLastChildItem ?
                        R.drawable.inset_schedule_child_end
                        : R.drawable.inset_schedule_child_middle,
                getContext().getTheme()));

        // 处理复选框的底边距
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) vh_child.ck_finish.getLayoutParams();
        // The last subtask gets 16 dp under its checkbox to close off the group. Middle rows get 0
        // so a reused holder loses any old gap.
        lp.bottomMargin = AppUtils.dpToPx(getContext(), isLastChildItem ? 16.0F : 0.0F);
        vh_child.ck_finish.setLayoutParams(lp);

        // The listener is attached before setChecked, so setting the state here runs it whenever
        // the recycled checkbox held a different value.
        vh_child.ck_finish
                .setOnCheckedChangeListener(new ChildCheckListener(this, vh_child, scheduleChild));
        vh_child.ck_finish.setChecked(scheduleChild.finish);
        vh_child.tv_content.setText(scheduleChild.content);
        // Strike-through stays only when the subtask is finished and striking is enabled;
        // otherwise the flag is cleared so a reused view drops an old line.
        vh_child.tv_content.getPaint().setFlags((scheduleChild.finish && strikeEnabled) ? (vh_child.tv_content.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG) : (vh_child.tv_content.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG));
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, @NonNull BaseNode item, @NonNull List<?> payloads) {
        VH_Child vh_child = (VH_Child) holder;
        ScheduleChild scheduleChild = (ScheduleChild) item;
        for (Object payload : payloads) {
            if (payload instanceof Integer && (int) payload == 104) {
                vh_child.tv_content.setText(scheduleChild.content);
                continue;
            }
            if (payload instanceof Integer && (int) payload == 107) {
                // 107 and 108 change the provider-wide flag, not only this row, so rows bound
                // later and later taps follow the new setting.
                strikeEnabled = true;
                vh_child.tv_content.getPaint().setFlags((scheduleChild.finish && strikeEnabled) ?
                        (vh_child.tv_content.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG) : (vh_child.tv_content.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG));
                vh_child.tv_content.invalidate();
                continue;
            }
            if (payload instanceof Integer && (int) payload == 108) {
                strikeEnabled = false;
                vh_child.tv_content.getPaint().setFlags(vh_child.tv_content.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                vh_child.tv_content.invalidate();
            }
        }
    }

    @Override
    public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, @NonNull BaseNode data, int position) {
        VH_Child vh_child = (VH_Child) holder;

        // A tap anywhere on the row flips the checkbox, which in turn runs the attached
        // ChildCheckListener.
        vh_child.ck_finish.setChecked(!vh_child.ck_finish.isChecked());
    }

}
