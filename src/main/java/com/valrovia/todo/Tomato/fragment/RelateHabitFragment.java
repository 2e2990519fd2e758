/*
 * Lists the habits stored with isFinished = 0 so that one of them can be linked. Each row shows an
 * icon, the habit text, a radio button and a focus-time line. onCreateView builds the view from
 * getLayoutRes, finds the RecyclerView and starts ScheduleUiTask with code 8 and this fragment on
 * a new thread. HabitAdapter loads its rows from LitePal in its constructor. When a row is bound,
 * its radio button is checked if the habit uuid equals the "relateAbstract" fragment argument.
 * Radio clicks go to a ClickDispatcher built with code 11 and the row's habit.
 */
package com.valrovia.todo.Tomato.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.callbacks2.ClickDispatcher;
import app.habit.Habit;
import bus.StatisticsEventHub;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.DataBase.Table_TimeSpent;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.fragment.ScheduleUiTask;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**习惯Fragment*/
public class RelateHabitFragment extends BaseFragment {
    /**
     * Assigned in onCreateView from R.id.rv_habit, before the background task is started.
     */
    public RecyclerView habitList;
    public HabitAdapter habitAdapter;

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_toamto_relate_habit;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view from getLayoutRes(). findView is called only after this,
        // so the lookup below has a view to search.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        habitList = (RecyclerView) findView(R.id.rv_habit);
        new Thread(new ScheduleUiTask(8, this)).start();
        return rootView;
    }

    /**
     * 习惯适配器
     */
    public final class HabitAdapter extends BaseQuickAdapter<Habit, HabitAdapter.HabitViewHolder> {
        /**
         * The base adapter starts with a null list and is then filled by setList. The LitePal
         * query therefore runs on whatever thread creates the adapter. An empty result gives an
         * empty list, and rows keep the order that find returns, since the query has no ordering.
         */
        public HabitAdapter() {
            super(R.layout.item_relate_habit, null);
            // 为适配器填充数据
            //筛选数据
            List<Table_Habit> tempList= LitePal.where("isFinished = 0").find(Table_Habit.class);
            List<Habit> habitList=new ArrayList<>();
            for (Table_Habit h_ : tempList) {
                habitList.add(new Habit(h_));
            }
            setList(habitList);
            // A tap on a row links the habit, as its radio button does.
            setOnItemClickListener((adapter, view, position) ->
                    StatisticsEventHub.getInstance().post(2, ((Habit) adapter.getItem(position)).uuid));
        }

        @Override
        public final void convert(HabitViewHolder habitViewHolder, Habit h) {

            //设置emoji
            Typeface typeface;
            // The emoji typeface is used only when iconEmoji has text. The same test picks
            // iconText otherwise, so the font always matches the icon actually shown.
            if (TextUtils.isEmpty(h.iconEmoji)) {
                typeface = Typeface.DEFAULT;
            } else {
                typeface = androidx.appcompat.widget.UiLookups.currentEmojiTypeface();
            }
            habitViewHolder.iconView.setTypeface(typeface);
            String icon = TextUtils.isEmpty(h.iconEmoji)? h.iconText:h.iconEmoji;
            habitViewHolder.iconView.setText(icon);
            //获取内容
            String content = h.content;
            habitViewHolder.contentView.setText(content);
            //radio选中状态
            MaterialRadioButton radioButton = habitViewHolder.radioButton;
            // The old listener was set when this recycled holder showed another habit. It is
            // removed before the checked state is set and the new listener is added.
            radioButton.setOnClickListener(null);
            // getArguments() must be non-null here. A missing "relateAbstract" gives null, and
            // then no row is checked. h.uuid itself must be non-null because equals is called on
            // it.
            String newUuid = RelateHabitFragment.this.getArguments().getString("relateAbstract", null);
            radioButton.setChecked(h.uuid.equals(newUuid));
            //添加监听
            radioButton.setOnClickListener(new ClickDispatcher(11, h));

            //查询获取今日习惯专注时长(毫秒)
            long todayDuration = Table_TimeSpent.getTodayFocusDuration_habit(h.uuid);
            habitViewHolder.focusView.setVisibility(View.VISIBLE);
            // Only a zero today value falls back to the all-time total. A today value from 1 to
            // 59,999 ms truncates to 0 minutes and hides the line instead of showing the total.
            if (todayDuration == 0L) {
                //查询累计专注时长
                long totalDuration = Table_TimeSpent.getTotalFocusDuration_habit(h.uuid);
                //换算为时和分
                long minutes = totalDuration / 60000L;
                // Whole minutes are split into hours and a remainder. For example, 5,400,000 ms is
                // 90 minutes, giving 1 and 30 and the text 累计专注1时30分. Under one hour only minutes
                // are shown, and under one minute the line is hidden.
                Integer formatH = (int) (minutes / 60L);
                Integer formatM = (int) (minutes % 60L);
                if (formatH > 0) {
                    habitViewHolder.focusView.setText(String.format("累计专注%d时%d分", formatH, formatM));
                } else {
                    if (formatM > 0) {
                        habitViewHolder.focusView.setText(String.format("累计专注%d分", formatM));
                    } else
                        habitViewHolder.focusView.setVisibility(View.GONE);
                }
            } else {
                //换算为时和分
                long minutes = todayDuration / 60000L;
                // The same split is applied to today's value. For example, 1,500,000 ms is 25
                // minutes, so formatH is 0 and the text reads 今日专注25分.
                Integer formatH = (int) (minutes / 60L);
                Integer formatM = (int) (minutes % 60L);
                if (formatH > 0) {
                    habitViewHolder.focusView.setText(String.format("今日专注%d时%d分", formatH, formatM));
                } else {
                    if (formatM > 0) {
                        habitViewHolder.focusView.setText(String.format("今日专注%d分", formatM));
                    } else
                        habitViewHolder.focusView.setVisibility(View.GONE);
                }
            }

            //分割线, 最后一项不显示
            habitViewHolder.dividerView.setVisibility(h.equals(getData().get(getData().size() - 1)) ? View.GONE : View.VISIBLE);
        }
        /**视图提供者*/
        public final class HabitViewHolder extends BaseViewHolder {
            /**
             * Each view is looked up once when the holder is created, then reused by convert for
             * every habit bound to this holder.
             */
            public final TextView iconView;
            public final TextView contentView;
            public final TextView focusView;
            public final TextView dividerView;
            public final MaterialRadioButton radioButton;

            public HabitViewHolder(View itemView) {
                super(itemView);

                iconView = itemView.findViewById(R.id.tv_icon);
                contentView = itemView.findViewById(R.id.tv_content);
                focusView = itemView.findViewById(R.id.tv_focus);
                dividerView = itemView.findViewById(R.id.tv_divider);
                radioButton = itemView.findViewById(R.id.rb_select);
            }
        }
    }


}
