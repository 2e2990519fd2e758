/*
 * A serializable sub-item of a task with a title, note and time range. The constructor sets hash
 * to taskId plus the title's hashCode, so title must not be null, and it leaves createTime at 0.
 */
package model;

import java.io.Serializable;

public final class SubTask implements Serializable {
    public int hash;
    public int taskId;
    public String title;
    public String note;
    public long createTime;
    public long startTime;
    public long endTime;

    public SubTask(int taskId, String title, String note, long startTime, long endTime) {
        this.hash = taskId + title.hashCode();
        this.taskId = taskId;
        this.title = title;
        this.note = note;
        this.startTime = startTime;
        this.endTime = endTime;
    }
    public SubTask() {
    }
}
