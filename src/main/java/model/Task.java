/*
 * A serializable task record whose identity rests only on key: equals and hashCode both use key
 * alone, so two tasks with the same key are equal whatever their other fields hold. The transient
 * reminder is skipped by Java serialization and comes back null after deserialization.
 */
package model;

import androidx.annotation.Nullable;

import callback.DownloadCallback;
import exception.DownloadException;

import java.io.Serializable;
import java.util.List;

public final class Task implements Serializable {

    /**
     * 唯一key
     */
    public String key;
    public String title;
    public String note;
    public List<SubTask> subTasks;
    public int priority;
    public long createTime;
    public long startTime;
    public long endTime;
    @Nullable
    public DownloadException repeatRule;
    public int status;
    /**
     * 不存储
     */
    @Nullable
    public transient DownloadCallback reminder;


    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        else {
            Task rhs = (Task) obj;
            // 以key判断是否相同
            return this.key.equals(rhs.key);
        }
    }


    @Override
    public final int hashCode() {
        return key.hashCode();
    }

}
