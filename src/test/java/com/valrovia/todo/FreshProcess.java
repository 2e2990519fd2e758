package com.valrovia.todo;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import app.maintenance.GlobalConfig;
import app.maintenance.RepairTask;
import app.toolkit.AppUtils;

/**
 * Robolectric keeps one class loader, and so the app's statics, across tests; on a device every
 * start is a fresh process. Before each test's Application is created, this clears the singletons
 * that a process sets once (the default EventBus, GlobalConfig, the repair flag, the click
 * debounce).
 * Registered in META-INF/services; Robolectric loads it inside the sandbox.
 */
public final class FreshProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        GlobalConfig.instance = null;
        RepairTask.finished = false;
        AppUtils.lastClickTime = 0;
    }
}
