/*
 * Lists habits still in progress. The constructor loads every database row with isFinished = 0 and
 * wraps each as a Habit; the query has no order clause. It then registers an
 * UnfinishedHabitListener with the habit-change broadcaster and an UnfinishedFontListener with the
 * font bus. A full bind shows the emoji or fallback icon text, hands the row to a background
 * TaskRunnable with code 13 and attaches a SwitchClickListener with code 11; a payload bind only
 * swaps the icon typeface.
 */
package app.habit.ui;

import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.HabitFormation.viewHolder.VH_habit_insist;
import com.valrovia.todo.R;

import bus.FontEventBus;
import broadcast.HabitChangeBroadcaster;
import dispatch.TaskRunnable;
import app.habit.Habit;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.listeners.SwitchClickListener;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public final class UnfinishedHabitAdapter extends BaseQuickAdapter<Habit, VH_habit_insist> {
    public UnfinishedHabitListener unfinishedListener;
    public UnfinishedFontListener fontListener;


    public UnfinishedHabitAdapter() {
        // A new mutable ArrayList backs the adapter, so the constructor can append the loaded rows
        // through getData().
        super(R.layout.item_habit_insist, new ArrayList<>());
        // 载入未完成的习惯
        LitePal.where("isFinished = 0")
                .find(Table_Habit.class)
                .forEach(habit -> getData().add(new Habit(habit)));
        // 注册事件监听
        unfinishedListener = new UnfinishedHabitListener(this);
        // Registration comes after loading, so the first events already find the initial rows in
        // the list.
        HabitChangeBroadcaster.getInstance().register(unfinishedListener);
        // 注册字体更新监听
        fontListener = new UnfinishedFontListener(this);
        FontEventBus.getInstance().register(fontListener);
    }

    @Override
    public final void convert(@NonNull VH_habit_insist holder, Habit o) {
        VH_habit_insist h = (VH_habit_insist) holder;
        Habit item = (Habit) o;
        Typeface typeface;
        // TextUtils.isEmpty treats null and "" alike; either one makes the row show iconText in
        // the default face.
        if (TextUtils.isEmpty(item.iconEmoji)) {
            typeface = Typeface.DEFAULT;
        } else {
            getContext();
            typeface = androidx.appcompat.widget.UiLookups.currentEmojiTypeface();
        }
        h.tv_icon.setTypeface(typeface);
        h.tv_icon.setText(TextUtils.isEmpty(item.iconEmoji)
                ? item.iconText
                : item.iconEmoji);
        h.tv_content.setText(item.content);
        // 耗时操作，需要单独线程
        new Thread(new TaskRunnable(13, item, h)).start();

        // A new listener is set on every bind, so a recycled holder's click refers to the habit
        // now bound to it.
        h.itemView.setOnClickListener(new SwitchClickListener(11, this, item));
    }

    @Override
    public final void convert(@NonNull VH_habit_insist holder, Habit o, @NonNull List<?> payloads) {
        VH_habit_insist h = (VH_habit_insist) holder;
        Habit item = (Habit) o;
        for (Object payload : payloads) {
            if (payload instanceof Pair task) {
                // Both Pair values must be Integers. Example: Pair(101, 3) on a row whose
                // iconEmoji is empty still gets Typeface.DEFAULT, while 102 resets any row
                // regardless of its icon.
                if (task.first instanceof Integer type && task.second instanceof Integer id) {
                    switch (type) {
                        case 101 -> {
                            Typeface typeface;
                            if (TextUtils.isEmpty(item.iconEmoji)) {
                                typeface = Typeface.DEFAULT;
                            } else {
                                getContext();
                                typeface = androidx.appcompat.widget.UiLookups.emojiTypeface(id);
                            }
                            h.tv_icon.setTypeface(typeface);
                        }
                        case 102 -> {
                            h.tv_icon.setTypeface(Typeface.DEFAULT);
                        }
                    }
                }
            }
        }
    }
}
