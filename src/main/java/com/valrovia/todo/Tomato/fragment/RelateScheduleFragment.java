/*
 * Lists unfinished, undeleted schedules with a radio button on each row, and checks the one whose
 * uuid equals the "relateAbstract" argument. The adapter reads the database in its constructor.
 * onCreateView only binds the recycler and starts RunnableDispatcher(9, this) on a new thread.
 * Tapping a row posts event 1 with that schedule's uuid to StatisticsEventHub, and clicking its
 * radio button runs ActionClickListener(4, sp).
 */
package com.valrovia.todo.Tomato.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;
import com.valrovia.todo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

import app.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import schedule.ScheduleParent;
import bus.StatisticsEventHub;
import tasks.RunnableDispatcher;
import com.google.android.material.color.MaterialColors;

/**
 * 关联计划的片段，列出未完成且未删除的计划
 */
public class RelateScheduleFragment extends BaseFragment {
    public static final int DEFAULT_MODE = 0;
    public RecyclerView scheduleRecycler;
    public RelateScheduleAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        scheduleRecycler = (RecyclerView) findView(R.id.rv_schedule);
        // 在后台线程中加载计划数据
        new Thread(new RunnableDispatcher(9, this)).start();

        return rootView;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_toamto_relate_schedule;
    }

    /**
     * The item list is loaded once, in the constructor, by a blocking LitePal query on whichever
     * thread creates the adapter.
     */
    public final class RelateScheduleAdapter extends BaseQuickAdapter<ScheduleParent, RelateScheduleAdapter.RelateViewHolder> {
        public RelateScheduleAdapter() {
            super(R.layout.item_relate_scheule, null);

            List<ScheduleParent> list = new ArrayList<>();
            // finish = 0 and del = 0 keeps unfinished, undeleted rows. An empty result gives an
            // empty list, not null.
            for (Table_Schedule_Parent table : LitePal.where("finish = 0 and del = 0").find(Table_Schedule_Parent.class)) {
                list.add(new ScheduleParent(table));
            }
            setList(list);

            // A tap on a row links the schedule, as its radio button does.
            setOnItemClickListener((adapter, view, position) ->
                    StatisticsEventHub.getInstance().post(1, ((ScheduleParent) adapter.getItem(position)).uuid));
        }

        @Override
        public final void convert(RelateViewHolder vh, ScheduleParent sp) {

            // 内容
            vh.titleText.setText(sp.content);
            // 日期，如果是今年则只显示几月几日，非今年才显示xxxx年xx月xx日
            if (sp.deadline != null) {
                // Date.getYear returns the year minus 1900 on both sides, so the comparison still
                // tells whether the deadline falls in the current year.
                boolean thisYear = sp.deadline.getYear() == (new Date()).getYear();
                // A deadline in the current year shows only month and day. Any other year gets the
                // four-digit year in front.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(thisYear ? "M月d日" : "yyyy年M月d日");
                String date = simpleDateFormat.format(sp.deadline);
                vh.dateText.setText(date);
            } else {
                // Clears text that a recycled holder may still show from an earlier row.
                vh.dateText.setText("");
            }
            // 单选框
            MaterialRadioButton radioButton = vh.selectRadio;
            // 清除旧的点击监听
            radioButton.setOnClickListener(null);
            // 按优先级设置颜色
            int attr = switch (sp.priority) {
                case 3 -> R.attr.priority6;
                case 2 -> R.attr.priority4;
                default -> R.attr.priority1;
            };
            radioButton.setButtonTintList(ColorStateList.valueOf(MaterialColors.getColor(getContext(), attr, -1)));
            // 如果sp的uuid与“relateAbstract”相同，选中
            radioButton.setChecked(sp.uuid.equals(RelateScheduleFragment.this.getArguments().getString("relateAbstract", null)));
            // 设置点击监听器
            radioButton.setOnClickListener(new ActionClickListener(4, sp));
            // 分割线
            // 如果是列表最后一个则隐藏分割线
            int visibility = sp.equals(getData().get(getData().size() - 1)) ? View.GONE : View.VISIBLE;
            vh.dividerView.setVisibility(visibility);
        }

        /**
         * Looks up the four row views once per holder, and binding reuses them.
         */
        public final class RelateViewHolder extends BaseViewHolder {
            public final TextView titleText;
            public final TextView dateText;
            public final MaterialRadioButton selectRadio;
            public final TextView dividerView;
            public RelateViewHolder(View view) {
                super(view);
                titleText = view.findViewById(R.id.tv_content);
                dateText = view.findViewById(R.id.tv_date);
                selectRadio = view.findViewById(R.id.rb_select);
                dividerView = view.findViewById(R.id.tv_divider);
            }
        }
    }
}
