/*
 * Runs a focus session as a foreground service, in either alternating focus and rest countdowns or
 * a single stopwatch, depending on the FocusConfig delivered in the start intent. onStartCommand
 * reads the config and relation, attaches interruption monitoring for the chosen lock mode, and
 * starts the first timer; bound clients then pause, resume or stop through TimerBinder. Every
 * phase change closes the newest Table_TimeSpent in spentRecords with splitLastRecordByHour and
 * opens the next with recordSpent, and beginCalendar always marks the start of that open record.
 * Progress reaches listeners as TimerStateEvent posts and as notification text, and flushRecords
 * saves the list once enough time has passed.
 */
package com.valrovia.todo.Tomato;

import E.m_2;
import E.o_2;
import E.u_2;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.lifecycle.A_2;
import androidx.lifecycle.l_2;

import base.BaseLifecycleService;

import clock.BaseCountDownTimer;
import clock.FocusTimer;
import clock.StopwatchTimer;
import clock.TomatoTimer;
import clock.UsageMonitor;

import com.valrovia.todo.DataBase.Table_TimeSpent;
import com.valrovia.todo.Tomato.activity.TimeActivity;
import com.valrovia.todo.Util.DensityUtil;
import com.valrovia.todo.Util.LockUtil;
import com.valrovia.todo.Util.NotificationUtil;
import com.valrovia.todo.Util.TomatoReminder;
import com.tencent.mmkv.MMKV;

import event.EventBusHolder;
import event.FocusEvent;
import event.RelateEvent;
import event.TimerStateEvent;

import focus.FocusLifecycleObserver;
import focus.LockReceiverObserver;
import focus.LockServiceReceiver;
import focus.PhoneStateReceiver;
import focus.ScreenLockListener;
import focus.SensorLifecycleObserver;
import focus.StopwatchTickListener;
import focus.TimerLifecycleObserver;
import focus.UsageLockListener;
import focus.WhiteNoisePlayer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;

import listener.CountDownListener;

import lookup.RelateLookup;

import model.FocusConfig;
import model.RelateInfo;
import model.TomatoInfo;

import observer.ReceiverRegisterObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import query.RelateQuery;

import time.CalendarUtil;

/**
 * 番茄钟Service
 */
public class TimerService extends BaseLifecycleService {

    // region 常量

    public static final int DEFAULT_FLAG = 0;

    // endregion


    // region fields

    // 绑定对象
    public final TimerBinder binder = new TimerBinder();

    // 定时设备
    public FocusTimer timer;

    // 番茄专注中断监测
    public UsageMonitor lockMonitor;

    // 已完成番茄数
    public int completedRounds;

    // 开始时间
    public Calendar beginCalendar;

    // 专注配置
    public FocusConfig focusConfig;

    // 番茄钟记录
    public TomatoInfo tomatoRecord;

    // 关联信息
    public RelateInfo relateInfo;

    // 时间花费记录
    public final ArrayList<Table_TimeSpent> spentRecords = new ArrayList<>();

    // 关联任务或仓
    public final RelateLookup relateStore = new RelateLookup();

    // endregion


    /* region onCreat x */
    @Override
    public final void onCreate() {
        super.onCreate();
        A_2 dispatcher = lifecycleDispatcher;

        // Every observer and receiver created here is given this service, so they act on the same
        // timer, binder and preferences that the session methods use.
        dispatcher.a.a(new FocusLifecycleObserver(this, 0));
        LockServiceReceiver receiveLockService = new LockServiceReceiver(0, this);
        LockReceiverObserver lockObserver = new LockReceiverObserver(0, receiveLockService);
        l_2 lifecycle = dispatcher.a;
        lifecycle.a(lockObserver);
        PhoneStateReceiver phoneStateReceiver = new PhoneStateReceiver(0, this);
        lifecycle.a(new ReceiverRegisterObserver(1, phoneStateReceiver));
    }

    @Override
    public final String getMmkvId() {
        // Names the MMKV store that the inherited mmkv field uses for settings such as autoRest,
        // autoFocus and whiteNoise_type.
        return "mmkv_TomatoClock";
    }

    @Override
    public final void initMmkv() {
        super.initMmkv();
        MMKV.s("mmkv_FocusInterrupt");
    }

    /* endregion */

    /* region onDestroy x */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both timer types are released on destroy, whichever one the session used.
        TomatoTimer.release();
        StopwatchTimer.release();
    }
    /* endregion */

    /* region Bind x */
    public final class TimerBinder extends Binder {
        public final void pauseTimer() {
            if (timer != null) {
                // Closes the running record first, so the time up to the pause is counted before
                // the pause record below opens.
                splitLastRecordByHour();

                timer.pause();
                WhiteNoisePlayer.getInstance().pause();

                // 记录
                recordSpent(timer instanceof TomatoTimer ? 3 : 5);

                // 通知
                updateNotification(TimerService.this, isFocusing() ? "专注暂停" : "休息暂停");

                // 回调
                EventBus bus = EventBusHolder.get();
                TimerStateEvent.Builder builder = buildReport(TimerService.this);
                builder.action = 2;
                bus.post(builder.build());
            }
        }

        public final void resumeTimer() {
            // Closes the pause record so the paused interval gets its own duration before the
            // active record reopens.
            splitLastRecordByHour();

            timer.resume();

            // A player whose type is 0 is rebuilt from the saved whiteNoise_type; otherwise the
            // existing player simply resumes.
            if (WhiteNoisePlayer.getInstance().type == 0)
                WhiteNoisePlayer.create(mmkv.getInt("whiteNoise_type", 0)).play();
            else
                WhiteNoisePlayer.getInstance().play();

            // 记录
            recordSpent(timer instanceof TomatoTimer ? (((TomatoTimer) timer).type == 101 ? 1 : 2) : 4);

            // 回调
            EventBus bus = EventBusHolder.get();
            TimerStateEvent.Builder builder = buildReport(TimerService.this);
            builder.action = 1;
            bus.post(builder.build());
        }

        public final void stopTimer() {
            // 专注免费额度
            if (focusConfig.lockMode == 1 && focusConfig.mode == 0) {
                // In lock mode 1 with countdown mode, the value is split on '|' into a
                // period-start timestamp and a remaining unlock count, and the argument built here
                // carries the current period start followed by |3.
                String[] unLock = mmkv.g(CalendarUtil.getPeriodStart(Calendar.getInstance())
                        .getTimeInMillis() + "|3").split("\\|");
                int count;
                // A timestamp older than the current period start means a new period has begun, so
                // the count starts again at 3; otherwise the stored count is used as it is.
                if (Long.parseLong(unLock[0]) < CalendarUtil.getPeriodStart(Calendar.getInstance()).getTimeInMillis()) {
                    count = 3;
                } else {
                    count = Integer.parseInt(unLock[1]);
                }
                unLock[0] = String.valueOf(CalendarUtil.getPeriodStart(Calendar.getInstance()).getTimeInMillis());
                EventBus bus = EventBusHolder.get();
                TimerStateEvent.Builder builder = buildReport(TimerService.this);
                builder.message = "本月解锁次数已用完:(";
                bus.post(builder.build());
                // With no unlocks left the method returns here, so the timer keeps running and
                // nothing is recorded.
                if (count <= 0)
                    return;
                // Writes back the current period start and the count reduced by one, so a stored
                // count of 2 becomes 1.
                mmkv.n("unLock", unLock[0] + "|" + (count - 1));
            }

            timer.cancel();
            WhiteNoisePlayer.getInstance().stop();


            // 记录花费时间
            // 当计时小于20s,删除最后一条记录,否则记录结束时间
            if (System.currentTimeMillis() - beginCalendar.getTimeInMillis() < 20 * 1000L) {
                // 删除
                spentRecords.remove(spentRecords.size() - 1);
            } else {
                // Sessions that reach 20 seconds have their open record closed and split by the
                // hour instead of dropped.
                splitLastRecordByHour();
            }

            // 保存时间花费记录
            flushRecords(TimerService.this);

            // The service stops itself only after the records have been handed to flushRecords.
            TimerService.this.stopSelf();

            // 回调
            EventBus bus = EventBusHolder.get();
            TimerStateEvent.Builder builder = buildReport(TimerService.this);
            builder.action = 3;
            bus.post(builder.build());
        }
    }

    /* endregion */

    /* region onBind x */
    @Override
    public final IBinder onBind(Intent intent) {
        // Every client receives the same TimerBinder, and its methods act on this service's
        // fields.
        super.onBind(intent);
        return binder;
    }
    /* endregion */

    /* region onStartCommand x */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        // 传送专注配置
        Object config;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // On this API level the extra is read with a typed call; the older branch below gets
            // the same result by turning anything that is not a FocusConfig into null.
            config = F.c_2.c(intent, "FocusConfig", FocusConfig.class);
        } else {
            config = intent.getParcelableExtra("FocusConfig");
            if (!FocusConfig.class.isInstance(config)) {
                config = null;
            }
        }
        // Later code reads focusConfig.lockMode and mode without null checks, so the start intent
        // has to carry a FocusConfig.
        focusConfig = (FocusConfig) config;
        // 传送关联信息
        Object relate;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            relate = F.c_2.c(intent, "RelateInfo", RelateInfo.class);
        } else {
            relate = intent.getParcelableExtra("RelateInfo");
            if (!RelateInfo.class.isInstance(relate)) {
                relate = null;
            }
        }
        // recordSpent reads relateInfo.type and relateInfo.uuid, so a RelateInfo extra is required
        // as well.
        relateInfo = (RelateInfo) relate;
        // 完成轮次重置
        completedRounds = 0;
        // 时间花费记录重置
        spentRecords.clear();

        // 记录开始时间
        beginCalendar = Calendar.getInstance();

        // 创建前台服务通知
        Notification notification = buildNotification(null);

        // 兼容性判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // The API-level branches pass the same notification id 116, and this is also the id
            // that updateNotification's rebuilt notifications replace.
            u_2.a(this, 116,
                    notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
                            | ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            E.t_2.a(this, 116,
                    notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
                            | ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            TimerService.this.startForeground(116, notification);
        }

        // 专注中断配置
        int lockMode = focusConfig.lockMode;
        A_2 dispatcher = lifecycleDispatcher;
        // Lock mode 1 watches app usage with the stricter listener when usage permission exists
        // and falls back to screen-lock detection when it does not; lock mode 2 uses the gravity
        // sensor instead.
        if (lockMode == 1) {
            lockMonitor = new UsageMonitor(20L);
            if (LockUtil.hasUsagePermission(this, mmkv)) {
                UsageStatsManager usage = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
                HashSet<String> warnApps = LockUtil.getWarnApps(TimerService.this);
                HashSet<String> lockApps = LockUtil.getLockApps(TimerService.this);
                lockMonitor.listener = new UsageLockListener(this, usage, lockApps, warnApps);
            } else {
                // 无法使用UsageStatsManager
                lockMonitor.listener = new ScreenLockListener(this);
            }
            dispatcher.a.a(new FocusLifecycleObserver(this, 1));
        } else if (lockMode == 2) {
            SensorManager sensorManager = (SensorManager) getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
            GravitySensorListener listener = new GravitySensorListener(this);
            // The sensor manager and listener are both handed to SensorLifecycleObserver, so the
            // registration made here is tied to the service lifecycle.
            sensorManager.registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY),
                    SensorManager.SENSOR_DELAY_NORMAL);
            dispatcher.a.a(new SensorLifecycleObserver(sensorManager, listener));
        }

        // 开始
        startSession();

        // 开始计时
        timer.start();

        // hasTimer is true only when a timer exists and is paused, so white noise starts only if
        // the new timer is running and not paused.
        if (timer.isRunning() && (!hasTimer())) {
            WhiteNoisePlayer.create(mmkv.e(0, "whiteNoise_type")).play();
        }

        dispatcher.a.a(new TimerLifecycleObserver(this, 0));

        TomatoReminder.getInstance(this).onStart();

        TimerLifecycleObserver receiveElapsedService = new TimerLifecycleObserver(this, 1);
        dispatcher.a.a(receiveElapsedService);

        // Returns whatever start mode the base service chooses.
        return super.onStartCommand(intent, flags, startId);
    }
    /* endregion */

    /* region onEventReceive x */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelateEvent(RelateEvent receive) {
        // The event's relation is applied first and then replaced by type 0 with no uuid when the
        // task or store it names cannot be found.
        relateInfo = new RelateInfo(receive.type, receive.uuid);

        if (receive.type == 1) {
            if (relateStore.find(receive.uuid) == null)
                relateInfo = new RelateInfo(0, null);
        } else if (receive.type == 2) {
            if (RelateQuery.find(receive.uuid) == null)
                relateInfo = new RelateInfo(0, null);
        }

        // 当计时从未开始 或 正计时从未开始,改变Spent将无效
        if (timer != null && ((timer instanceof TomatoTimer && ((TomatoTimer) timer).remainingMillis > 0L)
                || (timer instanceof StopwatchTimer && timer.isRunning()))) {
            splitLastRecordByHour();
            // Closes the current record and opens a new one with the last record's secondary type,
            // so time from now on is attributed to the new relation.
            recordSpent(spentRecords.get(spentRecords.size() - 1).getSecondaryType());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusEvent(FocusEvent receive) {
        switch (receive.type) {
            case 1:
                // Resets the interruption monitor and starts the next phase half a second later
                // through the handler.
                lockMonitor.reset();
                TimerService.this.handler.postDelayed(
                        this::startTimer,
                        500L
                );
                break;
            case 3:
                // 恢复白噪音
                int whiteNoise = mmkv.e(0, "whiteNoise_type");
                // Resumes white noise only when the timer is not paused and not completed.
                if ((!hasTimer()) && (!timer.isCompleted()))
                    WhiteNoisePlayer.create(whiteNoise).play();
                break;
        }
    }
    /* endregion */

    /* region get/build x */
    public final boolean isFocusing() {
        // The stopwatch always counts as focusing, and a countdown counts only for type 101.
        return (timer instanceof TomatoTimer && ((TomatoTimer) timer).type == 101)
                || timer instanceof StopwatchTimer;
    }

    public final boolean isRestPhase() {
        // Types 102 and 103 are both rest phases, the second being the long rest that startTimer
        // picks.
        return (timer instanceof TomatoTimer && (((TomatoTimer) timer).type == 102
                || ((TomatoTimer) timer).type == 103));
    }

    public final boolean hasTimer() {
        return timer != null && timer.isPaused();
    }

    /**
     * Focus countdown: 1 running, 2 paused, 3 not started, 4 finished. Type 102 uses 5, 6 and 7,
     * and type 103 uses 8, 9 and 10, in the same order. Stopwatch: 1 running, 2 running but
     * paused, 3 otherwise. 0 only for a countdown whose type is none of the three.
     */
    public final int getTimerState() {
        if (timer instanceof TomatoTimer) {
            TomatoTimer timer = (TomatoTimer) this.timer;
            if (timer.type == 101) {
                if (timer.started) {
                    if (timer.paused)
                        return 2;
                    else
                        return 1;
                } else {
                    if (timer.finished)
                        return 4;
                    else
                        return 3;
                }
            } else if (timer.type == 102) {
                if (timer.started) {
                    if (timer.paused)
                        return 6;
                    else
                        return 5;
                } else {
                    return 7;
                }
            } else if (timer.type == 103) {
                if (timer.started) {
                    if (timer.paused)
                        return 9;
                    else
                        return 8;
                } else {
                    return 10;
                }
            }
        } else {
            if (timer.isRunning()) {
                if (timer.isPaused())
                    return 2;
                else
                    return 1;
            } else {
                return 3;
            }
        }
        return 0;
    }
    /* endregion */

    /* region method x */

    public final void startTimer() {
        // 开始新的专注
        if (timer == null || isRestPhase()) {
            // 首次开始
            timer = TomatoTimer.create(101,
                    focusConfig.focusDuration);

            // Each new focus round gets a fresh TomatoInfo, and every record opened until the next
            // round carries its createTime and uuid.
            tomatoRecord = new TomatoInfo(System.currentTimeMillis(), DensityUtil.randomUuid());
            recordSpent(1);
        }
        // 开始休息
        else if (isFocusing()) {
            // completedRounds has already been raised by onFinish when this runs, so with
            // longRestInterval 4, rounds 1 to 3 give 1 to 3 and short rests, and round 4 gives 0
            // and a long rest of type 103.
            int round = completedRounds % focusConfig.longRestInterval;
            timer = TomatoTimer.create(round == 0 ?
                            103
                            : 102,
                    round == 0 ?
                            focusConfig.longRestDuration
                            : focusConfig.shortRestDuration);
            recordSpent(2);
        }
        // The listener goes on whichever countdown was just created, so each phase reports through
        // its own callbacks.
        if (timer instanceof TomatoTimer) {
            TomatoTimer tomatoTimer = (TomatoTimer) timer;
            // 创建计时任务
            tomatoTimer.listener = new CountDownListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // 传递时间
                    EventBusHolder.get().post(buildReport(TimerService.this).build());
                    // Example: 754000 ms gives 754 s, that is 12 min and 34 s, shown as 12:34;
                    // 65000 ms shows as 01:05.
                    int s = (int) (millisUntilFinished / 1000);
                    int min = s / 60;
                    s %= 60;
                    updateNotification(TimerService.this, ((min < 10 ? "0" + min : min)
                            + ":" + (s < 10 ? "0" + s : s)));
                }

                @Override
                public void onFinish() {
                    if (isFocusing()) {
                        updateNotification(TimerService.this, "专注完毕");
                        // The round is counted before startTimer is called so that the rest-length
                        // modulo already includes the round just finished.
                        completedRounds++;
                        splitLastRecordByHour();

                        // 是否开启自动启动休息
                        if (mmkv.getBoolean("autoRest",
                                false)) {
                            // With auto start the next phase is created right away; without it the
                            // finish state is posted and the next phase waits for onFocusEvent
                            // type 1.
                            startTimer();
                            tomatoTimer.autoStart();
                        } else {
                            // 传递计时结束
                            EventBusHolder.get().post(buildReport(TimerService.this).build());
                        }
                    } else {
                        updateNotification(TimerService.this, "休息完毕");
                        splitLastRecordByHour();

                        // 是否开启自动启动专注
                        if (mmkv.getBoolean("autoFocus",
                                false)) {
                            startTimer();
                            tomatoTimer.autoStart();
                        } else {
                            // 传递计时结束
                            EventBusHolder.get().post(buildReport(TimerService.this).build());
                        }
                    }

                    // 暂停白噪音
                    WhiteNoisePlayer.getInstance().pause();
                    // Pausing white noise and calling the reminder happen after either branch, so
                    // they run at the end of focus and of rest alike.
                    TomatoReminder.getInstance(TimerService.this).onFinish();

                }

                @Override
                public void onCancel() {
                    // 记录结束时间
                    splitLastRecordByHour();
                }
            };
        }
    }

    public final void startSession() {
        // Mode 0 runs the focus and rest cycle; any other mode runs one stopwatch with a single
        // TomatoInfo and an opening record of type 4.
        if (focusConfig.mode == 0) {
            startTimer();
        } else {
            // 开始正计时
            timer = StopwatchTimer.create();
            tomatoRecord = new TomatoInfo(System.currentTimeMillis(), DensityUtil.randomUuid());
            recordSpent(4);
            if (timer instanceof StopwatchTimer)
                ((StopwatchTimer) timer).listener = new StopwatchTickListener(this);
        }
    }
    /* endregion */

    /* region local x */
    public String lastNotifyText;

    // 新建一条时间花费记录
    public final void recordSpent(int type) {
        // Resetting beginCalendar here makes it mark the start of the newly opened record, which
        // splitLastRecordByHour and stopTimer's 20-second check both depend on.
        beginCalendar = Calendar.getInstance();
        Table_TimeSpent spent = new Table_TimeSpent();
        spent.setUuid(DensityUtil.randomUuid());
        spent.setCreateTime(String.valueOf(System.currentTimeMillis()));
        spent.setBeginTime(beginCalendar.getTime());
        spent.setBeginHour(beginCalendar.get(Calendar.HOUR_OF_DAY));
        spent.setType(type);
        // relateInfo and tomatoRecord have to be set before this is called, which is why the start
        // paths create tomatoRecord first.
        spent.setRelateType(relateInfo.type.intValue());
        spent.setRelate_uuid(relateInfo.uuid);
        spent.setTomato_createTime(String.valueOf(tomatoRecord.createTime));
        spent.setTomato_uuid(tomatoRecord.uuid);
        spentRecords.add(spent);
    }

    // 通知栏
    public final Notification buildNotification(String contentText) {
        // FLAG_IMMUTABLE is only added from API 23, and FLAG_UPDATE_CURRENT lets the existing
        // pending intent be reused.
        int FlAG_IMMUTABLE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent pi = PendingIntent.getActivity(this,
                0, new Intent(this,
                        TimeActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                FlAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // The title depends on the mode, and the text is the timer text or status passed in, which
        // is null for the first foreground notification.
        m_2 builder = NotificationUtil.createBuilder(this.getApplicationContext(),
                focusConfig.mode == 0 ? "番茄专注" : "正计时", contentText);
        builder.g = pi;
        return builder.a();

    }

    public final void splitLastRecordByHour() {
        // Both branches work the same way, except that in countdown mode the end time is capped at
        // the moment the countdown itself ends, so a late call does not count time past the end of
        // the phase.
        if (focusConfig.mode == 0) {
            // 把最后一个记录分割成小时记录
            Table_TimeSpent end = spentRecords.remove(spentRecords.size() - 1);
            // 计时器结束时对应的系统时间
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Converts the timer's end point from elapsed-realtime into wall-clock time: now minus
            // how far the current elapsed realtime is past the recorded end.
            long bootTime = System.currentTimeMillis()
                    - (elapsedRealtime - ((TomatoTimer) timer).endElapsedRealtime);
            // Example: with beginCalendar at 10:40, the next hour boundary at 11:00 and the
            // present at 12:10, sec is 5400 and stepRemain is 1200. The loop adds a 10:40 record
            // of 1200 s and an 11:00 record of 3600 s, then the closing record begins at 12:00
            // with 600 s.
            long sec = (Math.min(System.currentTimeMillis(), bootTime)
                    - beginCalendar.getTimeInMillis()) / 1000L;
            // 当小时末尾大于结束时间则不分割
            Calendar endCalendar = CalendarUtil.getNextHour(beginCalendar);
            long stepRemain = (endCalendar.getTimeInMillis() - beginCalendar.getTimeInMillis()) / 1000L;
            // Full hours after the first are 3600 s each. A record that ends before its first
            // boundary is not split and just gets its duration.
            while (sec > stepRemain) {
                // 不断分割成小时记录
                Table_TimeSpent item = new Table_TimeSpent();
                try {
                    // A clone copies the record's type, relation and tomato fields, and only the
                    // begin time, hour and duration are changed afterwards.
                    item = end.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                item.setBeginTime(beginCalendar.getTime());
                item.setBeginHour(beginCalendar.get(Calendar.HOUR_OF_DAY));
                item.setDuration(stepRemain);
                sec -= stepRemain;
                spentRecords.add(item);

                // 重置当前时间计算
                // 重置开始时间的小时
                beginCalendar = (Calendar) endCalendar.clone();
                endCalendar.add(Calendar.HOUR_OF_DAY, 1);
                // 设置开始时间
                end.setBeginTime(beginCalendar.getTime());
                end.setBeginHour(beginCalendar.get(Calendar.HOUR_OF_DAY));
                stepRemain = 3600L;
            }
            // The remaining record goes back at the end of the list so that it is still the newest
            // entry that later calls will close.
            end.setDuration(sec);
            spentRecords.add(end);
        } else {
            Table_TimeSpent end = spentRecords.remove(spentRecords.size() - 1);
            // Stopwatch mode measures straight to the present because there is no fixed end time.
            long sec = (System.currentTimeMillis() - beginCalendar.getTimeInMillis()) / 1000L;
            // 当小时末尾大于结束时间则不分割
            Calendar endCalendar = CalendarUtil.getNextHour(beginCalendar);
            long stepRemain = (endCalendar.getTimeInMillis() - beginCalendar.getTimeInMillis()) / 1000L;
            while (sec > stepRemain) {
                // 不断分割成小时记录
                Table_TimeSpent item = new Table_TimeSpent();
                try {
                    item = end.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                item.setBeginTime(beginCalendar.getTime());
                item.setBeginHour(beginCalendar.get(Calendar.HOUR_OF_DAY));
                item.setDuration(stepRemain);
                sec -= stepRemain;
                spentRecords.add(item);

                // 重置当前时间计算
                // 重置开始时间的小时
                beginCalendar = (Calendar) endCalendar.clone();
                endCalendar.add(Calendar.HOUR_OF_DAY, 1);
                // 设置开始时间
                end.setBeginTime(beginCalendar.getTime());
                end.setBeginHour(beginCalendar.get(Calendar.HOUR_OF_DAY));
                stepRemain = 3600L;
            }
            end.setDuration(sec);
            spentRecords.add(end);
        }
    }
    /* endregion */

    /* region static method x */
    public static void updateNotification(TimerService service, String text) {
        // 防止过度调用
        if (!TextUtils.equals(service.lastNotifyText, text)) {
            // Equal text skips the rebuild, so repeated ticks inside the same second do not
            // rebuild the notification.
            service.lastNotifyText = text;
            o_2 manager = new o_2(service);
            Notification notification = service.buildNotification(text);
            if (C.c_2.f(service, Manifest.permission.POST_NOTIFICATIONS)) {
                manager.a(notification);
            }
        }
    }

    public static void flushRecords(TimerService service) {
        FocusTimer timer = service.timer;
        if (timer instanceof TomatoTimer) {
            BaseCountDownTimer countDown = (TomatoTimer) timer;
            // 存在最小时间记录则保存
            if (service.completedRounds <= 0 && countDown.totalMillis - countDown.remainingMillis < 5 * 60 * 1000L)
                return;
        } else if (timer instanceof StopwatchTimer && ((StopwatchTimer) timer).elapsedMillis < 5 * 60 * 1000L) {
            // The stopwatch uses the same 5-minute minimum, measured on elapsed time.
            return;
        }
        ArrayList<Table_TimeSpent> records = service.spentRecords;
        LitePal.saveAll(records);
        // The list is cleared only after saving, so the same records are never saved twice.
        records.clear();
    }

    public static TimerStateEvent.Builder buildReport(TimerService service) {
        FocusTimer current = service.timer;
        TimerStateEvent.Builder builder;
        if (current instanceof TomatoTimer) {
            TomatoTimer timer = (TomatoTimer) current;
            builder = new TimerStateEvent.Builder();
            builder.type = timer.type;
            builder.state = service.getTimerState();
            // Remaining time is floored at 0, because a countdown can report a negative remainder
            // once it has finished.
            builder.time = Math.max(0L, timer.remainingMillis);
            builder.total = timer.totalMillis;
        } else {
            builder = new TimerStateEvent.Builder();
            // Stopwatch reports use type 101 like focus and carry elapsed time as time, with total
            // left unset.
            builder.type = 101;
            builder.state = service.getTimerState();
            builder.time = ((StopwatchTimer) service.timer).elapsedMillis;
        }
        return builder;
    }
    /* endregion */
}
