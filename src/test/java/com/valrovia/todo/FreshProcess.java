package com.valrovia.todo;

import com.iflytek.cloud.SpeechUtility;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import app.maintenance.GlobalConfig;
import app.maintenance.RepairTask;
import app.toolkit.AppUtils;

/**
 * Robolectric keeps one class loader, and so the app's statics, across tests; on a device every
 * start is a fresh process. Before each test's Application is created, this clears what a process
 * sets once: the default EventBus, the listeners on the habit and font buses, GlobalConfig, the
 * repair flag, the click debounce and the SDKs that the agreement starts. Registered in META-INF/services; Robolectric loads it inside
 * the sandbox.
 */
public final class FreshProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        clear(EventBus.class, "defaultInstance");
        broadcast.HabitChangeBroadcaster.getInstance().listeners.clear();
        bus.FontEventBus.getInstance().listeners.clear();
        clear(SpeechUtility.class, "utility");
        UMConfigure.isInit = false;
        GlobalConfig.instance = null;
        RepairTask.finished = false;
        AppUtils.lastClickTime = 0;
    }

    private static void clear(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
