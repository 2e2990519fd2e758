/*
 * Draws the group header rows for ScheduleBox nodes in the node-based schedule list. A fresh bind
 * goes through the full convert, and partial refreshes go through the payload convert. A tap asks
 * the adapter to toggle expansion with payload 101, which comes back through the payload convert
 * so the arrow animates. updateExpandIcon is static and is shared by both bind paths; its flag
 * picks an instant rotation or a 200 ms animation.
 */
package app.schedule.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.viewHolder.VH_Box;

import java.util.List;

import app.toolkit.AppUtils;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import schedule.ScheduleBox;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.entity.node.BaseNode;

public final class BoxProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        // This value must differ from the child (1) and parent (2) providers' view types so the
        // adapter sends ScheduleBox nodes to this provider.
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_schedule_box;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH_Box(LayoutInflater.from(getContext()).inflate(R.layout.item_schedule_box, parent, false));
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, @NonNull BaseNode item) {
        VH_Box vh_box = (VH_Box) holder;
        ScheduleBox scheduleBox = (ScheduleBox) item;

        // 设置边距
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) vh_box.itemView.getLayoutParams();
        // Only the row at layout position 0 gets a 6 dp top gap. Every other row is set back to 0
        // so a recycled holder does not keep the gap.
        p.topMargin = vh_box.getLayoutPosition() == 0 ? AppUtils.dpToPx(getContext(), 6.0F) : 0;

        // 展开图标状态
        updateExpandIcon(vh_box, scheduleBox, false);

        vh_box.tv_title.setText(scheduleBox.content);
        // The badge counts the box's parent tasks, not their subtasks: three parents with two
        // children each shows 3.
        vh_box.tv_size.setText(String.valueOf(scheduleBox.scheduleParents.size()));
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, @NonNull BaseNode item, @NonNull List<?> payloads) {
        VH_Box vh_box = (VH_Box) holder;
        ScheduleBox scheduleBox = (ScheduleBox) item;
        // Payloads are applied in list order, and any value other than 101, 102 or 103 is ignored,
        // so a partial refresh touches only the views it names.
        for (Object payload : payloads) {
            if (payload instanceof Integer && (int) payload == 101) {
                updateExpandIcon(vh_box, scheduleBox, true);
                continue;
            }
            if (payload instanceof Integer && (int) payload == 102) {
                vh_box.tv_size.setText(String.valueOf(scheduleBox.scheduleParents.size()));
                continue;
            }
            // 展开盒子后 可能需要调整 item 之间的间距
            if (payload instanceof Integer && (int) payload == 103) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) vh_box.itemView.getLayoutParams();
                // Here the first row gets 16 dp rather than the 6 dp of the full bind.
                p.topMargin = vh_box.getLayoutPosition() == 0 ? AppUtils.dpToPx(getContext(), 16.0F) : 0;
            }
        }
    }

    /**
     * Passing 101 as the payload makes the adapter rebind this row through the payload convert,
     * which animates the arrow instead of snapping it.
     */
    @Override
    public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, @NonNull BaseNode data, int position) {
        // 切换展开
        getAdapter().expandOrCollapse(position, true, true, 101);
    }

    /**
     * Expanded boxes show the arrow at 0° and collapsed ones at 180°. Taps use the animated path;
     * full binds use the instant one so a reused view jumps straight to the right angle.
     */
    public static void updateExpandIcon(VH_Box vh_box, ScheduleBox scheduleBox, boolean withAnim) {
        if (scheduleBox.isExpanded()) {
            if (withAnim) {
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(vh_box.btn_expand);
                animator.setDuration(200L);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.rotation(0.0F);
                animator.start();
            } else {
                vh_box.btn_expand.setRotation(0);
            }

        } else {
            if (withAnim) {
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(vh_box.btn_expand);
                animator.setDuration(200L);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.rotation(180.0F);
                animator.start();
            } else {
                vh_box.btn_expand.setRotation(180);
            }
        }
    }
}
