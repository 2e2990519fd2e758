/*
 * Renders child rows with their content text, a finish checkbox and an optional strike-through for
 * finished items. The full convert also checks whether the next adapter item is another child; the
 * last child in a run gets its own background and a 16 dp bottom margin. strikeThrough starts from
 * the constructor and payloads 107 and 108 can change it, and later full binds then use the new
 * value. Checkbox changes go to a CheckChangeListener.
 */
package com.valrovia.todo.Schedule.provider;

import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.Home.adapter.CheckChangeListener;
import com.valrovia.todo.Schedule.entity.Schedule_Child;
import com.valrovia.todo.Schedule.viewHolder.VH_Child;
import com.valrovia.todo.Util.Utils;

import java.util.List;

public class ChildProvider extends BaseNodeProvider {

    /**
     * One value for every row this provider binds, so a payload that flips it on one row changes
     * how all later rows draw.
     */
    public boolean strikeThrough;

    public ChildProvider(boolean isStrikeThrough) {
        strikeThrough = isStrikeThrough;
    }

    @Override
    public final int getItemViewType() {
        return 1;
    }

    @Override
    public final int getLayoutId() {
        return 2131558612;
    }

    @NonNull
    @Override
    public final BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new VH_Child(LayoutInflater.from(getContext()).inflate(2131558612, parent, false));
    }

    @Override
    public final void onClick(@NonNull BaseViewHolder helper, @NonNull View view, Object data, int position) {
        BaseNode baseNode = ((BaseNode) data);
        VH_Child vh = (VH_Child) helper;

        // Clicking anywhere on the row flips the checkbox, which fires the listener set in
        // convert, so a row click and a checkbox tap follow the same path.
        vh.ck_finish.setChecked(!vh.ck_finish.isChecked());
    }

    @Override
    public final void
    convert(@NonNull BaseViewHolder helper, Object data) {
        BaseNode baseNode = ((BaseNode) data);
        VH_Child vh = (VH_Child) helper;
        Schedule_Child schedule_Child = ((Schedule_Child) baseNode);

        //区分位置,确定是否添加大外边距
        List<BaseNode> buffer = getAdapter().getData();
        // Starts true, so a child at the end of the data, or one followed by a non-child node,
        // counts as last.
        boolean isLastItem = true;
        // Example: with data [box1, c1, c2, box2], c1 finds c2 next and is not last, while c2
        // finds box2 and is last.
        int currentIndex = getAdapter().getData().indexOf(schedule_Child);

        int nextIndex = currentIndex + 1;
        // 检查下一个元素是否存在及其类型
        if (nextIndex < buffer.size()) {
            // 存在下一个元素，检查其类型是否为ScheduleChild
            if (buffer.get(nextIndex) instanceof Schedule_Child) {
                // 下一个元素是ScheduleChild，当前项不是最后一个
                isLastItem = false;
            }
        }
        Log.i("ChildProvider", "convert: 最后" + isLastItem + "\n" + schedule_Child);
        // Last and non-last children get different background drawables, set on every bind so
        // recycled holders never keep the wrong one.
        vh.itemView.setBackground(isLastItem ?
                ResourcesCompat.getDrawable(getContext().getResources(), 2131231395, getContext().getTheme()) :
                ResourcesCompat.getDrawable(getContext().getResources(), 2131231396, getContext().getTheme()));
        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) vh.ck_finish.getLayoutParams();
        // 16 dp under the checkbox for the last child and 0 otherwise; the explicit 0 clears a
        // margin left from an earlier bind.
        lp.bottomMargin = Utils.dpToPx(getContext(), isLastItem ? 16 : 0);
        vh.ck_finish.setLayoutParams(lp);


        //勾选按钮事件
        vh.ck_finish.setOnCheckedChangeListener(new CheckChangeListener(this, vh, schedule_Child, 2));
        // The new listener, bound to this row's Schedule_Child, replaces the one left on a
        // recycled holder before the checkbox takes the child's finish state.
        vh.ck_finish.setChecked(schedule_Child.finish);
        //文本
        vh.tv_content.setText(schedule_Child.content);
        Paint paint = vh.tv_content.getPaint();
        // The strike flag is set only when the child is finished and strikeThrough is on, and
        // cleared otherwise, because a recycled TextView's Paint keeps its old flags; OR and
        // AND-NOT leave the other flag bits alone.
        paint.setFlags((schedule_Child.finish && strikeThrough) ? (paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG) : (paint.getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG));
        vh.tv_content.invalidate();

    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object data, @NonNull List<?> payloads) {
        BaseNode baseNode = ((BaseNode) data);
        VH_Child vh = (VH_Child) helper;
        Schedule_Child schedule_Child = ((Schedule_Child) baseNode);
        // Partial updates: 104 refreshes the text, 107 enables strike-through and strikes only
        // finished items, and 108 disables it and clears the strike-through flag.
        payloads.forEach(payload -> {
            if (payload instanceof Integer && (int) payload == 104) {
                vh.tv_content.setText(schedule_Child.content);
            } else if (payload instanceof Integer && (int) payload == 107) {
                // Writing the shared field here means later full binds of finished children are
                // struck through as well.
                strikeThrough = true;
                Paint paint = vh.tv_content.getPaint();
                paint.setFlags((schedule_Child.finish && strikeThrough) ? (paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG) : (paint.getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG));
                vh.tv_content.invalidate();
            } else if (payload instanceof Integer && (int) payload == 108) {
                strikeThrough = false;
                Paint paint = vh.tv_content.getPaint();
                // 108 clears the flag whatever the finish state, matching the full bind once
                // strikeThrough is false.
                paint.setFlags(paint.getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                vh.tv_content.invalidate();
            }
        });
    }


}
