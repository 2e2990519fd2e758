package cc;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import base.BaseItemType;

/**
 * Registry of item-type listeners; each ScheduleRVAdapter adds its ScheduleItemType to b. c is the
 * single instance, made on first use by the adapter; a guards b.
 */
public final class b_2 {
    public static volatile b_2 c;
    public final ReentrantReadWriteLock a = new ReentrantReadWriteLock();
    public final List<BaseItemType> b = new ArrayList<>();
}
