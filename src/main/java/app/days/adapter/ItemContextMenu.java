/*
 * Builds long-press menus chosen by menuType: 0 for AnniversaryAdapter days, 1 for GradientAdapter
 * colours, and anything else for TimeSpentProvider rows. Each branch needs an AppCompatActivity to
 * inflate its menu resource. The day and gradient branches look up the pressed item by binding
 * position when the menu opens, and each branch binds its click actions to the pressed row.
 */
package app.days.adapter;

import android.view.ContextMenu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.Days.activity.DayContextDeleteListener;
import com.valrovia.todo.Days.viewHolder.VH_Day;
import com.valrovia.todo.Home.viewHolder.VH_Gradient;
import com.valrovia.todo.Home.viewHolder.VH_Time_Spent;
import com.valrovia.todo.R;

import app.day.Day;
import app.home.GradientAdapter;
import app.home.GradientDeleteDialog;
import timeline.GradientColor;
import timeline2.TimeSpentProvider;

public final class ItemContextMenu implements View.OnCreateContextMenuListener {
    public final int menuType;
    /**
     * Typed as Object because the branches cast it to unrelated classes, including
     * GradientAdapter. The cast in each branch must match menuType.
     */
    public final Object target;
    public final BaseViewHolder holder;
    public ItemContextMenu(Object target, BaseViewHolder holder,int menuType){
        this.menuType = menuType;
        this.target =target;
        this.holder = holder;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        switch (menuType){
            case 0 ->{
                AnniversaryAdapter adapter = (AnniversaryAdapter) target;
                VH_Day holder = (VH_Day) this.holder;
                // 判断上下文是否为AppCompatActivity
                if (!(adapter.getContext() instanceof AppCompatActivity)) {
                    return;
                }
                // 创建菜单
                ((AppCompatActivity) adapter.getContext()).getMenuInflater().inflate(R.menu.contextmenu_day_archive, menu);
                // Read when the menu opens, because a recycled holder can be bound to a different
                // position.
                int pos = holder.getBindingAdapterPosition();
                if (adapter.getAdapter() == null) {
                    return;
                }
                // Only a Day gets the edit, archive and delete listeners.
                if (!(adapter.getAdapter().getData().get(pos) instanceof Day)) {
                    return;
                }
                Day day = (Day) adapter.getAdapter().getData().get(pos);
                menu.findItem(R.id.item_day_edit).setOnMenuItemClickListener(new OpenEditAction(adapter, day));
                // The archive entry here runs UnarchiveDayAction, undoing ArchiveDayAction. Delete
                // uses the confirmation dialog variant that takes an AnniversaryAdapter.
                menu.findItem(R.id.item_day_archive).setOnMenuItemClickListener(new UnarchiveDayAction(day));
                menu.findItem(R.id.item_day_delete).setOnMenuItemClickListener(new DeleteDayDialogAction(adapter, day));
            }
            //渐变
            case 1 -> {
                GradientAdapter adapter = (GradientAdapter) target;
                VH_Gradient holder = (VH_Gradient) this.holder;
                if (!(adapter.getContext() instanceof AppCompatActivity)) {
                    return;
                }
                ((AppCompatActivity) adapter.getContext()).getMenuInflater().inflate(R.menu.contextmenu_gradient, menu);
                int pos = holder.getBindingAdapterPosition();
                // Uses GradientAdapter's own data list, and only a GradientColor gets the delete
                // listener.
                if (!(adapter.getData().get(pos) instanceof GradientColor)) {
                    return;
                }
                GradientColor gradient = (GradientColor) adapter.getData().get(pos);
                menu.findItem(R.id.item_gradient_delete).setOnMenuItemClickListener(new GradientDeleteDialog(adapter, gradient));
            }
            //时间线
            default -> {
                TimeSpentProvider adapter = (TimeSpentProvider) target;
                VH_Time_Spent holder = (VH_Time_Spent) this.holder;
                // 判断上下文是否为AppCompatActivity
                if (!(adapter.getContext() instanceof AppCompatActivity)) {
                    return;
                }
                // 创建菜单
                ((AppCompatActivity) adapter.getContext()).getMenuInflater().inflate(R.menu.contextmenu_home_eventline, menu);
                // Delete on time-spent rows goes to DayContextDeleteListener with mode 1 and the
                // VH_Time_Spent holder.
                menu.findItem(R.id.item_eventLine_delete).setOnMenuItemClickListener(new DayContextDeleteListener(1,adapter, holder));
            }
        }

    }
}
