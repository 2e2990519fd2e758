/*
 * Keeps a HabitAdapter's rows matching sign-record and lifecycle events for its period and day.
 * onProgressAt decides whether a row is refreshed, removed or appended. It weighs whether the
 * event falls on the shown day, whether progress is zero, the habit's repeat rule, and any record
 * on the shown day. The lifecycle callbacks reload the habit from the database and reuse the same
 * add-or-replace steps, with onStop as the shared removal path. New rows are appended at the end,
 * and the former last row gets a divider refresh. After changes, the RecyclerView's grandparent
 * view is hidden when the list is empty.
 */
package app.habit.ui;

import android.view.View;
import android.view.ViewGroup;

import com.valrovia.todo.DataBase.Table_Habit_SignRecord;

import dates.DateUtils;
import events.TimerCallbacks;
import app.habit.Habit;
import app.toolkit.ValueArrays;

import java.util.Calendar;

import static app.habit.ui.HabitAdapter.DIVIDER_CHANGE;
import static app.habit.ui.HabitAdapter.FINISHED_CHANGE;
import static app.habit.ui.HabitAdapter.REPEAT_DAILY;
import static app.habit.ui.HabitAdapter.REPEAT_WEEKLY;

public final class HabitRecordListener extends TimerCallbacks {
    public final HabitAdapter adapter;

    public HabitRecordListener(HabitAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public final void onProgressAt(Habit habit, Calendar c, int progress) {
        if (habit.signPeriodType != adapter.periodType) return;
        int index = adapter.getData().indexOf(habit);
        // On the shown day, a row stays only while the habit is due. For other days, an existing
        // record on the shown day also keeps or restores it.
        boolean sameDay = DateUtils.isSameDay(c, adapter.calendar);
        if (sameDay) {
            // Zero progress keeps the row while the habit is still due, meaning daily with this
            // weekday flagged, or weekly with the quota unmet; otherwise the row is removed. Since
            // c is the shown day, its weekday is the same.
            if (progress == 0) {
                if (index >= 0) {//当前是在列表中,考虑移除
                    if (habit.repeatType == REPEAT_DAILY && ValueArrays.splitBooleans(habit.repeatWeekday)[c.get(Calendar.DAY_OF_WEEK) - 1]
                            || habit.repeatType == REPEAT_WEEKLY && !Table_Habit_SignRecord.isSatisfyWeekTime_completed(habit.uuid, adapter.calendar)
                    )
                        adapter.notifyItemChanged(index, FINISHED_CHANGE);
                    else {
                        // After removal the previous row may now be last, so its divider is
                        // refreshed. Index 0 has no previous row.
                        adapter.removeAt(index);//删除列表
                        if (index > 0)//设置分割线
                            adapter.notifyItemChanged(index - 1, DIVIDER_CHANGE);
                    }

                } else {//当前已被移除,考虑添加
                    if (habit.repeatType == REPEAT_DAILY && ValueArrays.splitBooleans(habit.repeatWeekday)[c.get(Calendar.DAY_OF_WEEK) - 1]
                            || habit.repeatType == REPEAT_WEEKLY && !Table_Habit_SignRecord.isSatisfyWeekTime_completed(habit.uuid, adapter.calendar)
                    ) {
                        // The appended row goes last, so the former last row at size - 2 needs its
                        // divider back. With only one row there is none.
                        adapter.addData(habit);//尾插
                        if (adapter.getData().size() - 2 >= 0)//设置分割线
                            adapter.notifyItemChanged(adapter.getData().size() - 2, DIVIDER_CHANGE);
                    }
                }
            } else {
                // Non-zero progress on the shown day keeps the habit listed regardless of its
                // repeat rule: it is refreshed in place, or re-appended if it had been removed.
                if (index >= 0) {//当前是在列表中,考虑更新
                    adapter.notifyItemChanged(index, FINISHED_CHANGE);
                } else {//当前已被移除,考虑重新添加
                    adapter.addData(habit);//尾插
                    if (adapter.getData().size() - 2 >= 0)//设置分割线
                        adapter.notifyItemChanged(adapter.getData().size() - 2, DIVIDER_CHANGE);
                }
            }
        }
        else {
            // For an event on another day, a listed habit is refreshed when due on the shown day
            // or when it has a record there. It is removed only when neither holds.
            if (progress == 0) {
                if (index >= 0) {//当前是在列表中,考虑移除
                    if (habit.repeatType == REPEAT_DAILY && ValueArrays.splitBooleans(habit.repeatWeekday)[adapter.calendar.get(Calendar.DAY_OF_WEEK) - 1]
                            || habit.repeatType == REPEAT_WEEKLY && !Table_Habit_SignRecord.isSatisfyWeekTime_completed(habit.uuid, adapter.calendar)
                    ) {
                        adapter.notifyItemChanged(index, FINISHED_CHANGE);
                    } else if (Table_Habit_SignRecord.hasRecord(habit.uuid, adapter.calendar)) {
                        adapter.notifyItemChanged(index, FINISHED_CHANGE);
                    } else {
                        adapter.removeAt(index);//删除列表
                        if (index > 0)//设置分割线
                            adapter.notifyItemChanged(index - 1, DIVIDER_CHANGE);
                    }
                } else {//当前已被移除,考虑再添加
                    // With zero progress, a removed habit returns only if it is due on the shown
                    // day.
                    if (habit.repeatType == REPEAT_DAILY && ValueArrays.splitBooleans(habit.repeatWeekday)[adapter.calendar.get(Calendar.DAY_OF_WEEK) - 1]
                            || habit.repeatType == REPEAT_WEEKLY && !Table_Habit_SignRecord.isSatisfyWeekTime_completed(habit.uuid, adapter.calendar)
                    ) {
                        adapter.addData(habit);//尾插
                        if (adapter.getData().size() - 2 >= 0)
                            adapter.notifyItemChanged(adapter.getData().size() - 2, DIVIDER_CHANGE);
                    }
                }
            } else {
                if (index >= 0) {//当前是在列表中,考虑更新
                    if (habit.repeatType == REPEAT_DAILY && ValueArrays.splitBooleans(habit.repeatWeekday)[adapter.calendar.get(Calendar.DAY_OF_WEEK) - 1]
                            || habit.repeatType == REPEAT_WEEKLY && !Table_Habit_SignRecord.isSatisfyWeekTime_completed(habit.uuid, adapter.calendar)
                    ) {
                        adapter.notifyItemChanged(index, FINISHED_CHANGE);
                    } else {
                        if (Table_Habit_SignRecord.hasRecord(habit.uuid, adapter.calendar)) {
                            adapter.notifyItemChanged(index, FINISHED_CHANGE);
                        } else {
                            adapter.removeAt(index);//删除列表
                            if (index > 0)//设置分割线
                                adapter.notifyItemChanged(index - 1, DIVIDER_CHANGE);
                        }
                    }
                } else {//当前已被移除,考虑再添加
                    // Unlike the zero-progress case, a removed habit also returns when it has a
                    // record for the shown day.
                    if (habit.repeatType == REPEAT_DAILY && ValueArrays.splitBooleans(habit.repeatWeekday)[adapter.calendar.get(Calendar.DAY_OF_WEEK) - 1]
                            || habit.repeatType == REPEAT_WEEKLY && !Table_Habit_SignRecord.isSatisfyWeekTime_completed(habit.uuid, adapter.calendar)
                    ) {
                        adapter.addData(habit);//尾插
                        if (adapter.getData().size() - 2 >= 0)
                            adapter.notifyItemChanged(adapter.getData().size() - 2, DIVIDER_CHANGE);
                    } else {//已有记录的需再加回来
                        if (Table_Habit_SignRecord.hasRecord(habit.uuid, adapter.calendar)) {
                            adapter.addData(habit);//尾插
                            if (adapter.getData().size() - 2 >= 0)
                                adapter.notifyItemChanged(adapter.getData().size() - 2, DIVIDER_CHANGE);
                        }
                    }
                }
            }
        }
        ((ViewGroup) adapter.getRecyclerView().getParent().getParent()).setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onProgress(Habit habit, int progress) {/*不涉及添加和删除项目*/}


    @Override
    public final void onStart(Habit habit) {
        //需检查是否同一打卡周期
        if (habit.signPeriodType == adapter.periodType) {
            // Fields of the result are read directly, so a stored habit with this uuid must exist.
            Habit habitindb = Habit.findByUuid(habit.uuid);
            if (habitindb.repeatType == REPEAT_DAILY) {
                if (ValueArrays.splitBooleans(habitindb.repeatWeekday)[adapter.calendar.get(Calendar.DAY_OF_WEEK) - 1]
                        || Table_Habit_SignRecord.getCompletedAmount(habitindb.uuid, adapter.calendar) != 0//已经打卡过不再隐藏
                ) {
                    // Matched by equality with the reloaded copy.
                    int index = adapter.getData().indexOf(habitindb);
                    if (index < 0) {
                        adapter.addData(habitindb);//尾插
                        if (adapter.getData().size() - 2 >= 0)
                            adapter.notifyItemChanged(adapter.getData().size() - 2, DIVIDER_CHANGE);//设置分割线
                    } else adapter.setData(index, habitindb);
                }
            } else if (habitindb.repeatType == REPEAT_WEEKLY) {
                if (!Table_Habit_SignRecord.isSatisfyWeekTime_completed(habitindb.uuid, adapter.calendar)
                        || Table_Habit_SignRecord.getCompletedAmount(habitindb.uuid, adapter.calendar) != 0//已经打卡过不再隐藏
                ) {
                    int index = adapter.getData().indexOf(habitindb);
                    if (index < 0) {
                        adapter.addData(habitindb);//尾插
                        if (adapter.getData().size() - 2 >= 0)
                            adapter.notifyItemChanged(adapter.getData().size() - 2, DIVIDER_CHANGE);//设置分割线
                    } else adapter.setData(index, habitindb);
                }
            }
        }
        ((ViewGroup) adapter.getRecyclerView().getParent().getParent()).setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
    }


    @Override
    public final void onPause(Habit habit) {
        if (habit.signPeriodType == adapter.periodType) {
            Habit habitindb = Habit.findByUuid(habit.uuid);
            if (habitindb.repeatType == REPEAT_DAILY) {
                if (!ValueArrays.splitBooleans(habitindb.repeatWeekday)[adapter.calendar.get(Calendar.DAY_OF_WEEK) - 1]
                        && Table_Habit_SignRecord.getCompletedAmount(habitindb.uuid, adapter.calendar) == 0)
                    onStop(habitindb);//尝试删除
                else {
                    int index = adapter.getData().indexOf(habitindb);
                    if (index < 0) {
                        adapter.addData(habitindb);//尾插
                        if (adapter.getData().size() - 2 >= 0)
                            adapter.notifyItemChanged(adapter.getData().size() - 2, DIVIDER_CHANGE);//设置分割线
                    } else {
                        adapter.setData(index, habitindb);
                    }
                }
            } else if (habitindb.repeatType == REPEAT_WEEKLY) {
                if (Table_Habit_SignRecord.isSatisfyWeekTime_completed(habitindb.uuid, adapter.calendar)
                        && Table_Habit_SignRecord.getCompletedAmount(habitindb.uuid, adapter.calendar) == 0)
                    onStop(habitindb);//尝试删除
                else {
                    int index = adapter.getData().indexOf(habitindb);
                    if (index < 0) {
                        adapter.addData(habitindb);//尾插
                        if (adapter.getData().size() - 2 >= 0)
                            adapter.notifyItemChanged(adapter.getData().size() - 2, DIVIDER_CHANGE);//设置分割线
                    } else {
                        adapter.setData(index, habitindb);
                    }
                }
            }
        } else
            onStop(habit);//尝试删除
        ((ViewGroup) adapter.getRecyclerView().getParent().getParent()).setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onResume(Habit habit) {
        // Every resume removes the row if one is shown. The presence check happens inside onStop.
        onStop(habit);//尝试删除
        ((ViewGroup) adapter.getRecyclerView().getParent().getParent()).setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onFinish(Habit habit) {
        // Follows onStart's rules, re-adding or refreshing the row.
        onStart(habit);
        ((ViewGroup) adapter.getRecyclerView().getParent().getParent()).setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 从界面上移除
     */
    @Override
    public final void onStop(Habit habit) {
        // A habit with no row is left alone, so callers need not check first. Visibility is
        // updated only when a row was actually removed.
        int position = adapter.getData().indexOf(habit);
        if (position >= 0) {
            adapter.removeAt(position);//删除列表
            if (position > 0)
                adapter.notifyItemChanged(position - 1, DIVIDER_CHANGE);//设置分割线
            ((ViewGroup) adapter.getRecyclerView().getParent().getParent()).setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
