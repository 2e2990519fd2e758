/*
 * Binds a TimeSpent row under its time block, showing the related content text. The row is styled
 * by whether it is the last entry, meaning the next item in the adapter's b is not a TimeSpent or
 * there is no next item. The last entry gets the closing background and a larger bottom padding
 * and margin. The lower timeline segment is hidden at the end of b or before an
 * EventRVAdapter.Event_Date item. It reports view type 2 and builds VH_Time_Spent holders.
 */
package com.valrovia.todo.Home;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.Home.adapter.EventRVAdapter;
import com.valrovia.todo.Home.viewHolder.VH_Time_Spent;
import com.valrovia.todo.Util.Utils;

public class TimeSpentProvider extends BaseItemProvider {

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        BaseNode baseNode = (BaseNode) item;
        VH_Time_Spent holder = (VH_Time_Spent) helper;
        TimeSpent timeSpent = (TimeSpent) baseNode;

        holder.tv_content.setBackground(isLastSpent(timeSpent) ?
                AppCompatResources.getDrawable(getContext(), com.valrovia.todo.R.drawable.eventrv_timespent_contain_single_line_v3)
                : AppCompatResources.getDrawable(getContext(), com.valrovia.todo.R.drawable.eventrv_timespent_nocontain_line_v3));
        // Bottom padding and container margin are 22 dp for the last entry and 10 dp otherwise;
        // left padding is 20 dp and top padding 2 dp in both cases.
        holder.tv_content.setPadding(Utils.dpToPx(getContext(), 20), Utils.dpToPx(getContext(), 2), 0,
                Utils.dpToPx(getContext(), isLastSpent(timeSpent) ? 22 : 10));

        ((ConstraintLayout.LayoutParams) holder.getView(com.valrovia.todo.R.id.cl_container_timespent_main).getLayoutParams()).bottomMargin =
                Utils.dpToPx(getContext(), !isLastSpent(timeSpent) ? 10 : 22);

        holder.tv_content.setText(timeSpent.relateContent);
        Log.i("TimeSpentProvider", "convert: 最后？" + isLastSpent(timeSpent) + "内容：" + timeSpent.relateContent);
        // indexOf matches by uuid, so a duplicate uuid earlier in b resolves to that earlier
        // position.
        holder.tv_line2.setVisibility(
                getAdapter().b.indexOf(timeSpent) + 1 >= getAdapter().b.size() ||
                        getAdapter().b.get(getAdapter().b.indexOf(timeSpent) + 1) instanceof EventRVAdapter.Event_Date
                        ? View.GONE : View.VISIBLE);

    }

    //判断是否为当前页面最后一条timeSpent
    public boolean isLastSpent(TimeSpent timeSpent) {
        //当前下标+1
        int index_next = getAdapter().b.indexOf(timeSpent) + 1;
        // For example, with b holding block, spent A, spent B, block: A is not last because B
        // follows, B is last because a block follows, and an entry at the final index is last.
        if (index_next >= getAdapter().b.size()) {
            Log.i("TimeSpentProvider", "isLast: 超出下标范围");
            return true;
        } else if (!(getAdapter().b.get(index_next) instanceof TimeSpent)) {
            Log.i("TimeSpentProvider", "isLast: 下一个非TimeSpent");
            return true;
        } else return false;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        return new VH_Time_Spent(LayoutInflater.from(context).inflate(getLayoutId(), viewGroup, false));
    }

    @Override
    public int getLayoutId() {
        return com.valrovia.todo.R.layout.eventrv_timespent_v3;
    }


    @Override
    public int getItemViewType() {
        return 2;
    }

}
