/*
 * Base provider for the day layouts. It computes the relative-day text, sets the title, hands the
 * rest to bindDay and opens the detail screen on tap. Each holder it creates gets DayContextMenu
 * type 0. Subclasses supply the layout, the view type and bindDay.
 */
package app.days.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ibm.icu.util.Calendar;
import com.valrovia.todo.Days.activity.DayDetailActivity;
import com.valrovia.todo.Days.viewHolder.VH_Day;

import app.day.Day;
import app.day.DurationInfo;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public abstract class DayAdapter extends BaseItemProvider<BaseNode> {

    /**
     * Builds state, number and unit from the day count between now and computeDate. Example: -3
     * gives "已过", "3", "天"; 4 gives "还有", "4", "天"; 0 gives "", "今天", "".
     */
    public static DurationInfo buildDuration(Day item) {
        Calendar today = Calendar.getInstance();
        int diff = androidx.activity.CompressAndDayHelper.daysBetween(today, item.computeDate);
        String state = diff < 0 ? "已过" : diff == 0 ? "" : "还有";
        String duration = diff == 0 ? "今天" : String.valueOf(Math.abs(diff));
        String unit = diff == 0 ? "" : "天";

        return new DurationInfo<>(state, duration, unit);
    }

    @Override
    public final void convert(BaseViewHolder holder, BaseNode obj) {
        BaseNode item = (BaseNode) obj;
        VH_Day vhDay = (VH_Day) holder;
        // Every node routed to this provider must be a Day, otherwise the cast throws.
        Day day = (Day) item;

        // 基础公共部分
        vhDay.tv_title.setText(day.title);

        // 具体类型绑定
        bindDay(vhDay, day);
    }

    @Override
    public final void onClick(BaseViewHolder holder, View view, BaseNode obj, int position) {
        BaseNode item = (BaseNode) obj;

        // 打开活动
        Intent intent = new Intent(getContext(), DayDetailActivity.class);
        // Only the uuid is passed, under the key "DayUuid", the same key the edit and share
        // actions use.
        intent.putExtra("DayUuid", ((Day) item).uuid);
        getContext().startActivity(intent);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates whatever getLayoutId returns. AnniversaryAdapter overrides this method to
        // attach ItemContextMenu instead.
        VH_Day holder = new VH_Day(LayoutInflater.from(context).inflate(getLayoutId(), parent, false));
        holder.itemView.setOnCreateContextMenuListener(new DayContextMenu(this, holder, 0));
        return holder;
    }

    // 子类实现具体绑定逻辑
    public abstract void bindDay(VH_Day holder, Day item);

}
