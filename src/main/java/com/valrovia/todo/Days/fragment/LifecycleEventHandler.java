/*
 * One LifecycleEventObserver shared by many screens: caseId picks a branch and target is cast to
 * the type that branch expects, so the two must be created as a matching pair or the cast throws
 * ClassCastException. Most branches undo registrations on ON_DESTROY, removing listeners from
 * singletons such as DbHelper, FontEventBus, HabitChangeBroadcaster, GradientRegistry,
 * ItemTypeRegistry and EventBus so they stop reaching destroyed screens. Other branches adjust
 * views on ON_CREATE or ON_RESUME. Events a branch does not test are ignored.
 */
package com.valrovia.todo.Days.fragment;

import android.database.Cursor;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.valrovia.todo.HabitFormation.activity.EmojiManageActivity;
import com.valrovia.todo.HabitFormation.activity.HabitAddActivity;
import com.valrovia.todo.HabitFormation.activity.HabitEditActivity;
import com.valrovia.todo.HabitFormation.dialog.Dialog_Habit_idea;
import com.valrovia.todo.HabitFormation.dialog.Dialog_Habit_sign;
import com.valrovia.todo.Home.activity.EventLineActivity;
import com.valrovia.todo.Home.activity.GradientActivity;
import com.valrovia.todo.MainActivity;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.ScheduleItemType;
import com.valrovia.todo.Tomato.activity.TomatoFocusActivity;
import com.valrovia.todo.Tomato.dialog.Tomato_dialog_lock;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import bus.FontEventBus;
import broadcast.HabitChangeBroadcaster;
import db.DbHelper;
import app.home.GradientChangeListener;
import app.registry.GradientRegistry;
import org.greenrobot.eventbus.EventBus;
import schedulebus.ScheduleEventBus;
import app.callbacks2.SwitchTask;
import timer.SharedTimer;
import app.toolkit.FileUtils;

/**
 * 生命周期事件处理器
 */
public final class LifecycleEventHandler implements LifecycleEventObserver {
    /**
     * Chooses the branch in onStateChanged; any value outside 0 to 14 falls to the default branch.
     */
    public final int caseId;
    /**
     * Screen or callback the branch acts on, kept for as long as the observer is registered.
     */
    public final Object target;

    public LifecycleEventHandler(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (caseId) {
            case 0: {
                DayMainFragment fragment = (DayMainFragment) this.target;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Unhooks the label listener from the DbHelper singleton so it no longer calls
                    // into a destroyed fragment.
                    DbHelper.getInstance().removeListener(fragment.labelChangeListener);
                }
                break;
            }

            case 1: {
                // The target is the pick callback of a share screen whose cover was picked.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Accepts three callback types; anything that is neither of the first two is
                    // cast to CoverPickCallback2 and throws if it is not one. The cover file
                    // picked for that screen is deleted when its owner is destroyed.
                    String coverPath = target instanceof CoverPickCallback ? ((CoverPickCallback) target).fragment.coverPath
                            : target instanceof WhiteCardCoverCallback ? ((WhiteCardCoverCallback) target).fragment.coverPath
                            : ((CoverPickCallback2) target).fragment.coverPath;
                    FileUtils.deleteFile(coverPath);
                }
                break;
            }

            case 2: {
                EmojiManageActivity fragment = (EmojiManageActivity) this.target;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    FontEventBus.getInstance().unregister(fragment.downloadEventListener);
                }
                break;
            }

            case 3: {
                HabitAddActivity.RemindAdapter self = (HabitAddActivity.RemindAdapter) this.target;
                // Runs on every resume of the picker, renaming its cancel button to 移除;
                // requireView throws if the picker has no view at that moment.
                if (event == Lifecycle.Event.ON_RESUME) {
                    ((Button) self.activity.timePicker.requireView().findViewById(R.id.material_timepicker_cancel_button)).setText("移除");
                }
                break;
            }

            case 4: {
                HabitEditActivity.RemindAdapter self = (HabitEditActivity.RemindAdapter) this.target;
                if (event == Lifecycle.Event.ON_RESUME) {
                    ((Button) self.activity.timePicker.requireView().findViewById(R.id.material_timepicker_cancel_button)).setText("移除");
                }
                break;
            }

            case 5: {
                Dialog_Habit_idea self = (Dialog_Habit_idea) this.target;
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Focus is cleared first and the cursor is then left visible, so the field
                    // shows no active focus on resume.
                    self.ideaInput.clearFocus();
                    self.ideaInput.setCursorVisible(true);
                }
                break;
            }

            case 6: {
                app.habit2.ArchiveSetFragment fragment = (app.habit2.ArchiveSetFragment) this.target;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Both the habit broadcaster and the font bus must drop the adapter's
                    // listeners, or they keep references to it after the fragment is gone.
                    HabitChangeBroadcaster.getInstance().removeListener(fragment.archiveAdapter.finishedListener);
                    FontEventBus.getInstance().unregister(fragment.archiveAdapter.fontListener);
                }
                break;
            }

            case 7: {
                app.habit2.HabitDayFragment fragment = (app.habit2.HabitDayFragment) this.target;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Each of the four adapters may not exist, so each is checked for null before
                    // its record and font listeners are removed.
                    if (fragment.allDayAdapter != null) {
                        HabitChangeBroadcaster.getInstance().removeListener(fragment.allDayAdapter.recordListener);
                        FontEventBus.getInstance().unregister(fragment.allDayAdapter.fontListener);
                    }
                    if (fragment.forenoonAdapter != null) {
                        HabitChangeBroadcaster.getInstance().removeListener(fragment.forenoonAdapter.recordListener);
                        FontEventBus.getInstance().unregister(fragment.forenoonAdapter.fontListener);
                    }
                    if (fragment.afternoonAdapter != null) {
                        HabitChangeBroadcaster.getInstance().removeListener(fragment.afternoonAdapter.recordListener);
                        FontEventBus.getInstance().unregister(fragment.afternoonAdapter.fontListener);
                    }
                    if (fragment.eveningAdapter != null) {
                        HabitChangeBroadcaster.getInstance().removeListener(fragment.eveningAdapter.recordListener);
                        FontEventBus.getInstance().unregister(fragment.eveningAdapter.fontListener);
                    }
                }
                break;
            }

            case 8: {
                app.habit2.InsistSetFragment fragment = (app.habit2.InsistSetFragment) this.target;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // insistAdapter is not checked for null here, so it must exist by ON_DESTROY
                    // or a NullPointerException is thrown.
                    HabitChangeBroadcaster.getInstance().removeListener(fragment.insistAdapter.unfinishedListener);
                    FontEventBus.getInstance().unregister(fragment.insistAdapter.fontListener);
                }
                break;
            }

            case 9: {
                EventLineActivity activity = (EventLineActivity) this.target;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The loader thread is interrupted only while it still runs, then the event
                    // cursor is closed if one was opened.
                    if (activity.loadThread != null && activity.loadThread.isAlive()) {
                        activity.loadThread.interrupt();
                    }
                    Cursor cursor = activity.eventCursor;
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                break;
            }

            case 10: {
                GradientActivity activity = (GradientActivity) this.target;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    GradientChangeListener changeListener = activity.gradientAdapter.listener;
                    GradientRegistry observable = GradientRegistry.getInstance();
                    // Removal happens under the registry's write lock so it cannot overlap code
                    // holding that lock while reading the listener list.
                    ReentrantReadWriteLock lock = observable.lock;
                    try {
                        lock.writeLock().lock();
                        observable.listeners.remove(changeListener);
                    } finally {
                        lock.writeLock().unlock();
                    }
                }
                break;
            }

            case 11: {
                View view = (Dialog_Habit_sign) this.target;
                // Only ON_CREATE hides the idea field, so it starts hidden and later events leave
                // it alone.
                if (event == Lifecycle.Event.ON_CREATE) {
                    // 设置初始状态为隐藏
                    view.findViewById(R.id.til_habit_idea).setVisibility(View.GONE);
                }
                break;
            }

            case 12: {
                MainActivity.ActionReceiver self = (MainActivity.ActionReceiver) this.target;
                if (event == Lifecycle.Event.ON_RESUME) {
                    MainActivity activity = self.outer;
                    // On resume the activity's visibility observer is detached before module
                    // visibility is applied with true.
                    activity.getLifecycle().removeObserver(activity.visibilityObserver);
                    activity.applyModuleVisibility(true);
                }
                break;
            }

            case 13: {
                com.valrovia.todo.Schedule.fragment.ScheduleMainFragment self = (com.valrovia.todo.Schedule.fragment.ScheduleMainFragment) this.target;
                // Registers only if not yet registered, because greenrobot EventBus throws when
                // the same subscriber registers twice; ON_DESTROY unregisters it.
                if (event == Lifecycle.Event.ON_CREATE && !EventBus.getDefault().isRegistered(self)) {
                    EventBus.getDefault().register(self);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    EventBus.getDefault().unregister(self);
                }
                break;
            }

            case 14: {
                com.valrovia.todo.Schedule.fragment.ScheduleDisplayFragment self = (com.valrovia.todo.Schedule.fragment.ScheduleDisplayFragment) this.target;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // With no adapter nothing was registered, so both removals are skipped.
                    if (self.adapter != null) {
                        // 注销事件接收器
                        ScheduleEventBus.getInstance().unregister(self.adapter.eventReceiver);
                        // 懒加载单例
                        if (cc.ItemTypeRegistry.instance == null) {
                            // The second null check inside the class lock keeps two threads that
                            // both saw null from each creating an instance.
                            synchronized (cc.ItemTypeRegistry.class) {
                                if (cc.ItemTypeRegistry.instance == null) {
                                    cc.ItemTypeRegistry.instance = new cc.ItemTypeRegistry();
                                }
                            }
                        }
                        // The change listener is removed under the registry's write lock, matching
                        // the GradientRegistry branch.
                        cc.ItemTypeRegistry changeBus = cc.ItemTypeRegistry.instance;
                        ScheduleItemType changeListener = self.adapter.changeListener;
                        ReentrantReadWriteLock lock = changeBus.lock;
                        try {
                            lock.writeLock().lock();
                            changeBus.listeners.remove(changeListener);
                        } finally {
                            lock.writeLock().unlock();
                        }
                    }
                }
                break;
            }

            default: {
                // Default branch: resume dismisses the focus lock popup, pause may show it, and
                // destroy disposes of the shared instance.
                TomatoFocusActivity activity = (TomatoFocusActivity) this.target;
                if (event == Lifecycle.Event.ON_RESUME) {
                    Tomato_dialog_lock.getInstance(0, activity).dismiss();
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    SharedTimer countDownTimer = activity.countDownTimer;
                    // The popup shows only when a timer exists, its tick field equals 101, it is
                    // not paused and time remains; a timer with 0 ms left skips it.
                    if (countDownTimer != null && countDownTimer.tick == 101 && !countDownTimer.paused && countDownTimer.millisLeft > 0L) {
                        Boolean disabled = Boolean.FALSE;
                        BasePopupView dialog = Tomato_dialog_lock.getInstance(0, activity);
                        // The popup is kept on dismiss so the instance from getInstance can be
                        // shown again; back press and outside touch cannot close it, and it is
                        // drawn on top.
                        new XPopup.Builder(dialog.getContext())
                                .isDestroyOnDismiss(disabled)
                                .isPopupOnTop(true)
                                .dismissOnBackPressed(disabled)
                                .dismissOnTouchOutside(disabled)
                                .asCustom(dialog).show();
                        // After the popup is shown, SwitchTask 3 is queued on the activity's
                        // handler.
                        activity.handler.post(new SwitchTask(3, activity));
                    }
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    // 销毁锁屏实例
                    Tomato_dialog_lock.dismissInstance();
                }
                break;
            }
        }
    }
}
