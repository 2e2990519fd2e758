package cc;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import base.BaseItemType;

/**
 * Registry of item-type listeners; each ScheduleRVAdapter adds its ScheduleItemType to listeners. instance is the
 * single instance, made on first use by the adapter; lock guards listeners.
 */
public final class ItemTypeRegistry {
    public static volatile ItemTypeRegistry instance;
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final List<BaseItemType> listeners = new ArrayList<>();
}
