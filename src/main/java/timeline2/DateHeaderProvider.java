package timeline2;

import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.R;

import app.days.adapter.DayContextMenu;

import timeline.DateBlock;

import java.text.SimpleDateFormat;

public final class DateHeaderProvider extends m4.b_2 {
    
    /**
     * No zero padding: March 5 formats as 3月5日.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("M月d日");
    
    @Override
    public int f() {
        return R.layout.item_event_date;
    }
    
    @Override
    public void b(BaseViewHolder helper, Object dataLocal) {
        i4.b_2 data = (i4.b_2) dataLocal;
        helper.setText(R.id.tv_date, dateFormat.format(((DateBlock) data).date.getTime()));
    }
    
    @Override
    public int e() {
        // Returns 0, distinct from the 1, 2 and 3 of the other providers.
        return 0;
    }
    
    @Override
    public BaseViewHolder i(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.i(parent, viewType);
        holder.itemView.setOnCreateContextMenuListener(new DayContextMenu(this, holder, 1));
        return holder;
    }
}
