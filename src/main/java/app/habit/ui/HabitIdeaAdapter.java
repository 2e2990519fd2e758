/*
 * Lists sign records with their date and note, dimming each record's dot unless it counts as
 * reached. The target and the reachTarget mode are fixed at construction, and rows are supplied
 * later.
 */
package app.habit.ui;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.DataBase.Table_Habit_SignRecord;
import com.valrovia.todo.HabitFormation.viewHolder.VH_Idea;
import com.valrovia.todo.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.callback.EventRouter;
import comparator.ComparatorDescending;

import java.text.SimpleDateFormat;

public final class HabitIdeaAdapter extends BaseQuickAdapter<Table_Habit_SignRecord, VH_Idea> {
    public final ComparatorDescending dotPool =new ComparatorDescending(7);
    /**
     * Month and day with Chinese suffixes, e.g. "3月5日".
     */
    public final SimpleDateFormat dateFormat =new SimpleDateFormat("M月d日");
    public final boolean reachTarget;
    public final int target;

    public HabitIdeaAdapter(int target,boolean reachTarget) {
        super(R.layout.item_habit_idea, null);
        this.reachTarget=reachTarget;
        this.target=target;
        setOnItemClickListener(new EventRouter(21, this));
    }

    @Override
    public final void convert(VH_Idea holder, Table_Habit_SignRecord item) {
        VH_Idea viewHolder = (VH_Idea) holder;
        Table_Habit_SignRecord idea = (Table_Habit_SignRecord) item;
        // With reachTarget set, a record counts once its completed amount reaches target (for
        // target 5, 5 counts and 4 does not). Otherwise only an amount of -1 counts.
        boolean reached=reachTarget?idea.getCompleted_amount()>=target:idea.getCompleted_amount()==-1;
        viewHolder.iv_dot.setAlpha(reached?1.0f:0.3f);
        viewHolder.tv_date.setText(dateFormat.format(idea.getDate()));
        viewHolder.tv_content.setText(idea.getIdea());
    }
}
