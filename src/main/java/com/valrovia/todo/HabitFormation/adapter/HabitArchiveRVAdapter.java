/*
 * Lists archived habits. The constructor loads every stored habit row with isFinished set to 1 and
 * wraps each one in a Habit. It then registers change listeners with the habit and emoji manager
 * singletons, and these keep the list current from then on. Full binds draw the icon, the content
 * and the record, while partial binds driven by emoji events only swap the icon's typeface.
 */
package com.valrovia.todo.HabitFormation.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.HabitFormation.entity.Habit;
import com.valrovia.todo.HabitFormation.manager.EmojiManager;
import com.valrovia.todo.HabitFormation.manager.HabitManager;
import com.valrovia.todo.HabitFormation.manager.listener.EmojiOnchangeListener;
import com.valrovia.todo.HabitFormation.manager.listener.HabitOnChangeListener;
import com.valrovia.todo.HabitFormation.viewHolder.VH_habit_archive;
import com.valrovia.todo.R;
import com.valrovia.todo.Util.EmojiUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class HabitArchiveRVAdapter extends BaseQuickAdapter {
    public EmojiOnchangeListener emojiListener;

    public HabitArchiveRVAdapter() {
        super(R.layout.item_habit_archive, new ArrayList<>());
        // The database query runs on whichever thread constructs the adapter.
        List<Table_Habit> all = LitePal.where("isFinished = 1").find(Table_Habit.class);
        for (Table_Habit habit : all) {
            getData().add(new Habit(habit));
        }

        habitListener = new HabitArchiveRVAdapter$1(this);
        HabitManager.getInstance().addListener(habitListener);

        emojiListener = new HabitArchiveRVAdapter$2(this);
        EmojiManager.getInstance().addListener(emojiListener);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        VH_habit_archive vh = (VH_habit_archive) holder;
        Habit habit = (Habit) item;
        // An empty or null iconEmoji means the habit uses plain text as its icon, shown in the
        // default typeface; otherwise the emoji is shown in the emoji typeface.
        vh.tv_icon.setTypeface(TextUtils.isEmpty(((Habit) item).iconEmoji) ? Typeface.DEFAULT : EmojiUtil.getEmojiTypeface(getContext()));
        vh.tv_icon.setText(TextUtils.isEmpty(((Habit) item).iconEmoji) ? ((Habit) item).iconText : ((Habit) item).iconEmoji);
        vh.tv_content.setText(((Habit) item).content);
        // Each full bind starts a new thread to load the record, so the bind returns before the
        // record is filled in.
        new Thread(() -> vh.loadRecord(habit)).start();
        // The position is looked up from the habit at click time, so it stays correct even if rows
        // were inserted or removed after the bind.
        holder.itemView.setOnClickListener(v -> setOnItemClick(v, getItemPosition(habit)));
    }

    @Override
    public final void convert(@NonNull BaseViewHolder holder, Object item, @NonNull List payloads) {
        VH_habit_archive vh = (VH_habit_archive) holder;
        Habit habit = (Habit) item;
        for (Object obj : payloads) {
            if (obj instanceof Pair) {
                Pair<?, ?> pair = (Pair<?, ?>) obj;
                // Payloads of any other shape are ignored, and a code other than 101 or 102 does
                // nothing.
                if (pair.first instanceof Integer && pair.second instanceof Integer) {
                    int what = (int) pair.first;
                    int emojiTypefaceFontId = (int) pair.second;
                    if (what == 101) {
                        // 字体加载
                        vh.tv_icon.setTypeface(
                                TextUtils.isEmpty(habit.iconEmoji)
                                        ? Typeface.DEFAULT
                                        : EmojiUtil.loadEmojiTypeface(getContext(), emojiTypefaceFontId));

                    } else if (what == 102) {
                        // 字体卸载
                        vh.tv_icon.setTypeface(Typeface.DEFAULT);
                    }
                }

            }
        }
    }

    public HabitOnChangeListener habitListener;
}
