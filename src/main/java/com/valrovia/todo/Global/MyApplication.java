/*
 * Sets up process-wide services when the app process starts: MMKV storage, the default EventBus
 * with a generated subscriber index, crash handling, and analytics pre-initialisation. Speech
 * recognition and full analytics start only when the stored accepted-agreement version is at least
 * 6. Two background threads share one ReentrantLock and the same GlobalConfig instance. Both
 * home-screen widget providers are then asked to redraw, and widget updaters are registered on
 * four event buses so later schedule, habit and font events reach the widgets. MMKV must be
 * initialised before mmkvWithID, and the default EventBus installed before anything requests it.
 */
package com.valrovia.todo.Global;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import androidx.emoji2.text.LockedInitRunnable;

import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;
import com.valrovia.todo.R;
import com.valrovia.todo.SubscriberIndex;
import com.valrovia.todo.Widget.widgetProvider.WidgetProvider_Habit;
import com.valrovia.todo.Widget.widgetProvider.WidgetProvider_Schedule;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

import app.maintenance.GlobalConfig;
import app.maintenance.HabitWidgetRefresher;
import app.maintenance.HabitWidgetUpdater;
import app.maintenance.ScheduleWidgetBroadcaster;
import app.maintenance.ScheduleWidgetUpdater;

import dispatch.TaskRunnable;

import schedulebus.DefaultEventBus;
import schedulebus.ScheduleEventBus;

import java.util.concurrent.locks.ReentrantLock;

import bus.FontEventBus;
import broadcast.HabitChangeBroadcaster;

import org.litepal.LitePalApplication;

import app.toolkit.CrashHandler;


import org.greenrobot.eventbus.EventBus;

public class MyApplication extends LitePalApplication {
    public static final int defaultValue = 0;

    //MMKV
    public MMKV mmkv;


    @Override
    public final void onCreate() {
        super.onCreate();

        final String MAIN_SHAREREFERENCE = "mmkv_Home";
        //初始化MMKV
        String rootdir = MMKV.initialize(this);
        Log.i("MyApplication", "onCreate: 初始化MMKV " + rootdir);
        MMKV.registerHandler(new MmkvHandler());
        // mmkvWithID only works after MMKV.initialize above; the instance is kept in the field and
        // read again below for the agreement version.
        mmkv = MMKV.mmkvWithID(MAIN_SHAREREFERENCE);

        getSharedPreferences("share_Home", MODE_PRIVATE);


        //初始化全局事件总线
        // The default bus may be set only once (EventBusException otherwise), so this must run
        // before anything asks for the default instance.
        EventBus.builder().addIndex(new SubscriberIndex()).installDefaultEventBus();

        final GlobalConfig globalConfig = GlobalConfig.getInstance(LitePalApplication.getContext());
        // This lock and globalConfig are also handed to the second background thread started
        // further down, so both tasks receive the same objects.
        ReentrantLock lock = new ReentrantLock();
        Thread thread = new Thread(new TaskRunnable(11, lock, globalConfig));
        thread.start();

        //讯飞语音识别
        if (mmkv.getInt("acceptAgreementVersion", -1) >= 6) {
            // A missing key returns -1, so a fresh install, or one that accepted only an older
            // agreement, skips the speech SDK; version 6 or later enables it.
            SpeechUtility.createUtility(this, "appid=" + getString(R.string.iflytekID));
            Setting.setShowLog(true);
        }

        //全局崩溃处理
        CrashHandler crashHandler = CrashHandler.instance;
        crashHandler.context = getApplicationContext();
        // Read before the replacement on the next line, because once
        // setDefaultUncaughtExceptionHandler runs, this getter would return the crash handler
        // itself.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        // 开启日志
        UMConfigure.setLogEnabled(true);
        UMConfigure.preInit(this, getString(R.string.UMengID), "appstore");

        // preInit above always runs, but full init uses the same agreement check as the speech
        // SDK. For example, stored version 5 leaves analytics pre-initialised only.
        if (mmkv.getInt("acceptAgreementVersion", -1) >= 6) {
            UMConfigure.init(this, getString(R.string.UMengID), "appstore", 1, "");
            Log.i("MyApplication", "onCreate: 友盟初始化状态" + UMConfigure.isInit);
        }

        new Thread(new LockedInitRunnable(this, lock, globalConfig, 3)).start();

        //刷新小部件 课表小部件 & 习惯小部件
        sendBroadcast(new Intent(LitePalApplication.getContext(),
                WidgetProvider_Schedule.class).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
                AppWidgetManager.getInstance(this).getAppWidgetIds(new ComponentName(LitePalApplication.getContext(), WidgetProvider_Schedule.class))));
        // Each broadcast names its provider class explicitly and carries the ids of all placed
        // widgets of that provider, so every instance redraws; with none placed the id array is
        // empty.
        sendBroadcast(new Intent(LitePalApplication.getContext(),
                WidgetProvider_Habit.class).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
                AppWidgetManager.getInstance(this).getAppWidgetIds(new ComponentName(LitePalApplication.getContext(), WidgetProvider_Habit.class))));



        //注册所有组件事件总线
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(LitePalApplication.getContext());
        // All four updaters share one AppWidgetManager, so events posted after startup can redraw
        // the schedule and habit widgets without an activity running.
        ScheduleEventBus.getDefault().register(new ScheduleWidgetUpdater(appWidgetManager));
        DefaultEventBus.getInstance().register(new ScheduleWidgetBroadcaster());

        HabitChangeBroadcaster.getInstance().register(new HabitWidgetUpdater(appWidgetManager));
        FontEventBus.getInstance().register(new HabitWidgetRefresher(appWidgetManager));

    }


}
