/*
 * Binds top-level task rows for ScheduleParent nodes and wires up their taps. The full convert
 * sets the arrow, background, margin and divider through updateExpandState, and hides the expand
 * button when the task has no children. It also attaches a ParentCheckListener before setting the
 * checkbox, tints the checkbox by priority, and fills in the text and deadline. The payload
 * convert reruns only the parts named by codes 101 and 104 to 108. A row tap opens the edit
 * screen, while the expand button toggles expansion with payload 101.
 */
package app.schedule.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.activity.ScheduleEditActivity;
import com.valrovia.todo.Schedule.viewHolder.VH_Parent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import dates.DateUtils;
import schedule.ScheduleParent;
import com.google.android.material.color.MaterialColors;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.entity.node.BaseNode;

public final class ParentProvider extends BaseNodeProvider {
    /**
     * Shared with every ParentCheckListener this provider creates; payloads 107 and 108 switch it
     * for all rows, not only the one being rebound.
     */
    public boolean strikeEnabled;

    public ParentProvider(boolean strikeEnabled) {
        this.strikeEnabled = strikeEnabled;
        // Registering this id is what makes the adapter call onChildClick for the expand button.
        addChildClickViewIds(R.id.btn_expand);
    }

    @Override
    public int getItemViewType() {
        // This value must stay distinct from the box (3) and child (1) types so the adapter sends
        // parent nodes to this provider.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_schedule_parent;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH_Parent(LayoutInflater.from(getContext()).inflate(R.layout.item_schedule_parent, parent, false));
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, @NonNull BaseNode item) {
        VH_Parent vh_parent = (VH_Parent) holder;
        ScheduleParent scheduleParent = (ScheduleParent) item;

        // 更改背景和一些图标
        updateExpandState(vh_parent, scheduleParent, false);

        // 绑定展开按钮
        vh_parent.btn_expand.setVisibility(ValueArrays.isEmptyCollection(scheduleParent.childNodes) ? View.GONE : View.VISIBLE);

        // 绑定内容
        vh_parent.ck_finish
                .setOnCheckedChangeListener(new ParentCheckListener(this, vh_parent, scheduleParent));
        // Because the listener is already attached, this can run ParentCheckListener; its equality
        // check keeps the stored value from being saved again.
        vh_parent.ck_finish.setChecked(scheduleParent.finish);
        // Any priority other than 1–3 clears the tint so a recycled holder shows no priority color.
        switch (scheduleParent.priority) {
            // Priorities 1, 2 and 3 map to the theme attributes priority1, priority4 and
            // priority6. -1 is the colour used if the attribute is missing from the theme.
            case 1 -> {
                vh_parent.ck_finish.setButtonTintList(ColorStateList.valueOf(MaterialColors.getColor(getContext(), R.attr.priority1, -1)));
            }
            case 2 -> {
                vh_parent.ck_finish.setButtonTintList(ColorStateList.valueOf(MaterialColors.getColor(getContext(), R.attr.priority4, -1)));
            }
            case 3 -> {
                vh_parent.ck_finish.setButtonTintList(ColorStateList.valueOf(MaterialColors.getColor(getContext(), R.attr.priority6, -1)));
            }
            default -> {
                vh_parent.ck_finish.setButtonTintList(null);
            }
        }
        vh_parent.tv_content.getPaint().setFlags((scheduleParent.finish && strikeEnabled) ? (vh_parent.tv_content.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG) : (vh_parent.tv_content.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG));
        vh_parent.tv_content.setText(scheduleParent.content);

        // 绑定日期
        updateDate(vh_parent, scheduleParent);

        // 绑定提醒
        vh_parent.tv_remind.setVisibility(View.GONE);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, @NonNull BaseNode item, @NonNull List<?> payloads) {
        VH_Parent vh_parent = (VH_Parent) holder;
        ScheduleParent scheduleParent = (ScheduleParent) item;
        for (Object payload : payloads) {
            // Codes other than 101 and 104 to 108 are skipped, and several payloads in one batch
            // are applied in list order.
            if (payload instanceof Integer && (int) payload == 101) {
                updateExpandState(vh_parent, scheduleParent, true);
                continue;
            }
            if (payload instanceof Integer && (int) payload == 104) {
                vh_parent.tv_content.setText(scheduleParent.content);
                continue;
            }
            if (payload instanceof Integer && (int) payload == 105) {
                updateDate(vh_parent, scheduleParent);
                continue;
            }
            // 106 refreshes the same date view as 105.
            if (payload instanceof Integer && (int) payload == 106) {
                updateDate(vh_parent, scheduleParent);
                continue;
            }
            if (payload instanceof Integer && (int) payload == 107) {
                strikeEnabled = true;
                vh_parent.tv_content.getPaint().setFlags((scheduleParent.finish && strikeEnabled) ?
                        (vh_parent.tv_content.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG) : (vh_parent.tv_content.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG));
                vh_parent.tv_content.invalidate();
                continue;
            }
            if (payload instanceof Integer && (int) payload == 108) {
                strikeEnabled = false;
                vh_parent.tv_content.getPaint().setFlags(vh_parent.tv_content.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                vh_parent.tv_content.invalidate();
                continue;
            }
        }
    }

    @Override
    public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, @NonNull BaseNode data, int position) {
        ScheduleParent scheduleParent = (ScheduleParent) data;

        // 打开页面
        Intent intent = new Intent(getContext(), ScheduleEditActivity.class);
        // Only the uuid is passed, under the key schedule_uuid, so the receiving screen has to
        // read that exact key.
        intent.putExtra("schedule_uuid", scheduleParent.uuid);
        getContext().startActivity(intent);
    }

    @Override
    public void onChildClick(@NonNull BaseViewHolder holder, @NonNull View view, @NonNull BaseNode data, int position) {
        // This sends the same payload the box provider uses, so the rebind runs updateExpandState
        // with animation.
        if (view.getId() == R.id.btn_expand) {
            // 折叠/展开
            getAdapter().expandOrCollapse(position, true, true, 101);
        }
    }


    /**
     * When expanded, the row gets the arrow at 0°, the expand background, no bottom margin and a
     * visible divider, so it joins its subtasks below. When collapsed, it gets the arrow at 180°,
     * the collapse background, an 8 dp gap and no divider. Only the arrow animates; the other
     * changes apply at once.
     */
    public void updateExpandState(VH_Parent vh_parent, ScheduleParent scheduleParent, boolean withAnim) {
        // 展开图标状态
        if (scheduleParent.isExpanded()) {
            if (withAnim) {
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(vh_parent.btn_expand);
                animator.setDuration(200L);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.rotation(0.0F);
                animator.start();
            } else {
                vh_parent.btn_expand.setRotation(0);
            }
        } else {
            if (withAnim) {
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(vh_parent.btn_expand);
                animator.setDuration(200L);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.rotation(180.0F);
                animator.start();
            } else {
                vh_parent.btn_expand.setRotation(180);
            }
        }

        // 展开背景状态
        vh_parent.itemView.setBackground(ResourcesCompat.getDrawable(getContext().getResources(),
                scheduleParent.isExpanded() ?
                        R.drawable.inset_schedule_parent_expand
                        : R.drawable.inset_schedule_parent_collapse,
                getContext().getTheme()));

        // 设置边距
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) vh_parent.itemView.getLayoutParams();
        p.bottomMargin = scheduleParent.isExpanded() ? 0 : AppUtils.dpToPx(getContext(), 8.0F);
        // setLayoutParams requests a new layout so the changed margin takes effect.
        vh_parent.itemView.setLayoutParams(p);

        // 是否显示分割线
        vh_parent.tv_divider.setVisibility(scheduleParent.isExpanded() ?
                View.VISIBLE : View.GONE);
    }

    public void updateDate(VH_Parent vh_parent, ScheduleParent scheduleParent) {
        // 绑定日期
        vh_parent.tv_date.setVisibility(scheduleParent.deadline != null ? View.VISIBLE : View.GONE);
        // The red or grey colour compares exact times, not days. A deadline earlier today still
        // reads 今天 but turns red, while one later today stays grey.
        if (scheduleParent.deadline != null) {
            if (DateUtils.isSameDay(new Date(), scheduleParent.deadline)) {
                vh_parent.tv_date.setText("今天");
            } else {
                // Both Dates go through getYear, so only the calendar year counts. A deadline on 5
                // March of the current year shows 3月5日, while one in another year gets the
                // four-digit year in front.
                vh_parent.tv_date.setText(new Date().getYear() == scheduleParent.deadline.getYear() ? new SimpleDateFormat("M月d日")
                        .format(scheduleParent.deadline) : new SimpleDateFormat("yyyy年M月d日")
                        .format(scheduleParent.deadline));
            }

            // 绑定日期 颜色
            vh_parent.tv_date.setTextColor(DateUtils.nowCalendar().getTimeInMillis()
                    > scheduleParent.deadline.getTime() ?
                    getContext().getResources().getColor(R.color.red15)
                    : getContext().getResources().getColor(R.color.grey18));
        }
    }
}
