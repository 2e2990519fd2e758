/*
 * Replacement written for this build for GeekThreadPools (not served here): the priority a task
 * runs at. Only the priority the app uses.
 */
package com.geek.thread;

public enum ThreadPriority {
    NORMAL(Thread.NORM_PRIORITY);

    final int threadPriority;

    ThreadPriority(int threadPriority) {
        this.threadPriority = threadPriority;
    }
}
