/*
 * Holds one lazily created shared instance with a read-write lock and an empty listener set; no
 * code here uses the lock or the set.
 */
package com.valrovia.todo.Schedule.manager;

import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ScheduleManager_child {

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public static volatile ScheduleManager_child instance;
    public final HashSet listeners = new HashSet();


    public static ScheduleManager_child getInstance() {
        // The outer check skips locking once the instance exists; the inner one stops two racing
        // threads from each building one.
        if (instance == null) {
            synchronized (ScheduleManager_child.class) {
                if (instance == null) {
                    instance = new ScheduleManager_child();
                }
            }
        }
        return instance;
    }

}
