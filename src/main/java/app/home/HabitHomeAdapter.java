/*
 * Shows the habits due on one date, filtered by repeat rule and by the "hideTodayFinishedHabit"
 * setting in MMKV (on by default), and keeps each row in step with that date's sign records.
 * loadHabits builds the list and hands it to the diff callback. Rows are fully bound in the
 * two-argument convert, and partly rebound through payloads: 101 redraws the divider, 102 redraws
 * the finish state with a tint animation, and an Integer Pair of 103 or 104 switches the icon
 * typeface. The constructor registers listeners with the habit-change broadcaster and the font
 * bus, and both listeners hold this adapter.
 */
package app.home;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import bus.FontEventBus;
import broadcast.HabitChangeBroadcaster;
import app.callback.ListenerDispatcher;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.DataBase.Table_Habit_SignRecord;
import com.valrovia.todo.Home.oldHome.viewHolder.VH_Habit_Home;
import com.valrovia.todo.R;
import com.tencent.mmkv.MMKV;
import app.habit.Habit;
import app.callback2.DrawerCallback;
import pool.BoundedPool;
import app.tasks.ActionRunnable;
import app.toolkit.ValueArrays;
import worker.DispatchRunnable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;
import com.google.android.material.color.MaterialColors;

public final class HabitHomeAdapter extends BaseQuickAdapter<Habit, VH_Habit_Home> {
    /**
     * Built in the constructor with this adapter and registered on FontEventBus.
     */
    public HabitUpdateAdapter finishListener;
    /**
     * Per-screen MMKV store; the only key read here is "hideTodayFinishedHabit", which defaults to
     * true at every read.
     */
    public final MMKV kv = MMKV.mmkvWithID("mmkv_Home");
    public final BoundedPool viewPool = new BoundedPool(5);

    /**
     * Registered with HabitChangeBroadcaster; updateHabit hands a finished habit to its onStop.
     */
    public HabitRecordListener recordListener;
    /**
     * The day whose habits and sign records are shown; the Calendar is stored as passed, not
     * copied.
     */
    public final Calendar date;

    /**
     * setDiffCallback runs before loadHabits so that the setDiffNewData call there has a callback
     * to diff with.
     */
    public HabitHomeAdapter(Calendar date) {
        super(R.layout.item_habit_home, null);
        this.date = date;

        //设置比较器
        this.setDiffCallback(new HabitDiffCallback());

        //加载数据
        loadHabits();

        //注册监听器
        recordListener = new HabitRecordListener(this);
        HabitChangeBroadcaster.getInstance().register(recordListener);

        //注册监听器
        finishListener = new HabitUpdateAdapter(this);
        FontEventBus.getInstance().register(finishListener);

        //设置子控件点击监听器
        addChildClickViewIds(R.id.tv_icon);
        // Only taps on tv_icon go to DrawerCallback, which also receives the date.
        setOnItemChildClickListener(new DrawerCallback(3, this, date));

        //设置条目点击监听器
        setOnItemClickListener(new ListenerDispatcher(24, this));
    }

    /**
     * Because areItemsTheSame returns true for any pair, Habit.equals alone decides whether a row
     * counts as changed.
     */
    public final class HabitDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            return true;
        }

        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            return ((Habit) oldItem).equals((Habit) newItem);
        }
    }

    // 加载数据
    public final void loadHabits() {
        // Only unfinished habits are read, ordered by signperiodtype and then seq, and the list
        // keeps that order.
        Cursor cursor = LitePal.findBySQL("select * from Table_Habit where isfinished = 0 order by signperiodtype asc, seq asc");
        List<Habit> habitsList = new ArrayList<>();
        while (cursor.moveToNext()) {
            Habit habit = Habit.fromCursor(cursor);
            // repeatType 1 means x times a week; 2 and any other value use the weekday mask.
            switch (habit.repeatType) {
                case 1://一周x次
                    // A weekly habit is left out if its week target is met and it has no record on
                    // date, or if its day target is met while hiding is on. Example: a 3-a-week
                    // habit reaches 3 on Tuesday; on Wednesday, with no record that day, it is
                    // hidden.
                    if ((Table_Habit_SignRecord.isSatisfyWeekTime_completed(habit.uuid, date) && !Table_Habit_SignRecord.hasRecord(habit.uuid, date)) ||
                            (Table_Habit_SignRecord.isSatisfyDay_completed(habit.uuid, date) && kv.getBoolean("hideTodayFinishedHabit", true))) {
                        break;
                    }
                    habitsList.add(habit);
                    break;
                case 2:
                default://特定星期
                    // The mask is indexed by DAY_OF_WEEK - 1, so Sunday (1) reads index 0 and
                    // Saturday (7) reads index 6.
                    if (ValueArrays.splitBooleans(habit.repeatWeekday)[date.get(Calendar.DAY_OF_WEEK) - 1]) {
                        if (Table_Habit_SignRecord.isSatisfyDay_completed(habit.uuid, date) && kv.getBoolean("hideTodayFinishedHabit", true)) {
                            break;
                        }
                        habitsList.add(habit);
                    }
                    break;
            }
        }
        cursor.close();
        // The null commit callback means nothing runs after the diff is applied.
        this.setDiffNewData(habitsList, null);
    }

    /**
     * Runs once a finished row's animation has played: a habit finished for date leaves the list
     * while hideTodayFinishedHabit is on (its default), as loadHabits would leave it out.
     */
    public final void updateHabit(Habit habit) {
        if (kv.getBoolean("hideTodayFinishedHabit", true) && Table_Habit_SignRecord.isSatisfyDay_completed(habit.uuid, date)) {
            recordListener.onStop(habit);
        }
    }

    @Override
    public final void convert(VH_Habit_Home helper, Habit o) {
        VH_Habit_Home holder = (VH_Habit_Home) helper;
        Habit habit = (Habit) o;
        // An emoji, when set, takes precedence over iconText; the typeface choice below follows
        // the same test.
        if (!TextUtils.isEmpty(habit.iconEmoji)) {
            holder.tv_icon.setText(habit.iconEmoji);
        } else {
            holder.tv_icon.setText(habit.iconText);
        }
        Typeface typeface;
        if (TextUtils.isEmpty(habit.iconEmoji)) {
            typeface = Typeface.DEFAULT;
        } else {
            getContext();
            typeface = androidx.appcompat.widget.UiLookups.currentEmojiTypeface();
        }
        holder.tv_icon.setTypeface(typeface);
        //设置完成与否
        boolean finished = Table_Habit_SignRecord.isSatisfyDay_completed(habit.uuid, date);

        // A finished habit gets its own iconColor; an unfinished one gets the theme's grey2, or
        // white if that attribute is not resolved.
        holder.tv_icon.setBackgroundTintList(finished ? ColorStateList.valueOf(habit.iconColor) : ColorStateList.valueOf(MaterialColors.getColor(getContext(), R.attr.grey2, Color.WHITE)));
        holder.btn_finish.setVisibility(finished ? View.VISIBLE : View.GONE);
        holder.tv_content.setText(habit.content);
        // The divider is hidden on the row whose habit equals the last item, compared with equals
        // rather than by position.
        holder.tv_divider.setVisibility(habit.equals(getData().get(getData().size() - 1)) ? View.GONE : View.VISIBLE);
        // Progress is hidden only when the habit has no custom target and is not finished.
        holder.tv_progress.setVisibility(!habit.customTarget && !finished ? View.GONE : View.VISIBLE);
        // Finished shows "已完成"; a custom target shows completed/amount plus unit, e.g. 3 of 8 with
        // unit km gives "3/8km".
        holder.tv_progress.setText(finished ? "已完成" : (habit.customTarget ? Table_Habit_SignRecord.getCompletedAmount(habit.uuid, date) + "/" + habit.amount + habit.unit : ""));
    }


    @Override
    public final void convert(VH_Habit_Home helper, Habit o, List payloads) {
        VH_Habit_Home holder = (VH_Habit_Home) helper;
        Habit habit = (Habit) o;
        super.convert(holder, habit, payloads);
        for (Object payload : payloads) {
            boolean finished;
            switch (payload) {
                case Integer i when i == 102://设置完成状态

                    // The finish state is read again from the sign records, not taken from the
                    // payload.
                    finished = Table_Habit_SignRecord.isSatisfyDay_completed(habit.uuid, date);
                    holder.tv_progress.setVisibility(!habit.customTarget && !finished ? View.GONE : View.VISIBLE);
                    holder.tv_progress.setText(finished ? "已完成" : (habit.customTarget ? Table_Habit_SignRecord.getCompletedAmount(habit.uuid, date) + "/" + habit.amount + habit.unit : ""));
                    if (finished) {
                        //取消已存在的动画
                        if (holder.tv_icon.getTag() != null) {
                            ((ValueAnimator) (holder.tv_icon.getTag())).cancel();
                            holder.tv_icon.setTag(null);
                        }
                        //创建新的动画
                        ValueAnimator colorAnimator = ValueAnimator.ofArgb(
                                MaterialColors.getColor(getContext(), R.attr.grey2, Color.WHITE),
                                habit.iconColor
                        );
                        colorAnimator.addUpdateListener(animation -> {
                            holder.tv_icon.setBackgroundTintList(ColorStateList.valueOf((int) animation.getAnimatedValue()));
                        });
                        //动画监听
                        colorAnimator.addListener(new HabitIconTagAnimator(holder, colorAnimator));
                        //配置动画
                        colorAnimator.setDuration(holder.lav_finish.getDuration() / 2);
                        colorAnimator.start();
                        getRecyclerView().post(new ActionRunnable(26, holder));
                        //在lav_finish播放完毕后执行
                        int dealy = 100;
                        // Runs 100 ms after lav_finish's full duration, e.g. at 1100 ms for a 1000
                        // ms animation, with this adapter and the habit.
                        getRecyclerView().postDelayed(
                                new DispatchRunnable(15, this, habit),
                                holder.lav_finish.getDuration() + dealy
                        );
                    } else {
                        // btn_finish is still showing the old state here, so the grey animation
                        // plays only when the row was showing as finished.
                        if (holder.btn_finish.getVisibility() == View.VISIBLE) {
                            //取消已存在的动画
                            if (holder.tv_icon.getTag() != null) {
                                ((ValueAnimator) (holder.tv_icon.getTag())).cancel();
                                holder.tv_icon.setTag(null);
                            }
                            //创建新的动画
                            ValueAnimator colorAnimator = ValueAnimator.ofArgb(
                                    habit.iconColor,
                                    MaterialColors.getColor(getContext(), R.attr.grey2, Color.WHITE)
                            );
                            colorAnimator.addUpdateListener(animation -> {
                                holder.tv_icon.setBackgroundTintList(ColorStateList.valueOf((int) animation.getAnimatedValue()));
                            });
                            //动画监听
                            colorAnimator.addListener(new HabitIconTagAnimatorAlt(holder, colorAnimator));
                            //配置动画
                            colorAnimator.setDuration(holder.lav_finish.getDuration() / 5);
                            colorAnimator.start();
                        }
                    }
                    // Set after both branches so that the test above sees the previous visibility.
                    holder.btn_finish.setVisibility(finished ? View.VISIBLE : View.GONE);
                    break;
                case Integer i when i == 101://设置分割线
                    holder.tv_divider.setVisibility(habit.equals(getData().get(getData().size() - 1)) ? View.GONE : View.VISIBLE);
                    break;

                // first selects the action and second is its value; 103 picks the emoji typeface
                // given by value for emoji icons, and 104 resets to the default for every icon.
                case androidx.core.util.Pair pair when pair.first instanceof Integer && pair.second instanceof Integer:
                    int propagationType = (int) pair.first;
                    int propagationValue = (int) pair.second;
                    switch (propagationType) {
                        case 103:
                            Typeface typeface;
                            if (TextUtils.isEmpty(habit.iconEmoji)) {
                                typeface = Typeface.DEFAULT;
                            } else {
                                getContext();
                                typeface = androidx.appcompat.widget.UiLookups.emojiTypeface(propagationValue);
                            }
                            holder.tv_icon.setTypeface(typeface);
                            break;

                        case 104:
                            holder.tv_icon.setTypeface(Typeface.DEFAULT);
                            break;
                    }
                    break;

                default:
                    break;
            }
        }

    }

}
