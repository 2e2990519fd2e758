/*
 * Ties image-pick callbacks and the detail screen's countdown timer to lifecycle events. For
 * eventType 0 and 1, owner is an ImagePickCallback that stays in ImagePickCallbackRegistry from
 * ON_CREATE to ON_DESTROY; the two branches run the same code. For any other value, owner is a
 * DayDetailActivity whose tickTask is started on ON_RESUME and paused on ON_PAUSE.
 */
package com.valrovia.todo.Days.activity;

import android.os.Handler;
import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import callback.ImagePickCallback;
import db.ImagePickCallbackRegistry;
import timer.LegacyCountDownTimer;

public final class DayDetailLifecycleObserver implements LifecycleEventObserver {
    public final int eventType;
    public final Object owner;

    public DayDetailLifecycleObserver(int eventType,Object owner) {
        this.eventType = eventType;
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (eventType){
            case 0:
                ImagePickCallback callback_dayAdd= (ImagePickCallback)owner;
                if (event == Lifecycle.Event.ON_CREATE) {
                    // 当生命周期处于onCreate时注册一个Callback
                    ImagePickCallbackRegistry.getInstance().register(callback_dayAdd);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    // 当生命周期处于onDestroy时取消一个Callback
                    ImagePickCallbackRegistry.getInstance().unregister(callback_dayAdd);
                }
                break;
            case 1:
                ImagePickCallback callback_dayEdit= (ImagePickCallback)owner;
                if (event == Lifecycle.Event.ON_CREATE) {
                    // 当生命周期处于onCreate时注册一个Callback
                    ImagePickCallbackRegistry.getInstance().register(callback_dayEdit);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    // 当生命周期处于onDestroy时取消一个Callback
                    ImagePickCallbackRegistry.getInstance().unregister(callback_dayEdit);
                }
                break;
            default:
                DayDetailActivity dayDetailActivity = (DayDetailActivity)owner;
                if (event == Lifecycle.Event.ON_RESUME) {
                    LegacyCountDownTimer timer = dayDetailActivity.tickTask;
                    // Holding the timer's monitor makes the running check and the field resets one
                    // step, so two resumes cannot both start it.
                    synchronized (timer) {
                        // A timer that is already running is left alone, so a repeated resume
                        // neither restarts it nor resets elapsed.
                        if (!timer.running) {
                            timer.running = true;
                            timer.paused = false;
                            timer.cancelled = false;
                            timer.finished = false;
                            timer.elapsed = 0L;
                            // Elapsed restarts at zero and the start time comes from
                            // elapsedRealtime, which keeps counting through deep sleep and does
                            // not follow wall-clock changes.
                            timer.startTime = SystemClock.elapsedRealtime();
                            // 发送计时消息启动计时
                            Handler handler = timer.timerHandler;
                            // Sending the message to timerHandler starts the ticking that the
                            // handler carries out.
                            handler.sendMessage(handler.obtainMessage(137));
                        }
                    }
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    // The timer is paused each time the screen leaves the resumed state and
                    // started again by the branch above on the next resume.
                    dayDetailActivity.tickTask.pause();
                }
                break;
        }
    }
}
