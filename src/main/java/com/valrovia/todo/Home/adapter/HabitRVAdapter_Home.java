/*
 * Shows the habits that belong on one date and keeps them current. The constructor loads habit
 * rows with isFinished = 0 and keeps a row if its repeat rule matches currentDate. It then
 * registers the habit and emoji listeners, which later change b and send payloads. k binds a whole
 * row from the day's sign records. l applies the Integer and Pair payloads, animating the icon
 * tint and keeping the running animator in the icon's tag.
 */
package com.valrovia.todo.Home.adapter;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.exoplayer2.analytics.k;
import com.google.android.material.color.MaterialColors;
import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.DataBase.Table_Habit_SignRecord;
import com.valrovia.todo.HabitFormation.entity.Habit;
import com.valrovia.todo.HabitFormation.manager.EmojiManager;
import com.valrovia.todo.HabitFormation.manager.HabitManager;
import com.valrovia.todo.HabitFormation.manager.listener.EmojiOnchangeListener;
import com.valrovia.todo.HabitFormation.manager.listener.HabitOnChangeListener;
import com.valrovia.todo.Home.viewHolder.VH_Habit_Home;
import com.valrovia.todo.R;
import com.valrovia.todo.Util.ArrayUtils;
import com.valrovia.todo.Util.EmojiUtil;

import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

public class HabitRVAdapter_Home extends BaseQuickAdapter {
    /**
     * 101 and 102 arrive as plain Integer payloads; 103 and 104 arrive as the first element of a
     * Pair whose second element is the where value.
     */
    public static final int PAYLOAD_REFRESH_DIVIDER = 101;
    public static final int PAYLOAD_REFRESH_PROGRESS = 102;
    public static final int PAYLOAD_APPLY_FONT = 103;
    public static final int PAYLOAD_ON_FONT_SELECTED = 104;
    /**
     * The date that every schedule and progress test is made against, and the listeners read it
     * too. The Calendar is stored as passed, so changing that object elsewhere changes later
     * results.
     */
    public Calendar currentDate;
    /**
     * Hold the same listener instances that were registered with HabitManager and EmojiManager.
     */
    public HabitOnChangeListener habitListener;
    public EmojiOnchangeListener emojiListener;

    public HabitRVAdapter_Home(Calendar currentDate) {
        super(R.layout.rv_item_habit_home, null);

        this.currentDate = currentDate;

        // Only rows with isFinished = 0 are considered, in the order LitePal returns them.
        List<Table_Habit> habitList = LitePal.where("isFinished = 0")
                .find(Table_Habit.class);
        for (int i = 0; i < habitList.size(); i++) {
            // 重复类型为每日
            if (habitList.get(i).getRepeatType() == 1) {
                // A daily habit is skipped only when isSatisfyWeekTime_completed holds and the day
                // has no record. onHabitAdded uses the same rule, with a nonzero completed amount
                // in place of hasRecord.
                if (Table_Habit_SignRecord.isSatisfyWeekTime_completed(habitList.get(i).getUuid(), currentDate) && !Table_Habit_SignRecord.hasRecord(habitList.get(i).getUuid(), currentDate)) {
                    continue;
                }
            } else {
                // 重复类型为每周
                if (!ArrayUtils.splitBooleans(habitList.get(i).getRepeat_weekday())[currentDate.get(Calendar.DAY_OF_WEEK) - 1]) {
                    // Any repeatType other than 1 takes this weekday test. For example, a
                    // Wednesday (DAY_OF_WEEK 4) reads flag index 3.
                    continue;
                }
            }
            // Each stored row is wrapped in a new Habit, so the listeners find rows through
            // indexOf, which uses Habit.equals.
            b.add(new Habit(habitList.get(i)));
        }

        // 注册监听
        habitListener = new HabitRVAdapter_Home$3(this);
        // From this point, HabitManager events can change b through the listener.
        HabitManager.getInstance().addListener(habitListener);

        emojiListener = new HabitRVAdapter_Home$4(this);
        EmojiManager.getInstance().addListener(emojiListener);

        e(R.id.btn_finish);

        k = new k(this, currentDate, 10);
        j = new androidx.core.view.inputmethod.a_2(this, 11);
    }

    @Override
    public final void k(@NonNull BaseViewHolder holder, Object o) {
        // The casts require every item to be a Habit and the holder to be a VH_Habit_Home;
        // anything else throws ClassCastException.
        VH_Habit_Home viewHolder_habit = (VH_Habit_Home) holder;
        Habit habit = (Habit) o;
        // 显示图标
        String emoji = TextUtils.isEmpty(habit.iconEmoji) ? habit.iconText : habit.iconEmoji;
        // Falls back to iconText when iconEmoji is null or empty, and only an emoji gets the emoji
        // typeface.
        viewHolder_habit.tv_icon.setText(emoji);
        // 设置emoji字体
        Typeface typeface = TextUtils.isEmpty(habit.iconEmoji) ? Typeface.DEFAULT : EmojiUtil.getEmojiTypeface(o());
        viewHolder_habit.tv_icon.setTypeface(typeface);
        // 当天是否完成
        boolean isAdd = Table_Habit_SignRecord.isSatisfyDay_completed(habit.uuid, currentDate);
        // 图标文字颜色、背景色
        viewHolder_habit.tv_icon.setBackgroundTintList(isAdd ? ColorStateList.valueOf(habit.iconColor) : ColorStateList.valueOf(MaterialColors.b(o(), R.attr.colorObjectBackground, -1)));
        // 完成按钮
        viewHolder_habit.btn_finish.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        // 显示内容
        viewHolder_habit.tv_content.setText(habit.content);
        // 最后一个不显示分割线
        viewHolder_habit.tv_divider.setVisibility(habit.equals(this.b.get(this.b.size() - 1)) ? View.GONE : View.VISIBLE);
        // 显示进度
        viewHolder_habit.tv_progress.setVisibility(habit.isCustomTarget || isAdd ? View.VISIBLE : View.GONE);
        // A custom target that is not yet met shows completed/amount followed by the unit; for
        // example, 2 of 5 with unit km shows 2/5km. A completed day shows 已完成 instead.
        viewHolder_habit.tv_progress.setText(isAdd ? "已完成" : habit.isCustomTarget ? (Table_Habit_SignRecord.getCompletedAmount(habit.uuid, currentDate) + "/" + habit.amount + habit.unit) : "");
    }

    @Override
    public final void l(@NonNull BaseViewHolder holder, Object o, @NonNull List payloads) {
        Habit habit = (Habit) o;
        // The superclass handling runs first, with the same payloads, before this class applies
        // its own.
        super.l(holder, habit, payloads);
        VH_Habit_Home viewHolder_habit = (VH_Habit_Home) holder;
        // Payloads are applied in order, and one bind may carry several codes.
        for (Object payload : payloads) {
            if (payload instanceof Integer && (Integer) payload == PAYLOAD_REFRESH_PROGRESS) {
                // 当天是否完成
                boolean isAdd = Table_Habit_SignRecord.isSatisfyDay_completed(habit.uuid, currentDate);
                viewHolder_habit.tv_progress.setVisibility(habit.isCustomTarget || isAdd ? View.VISIBLE : View.GONE);
                viewHolder_habit.tv_progress.setText(isAdd ? "已完成" : habit.isCustomTarget ? (Table_Habit_SignRecord.getCompletedAmount(habit.uuid, currentDate) + "/" + habit.amount + habit.unit) : "");
                if (isAdd) {
                    // 图标颜色
                    // 会 从无任务进度背景色 过渡到 习惯的主题色
                    if (viewHolder_habit.tv_icon.getTag() != null) {
                        // A tint still running from an earlier refresh is cancelled, so two
                        // animators never write the same icon's tint.
                        ValueAnimator animator = (ValueAnimator) viewHolder_habit.tv_icon.getTag();
                        animator.cancel();
                        viewHolder_habit.tv_icon.setTag(null);
                    }
                    // Fades from the background color to the habit's color over half of
                    // lav_finish's duration; for example, 1000 ms gives 500 ms.
                    ValueAnimator a = ValueAnimator.ofArgb(MaterialColors.b(o(), R.attr.colorObjectBackground, -1), habit.iconColor);
                    a.addUpdateListener(new IconTintUpdateListener(viewHolder_habit, 0));
                    a.addListener(new HabitRVAdapter_Home$1(viewHolder_habit, a));
                    a.setDuration(viewHolder_habit.lav_finish.getDuration() / 2).start();
                    // 动画
                    // 会 执行完成动画
                    Handler handler = new Handler();
                    handler.post(new androidx.activity.c_2(viewHolder_habit, 12));
                } else {
                    // The reverse fade runs only while btn_finish is still visible, which means
                    // the previous bind showed the row as completed. Otherwise the tint is left as
                    // it is.
                    if (viewHolder_habit.btn_finish.getVisibility() == View.VISIBLE) {
                        // 图标颜色
                        // 会 从习惯的主题色 过渡到 无任务进度背景色
                        if (viewHolder_habit.tv_icon.getTag() != null) {
                            ValueAnimator animator = (ValueAnimator) viewHolder_habit.tv_icon.getTag();
                            animator.cancel();
                            viewHolder_habit.tv_icon.setTag(null);
                        }
                        ValueAnimator a = ValueAnimator.ofArgb(habit.iconColor, MaterialColors.b(o(), R.attr.colorObjectBackground, -1));
                        a.addUpdateListener(new IconTintUpdateListener(viewHolder_habit, 1));
                        // A fifth of lav_finish's duration, so the fade back is shorter than the
                        // half-length fade in.
                        a.setDuration(viewHolder_habit.lav_finish.getDuration() / 5);
                        a.addListener(new HabitRVAdapter_Home$2(viewHolder_habit, a));
                        a.start();
                    }
                }
                // Set only after both branches, so the visibility test before the reverse fade
                // sees the state from the previous bind.
                viewHolder_habit.btn_finish.setVisibility(isAdd ? View.VISIBLE : View.GONE);
            } else if (payload instanceof Integer && (Integer) payload == PAYLOAD_REFRESH_DIVIDER) {
                // 最后一个不显示分割线
                viewHolder_habit.tv_divider.setVisibility(this.b.get(this.b.size() - 1).equals(habit) ? View.GONE : View.VISIBLE);
            } else if (payload instanceof Pair<?, ?> && ((Pair<?, ?>) payload).first instanceof Integer && ((Pair<?, ?>) payload).second instanceof Integer) {
                // Pairs carry only the two font payloads; the where value is used only by
                // PAYLOAD_APPLY_FONT, which passes it to EmojiUtil.loadEmojiTypeface.
                int pa = (int) ((Pair<?, ?>) payload).first;
                int where = (int) ((Pair<?, ?>) payload).second;
                if (pa == PAYLOAD_APPLY_FONT) {
                    Typeface typeface = TextUtils.isEmpty(habit.iconEmoji) ? Typeface.DEFAULT : EmojiUtil.loadEmojiTypeface(o(), where);
                    viewHolder_habit.tv_icon.setTypeface(typeface);
                } else if (pa == PAYLOAD_ON_FONT_SELECTED) {
                    // Puts every icon, emoji or not, on the default typeface until a
                    // PAYLOAD_APPLY_FONT arrives.
                    viewHolder_habit.tv_icon.setTypeface(Typeface.DEFAULT);
                }
            }
        }
    }
}
