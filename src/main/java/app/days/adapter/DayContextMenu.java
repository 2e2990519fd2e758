/*
 * Builds a long-press context menu whose content depends on menuType: 0 for a DayAdapter item, 1
 * for a DateHeaderProvider row, and anything else for a TimeBlockProvider row. Each branch needs
 * an AppCompatActivity context to inflate its menu resource, then attaches click actions bound to
 * the pressed row. For days, the item is looked up by the holder's binding position when the menu
 * opens, so the actions act on the Day shown there at that moment.
 */
package app.days.adapter;

import android.view.ContextMenu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.Days.activity.DayContextMenuItemListener;
import com.valrovia.todo.Days.viewHolder.VH_Day;
import com.valrovia.todo.Home.viewHolder.VH_Time_Block;
import com.valrovia.todo.R;

import app.day.Day;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import timeline2.DateHeaderProvider;
import timeline2.TimeBlockProvider;

public final class DayContextMenu implements View.OnCreateContextMenuListener {
    /**
     * Selects the branch. The target and holder must be the provider and holder types that branch
     * casts to, or the casts throw.
     */
    public final int menuType;
    public final BaseItemProvider target;
    public final BaseViewHolder holder;
    public DayContextMenu(BaseItemProvider target, BaseViewHolder holder, int menuType){
        this.menuType = menuType;
        this.target =target;
        this.holder = holder;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        switch (menuType){
            case 0 ->{
                DayAdapter adapter = (DayAdapter) target;
                VH_Day holder = (VH_Day) this.holder;
                // 判断上下文是否为AppCompatActivity
                if (!(adapter.getContext() instanceof AppCompatActivity)) {
                    return;
                }
                // 创建菜单
                ((AppCompatActivity) adapter.getContext()).getMenuInflater().inflate(R.menu.contextmenu_day, menu);
                // Read when the menu opens rather than stored, because a recycled holder can be
                // bound to a different position.
                int pos = holder.getBindingAdapterPosition();
                if (adapter.getAdapter() == null) {
                    return;
                }
                // The adapter's list can hold other node types, and only a Day gets its listeners.
                if (!(adapter.getAdapter().getData().get(pos) instanceof Day)) {
                    return;
                }
                Day day = (Day) adapter.getAdapter().getData().get(pos);
                menu.findItem(R.id.item_day_share).setOnMenuItemClickListener(new ShareDayAction(adapter, day));
                menu.findItem(R.id.item_day_edit).setOnMenuItemClickListener(new EditDayAction(adapter, day));
                // The title and icon follow the current top flag, so the entry offers the opposite
                // of the present state.
                menu.findItem(R.id.item_day_stickyTop).setTitle(day.top ? "取消置顶" : "置顶");
                menu.findItem(R.id.item_day_stickyTop).setIcon(day.top ? R.drawable.ic_unstickytop : R.drawable.ic_stickytop);
                // ToggleStickyTopAction flips top in both the database and memory; the archive and
                // delete entries follow.
                menu.findItem(R.id.item_day_stickyTop).setOnMenuItemClickListener(new ToggleStickyTopAction(day));
                menu.findItem(R.id.item_day_archive).setOnMenuItemClickListener(new ArchiveDayAction(day));
                menu.findItem(R.id.item_day_delete).setOnMenuItemClickListener(new DeleteDayAction(adapter, day));
            }
            case 1-> {
                DateHeaderProvider adapter = (DateHeaderProvider) target;
                // 判断上下文是否为AppCompatActivity
                if (!(adapter.getContext() instanceof AppCompatActivity)) {
                    return;
                }
                // 创建菜单
                ((AppCompatActivity) adapter.getContext()).getMenuInflater().inflate(R.menu.contextmenu_home_eventline, menu);
                // Passes the holder as a plain BaseViewHolder with listener mode 1; the time-block
                // branch below passes its VH_Time_Block with mode 2.
                menu.findItem(R.id.item_eventLine_delete).setOnMenuItemClickListener(new DayContextMenuItemListener(1,adapter, this.holder));
            }
            //时间线
            default -> {
                TimeBlockProvider adapter = (TimeBlockProvider) target;
                VH_Time_Block holder = (VH_Time_Block) this.holder;
                // 判断上下文是否为AppCompatActivity
                if (!(adapter.getContext() instanceof AppCompatActivity)) {
                    return;
                }
                // 创建菜单
                ((AppCompatActivity) adapter.getContext()).getMenuInflater().inflate(R.menu.contextmenu_home_eventline, menu);
                menu.findItem(R.id.item_eventLine_delete).setOnMenuItemClickListener(new DayContextMenuItemListener(2,adapter, holder));
            }
        }

    }
}
