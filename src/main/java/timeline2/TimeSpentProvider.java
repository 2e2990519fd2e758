/*
 * Renders TimeSpent rows, view type 2, through its own VH_Time_Spent holder, showing relateContent
 * with a background, padding and margin that depend on where the row sits in a run of TimeSpent
 * rows. isFirstInRun and isLastInRun read the adapter's flat data list forward from the row,
 * stepping over TimeSpent rows whose relateType is 0, so a row's look depends on the rows after
 * it. The full bind sets everything; the payload bind redoes the background part for 101 and the
 * lower line for 102.
 */
package timeline2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.Home.viewHolder.VH_Time_Spent;
import com.valrovia.todo.R;

import app.days.adapter.ItemContextMenu;
import app.toolkit.AppUtils;

import timeline.DateBlock;
import timeline.TimeSpent;

import java.util.List;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;

public final class TimeSpentProvider extends BaseNodeProvider {
    @Override
    public int getLayoutId() {
        return R.layout.item_time_spent;
    }
    
    @Override
    public void convert(BaseViewHolder viewHolder, BaseNode o) {
        BaseNode data = (BaseNode) o;
        TimeSpent timeSpent = (TimeSpent) data;
        VH_Time_Spent VH = (VH_Time_Spent) viewHolder;
        // A true isFirstInRun picks the end drawable plus 22dp bottom padding and bottom margin,
        // otherwise the middle drawable and 10dp; the same result is computed three times, each a
        // scan of the list.
        VH.tv_content.setBackground(isFirstInRun(timeSpent) ?
                androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), R.drawable.inset_timespent_end)
                : androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), R.drawable.inset_timespent_middle));
        VH.tv_content.setPadding(AppUtils.dpToPx(getContext(), 20),
                AppUtils.dpToPx(getContext(), 2),
                0,
                AppUtils.dpToPx(getContext(), isFirstInRun(timeSpent) ? 22 : 10));
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) VH.textView.getLayoutParams();
        layoutParams.bottomMargin = AppUtils.dpToPx(getContext(), isFirstInRun(timeSpent) ? 22 : 10);
        VH.textView.setLayoutParams(layoutParams);
        VH.tv_content.setText(timeSpent.relateContent);
        VH.tv_line2.setVisibility(isLastInRun(timeSpent) ? View.GONE : View.VISIBLE);
    }
    
    @Override
    public void convert(BaseViewHolder helper, BaseNode itemLocal, List payloads) {
        BaseNode item = (BaseNode) itemLocal;
        // As in TimeBlockProvider, only Integer payloads 101 and 102 act, and both may arrive in
        // one list.
        super.convert(helper, item, payloads);
        TimeSpent timeSpent = (TimeSpent) item;
        VH_Time_Spent holder = (VH_Time_Spent) helper;
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                int payloadLocal = (int) payload;
                
                // 101: 背景、内边距与下边距
                if (payloadLocal == 101) {
                    holder.tv_content.setBackground(isFirstInRun(timeSpent) ?
                            androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), R.drawable.inset_timespent_end)
                            : androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), R.drawable.inset_timespent_middle));
                    holder.tv_content.setPadding(AppUtils.dpToPx(getContext(), 20),
                            AppUtils.dpToPx(getContext(), 2),
                            0,
                            AppUtils.dpToPx(getContext(), isFirstInRun(timeSpent) ? 22 : 10));
                    ConstraintLayout.LayoutParams layoutParams =
                            (ConstraintLayout.LayoutParams) holder.textView.getLayoutParams();
                    layoutParams.bottomMargin = AppUtils.dpToPx(getContext(), isFirstInRun(timeSpent) ? 22 : 10);
                    holder.textView.setLayoutParams(layoutParams);
                }
                
                // 102: 连接线
                if (payloadLocal == 102) {
                    holder.tv_line2.setVisibility(isLastInRun(timeSpent) ? View.GONE : View.VISIBLE);
                }
                
            }
        }
    }
    
    /**
     * Starts at the row after timeSpent, found by indexOf and so by equals. True when that row is
     * past the end, is not a TimeSpent, or begins a stretch of relateType-0 TimeSpent rows ending
     * at the list end or a non-TimeSpent row; false as soon as a TimeSpent with another relateType
     * is met. Example: TimeSpent(0) then TimeSpent(1) follow, the scan skips the first and returns
     * false at the second.
     */
    public boolean isFirstInRun(TimeSpent timeSpent) {
        // Expects getAdapter() to return the adapter this provider is attached to.
        List<BaseNode> data = getAdapter().getData();
        int below = getAdapter().getData().indexOf(timeSpent) + 1;
        if (below < data.size()) {
            if (!(data.get(below) instanceof TimeSpent)) {
                return true;
            } else if (data.get(below) instanceof TimeSpent) {
                int belowInt = below;
                while (belowInt < data.size() && data.get(belowInt) instanceof TimeSpent) {
                    if (((TimeSpent) data.get(belowInt)).relateType == 0) {
                        belowInt++;
                    } else {
                        return false;
                    }
                }
                return true;
            }
        } else {
            return true;
        }
        return false;
    }
    
    /**
     * Same forward scan as isFirstInRun, but a following row that is neither TimeSpent nor
     * DateBlock, such as a TimeBlock, gives false; list end or a DateBlock next gives true.
     */
    public boolean isLastInRun(TimeSpent timeSpent) {
        List<BaseNode> data = getAdapter().getData();
        int above = data.indexOf(timeSpent) + 1;
        if (above >= data.size()) {
            return true;
        }
        if (data.get(above) instanceof DateBlock) {
            return true;
        } else if (data.get(above) instanceof TimeSpent) {
            
            while (above < data.size() && data.get(above) instanceof TimeSpent) {
                if (((TimeSpent) data.get(above)).relateType == 0) {
                    above++;
                } else {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
    
    
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Built directly so convert's cast to VH_Time_Spent holds; ItemContextMenu is attached to
        // tv_content only.
        VH_Time_Spent holder = new VH_Time_Spent(LayoutInflater.from(getContext()).inflate(getLayoutId(), parent, false));
        holder.tv_content.setOnCreateContextMenuListener(new ItemContextMenu(this, holder, 2));
        return holder;
    }
    
    @Override
    public int getItemViewType() {
        return 2;
    }
    
}
