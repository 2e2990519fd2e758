/*
 * Keeps one shared, mutable set of download-button settings reachable through Holder.instance,
 * with every field public so callers read and write them directly. needsRedownload combines the
 * tasks list, the chosen task's name and alias, and status to decide whether a task should be
 * fetched again. reset puts the fields back to defaults and drops both the task list and the
 * Context reference. After reset, label is "Download", whereas a newly built instance starts with
 * an empty label.
 */
package app.download;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import task.DownloadTask;

/**
 * 下载配置单例类
 * 功能：管理下载任务的全局配置信息，包括任务列表、显示状态、资源ID等
 * 特点：通过静态内部类持有单例
 */
public final class DownloadConfig {

    // 下载任务列表
    public ArrayList tasks;

    // 按钮标签文本
    public String label = "";

    // 指示器基础尺寸
    public float baseSize = 1.f;

    // 指示器中等尺寸
    public float midSize = 3.f;

    // 指示器最大尺寸
    public float maxSize = 5.f;

    // 是否显示指示器图标
    public boolean showIcon = true;

    // 是否已取消下载
    public boolean cancelled = false;

    // 是否显示通知
    public boolean showNotification = true;

    // 状态更新延迟时间（毫秒）
    public int delayMs = 200;

    // 是否强制重新下载
    public boolean forceRetry = false;

    // 是否自动开始下载
    public boolean autoStart = true;

    // 当前下载任务状态
    public int status = 4;

    // 指示器背景资源ID
    public final int indicatorBackground = ResourceIds.shape_indicator_bg;

    // 关闭图标资源ID
    public int closeIcon = ResourceIds.ic_action_close;

    // 下载图标资源ID
    public int downloadIcon = ResourceIds.icon_download_new;

    // 下载失败图标资源ID
    public int failedIcon = ResourceIds.load_failed;

    // Context 弱引用
    public WeakReference<Context> contextRef;

    // 当前位置，-1 表示未设置
    public int position = -1;

    // 下载任务开始时间（毫秒）
    public long startTime = 0;


    // 静态内部类的持有者，用于实现单例模式
    public static final class Holder {
        /**
         * Built once, when Holder is first initialized; the JVM runs that initialization under its
         * class-initialization lock, so concurrent first callers all get the same object.
         */
        public static final DownloadConfig instance = new DownloadConfig();
    }


    /**
     * 判断特定索引的任务是否需要重新下载
     *
     * 判断逻辑：
     * 1. 如果tasks为空或大小为0，直接返回false
     * 2. 当task名称(name)与别名(alias)相同（忽略大小写）时，返回false
     * 3. 否则当状态为4时返回true
     *
     * @param index 任务索引
     * @return true表示需要重新下载，false表示不需要
     */
    public boolean needsRedownload(int index) {
        // An empty or missing list returns false before any element is read, but a non-empty list
        // is not bounds-checked, so an index outside 0..size-1 throws IndexOutOfBoundsException.
        if (tasks == null || tasks.size() == 0) {
            return false;
        }

        // 名称与别名相同则不需要重新下载
        if (((DownloadTask)tasks.get(index)).name.equalsIgnoreCase(((DownloadTask)tasks.get(index)).alias)) {
            return false;
        }

        // For example, name "file.apk" with alias "FILE.APK" returns false whatever the status,
        // while name "file.apk" with alias "old.apk" returns true only when status is 4, the same
        // value reset restores.
        if (status == 4) {
            return true;
        }

        return false;
    }

    /**
     * 重置配置到默认值，清除所有状态
     */
    public void reset() {
        // 清理列表引用
        tasks = null;

        // 重置尺寸参数
        baseSize = 1.f;
        midSize = 3.f;
        maxSize = 5.f;

        // 重置标志位
        delayMs = 200;
        showNotification = true;
        cancelled = false;
        forceRetry = false;
        autoStart = true;
        showIcon = true;

        // 重置图标资源ID
        closeIcon = ResourceIds.ic_action_close;
        downloadIcon = ResourceIds.icon_download_new;
        failedIcon = ResourceIds.load_failed;

        // 重置状态
        status = 4;
        label = "Download";

        // 清理 Context 弱引用
        if (contextRef != null) {
            // Clearing the reference before dropping it also empties it for any other code holding
            // the same WeakReference object.
            contextRef.clear();
            contextRef = null;
        }

        // 重置位置和时间
        position = -1;
        startTime = 0;
    }
}
