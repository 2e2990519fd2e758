/*
 * Keeps the adapter's b in step with habit events for the adapter's currentDate. Each callback
 * re-tests whether the habit belongs on that day. For repeatType 0 it reads the weekday flag for
 * currentDate. For repeatType 1 it reads isSatisfyWeekTime_completed. In both cases it also reads
 * the day's sign records. It then finds the habit with indexOf and does one of four things:
 * refreshes the row, passes the habit to A, passes it to g, or passes its position to z.
 * Neighbouring rows get the divider payload, and the view returned by r is set GONE when b is
 * empty and VISIBLE otherwise.
 */
package com.valrovia.todo.Home.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.valrovia.todo.DataBase.Table_Habit_SignRecord;
import com.valrovia.todo.HabitFormation.entity.Habit;
import com.valrovia.todo.HabitFormation.manager.listener.HabitOnChangeListener;
import com.valrovia.todo.Util.ArrayUtils;
import com.valrovia.todo.Util.DateUtil;

import java.util.Calendar;

/*
    位置： 类 HabitRVAdapter_Home 中的构造器
*/
class HabitRVAdapter_Home$3 extends HabitOnChangeListener {
    /**
     * The adapter whose b, currentDate and notify methods all callbacks use; set once, in the
     * constructor.
     */
    public final HabitRVAdapter_Home adapter;

    public HabitRVAdapter_Home$3(HabitRVAdapter_Home adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onHabitAdded(@NonNull Habit habit) {
        // Reloads the habit by uuid so the tests below use the stored repeat settings, not those
        // of the object passed in.
        Habit habit1 = Habit.findByUuid(habit.uuid);
        // Only repeatType 0 and 1 are handled; any other value leaves b alone, though r's
        // visibility is still reset at the end.
        if (habit1.repeatType == 0) {
            // 重复类型为每周
            // 满足已重复日期
            if (ArrayUtils.splitBooleans(habit1.repeatWeekday)[adapter.currentDate.get(Calendar.DAY_OF_WEEK) - 1] ||
                    // 完成记录大于0
                    Table_Habit_SignRecord.getCompletedAmount(habit1.uuid, adapter.currentDate) != 0) {
                // The weekday index is DAY_OF_WEEK - 1, so Sunday (1) reads flag 0 and Saturday
                // (7) reads flag 6. A weekly habit qualifies on a flagged weekday, or on any day
                // that already has a nonzero completed amount.
                int I_habit = adapter.b.indexOf(habit1);
                // indexOf gives -1 when the habit is absent. In that case the habit goes to g;
                // otherwise A gets its position and the reloaded habit.
                if (I_habit < 0) {
                    // 如果mData中不存在改习惯
                    adapter.g(habit1);
                    // After g, the row at b.size() - 2 gets the divider payload, so l re-tests
                    // whether that row equals the last entry of b. With one entry the index would
                    // be -1, so the step is skipped.
                    if (adapter.b.size() - 2 >= 0) {
                        adapter.notifyItemChanged(adapter.b.size() - 2, HabitRVAdapter_Home.PAYLOAD_REFRESH_DIVIDER);
                    }
                } else {
                    // 如果mData中存在该习惯
                    adapter.A(I_habit, habit1);
                }
            }
        } else if (habit1.repeatType == 1) {
            // 重复类型为每日
            // 不满足已完成周
            if (!Table_Habit_SignRecord.isSatisfyWeekTime_completed(habit1.uuid, adapter.currentDate) ||
                    // 完成记录大于0
                    Table_Habit_SignRecord.getCompletedAmount(habit1.uuid, adapter.currentDate) != 0) {
                // A daily habit qualifies while isSatisfyWeekTime_completed is false for
                // currentDate, or while the day has a nonzero completed amount; the handling of b
                // then matches the weekly branch.
                int I_habit = adapter.b.indexOf(habit1);
                if (I_habit < 0) {
                    // 如果mData中不存在改习惯
                    adapter.g(habit1);
                    if (adapter.b.size() - 2 >= 0) {
                        adapter.notifyItemChanged(adapter.b.size() - 2, HabitRVAdapter_Home.PAYLOAD_REFRESH_DIVIDER);
                    }
                } else {
                    // 如果mData中存在该习惯
                    adapter.A(I_habit, habit1);
                }
            }
        }
        // Runs even when no branch matched, so r reflects whether b is empty after any add event.
        adapter.r().setVisibility(adapter.b.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onHabitUpdated(@NonNull Habit habit) {
        // Reloads first, as onHabitAdded does, so the saved repeat settings are the ones tested.
        Habit habit1 = Habit.findByUuid(habit.uuid);
        if (habit1.repeatType == 0) {
            // 重复类型为每周
            // 不满足已重复日期，并且，完成记录等于0
            if (!ArrayUtils.splitBooleans(habit1.repeatWeekday)[adapter.currentDate.get(Calendar.DAY_OF_WEEK) - 1] &&
                    Table_Habit_SignRecord.getCompletedAmount(habit1.uuid, adapter.currentDate) == 0) {
                // This condition is the exact negation of onHabitAdded's weekly test. A habit that
                // would not be added is sent through onHabitCompleted, which acts only if b
                // contains it.
                onHabitCompleted(habit1);
            } else {
                // Otherwise the update is handled just as an add is: A when present, g when
                // absent.
                int I_habit = adapter.b.indexOf(habit1);
                if (I_habit < 0) {
                    // 如果mData中不存在改习惯
                    adapter.g(habit1);
                    if (adapter.b.size() - 2 >= 0) {
                        adapter.notifyItemChanged(adapter.b.size() - 2, HabitRVAdapter_Home.PAYLOAD_REFRESH_DIVIDER);
                    }
                } else {
                    // 如果mData中存在该习惯
                    adapter.A(I_habit, habit1);
                }
            }
        } else if (habit1.repeatType == 1) {
            // 重复类型为每日
            // 满足已完成周，并且完成记录等于0
            if (Table_Habit_SignRecord.isSatisfyWeekTime_completed(habit1.uuid, adapter.currentDate) &&
                    Table_Habit_SignRecord.getCompletedAmount(habit1.uuid, adapter.currentDate) == 0) {
                // Negation of onHabitAdded's daily test (!S || amount != 0 becomes S && amount ==
                // 0), so a daily habit that would not be added takes the same path as a completed
                // one.
                onHabitCompleted(habit1);
            } else {
                int I_habit = adapter.b.indexOf(habit1);
                if (I_habit < 0) {
                    // 如果mData中不存在改习惯
                    adapter.g(habit1);
                    if (adapter.b.size() - 2 >= 0) {
                        adapter.notifyItemChanged(adapter.b.size() - 2, HabitRVAdapter_Home.PAYLOAD_REFRESH_DIVIDER);
                    }
                } else {
                    // 如果mData中存在该习惯
                    adapter.A(I_habit, habit1);
                }
            }
        }
        adapter.r().setVisibility(adapter.b.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onHabitDeleted(@NonNull Habit habit) {
        // Deletion reuses onHabitCompleted's lookup, so deleting a habit that is not in b leaves b
        // unchanged.
        onHabitCompleted(habit);
        // Needed because onHabitCompleted sets the visibility only when it finds the habit.
        adapter.r().setVisibility(adapter.b.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onHabitCompleted(@NonNull Habit habit) {
        // Uses the passed habit without reloading it, so the lookup relies on Habit.equals
        // matching the instance held in b.
        int I_habit = adapter.b.indexOf(habit);
        if (I_habit >= 0) {
            adapter.z(I_habit);
            // Position 0 has no row above it. For I_habit = 3, row 2 gets the divider payload so l
            // re-tests whether it is now the last entry.
            if (I_habit > 0) {
                adapter.notifyItemChanged(I_habit - 1, HabitRVAdapter_Home.PAYLOAD_REFRESH_DIVIDER);
            }
            adapter.r().setVisibility(adapter.b.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onHabitArchived(@NonNull Habit habit) {
        // An archive event runs the whole add path, so the same day tests choose between g, A or
        // no change.
        onHabitAdded(habit);
        adapter.r().setVisibility(adapter.b.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onHabitCheckedIn(@NonNull Habit habit, Calendar date, int actionType) {
        // The tests below read repeatType and repeatWeekday from the passed habit directly; unlike
        // the add and update callbacks, this one does not reload it.
        int I_habit = adapter.b.indexOf(habit);
        // On the same day, a check-in keeps the row while the habit is still scheduled (repeatType
        // 1 also while the day has a record) and removes it otherwise. A cancel always refreshes
        // the row, or appends it if absent.
        if (DateUtil.isSameDay(date, adapter.currentDate)) {
            // 如果打卡日期与当前日期相同
            if (actionType == 0) {
                // 是 打卡操作
                if (I_habit >= 0) {
                    // 如果mData中存在该习惯
                    if ((habit.repeatType == 0 && ArrayUtils.splitBooleans(habit.repeatWeekday)[date.get(Calendar.DAY_OF_WEEK) - 1]) ||
                            (habit.repeatType == 1 && (!Table_Habit_SignRecord.isSatisfyWeekTime_completed(habit.uuid, adapter.currentDate)
                            || Table_Habit_SignRecord.hasRecord(habit.uuid, adapter.currentDate)))) {
                        // 如果满足重复日期
                        adapter.notifyItemChanged(I_habit, HabitRVAdapter_Home.PAYLOAD_REFRESH_PROGRESS);
                    } else {
                        // Reached when neither the weekday flag (repeatType 0) nor the daily
                        // conditions (repeatType 1) hold; any other repeatType also lands here.
                        adapter.z(I_habit);
                        if (I_habit > 0) {
                            adapter.notifyItemChanged(I_habit - 1, HabitRVAdapter_Home.PAYLOAD_REFRESH_DIVIDER);
                        }
                    }
                } else {
                    // 如果mData中不存在该习惯
                    // 但是改习惯满足重复日期
                    if ((habit.repeatType == 0 && ArrayUtils.splitBooleans(habit.repeatWeekday)[date.get(Calendar.DAY_OF_WEEK) - 1]) ||
                            (habit.repeatType == 1 && !Table_Habit_SignRecord.isSatisfyWeekTime_completed(habit.uuid, adapter.currentDate))) {
                        // An absent habit enters through g on a same-day check-in only if it is
                        // scheduled. Unlike the present-row test, hasRecord is not consulted here.
                        adapter.g(habit);
                        if (adapter.b.size() - 2 >= 0) {
                            adapter.notifyItemChanged(adapter.b.size() - 2, HabitRVAdapter_Home.PAYLOAD_REFRESH_DIVIDER);
                        }
                    }
                }
            } else {
                // 是 取消打卡操作
                if (I_habit >= 0) {
                    // 如果mData中存在该习惯
                    adapter.notifyItemChanged(I_habit, HabitRVAdapter_Home.PAYLOAD_REFRESH_PROGRESS);
                } else {
                    // 如果mData中不存在该习惯
                    adapter.g(habit);
                    // A same-day cancel passes an absent habit to g without any schedule test.
                    if (adapter.b.size() - 2 >= 0) {
                        adapter.notifyItemChanged(adapter.b.size() - 2, HabitRVAdapter_Home.PAYLOAD_REFRESH_DIVIDER);
                    }
                }
            }
        } else {
            // 如果打卡日期与当前日期不同
            if (actionType == 0) {
                // 是 打卡操作
                if (I_habit >= 0) {
                    // 如果mData中存在该习惯
                    if ((habit.repeatType == 0 && ArrayUtils.splitBooleans(habit.repeatWeekday)[adapter.currentDate.get(Calendar.DAY_OF_WEEK) - 1]) ||
                            (habit.repeatType == 1 && !Table_Habit_SignRecord.isSatisfyWeekTime_completed(habit.uuid, adapter.currentDate))) {
                        // 如果满足重复日期
                        adapter.notifyItemChanged(I_habit, HabitRVAdapter_Home.PAYLOAD_REFRESH_PROGRESS);
                    } else {
                        // 如果当天已完成
                        if (Table_Habit_SignRecord.hasRecord(habit.uuid, adapter.currentDate)) {
                            // On a check-in for another date, the habit is not scheduled for
                            // currentDate but currentDate has a record. The row is kept and only
                            // its progress text is refreshed.
                            adapter.notifyItemChanged(I_habit, HabitRVAdapter_Home.PAYLOAD_REFRESH_PROGRESS);
                        } else {
                            // 如果当天未完成
                            adapter.z(I_habit);
                            // Not scheduled and no record for currentDate, so the position goes to
                            // z.
                            if (I_habit > 0) {
                                adapter.notifyItemChanged(I_habit - 1, HabitRVAdapter_Home.PAYLOAD_REFRESH_DIVIDER);
                            }
                        }
                    }
                } else {
                    // 如果mData中不存在该习惯
                    // 当满足重复日期时添加
                    if ((habit.repeatType == 0 && ArrayUtils.splitBooleans(habit.repeatWeekday)[adapter.currentDate.get(Calendar.DAY_OF_WEEK) - 1]) ||
                            (habit.repeatType == 1 && !Table_Habit_SignRecord.isSatisfyWeekTime_completed(habit.uuid, adapter.currentDate))) {
                        // For a date other than currentDate, every schedule test uses
                        // currentDate's weekday. Example: currentDate is a Tuesday and the user
                        // checks in last Monday for a Monday-only habit that is absent from b. The
                        // flag for Tuesday is false, so b is unchanged.
                        adapter.g(habit);
                        if (adapter.b.size() - 2 >= 0) {
                            adapter.notifyItemChanged(adapter.b.size() - 2, HabitRVAdapter_Home.PAYLOAD_REFRESH_DIVIDER);
                        }
                    }
                }
            } else {
                // 是 取消打卡操作
                if (I_habit >= 0) {
                    // 如果mData中存在该习惯
                    // 当满足重复日期时刷新
                    if ((habit.repeatType == 0 && ArrayUtils.splitBooleans(habit.repeatWeekday)[adapter.currentDate.get(Calendar.DAY_OF_WEEK) - 1]) ||
                            (habit.repeatType == 1 && !Table_Habit_SignRecord.isSatisfyWeekTime_completed(habit.uuid, adapter.currentDate))) {
                        // A cancel on another date for a present row refreshes the row while it is
                        // scheduled for currentDate. Otherwise the row is kept only if currentDate
                        // has a record, and in any other case its position goes to z.
                        adapter.notifyItemChanged(I_habit, HabitRVAdapter_Home.PAYLOAD_REFRESH_PROGRESS);
                    } else {
                        // 无论是否满足重复日期，但完成记录大于0时刷新
                        if (Table_Habit_SignRecord.hasRecord(habit.uuid, adapter.currentDate)) {
                            adapter.notifyItemChanged(I_habit, HabitRVAdapter_Home.PAYLOAD_REFRESH_PROGRESS);
                        } else {
                            // 无论是否满足重复日期，但完成记录等于0时移除
                            adapter.z(I_habit);
                            if (I_habit > 0) {
                                adapter.notifyItemChanged(I_habit - 1, HabitRVAdapter_Home.PAYLOAD_REFRESH_DIVIDER);
                            }
                        }
                    }
                } else {
                    // 如果mData中不存在该习惯
                    // 当满足重复日期时添加
                    if ((habit.repeatType == 0 && ArrayUtils.splitBooleans(habit.repeatWeekday)[adapter.currentDate.get(Calendar.DAY_OF_WEEK) - 1]) ||
                            (habit.repeatType == 1 && !Table_Habit_SignRecord.isSatisfyWeekTime_completed(habit.uuid, adapter.currentDate))) {
                        // An absent habit enters through g when it is scheduled for currentDate.
                        adapter.g(habit);
                        if (adapter.b.size() - 2 >= 0) {
                            adapter.notifyItemChanged(adapter.b.size() - 2, HabitRVAdapter_Home.PAYLOAD_REFRESH_DIVIDER);
                        }
                    } else {
                        // 无论是否满足重复日期，但完成记录大于0时添加
                        if (Table_Habit_SignRecord.hasRecord(habit.uuid, adapter.currentDate)) {
                            // Even when not scheduled, a habit with a record for currentDate goes
                            // to g, matching the rule that keeps present rows that have a record.
                            adapter.g(habit);
                            if (adapter.b.size() - 2 >= 0) {
                                adapter.notifyItemChanged(adapter.b.size() - 2, HabitRVAdapter_Home.PAYLOAD_REFRESH_DIVIDER);
                            }
                        }
                    }
                }
            }
        }

        // Every path, including those that leave b untouched, ends by matching r's visibility to
        // whether b is empty.
        adapter.r().setVisibility(adapter.b.isEmpty() ? View.GONE : View.VISIBLE);
    }
};
