/*
 * Renders TimeBlock rows, view type 1, through its own VH_Time_Block holder. A full bind sets the
 * type icon, the time range and rounded duration, the background and bottom margin chosen by
 * hasRelations, and the two connection lines. The payload bind redoes only the background part for
 * 101 and only the lines for 102, the codes the delete and unrelate tasks send. Line visibility
 * depends on the block's neighbours in the adapter's flat data list, read through isFirstInDay and
 * isLastInDay, so it changes whenever nearby rows are added or removed.
 */
package timeline2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.Home.viewHolder.VH_Time_Block;
import com.valrovia.todo.R;

import app.days.adapter.DayContextMenu;
import app.toolkit.AppUtils;

import timeline.DateBlock;
import timeline.TimeBlock;
import timeline.TimeSpent;

import java.text.SimpleDateFormat;
import java.util.List;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;

public final class TimeBlockProvider extends BaseNodeProvider {
    @Override
    public int getLayoutId() {
        return R.layout.item_time_block;
    }
    
    @Override
    public void convert(BaseViewHolder helper, BaseNode dataLocal) {
        BaseNode data = (BaseNode) dataLocal;
        // The holder cast holds because onCreateViewHolder below builds a VH_Time_Block; the node
        // cast throws for any node that is not a TimeBlock.
        VH_Time_Block VH_Block = (VH_Time_Block) helper;
        TimeBlock timeBlock = (TimeBlock) data;
        
        int resIdType = 0;
        // When the type has no case here, a recycled holder keeps the icon of the block it showed
        // before.
        switch (timeBlock.primaryType) {
            case 8:
                resIdType = R.drawable.ic_check_circle;
                break;
            case 6:
                resIdType = R.drawable.ic_tomato;
                break;
            case 10:
                resIdType = R.drawable.ic_notepad;
                break;
            case 7:
                resIdType = R.drawable.ic_stopwatch;
                break;
        }
        // 其他类型不设置图标
        if (resIdType != 0) {
            VH_Block.btn_type.setIcon(getContext().getResources().getDrawable(resIdType));
        }
        // @formatter:off
        @SuppressLint("SimpleDateFormat") SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        // Type 8 shows only the begin time and clears the duration text, so a recycled holder does
        // not keep an old duration.
        if (timeBlock.primaryType == 8) {
            VH_Block.tv_timeBlock.setText(String.format("%s", timeFormat.format(timeBlock.begin.getTime())));
            VH_Block.tv_duration.setText("");
        } else {
            VH_Block.tv_timeBlock.setText(String.format("%s - %s", timeFormat.format(timeBlock.begin.getTime())
                    , timeFormat.format(timeBlock.end.getTime())));
            // Divides duration by 60 in float and rounds half up, e.g. 150 gives 2.5, rounded to
            // 3, shown as "3m".
            VH_Block.tv_duration.setText(String.format("%dm", Math.round(timeBlock.duration * 1.f / 60)));
        }
        
        VH_Block.cl_container.setBackground(timeBlock.hasRelations() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), R.drawable.inset_timeblock_relate) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), R.drawable.inset_timeblock_common));
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) VH_Block.cl_container.getLayoutParams();
        // Related blocks get no bottom margin; others get 12dp converted to pixels.
        layoutParams.bottomMargin = timeBlock.hasRelations() ? 0 : AppUtils.dpToPx(getContext(), 12);
        VH_Block.cl_container.setLayoutParams(layoutParams);
        
        VH_Block.tv_line1.setVisibility(isFirstInDay(timeBlock) ? View.GONE : View.VISIBLE);
        VH_Block.tv_line2.setVisibility(isLastInDay(timeBlock) && !timeBlock.hasRelations() ? View.GONE : View.VISIBLE);
    }
    
    @Override
    public void convert(BaseViewHolder helper, BaseNode itemLocal, List payloads) {
        BaseNode item = (BaseNode) itemLocal;
        // Payload handling below only adds to the superclass call; non-Integer payloads and
        // integers other than 101 and 102 change nothing here, and one list may carry both codes
        // so both parts are redone.
        super.convert(helper, item, payloads);
        VH_Time_Block holder = (VH_Time_Block) helper;
        TimeBlock timeBlock = (TimeBlock) item;
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                int payloadLocal = (int) payload;
                // 101: 背景与下边距
                if (payloadLocal == 101) {
                    holder.cl_container.setBackground(timeBlock.hasRelations() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), R.drawable.inset_timeblock_relate) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), R.drawable.inset_timeblock_common));
                    ConstraintLayout.LayoutParams layoutParams =
                            (ConstraintLayout.LayoutParams) holder.cl_container.getLayoutParams();
                    layoutParams.bottomMargin = timeBlock.hasRelations() ? 0 : AppUtils.dpToPx(getContext(), 12);
                    holder.cl_container.setLayoutParams(layoutParams);
                }
                // 102: 连接线
                if (payloadLocal == 102) {
                    holder.tv_line1.setVisibility(isFirstInDay(timeBlock) ? View.GONE : View.VISIBLE);
                    holder.tv_line2.setVisibility(isLastInDay(timeBlock) && !timeBlock.hasRelations() ? View.GONE : View.VISIBLE);
                }
                
            }
        }
    }
    
    /**
     * Checks only the row just before the block: true for a DateBlock, false for anything else,
     * including TimeSpent. The block must be in the list at index 1 or later, otherwise get(-1)
     * throws. Returns false when getAdapter() is null.
     */
    public boolean isFirstInDay(TimeBlock timeBlock) {
        if (getAdapter() != null) {
            List<BaseNode> data = getAdapter().getData();
            int below = positionOf(data, timeBlock) - 1;
            if (data.get(below) instanceof DateBlock) {
                return true;
            } else if (data.get(below) instanceof TimeBlock) {
                return false;
            } else if (data.get(below) instanceof TimeSpent) {
            }
        }
        return false;
    }
    
    /**
     * Looks at the row right after the block and its sub-items: true when that index is past the
     * end or holds a DateBlock, false for any other row or when getAdapter() is null. Example: a
     * block at index 4 with getSubItemCount() of 2 checks index 7.
     */
    public boolean isLastInDay(TimeBlock timeBlock) {
        if (getAdapter() != null) {
            List<BaseNode> data = getAdapter().getData();
            int above = positionOf(data, timeBlock) + timeBlock.getSubItemCount() + 1;
            if (above >= data.size()) {
                return true;
            }
            if (data.get(above) instanceof DateBlock) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Matches by reference rather than equals and returns -1 when the block is not in the list;
     * each call scans the list from the start.
     */
    private static int positionOf(List<BaseNode> data, TimeBlock timeBlock) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) == timeBlock) return i;
        }
        return -1;
    }
    
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Builds the holder directly rather than through super so convert can cast it to
        // VH_Time_Block; the context menu hangs on cl_container, not on the whole item view.
        VH_Time_Block holder = new VH_Time_Block(LayoutInflater.from(getContext()).inflate(getLayoutId(), parent, false));
        holder.cl_container.setOnCreateContextMenuListener(new DayContextMenu(this, holder, 2));
        return holder;
    }
    
    @Override
    public int getItemViewType() {
        return 1;
    }
}
