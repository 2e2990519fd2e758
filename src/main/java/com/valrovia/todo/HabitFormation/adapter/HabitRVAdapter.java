/*
 * Builds the list of habits for one sign period type on one calendar day and keeps it in step with
 * habit and emoji change events. The constructor loads the starting rows from LitePal and
 * registers two listeners. Habit events re-check whether each habit is due on the shown day, then
 * call g, A or z, refresh neighbouring dividers with payload 101, and show or hide the list
 * container. The partial convert applies integer payloads 101 and 102 and Pair payloads 103 and
 * 104, and the full convert does a complete bind. Call both unregister methods when the adapter is
 * discarded.
 */
package com.valrovia.todo.HabitFormation.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.color.MaterialColors;
import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.DataBase.Table_Habit_SignRecord;
import com.valrovia.todo.HabitFormation.entity.Habit;
import com.valrovia.todo.HabitFormation.manager.EmojiManager;
import com.valrovia.todo.HabitFormation.manager.HabitManager;
import com.valrovia.todo.HabitFormation.manager.listener.EmojiOnchangeListener;
import com.valrovia.todo.HabitFormation.manager.listener.HabitOnChangeListener;
import com.valrovia.todo.HabitFormation.viewHolder.VH_habit;
import com.valrovia.todo.R;
import com.valrovia.todo.Util.ArrayUtils;
import com.valrovia.todo.Util.DateUtil;
import com.valrovia.todo.Util.EmojiUtil;

import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

/**
 * Rows are Habit entities bound through VH_habit with the item_habit layout.
 */
public class HabitRVAdapter extends BaseQuickAdapter<Habit, VH_habit> {
    /**
     * The day whose due habits and check-in progress are shown; every schedule and record lookup
     * below reads it.
     */
    public Calendar calendar;
    /**
     * Only habits whose signPeriodType equals this value are loaded or accepted from events.
     */
    public int periodType;
    /**
     * Both listeners are kept in fields so the unregister methods can remove the same instances
     * that were added.
     */
    public HabitOnChangeListener habitListener;
    public EmojiOnchangeListener emojiListener;

    /**
     * Starts with no list passed to super, then fills getData() directly before any view is
     * attached.
     */
    public HabitRVAdapter(Calendar date, int signPeriodType) {
        super(R.layout.item_habit, null);
        this.calendar = date;
        this.periodType = signPeriodType;
        // 添加此时段的符合条件的习惯
        List<Table_Habit> habits = LitePal.where("isFinished = 0 and signPeriodType = ?", periodType + "").find(Table_Habit.class);
        for (Table_Habit table : habits) {
            // For repeatType 1, a habit whose period target is already met shows only if it has a
            // record on this day; otherwise it stays listed so it can still be checked in.
            if (table.getRepeatType() == 1) {// 周期习惯
                if (Table_Habit_SignRecord.isSatisfyWeekTime_completed(table.getUuid(), calendar)) {// 满足周期时间并且完成
                    if (Table_Habit_SignRecord.hasRecord(table.getUuid(), calendar)) {// 有记录
                        getData().add(new Habit(table));
                    }
                } else {// 不满足周期时间或者没完成
                    getData().add(new Habit(table));
                }
            } else {// 按星期重复的习惯
                // Weekday habits index the split flags with DAY_OF_WEEK - 1, so Sunday (1) reads
                // index 0 and Wednesday (4) reads index 3.
                if (ArrayUtils.splitBooleans(table.getRepeat_weekday())[calendar.get(Calendar.DAY_OF_WEEK) - 1]) {// 正好是周期
                    getData().add(new Habit(table));
                }
            }
        }
        // 注册监听器
        habitListener = new HabitOnChangeListener() {
            // Reloads the habit by uuid so the checks use stored values, not the event's copy,
            // then uses indexOf to choose between g and A.
            @Override
            public void onHabitAdded(@NonNull Habit habit) {
                // Events for another period type change nothing here, but the container visibility
                // is still recomputed.
                if (habit.signPeriodType == periodType) {
                    Habit updateHabit = Habit.findByUuid(habit.uuid);
                    if (updateHabit.repeatType == 0) {
                        // A weekday habit is accepted if it is due on the shown day or already has
                        // a completed amount on it.
                        if (ArrayUtils.splitBooleans(updateHabit.repeatWeekday)[calendar.get(Calendar.DAY_OF_WEEK) - 1]
                                || Table_Habit_SignRecord.getCompletedAmount(updateHabit.uuid, calendar) != 0) {
                            int i = getData().indexOf(updateHabit);
                            if (i < 0) {// 新增
                                g(updateHabit);
                                // After g, the row at size - 2 gets payload 101 because it may
                                // have been the last row with its divider hidden; with 3 rows,
                                // index 1 is refreshed.
                                if (getData().size() - 2 >= 0) {// 重置分割线
                                    notifyItemChanged(getData().size() - 2, 101);
                                }
                            } else {// 更新
                                A(i, updateHabit);
                            }
                        }
                    } else if (updateHabit.repeatType == 1) {
                        // With its period target met, a repeatType 1 habit is accepted only if
                        // something was completed on the shown day.
                        if (Table_Habit_SignRecord.isSatisfyWeekTime_completed(updateHabit.uuid, calendar)) {
                            if (Table_Habit_SignRecord.getCompletedAmount(updateHabit.uuid, calendar) != 0) {
                                int i = getData().indexOf(updateHabit);
                                if (i < 0) {// 新增
                                    g(updateHabit);
                                    if (getData().size() - 2 >= 0) {// 重置分割线
                                        notifyItemChanged(getData().size() - 2, 101);
                                    }
                                } else {// 更新
                                    A(i, updateHabit);
                                }
                            }
                        } else {
                            // An unmet period target keeps the habit listed on any day.
                            int i = getData().indexOf(updateHabit);
                            if (i < 0) {// 新增
                                g(updateHabit);
                                if (getData().size() - 2 >= 0) {// 重置分割线
                                    notifyItemChanged(getData().size() - 2, 101);
                                }
                            } else {// 更新
                                A(i, updateHabit);
                            }
                        }
                    }
                }
                ((ViewGroup) r().getParent().getParent()).setVisibility(getData().isEmpty() ? View.GONE : View.VISIBLE);
            }

            // Mirrors onHabitAdded but sends habits that no longer qualify through
            // onHabitCompleted instead of ignoring them.
            @Override
            public void onHabitUpdated(@NonNull Habit habit) {
                if (habit.signPeriodType == periodType) {
                    Habit updateHabit = Habit.findByUuid(habit.uuid);
                    if (updateHabit.repeatType == 0) {
                        // A weekday habit that is neither due nor has progress on the shown day
                        // goes to onHabitCompleted.
                        if (!ArrayUtils.splitBooleans(updateHabit.repeatWeekday)[calendar.get(Calendar.DAY_OF_WEEK) - 1]
                                && Table_Habit_SignRecord.getCompletedAmount(updateHabit.uuid, calendar) == 0) {
                            onHabitCompleted(updateHabit);
                        } else {
                            int i = getData().indexOf(updateHabit);
                            if (i < 0) {// 新增
                                g(updateHabit);
                                if (getData().size() - 2 >= 0) {// 重置分割线
                                    notifyItemChanged(getData().size() - 2, 101);
                                }
                            } else {// 更新
                                A(i, updateHabit);
                            }
                        }
                    } else if (updateHabit.repeatType == 1) {
                        // Kept while the period target is unmet or the shown day has progress; a
                        // met target with no progress here goes to onHabitCompleted.
                        if (!Table_Habit_SignRecord.isSatisfyWeekTime_completed(updateHabit.uuid, calendar)
                                || Table_Habit_SignRecord.getCompletedAmount(updateHabit.uuid, calendar) != 0) {
                            int i = getData().indexOf(updateHabit);
                            if (i < 0) {// 新增
                                g(updateHabit);
                                if (getData().size() - 2 >= 0) {// 重置分割线
                                    notifyItemChanged(getData().size() - 2, 101);
                                }
                            } else {// 更新
                                A(i, updateHabit);
                            }
                        } else {
                            onHabitCompleted(updateHabit);
                        }
                    }
                } else {
                    // A habit whose period type changed away from this adapter's goes to
                    // onHabitCompleted, which acts only if indexOf finds it.
                    onHabitCompleted(habit);
                }
                ((ViewGroup) r().getParent().getParent()).setVisibility(getData().isEmpty() ? View.GONE : View.VISIBLE);
            }

            // Deletion shares the completed path.
            @Override
            public void onHabitDeleted(@NonNull Habit habit) {
                onHabitCompleted(habit);
                ((ViewGroup) r().getParent().getParent()).setVisibility(getData().isEmpty() ? View.GONE : View.VISIBLE);
            }

            // Does nothing when indexOf returns -1, so it is safe to call for habits that were
            // never listed.
            @Override
            public void onHabitCompleted(@NonNull Habit habit) {
                int i = getData().indexOf(habit);
                if (i >= 0) {
                    z(i);
                    // After z(i), the row at i - 1 gets payload 101 so its divider is checked
                    // against whatever is now last; at i == 0 there is no earlier row.
                    if (i > 0) {// 重置分割线
                        notifyItemChanged(i - 1, 101);
                    }
                    ((ViewGroup) r().getParent().getParent()).setVisibility(getData().isEmpty() ? View.GONE : View.VISIBLE);
                }
            }

            // Archiving runs the same checks as an add for the shown day.
            @Override
            public void onHabitArchived(@NonNull Habit habit) {
                onHabitAdded(habit);
                ((ViewGroup) r().getParent().getParent()).setVisibility(getData().isEmpty() ? View.GONE : View.VISIBLE);
            }

            // Decides, per check-in on date with countAmount, whether the habit's row is refreshed
            // with payload 102, passed to g, or passed to z.
            @Override
            public void onHabitCheckedIn(@NonNull Habit habit, Calendar date, int countAmount) {
                if (habit.signPeriodType != periodType) {
                    return;
                }
                int i = getData().indexOf(habit);
                // Same-day check-ins test the weekday of date; the other-date branch below tests
                // the shown calendar.
                if (DateUtil.isSameDay(date, calendar)) {// 日期相同
                    if (countAmount == 0) {// 完成/取消完成
                        if (i >= 0) {// 原来在列表
                            // Stays listed and refreshed if due by weekday, or if repeatType 1
                            // with the period target unmet or a record on this day; otherwise z.
                            if (((habit.repeatType == 0 && ArrayUtils.splitBooleans(habit.repeatWeekday)[date.get(Calendar.DAY_OF_WEEK) - 1])
                                    || (habit.repeatType == 1 && (!Table_Habit_SignRecord.isSatisfyWeekTime_completed(habit.uuid, calendar)
                                    || Table_Habit_SignRecord.hasRecord(habit.uuid, calendar))))) {// 是周期
                                notifyItemChanged(i, 102);
                            } else {// 不是周期
                                z(i);
                                if (i > 0) {// 重置分割线
                                    notifyItemChanged(i - 1, 101);
                                }
                            }
                        } else {// 原来不在列表
                            // An unlisted habit goes to g only when the completion leaves it due
                            // here; a met period target keeps it out.
                            if (((habit.repeatType == 0 && ArrayUtils.splitBooleans(habit.repeatWeekday)[date.get(Calendar.DAY_OF_WEEK) - 1])
                                    || (habit.repeatType == 1 && !Table_Habit_SignRecord.isSatisfyWeekTime_completed(habit.uuid, calendar)))) {// 是周期
                                g(habit);
                                if (getData().size() - 2 >= 0) {// 重置分割线
                                    notifyItemChanged(getData().size() - 2, 101);
                                }
                            }
                        }
                    } else {// 增加/减少
                        // A nonzero amount on the shown day means it has progress here, so an
                        // unlisted habit goes to g and a listed one is refreshed.
                        if (i >= 0) {// 原来在列表
                            notifyItemChanged(i, 102);
                        } else {// 原来不在列表
                            g(habit);
                            if (getData().size() - 2 >= 0) {// 重置分割线
                                notifyItemChanged(getData().size() - 2, 101);
                            }
                        }
                    }
                } else {// 日期不同
                    // A check-in on another day can still change this day's status, since period
                    // completion spans several days.
                    if (countAmount == 0) {// 完成/取消完成
                        if (i >= 0) {// 原来在列表
                            // Stays listed if still due here, or if it has a record on this day;
                            // with neither it goes to z.
                            if (((habit.repeatType == 0 && ArrayUtils.splitBooleans(habit.repeatWeekday)[calendar.get(Calendar.DAY_OF_WEEK) - 1])
                                    || (habit.repeatType == 1 && !Table_Habit_SignRecord.isSatisfyWeekTime_completed(habit.uuid, calendar)))) {// 换的日期是周期
                                notifyItemChanged(i, 102);
                            } else {// 换的日期不是周期
                                // A record on the shown day keeps the row even when the habit is
                                // no longer due.
                                if (Table_Habit_SignRecord.hasRecord(habit.uuid, calendar)) {// 有记录
                                    notifyItemChanged(i, 102);
                                } else {// 没记录
                                    z(i);
                                    if (i > 0) {// 重置分割线
                                        notifyItemChanged(i - 1, 101);
                                    }
                                }
                            }
                        } else {// 原来不在列表
                            if (((habit.repeatType == 0 && ArrayUtils.splitBooleans(habit.repeatWeekday)[calendar.get(Calendar.DAY_OF_WEEK) - 1])
                                    || (habit.repeatType == 1 && !Table_Habit_SignRecord.isSatisfyWeekTime_completed(habit.uuid, calendar)))) {// 换的日期是周期
                                g(habit);
                                if (getData().size() - 2 >= 0) {// 重置分割线
                                    notifyItemChanged(getData().size() - 2, 101);
                                }
                            }
                        }
                    } else {// 增加/减少
                        if (i >= 0) {// 原来在列表
                            // Same rule as the completion case above: due, or recorded on this
                            // day, keeps the row.
                            if (((habit.repeatType == 0 && ArrayUtils.splitBooleans(habit.repeatWeekday)[calendar.get(Calendar.DAY_OF_WEEK) - 1])
                                    || (habit.repeatType == 1 && !Table_Habit_SignRecord.isSatisfyWeekTime_completed(habit.uuid, calendar)))) {// 是周期
                                notifyItemChanged(i, 102);
                            } else {// 不是周期
                                if (Table_Habit_SignRecord.hasRecord(habit.uuid, calendar)) {// 有记录
                                    notifyItemChanged(i, 102);
                                } else {// 没记录
                                    z(i);
                                    if (i > 0) {// 重置分割线
                                        notifyItemChanged(i - 1, 101);
                                    }
                                }
                            }
                        } else {// 原来不在列表
                            // An unlisted habit goes to g if due here, or if not due but holding a
                            // record on this day.
                            if (((habit.repeatType == 0 && ArrayUtils.splitBooleans(habit.repeatWeekday)[calendar.get(Calendar.DAY_OF_WEEK) - 1])
                                    || (habit.repeatType == 1 && !Table_Habit_SignRecord.isSatisfyWeekTime_completed(habit.uuid, calendar)))) {// 是周期
                                g(habit);
                                if (getData().size() - 2 >= 0) {// 重置分割线
                                    notifyItemChanged(getData().size() - 2, 101);
                                }
                            } else {// 不是周期
                                if (Table_Habit_SignRecord.hasRecord(habit.uuid, calendar)) {// 有记录
                                    g(habit);
                                    if (getData().size() - 2 >= 0) {// 重置分割线
                                        notifyItemChanged(getData().size() - 2, 101);
                                    }
                                }
                            }
                        }
                    }
                }
                ((ViewGroup) r().getParent().getParent()).setVisibility(getData().isEmpty() ? View.GONE : View.VISIBLE);
            }
        };
        // Registration pairs with unregisterHabitListener; until that runs the manager keeps
        // calling this listener.
        HabitManager.getInstance().addListener(habitListener);
        // Both callbacks send one Pair payload to every row, so only the icon typeface is rebound.
        emojiListener = new EmojiOnchangeListener() {
            @Override
            public void onEmojiChanged(int emojiId) {
                // Skipped for an empty list so no range change is sent for zero rows.
                if (!ArrayUtils.isEmpty(getData())) {
                    notifyItemRangeChanged(0, getData().size(), new Pair<>(104, emojiId));
                }
            }

            @Override
            public void apply(int emojiId) {
                if (!ArrayUtils.isEmpty(getData())) {
                    // Payload 103 makes each row with an emoji load the typeface for emojiId.
                    notifyItemRangeChanged(0, getData().size(), new Pair<Integer, Integer>(103, emojiId));
                }
            }
        };
        EmojiManager.getInstance().addListener(emojiListener);
        e(R.id.tv_divider);
        k = (adapter, view, position) -> {
        };
        j = (adapter, view, position) -> {
        };
    }

    /**
     * Full bind: icon, completion tint, finish button, content, streak, divider and progress are
     * all read fresh from the record tables for the shown day.
     */
    @Override
    public final void convert(@NonNull VH_habit holderHabit, Habit item) {
        // 显示icon
        String emoji = item.iconEmoji;
        String text = item.iconText;
        // An empty iconEmoji falls back to iconText with the default typeface.
        holderHabit.tv_icon.setText(TextUtils.isEmpty(emoji) ? text : emoji);
        holderHabit.tv_icon.setTypeface(TextUtils.isEmpty(emoji) ? Typeface.DEFAULT : EmojiUtil.getEmojiTypeface(o()));
        // 设置进度背景
        boolean isComplete = Table_Habit_SignRecord.isSatisfyDay_completed(item.uuid, calendar);
        // Completed rows are tinted with iconColor, others with colorSecondaryContainer, falling
        // back to white.
        holderHabit.tv_icon.setBackgroundTintList(isComplete ?
                ColorStateList.valueOf(item.iconColor) :
                ColorStateList.valueOf(MaterialColors.b(o(), com.google.android.material.R.attr.colorSecondaryContainer, Color.WHITE)));
        // The partial bind later compares the current tint with iconColor to detect a
        // completed-to-uncompleted change, so this tint choice must stay in step.
        holderHabit.btn_finish.setVisibility(isComplete ? View.VISIBLE : View.GONE);
        // 显示内容
        holderHabit.tv_content.setText(item.content);
        // 连续打卡
        holderHabit.tv_insisted.setText(String.format("%d天", Table_Habit_SignRecord.getTotalInsisted(item.uuid)));
        // 分割线
        holderHabit.tv_divider.setVisibility(item.equals(getData().get(getData().size() - 1)) ? View.GONE : View.VISIBLE);

        // 完成进度
        holderHabit.tv_progress.setVisibility(item.isCustomTarget || isComplete ? View.VISIBLE : View.GONE);
        // Completed shows 已完成; a custom target shows amount done over target plus unit, e.g. 3
        // done of 5 with unit km gives 3/5km; otherwise empty and hidden.
        holderHabit.tv_progress.setText(
                !isComplete ?
                        item.isCustomTarget ? Table_Habit_SignRecord.getCompletedAmount(item.uuid, calendar) + "/" + item.amount + item.unit : ""
                        : "已完成"
        );
    }

    /**
     * Applies each payload in order, so one notify can carry several.
     */
    @Override
    public final void convert(@NonNull VH_habit holderHabit, Habit item, @NonNull List payloads) {
        for (Object payload : payloads) {
            // Payload 102 refreshes progress, streak and finish button, then animates the icon
            // tint if completion changed.
            if (payload instanceof Integer && (int) payload == 102) {// 添加进度/减少进度
                // 更新进度
                boolean isComplete = Table_Habit_SignRecord.isSatisfyDay_completed(item.uuid, calendar);
                holderHabit.tv_progress.setVisibility(item.isCustomTarget || isComplete ? View.VISIBLE : View.GONE);
                holderHabit.tv_progress.setText(
                        !isComplete ?
                                item.isCustomTarget ? Table_Habit_SignRecord.getCompletedAmount(item.uuid, calendar) + "/" + item.amount + item.unit : ""
                                : "已完成"
                );
                // 更新连续打卡
                holderHabit.tv_insisted.setText(String.format("%d天", Table_Habit_SignRecord.getTotalInsisted(item.uuid)));
                // 设置按钮显示状态
                holderHabit.btn_finish.setVisibility(isComplete ? View.VISIBLE : View.GONE);

                // 如果完成则播放动画
                if (isComplete) {
                    // The running animator is kept in the icon's tag; ending it first stops two
                    // animators writing the tint at once.
                    if (holderHabit.tv_icon.getTag() != null) {
                        ((ValueAnimator) holderHabit.tv_icon.getTag()).end();
                        holderHabit.tv_icon.setTag(null);
                    }
                    // Animates from the uncompleted tint to iconColor over half the finish
                    // animation, e.g. 1000 ms gives 500 ms.
                    ValueAnimator animator = ValueAnimator.ofArgb(MaterialColors.b(o(), com.google.android.material.R.attr.colorSecondaryContainer,
                            Color.WHITE), item.iconColor);
                    animator.addUpdateListener(animation -> holderHabit.tv_icon.setBackgroundTintList(
                            ColorStateList.valueOf((int) animation.getAnimatedValue())));
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            holderHabit.tv_icon.setTag(animator);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            holderHabit.tv_icon.setTag(null);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            holderHabit.tv_icon.setTag(null);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animator.setDuration(holderHabit.lav_finish.getDuration() / 2).start();
                    // Posting defers playAnimation until the current message on this thread's
                    // looper has finished.
                    new Handler().post(() -> holderHabit.lav_finish.playAnimation());
                } else {
                    // 如果有完成状态就播放动画
                    if (holderHabit.tv_icon.getBackgroundTintList().getColorForState(new int[]{}, 0) == item.iconColor) {
                        // Reached only when the current tint equals iconColor, so an uncompleted
                        // row that was never completed is not animated.
                        Log.i("HabitRVAdapter", "convert: 完成→未完成");
                        if (holderHabit.tv_icon.getTag() != null) {
                            ((ValueAnimator) holderHabit.tv_icon.getTag()).end();
                            holderHabit.tv_icon.setTag(null);
                        }
                        // Reverse tint fade over a fifth of the finish animation, e.g. 1000 ms
                        // gives 200 ms.
                        ValueAnimator animator = ValueAnimator.ofArgb(item.iconColor,
                                MaterialColors.b(o(), com.google.android.material.R.attr.colorSecondaryContainer, Color.WHITE));
                        animator.addUpdateListener(animation -> holderHabit.tv_icon.setBackgroundTintList(
                                ColorStateList.valueOf((int) animation.getAnimatedValue())));
                        animator.setDuration(holderHabit.lav_finish.getDuration() / 5);
                        animator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                holderHabit.tv_icon.setTag(animator);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                holderHabit.tv_icon.setTag(null);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                holderHabit.tv_icon.setTag(null);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        animator.start();
                    }
                }
            } else if (payload instanceof Integer && (int) payload == 101) {
                // Payload 101 touches only the divider, which is hidden for the row equal to the
                // last item.
                holderHabit.tv_divider.setVisibility(item.equals(getData().get(getData().size() - 1)) ? View.GONE : View.VISIBLE);
            } else if (payload instanceof Pair && ((Pair<?, ?>) payload).first instanceof Integer && ((Pair<?, ?>) payload).second instanceof Integer) {
                // Pairs are unpacked only after both halves were checked to be Integers, so the
                // casts cannot fail.
                int message = ((int) ((Pair<?, ?>) payload).first);
                int emojiId = ((int) ((Pair<?, ?>) payload).second);
                switch (message) {
                    // Rows without an emoji keep the default typeface even when an emoji set is
                    // applied.
                    case 103:
                        holderHabit.tv_icon.setTypeface(TextUtils.isEmpty(item.iconEmoji) ? Typeface.DEFAULT : EmojiUtil.loadEmojiTypeface(o(), emojiId));
                        break;
                    // Payload 104 resets every icon to the default typeface, regardless of
                    // emojiId.
                    case 104:
                        holderHabit.tv_icon.setTypeface(Typeface.DEFAULT);
                        break;
                }
            }
        }
    }

    /**
     * Removes the listener added in the constructor so later habit events stop reaching this
     * adapter.
     */
    public final void unregisterHabitListener() {
        HabitManager.getInstance().removeListener(habitListener);
    }

    /**
     * Counterpart for the emoji listener registered in the constructor.
     */
    public final void unregisterEmojiListener() {
        EmojiManager.getInstance().removeListener(emojiListener);
    }
}
