/*
 * Renders box rows of a node-based list and expands or collapses them on tap. The full convert
 * binds the title, child count, top margin and arrow angle. The payload overload refreshes a
 * single part: 101 animates the arrow, 102 updates the count and 103 the top margin. The arrow
 * angle follows the box's expanded flag, 0 degrees when expanded and 180 when collapsed.
 */
package com.valrovia.todo.Schedule.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.Schedule.entity.Schedule_Box;
import com.valrovia.todo.Schedule.viewHolder.VH_box;
import com.valrovia.todo.Util.Utils;

import java.util.List;

public class BoxProvider extends BaseNodeProvider {
    @Override
    public final int getItemViewType() {
        // Type 3 keeps box rows apart from child rows, which ChildProvider marks as type 1.
        return 3;
    }

    @Override
    public final int getLayoutId() {
        return 2131558611;
    }

    @NonNull
    @Override
    public final BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Returns VH_box so both convert methods can cast the helper and reach its views;
        // attachToRoot is false because RecyclerView attaches the view itself.
        return new VH_box(LayoutInflater.from(getContext()).inflate(2131558611, parent, false));
    }

    @Override
    public final void onClick(@NonNull BaseViewHolder helper, @NonNull View view, Object data, int position) {
        BaseNode baseNode = ((BaseNode) data);
        // Sends payload 101 so that only the expand button rotates instead of the whole row
        // rebinding. The adapter toggles the expanded flag and shows or hides the children.
        getAdapter().expandOrCollapse(position, true, true, 101);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object data) {
        BaseNode baseNode = ((BaseNode) data);
        VH_box vh = ((VH_box) helper);
        // Below, only the row at position 0 gets a 16 dp top margin; every other row is set back
        // to 0, because a recycled holder keeps the margin from its last item.
        Schedule_Box schedule_Box = ((Schedule_Box) baseNode);
//      第一项设置顶端的topMargin
        ViewGroup.LayoutParams lp = vh.itemView.getLayoutParams();
        ((RecyclerView.LayoutParams) lp).topMargin = vh.getLayoutPosition() == 0 ? Utils.dpToPx(getContext(), 16) : 0;

        // false sets the angle at once, so ordinary rebinds during scrolling do not replay the
        // turn.
        rotateExpandButton(vh, schedule_Box, false);

        vh.tv_title.setText(schedule_Box.content);
        // Shows how many scheduleParents the box holds, whether or not they are currently visible.
        vh.tv_size.setText(String.valueOf(schedule_Box.scheduleParents.size()));
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object data, @NonNull List<?> payloads) {
        BaseNode baseNode = ((BaseNode) data);
        VH_box vh = ((VH_box) helper);
        Schedule_Box schedule_Box = ((Schedule_Box) baseNode);
        // Each payload is handled on its own, so queued 101 and 102 both apply in one pass; any
        // other payload changes nothing and does not trigger a full bind.
        payloads.forEach(payload -> {
            if (payload instanceof Integer && (int) payload == 101) {
                rotateExpandButton(vh, schedule_Box, true);
            } else if (payload instanceof Integer && (int) payload == 102) {
                vh.tv_size.setText(String.valueOf(schedule_Box.scheduleParents.size()));
            } else if (payload instanceof Integer && (int) payload == 103) {
                // Lets a row that moved into or out of position 0 gain or lose its 16 dp top
                // margin without rebinding the rest of the row.
                ViewGroup.LayoutParams lp = vh.itemView.getLayoutParams();
                ((RecyclerView.LayoutParams) lp).topMargin = vh.getLayoutPosition() == 0 ? Utils.dpToPx(getContext(), 16) : 0;
            }
        });
    }

    /**
     * Reads box.expanded as it stands: expanded gives 0 degrees and collapsed gives 180. With
     * animate, the button turns from its current angle over 200 ms with deceleration; without it,
     * the angle is set directly.
     */
    public final void rotateExpandButton(VH_box vh, Schedule_Box box, boolean animate) {
        if (box.expanded) {
            if (animate) {
                ViewPropertyAnimatorCompat badge = ViewCompat.animate(vh.btn_expand);
                badge.setDuration(200);
                badge.setInterpolator(new DecelerateInterpolator());
                badge.rotation(0f);
                badge.start();
            } else {
                vh.btn_expand.setRotation(0f);
            }
        } else {
            if (animate) {
                ViewPropertyAnimatorCompat badge = ViewCompat.animate(vh.btn_expand);
                badge.setDuration(200);
                badge.setInterpolator(new DecelerateInterpolator());
                badge.rotation(180f);
                badge.start();
            } else {
                vh.btn_expand.setRotation(180f);
            }
        }
    }
}
