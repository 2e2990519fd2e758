/*
 * Keeps the HabitHomeAdapter's habit rows for adapter.date in step with habit record events. The
 * callbacks weigh the repeat type, weekday flags, weekly and daily completion, records on the date
 * and the hideTodayFinishedHabit preference. From these they append, replace, reorder or remove
 * the habit's row. Appends send payload 101 to the previous last row, removals send 101 to the row
 * above, and progress-only changes send 102 to the row itself. onResume and onFinish reuse onStop
 * and onStart, and most callbacks end by re-checking the empty layout.
 */
package app.home;

import android.view.View;

import androidx.annotation.NonNull;

import app.habit.Habit;
import app.toolkit.ValueArrays;
import com.valrovia.todo.DataBase.Table_Habit_SignRecord;
import events.TimerCallbacks;
import dates.DateUtils;

import java.util.Calendar;
import java.util.Collections;

public final class HabitRecordListener extends TimerCallbacks {
    public final HabitHomeAdapter adapter;

    public HabitRecordListener(HabitHomeAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Reloads the habit by uuid, then appends or replaces its row if it belongs on adapter.date.
     * This method never removes a row.
     */
    @Override
    public void onStart(Habit createHabit) {
        Habit lastVerHabit = Habit.findByUuid(createHabit.uuid);

        // repeatType 0 is decided by the weekday flags, repeatType 1 by weekly completion; other values
        // change nothing but the empty view.
        if (lastVerHabit.repeatType == 0) {
            boolean[] selectedWeekdays = ValueArrays.splitBooleans(lastVerHabit.repeatWeekday);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Wednesday gives 4 - 1 =
            // 3, the fourth flag, and the array needs seven entries. Completions on the date also
            // admit the habit when its weekday is unselected.
            if (selectedWeekdays[adapter.date.get(Calendar.DAY_OF_WEEK) - 1]
                    || Table_Habit_SignRecord.getCompletedAmount(lastVerHabit.uuid, adapter.date) != 0) {
                // indexOf relies on Habit.equals to match the reloaded copy against the one
                // already listed.
                int index = adapter.getData().indexOf(lastVerHabit);
                if (index < 0) {
                    // Not listed yet: the habit is appended unless it is already done for the day
                    // while hideTodayFinishedHabit is on. The preference is read with a default of
                    // true, so a finished habit with the preference unset stays hidden.
                    if (!Table_Habit_SignRecord.isSatisfyDay_completed(lastVerHabit.uuid, adapter.date) || !adapter.kv.getBoolean("hideTodayFinishedHabit", true)) {
                        adapter.addData(lastVerHabit);
                        // size - 2 is the row that was last before the append. With only one row
                        // the result is -1, and no notification is sent.
                        if (adapter.getData().size() - 2 >= 0) {
                            adapter.notifyItemChanged(adapter.getData().size() - 2, 101);
                        }
                    }
                } else {
                    // Already listed: the fresh copy replaces it at the same position.
                    adapter.setData(index, lastVerHabit);
                }
            }
        } else if (lastVerHabit.repeatType == 1) {
            // Weekly habits qualify while the weekly target is unmet or the date has completions.
            if (!Table_Habit_SignRecord.isSatisfyWeekTime_completed(lastVerHabit.uuid, adapter.date)
                    || Table_Habit_SignRecord.getCompletedAmount(lastVerHabit.uuid, adapter.date) != 0) {
                int index = adapter.getData().indexOf(lastVerHabit);
                if (index < 0) {
                    // Unlike the weekday case, this append skips the hideTodayFinishedHabit check.
                    adapter.addData(lastVerHabit);
                    if (adapter.getData().size() - 2 >= 0) {
                        adapter.notifyItemChanged(adapter.getData().size() - 2, 101);
                    }
                } else {
                    adapter.setData(index, lastVerHabit);
                }
            }
        }

        adapter.getEmptyLayout().setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses the same placement rules as onStart. It also removes the row through onStop when the
     * reloaded habit no longer qualifies for adapter.date.
     */
    @Override
    public void onPause(Habit createHabit) {
        Habit lastVerHabit = Habit.findByUuid(createHabit.uuid);

        if (lastVerHabit.repeatType == 0) {
            boolean[] selectedWeekdays = ValueArrays.splitBooleans(lastVerHabit.repeatWeekday);
            // Exact negation of onStart's repeatType 0 test: no flag for that weekday and no
            // completions means the row goes.
            if (!selectedWeekdays[adapter.date.get(Calendar.DAY_OF_WEEK) - 1]
                    && Table_Habit_SignRecord.getCompletedAmount(lastVerHabit.uuid, adapter.date) == 0) {
                // The reloaded copy is passed on, and onStop finds the row by equals.
                onStop(lastVerHabit);
            } else {
                int index = adapter.getData().indexOf(lastVerHabit);
                if (index < 0) {
                    if (!Table_Habit_SignRecord.isSatisfyDay_completed(lastVerHabit.uuid, adapter.date) || !adapter.kv.getBoolean("hideTodayFinishedHabit", true)) {
                        adapter.addData(lastVerHabit);
                        if (adapter.getData().size() - 2 >= 0) {
                            adapter.notifyItemChanged(adapter.getData().size() - 2, 101);
                        }
                    }
                } else {
                    adapter.setData(index, lastVerHabit);
                }
            }
        } else if (lastVerHabit.repeatType == 1) {
            // Removed when the weekly target is met and the date has no completions; otherwise
            // placed like repeatType 0, hide-finished check included.
            if (Table_Habit_SignRecord.isSatisfyWeekTime_completed(lastVerHabit.uuid, adapter.date)
                    && Table_Habit_SignRecord.getCompletedAmount(lastVerHabit.uuid, adapter.date) == 0) {
                onStop(lastVerHabit);
            } else {
                int index = adapter.getData().indexOf(lastVerHabit);
                if (index < 0) {
                    if (!Table_Habit_SignRecord.isSatisfyDay_completed(lastVerHabit.uuid, adapter.date) || !adapter.kv.getBoolean("hideTodayFinishedHabit", true)) {
                        adapter.addData(lastVerHabit);
                        if (adapter.getData().size() - 2 >= 0) {
                            adapter.notifyItemChanged(adapter.getData().size() - 2, 101);
                        }
                    }
                } else {
                    adapter.setData(index, lastVerHabit);
                }
            }
        }

        adapter.getEmptyLayout().setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Removes the row whatever the repeat settings. The second empty-layout update matters when
     * onStop found no row, because onStop refreshes the empty layout only after a removal.
     */
    @Override
    public void onResume(Habit createHabit) {
        onStop(createHabit);
        adapter.getEmptyLayout().setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses the passed habit without reloading it. An unlisted habit changes nothing.
     */
    @Override
    public void onStop(Habit createHabit) {
        int index = adapter.getData().indexOf(createHabit);
        if (index >= 0) {
            adapter.removeAt(index);
            // Index 0 has no row above it. Removing index 3, for example, sends 101 to index 2,
            // the row now just before the gap.
            if (index > 0) {
                adapter.notifyItemChanged(index - 1, 101);
            }
            adapter.getEmptyLayout().setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Moves a listed habit to its new seq and shifts the seq of the neighbours between its old and
     * new places by one, then re-sorts and reports the move. endCount only chooses the direction,
     * by comparison with the stored seq.
     */
    @Override
    public void onProgress(Habit createHabit, int endCount) {
        Habit lastVerHabit = Habit.findByUuid(createHabit.uuid);

        // A habit not listed for adapter.date is a no-op. Storing the fresh copy first lets the
        // later indexOf find it.
        int index = adapter.getData().indexOf(lastVerHabit);
        if (index < 0) {
            return;
        }
        adapter.getData().set(index, lastVerHabit);
        // When the stored seq exceeds endCount, later rows whose seq is at most the new seq lose
        // one. For example, rows after index with seq 2, 3 and 4 and a new seq of 3 become 1, 2
        // and 4, since the walk stops at 4. Otherwise, earlier rows with seq at least the new seq
        // gain one.
        if (lastVerHabit.seq > endCount) {
            // 将指定区间内的index上移  [index+1,lastVerHabit.seq]
            for (int i = index + 1; i < adapter.getData().size(); i++) {
                Habit habit = (Habit) adapter.getData().get(i);
                // Stopping at the first out-of-range seq assumes the rows are already in seq
                // order.
                if (habit.seq <= lastVerHabit.seq) {
                    habit.seq = habit.seq - 1;
                } else {
                    break;
                }
            }

        } else {
            // 将指定区间内的index下移  [lastVerHabit.seq,index-1]
            for (int i = index - 1; i >= 0; i--) {
                Habit habit = (Habit) adapter.getData().get(i);
                if (habit.seq >= lastVerHabit.seq) {
                    habit.seq = habit.seq + 1;
                } else {
                    break;
                }
            }
        }
        // Sorting uses adapter.viewPool as the Comparator. The list was changed in place without
        // any notification, so this single move notice from the old index to the habit's new index
        // is the only update sent.
        Collections.sort(adapter.getData(), adapter.viewPool);
        adapter.notifyItemMoved(index, adapter.getData().indexOf(lastVerHabit));
    }

    /**
     * Gives the same result as onStart. The empty-layout update that follows repeats onStart's
     * last step.
     */
    @Override
    public void onFinish(Habit createHabit) {
        onStart(createHabit);
        adapter.getEmptyLayout().setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Works on the passed habit without reloading it. It branches on whether signTime falls on
     * adapter.date's day and on mode 0 versus any other mode. A habit qualifies when it is
     * repeatType 0 with the weekday flag set, or repeatType 1 with the weekly target unmet.
     */
    @Override
    public void onProgressAt(@NonNull Habit createHabit, @NonNull Calendar signTime, int mode) {
        int index = adapter.getData().indexOf(createHabit);
        // Same day: the weekday is read from signTime, which here matches adapter.date's weekday.
        if (DateUtils.isSameDay(signTime, adapter.date)) {
            //ts：同一天
            if (mode == 0) {
                // Mode 0, listed: a habit that still qualifies only gets 102, and otherwise its
                // row is removed. For example, a repeatType 0 habit whose flag for that weekday is
                // off is removed.
                if (index >= 0) {
                    //|ts：已存在
                    if (createHabit.repeatType == 0
                            && ValueArrays.splitBooleans(createHabit.repeatWeekday)[signTime.get(Calendar.DAY_OF_WEEK) - 1]
                            ||
                            createHabit.repeatType == 1
                                    && !Table_Habit_SignRecord.isSatisfyWeekTime_completed(createHabit.uuid, adapter.date)) {
                        //只更新进度
                        adapter.notifyItemChanged(index, 102);
                    } else {
                        //移除
                        adapter.removeAt(index);
                        if (index > 0) {
                            adapter.notifyItemChanged(index - 1, 101);
                        }
                    }
                } else {
                    //插入
                    if (createHabit.repeatType == 0
                            && ValueArrays.splitBooleans(createHabit.repeatWeekday)[signTime.get(Calendar.DAY_OF_WEEK) - 1]
                            ||
                            createHabit.repeatType == 1
                                    && !Table_Habit_SignRecord.isSatisfyWeekTime_completed(createHabit.uuid, adapter.date)) {
                        // Appends only if the habit is not hidden as done for the day, checked on
                        // signTime.
                        if (!Table_Habit_SignRecord.isSatisfyDay_completed(createHabit.uuid, signTime) || !adapter.kv.getBoolean("hideTodayFinishedHabit", true)) {
                            adapter.addData(createHabit);
                            if (adapter.getData().size() - 2 >= 0) {
                                adapter.notifyItemChanged(adapter.getData().size() - 2, 101);
                            }
                        }
                    }
                }

            } else {
                // Other modes on the same day skip the qualification test. A listed row gets 102,
                // and an unlisted one is appended unless it is hidden as done.
                if (index < 0) {
                    //插入
                    if (!Table_Habit_SignRecord.isSatisfyDay_completed(createHabit.uuid, signTime) || !adapter.kv.getBoolean("hideTodayFinishedHabit", true)) {
                        adapter.addData(createHabit);
                        if (adapter.getData().size() - 2 >= 0) {
                            adapter.notifyItemChanged(adapter.getData().size() - 2, 101);
                        }
                    }
                } else {
                    adapter.notifyItemChanged(index, 102);
                }
            }
        } else {
            //ts：其它天
            if (mode == 0) {
                if (index >= 0) {
                    //|ts：已存在
                    if (createHabit.repeatType == 0
                            && ValueArrays.splitBooleans(createHabit.repeatWeekday)[adapter.date.get(Calendar.DAY_OF_WEEK) - 1]
                            ||
                            createHabit.repeatType == 1
                                    && !Table_Habit_SignRecord.isSatisfyWeekTime_completed(createHabit.uuid, adapter.date)
                    ) {
                        //只更新进度
                        adapter.notifyItemChanged(index, 102);
                    } else {
                        // On another day, a non-qualifying row stays and gets 102 while
                        // adapter.date still has a record. Without a record it is removed.
                        if (Table_Habit_SignRecord.hasRecord(createHabit.uuid, adapter.date)) {
                            //只更新进度
                            adapter.notifyItemChanged(index, 102);
                        } else {
                            adapter.removeAt(index);
                            if (index > 0) {
                                adapter.notifyItemChanged(index - 1, 101);
                            }
                        }
                    }
                } else {
                    //插入
                    if (createHabit.repeatType == 0
                            && ValueArrays.splitBooleans(createHabit.repeatWeekday)[adapter.date.get(Calendar.DAY_OF_WEEK) - 1]
                            ||
                            createHabit.repeatType == 1
                                    && !Table_Habit_SignRecord.isSatisfyWeekTime_completed(createHabit.uuid, adapter.date)) {
                        if (!Table_Habit_SignRecord.isSatisfyDay_completed(createHabit.uuid, adapter.date) || !adapter.kv.getBoolean("hideTodayFinishedHabit", true)) {
                            adapter.addData(createHabit);
                            if (adapter.getData().size() - 2 >= 0) {
                                adapter.notifyItemChanged(adapter.getData().size() - 2, 101);
                            }
                        }
                    }
                }
            } else {
                // Other modes with a listed row follow the same rules as mode 0 above.
                if (index >= 0) {
                    //|ts：已存在
                    if (createHabit.repeatType == 0
                            && ValueArrays.splitBooleans(createHabit.repeatWeekday)[adapter.date.get(Calendar.DAY_OF_WEEK) - 1]
                            ||
                            createHabit.repeatType == 1
                                    && !Table_Habit_SignRecord.isSatisfyWeekTime_completed(createHabit.uuid, adapter.date)
                    ) {
                        //只更新进度
                        adapter.notifyItemChanged(index, 102);
                    } else {
                        if (Table_Habit_SignRecord.hasRecord(createHabit.uuid, adapter.date)) {
                            //只更新进度
                            adapter.notifyItemChanged(index, 102);
                        } else {
                            adapter.removeAt(index);
                            if (index > 0) {
                                adapter.notifyItemChanged(index - 1, 101);
                            }
                        }
                    }
                } else {
                    if (createHabit.repeatType == 0
                            && ValueArrays.splitBooleans(createHabit.repeatWeekday)[adapter.date.get(Calendar.DAY_OF_WEEK) - 1]
                            ||
                            createHabit.repeatType == 1
                                    && !Table_Habit_SignRecord.isSatisfyWeekTime_completed(createHabit.uuid, adapter.date)) {
                        if (!Table_Habit_SignRecord.isSatisfyDay_completed(createHabit.uuid, adapter.date) || !adapter.kv.getBoolean("hideTodayFinishedHabit", true)) {
                            adapter.addData(createHabit);
                            if (adapter.getData().size() - 2 >= 0) {
                                adapter.notifyItemChanged(adapter.getData().size() - 2, 101);
                            }
                        }
                    } else {
                        // This is the only case that differs from mode 0: an unlisted,
                        // non-qualifying habit is still appended when adapter.date has a record
                        // and it is not hidden as done.
                        if (Table_Habit_SignRecord.hasRecord(createHabit.uuid, adapter.date)) {
                            if (!Table_Habit_SignRecord.isSatisfyDay_completed(createHabit.uuid, adapter.date) || !adapter.kv.getBoolean("hideTodayFinishedHabit", true)) {
                                adapter.addData(createHabit);
                                if (adapter.getData().size() - 2 >= 0) {
                                    adapter.notifyItemChanged(adapter.getData().size() - 2, 101);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Shows the empty layout only when no rows remain, for example after the last row is
        // removed.
        adapter.getEmptyLayout().setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
