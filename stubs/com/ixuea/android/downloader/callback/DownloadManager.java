/*
 * Replacement written for this build for the ixuea downloader (not served here). It does the real
 * work: an HTTP GET with java.net.HttpURLConnection to the task's address, the body written to the
 * task's file (through a ".part" file that is renamed when complete), and start, progress,
 * completion or error reported to the task's callback on the main thread.
 *
 * The app's download task is model.Task: key identifies it, title holds the address, note the file
 * path and reminder the callback; a failure is also kept in repeatRule. A task is listed from
 * download() until it completes or fails.
 *
 * The system property download.base (for example http://127.0.0.1:8080) points every address at
 * that scheme, host and port, keeping its path, so that a run or a test can serve the files on this
 * machine.
 */
package com.ixuea.android.downloader.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callback.DownloadCallback;
import exception.DownloadException;
import model.Task;

public class DownloadManager {

    private static final long PROGRESS_INTERVAL_MS = 100;

    private final List<Task> tasks = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "downloader");
        thread.setDaemon(true);
        return thread;
    });

    /** Lists the task and starts downloading it. */
    public void download(Task task) {
        tasks.add(task);
        executor.execute(() -> run(task));
    }

    /** The listed task with this key, or null. */
    public Task getDownloadById(String key) {
        for (Task task : tasks) {
            if (task.key != null && task.key.equals(key)) {
                return task;
            }
        }
        return null;
    }

    private void run(Task task) {
        File target = new File(task.note);
        File part = new File(task.note + ".part");
        post(task, DownloadCallback::onStart);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(resolve(task.title)).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + task.title);
            }
            long size = connection.getContentLengthLong();
            File dir = target.getAbsoluteFile().getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            long written = 0;
            long lastReport = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    written += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        long progress = written;
                        post(task, callback -> callback.onProgress(progress, size));
                    }
                }
            }
            if (size >= 0 && written != size) {
                throw new IOException("received " + written + " of " + size + " bytes");
            }
            if ((target.exists() && !target.delete()) || !part.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
            long total = written;
            tasks.remove(task);
            post(task, callback -> {
                callback.onProgress(total, size);
                callback.onComplete();
            });
        } catch (IOException | RuntimeException e) {
            part.delete();
            DownloadException error = new DownloadException("download failed: " + task.title, e);
            task.repeatRule = error;
            tasks.remove(task);
            post(task, callback -> callback.onError(error));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The address, pointed at the download.base setting when it is set. */
    static String resolve(String address) {
        String base = System.getProperty("download.base");
        if (base == null || base.isEmpty()) {
            return address;
        }
        URI uri = URI.create(address);
        String rest = uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
        return base.replaceAll("/+$", "") + rest;
    }

    private interface Event {
        void send(DownloadCallback callback);
    }

    private void post(Task task, Event event) {
        DownloadCallback callback = task.reminder;
        if (callback != null) {
            mainHandler.post(() -> event.send(callback));
        }
    }
}
