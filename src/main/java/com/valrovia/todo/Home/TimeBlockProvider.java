/*
 * Binds a TimeBlock row in the event list. It picks an icon by primary type, shows the time span
 * and rounded minutes, and styles the card by whether the block has related content. It reads the
 * neighbouring items in the adapter's b to decide whether the thin timeline segments above and
 * below the card are drawn: the upper one is hidden when the previous item is an
 * EventRVAdapter.Event_Date, and the lower one is shown only when a next item exists and is not an
 * Event_Date. It reports view type 1 and builds VH_Time_Block holders from its layout.
 */
package com.valrovia.todo.Home;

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
import com.valrovia.todo.Home.viewHolder.VH_Time_Block;
import com.valrovia.todo.Util.Utils;

import java.text.SimpleDateFormat;

public class TimeBlockProvider extends BaseItemProvider {


    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        BaseNode baseNode = (BaseNode) item;
        VH_Time_Block holder = (VH_Time_Block) helper;
        TimeBlock timeBlock = (TimeBlock) baseNode;

        // Only types 6, 7, 8 and 10 set an icon; any other type leaves the holder's current icon
        // unchanged.
        switch (timeBlock.primaryType) {
            case 6:
                holder.btn_type.setIcon(getContext().getResources().getDrawable(com.valrovia.todo.R.drawable.ic_tomato));
                break;
            case 7:
                holder.btn_type.setIcon(getContext().getResources().getDrawable(com.valrovia.todo.R.drawable.ic_stopwatch));
                break;
            case 8:
                holder.btn_type.setIcon(getContext().getResources().getDrawable(com.valrovia.todo.R.drawable.ic_check_circle));
                break;
            case 10:
                holder.btn_type.setIcon(getContext().getResources().getDrawable(com.valrovia.todo.R.drawable.ic_notepad));
                break;
            default:
                break;
        }
        // Type 8 shows a single start time; every other type shows start - end in HH:mm.
        if (timeBlock.primaryType == 8)
            holder.tv_timeBlock.setText(String.format("%s",
                    new SimpleDateFormat("HH:mm").format(timeBlock.begin.getTime())));
        else
            holder.tv_timeBlock.setText(String.format("%s - %s",
                    new SimpleDateFormat("HH:mm").format(timeBlock.begin.getTime()),
                    new SimpleDateFormat("HH:mm").format(timeBlock.end.getTime())));

        // Duration is in seconds and is rounded to whole minutes, so 1500 gives 25m and 90 gives
        // 2m because 1.5 rounds up; type 8 shows no duration.
        if (timeBlock.primaryType == 8)
            holder.tv_duration.setText("");
        else
            holder.tv_duration.setText(String.format("%dm", Math.round(timeBlock.duration * 1.0f / 60)));

        // A related block gets the contained background and no bottom margin, while an unrelated
        // one gets the other background and a 12 dp gap below.
        holder.cl_container.setBackground(timeBlock.relate ?
                AppCompatResources.getDrawable(getContext(), com.valrovia.todo.R.drawable.eventrv_timeblock_contain_v3)
                : AppCompatResources.getDrawable(getContext(), com.valrovia.todo.R.drawable.eventrv_timeblock_nocontain_v3));

        ((ConstraintLayout.LayoutParams) holder.cl_container.getLayoutParams()).bottomMargin =
                timeBlock.relate ? 0 : Utils.dpToPx(getContext(), 12);

        //第1条细时间轴线
        holder.tv_line1.setVisibility(getAdapter().b.get(positionOf(timeBlock) - 1) instanceof EventRVAdapter.Event_Date
                ? View.GONE : View.VISIBLE);
        //第2条细时间轴线
        holder.tv_line2.setVisibility(positionOf(timeBlock) + 1 < getAdapter().b.size() &&
                !(getAdapter().b.get(positionOf(timeBlock) + 1) instanceof EventRVAdapter.Event_Date) ?
                View.VISIBLE : View.GONE);
    }

    /**
     * Finds the block by reference identity, not equals, so two distinct blocks with the same type
     * and uuid are told apart; returns -1 when the block is absent.
     */
    private int positionOf(TimeBlock timeBlock) {
        for (int i = 0; i < getAdapter().b.size(); i++) {
            if (getAdapter().b.get(i) == timeBlock) return i;
        }
        return -1;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        // Creates the custom holder so that convert can cast helper to VH_Time_Block.
        return new VH_Time_Block(LayoutInflater.from(context).inflate(getLayoutId(), viewGroup, false));
    }

    @Override
    public int getLayoutId() {
        return com.valrovia.todo.R.layout.eventrv_timeblock_v3;
    }


    @Override
    public int getItemViewType() {
        // Kept distinct from TimeSpentProvider's type 2.
        return 1;
    }
}
