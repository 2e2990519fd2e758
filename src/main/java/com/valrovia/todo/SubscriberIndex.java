package com.valrovia.todo;

import com.valrovia.todo.Days.fragment.DayMainFragment;
import com.valrovia.todo.Schedule.fragment.ScheduleMainFragment;

import java.util.HashMap;

import app.base.ImmersionFragment;
import event.ImmersionBarEvent;
import event.ModuleEvent;
import event.ModuleReadyEvent;
import subscriber.SimpleSubscriberEntry;
import subscriber.SubscriberEntry;
import subscriber.SubscriberInfoSource;
import subscriber.SubscriberMethodEntry;

/**
 * 订阅索引表
 */
public final class SubscriberIndex implements SubscriberInfoSource {

    // 订阅索引表
    public static final HashMap<Class<?>, SubscriberEntry> SUBSCRIBER_INDEX_MAP = new HashMap<>();

    static {
        // Filled once when the class loads. Handler names are plain strings, so renaming a handler
        // method in a subscriber class needs the matching string changed here.
        SUBSCRIBER_INDEX_MAP.put(MainActivity_New.class, new SimpleSubscriberEntry(MainActivity_New.class, new SubscriberMethodEntry[]{
                new SubscriberMethodEntry(ModuleEvent.class, "onModuleEvent")
                ,new SubscriberMethodEntry(ModuleReadyEvent.class, "onModuleReadyEvent")
        }));
        // ScheduleMainFragment and DayMainFragment both use the name onDrawerEvent, but for
        // different DrawerEvent types from separate packages.
        SUBSCRIBER_INDEX_MAP.put(ScheduleMainFragment.class, new SimpleSubscriberEntry(ScheduleMainFragment.class, new SubscriberMethodEntry[]{
                new SubscriberMethodEntry(scheduleevent.DrawerEvent.class, "onDrawerEvent")
        }));
        // Keyed by ImmersionFragment itself. Lookup below matches exact classes only, so a
        // subclass finds no entry under its own class.
        SUBSCRIBER_INDEX_MAP.put(ImmersionFragment.class, new SimpleSubscriberEntry(ImmersionFragment.class, new SubscriberMethodEntry[]{
                new SubscriberMethodEntry(ImmersionBarEvent.class, "onImmersionBarEvent")
        }));
        SUBSCRIBER_INDEX_MAP.put(DayMainFragment.class, new SimpleSubscriberEntry(DayMainFragment.class, new SubscriberMethodEntry[]{
                new SubscriberMethodEntry(daysevent.DrawerEvent.class, "onDrawerEvent")
                , new SubscriberMethodEntry(daysevent.FABEvent.class, "onFABEvent")
        }));
    }

    @Override
    public final SubscriberEntry getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null for any class not put in the map, including subclasses of indexed classes.
        SubscriberEntry info = SUBSCRIBER_INDEX_MAP.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
