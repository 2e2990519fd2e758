/*
 * EventBus subscriber index: a static map, filled once when the class loads, from a subscriber
 * class to the names and event types of its handler methods, so EventBus can skip scanning those
 * classes by reflection when this index is added to its builder. getSubscriberInfo is a plain map
 * lookup, and a class not in the map yields null.
 */
package com.valrovia.todo;

import com.valrovia.todo.Days.fragment.DayMainFragment;
import com.valrovia.todo.Schedule.fragment.ScheduleMainFragment;

import java.util.HashMap;

import app.base.ImmersionFragment;
import event.ImmersionBarEvent;
import events.ModuleEvent;
import events.RefreshEvent;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * 订阅索引表
 */
public final class SubscriberIndex implements SubscriberInfoIndex {

    // 订阅索引表
    public static final HashMap<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX_MAP = new HashMap<>();

    static {
        // Each entry names a public method taking one parameter of the listed type; the
        // two-argument SubscriberMethodInfo uses the POSTING thread mode, priority 0 and no sticky
        // delivery, and the true argument lets EventBus go on to superclasses.
        SUBSCRIBER_INDEX_MAP.put(MainActivity_New.class, new SimpleSubscriberInfo(MainActivity_New.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onModuleEvent", ModuleEvent.class)
                ,new SubscriberMethodInfo("onModuleReadyEvent", RefreshEvent.class)
        }));
        // ScheduleMainFragment and DayMainFragment both use the name onDrawerEvent, but for
        // different event types.
        SUBSCRIBER_INDEX_MAP.put(ScheduleMainFragment.class, new SimpleSubscriberInfo(ScheduleMainFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onDrawerEvent", event.RefreshEvent.class)
        }));
        // Receives the ImmersionBarEvent that ObserverByTag with tag 0 posts on each resume.
        SUBSCRIBER_INDEX_MAP.put(ImmersionFragment.class, new SimpleSubscriberInfo(ImmersionFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onImmersionBarEvent", ImmersionBarEvent.class)
        }));
        SUBSCRIBER_INDEX_MAP.put(DayMainFragment.class, new SimpleSubscriberInfo(DayMainFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onDrawerEvent", daysevent.DrawerEvent.class)
                , new SubscriberMethodInfo("onFABEvent", daysevent.FABEvent.class)
        }));
    }

    @Override
    public final SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX_MAP.get(subscriberClass);
        // On null, EventBus falls back to finding that class's handlers by reflection.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
