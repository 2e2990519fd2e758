/*
 * Acts as an uncaught-exception handler that writes a crash report and then ends the process. For
 * a non-null throwable it starts a CrashHandlerThread, gathers version details and Build fields
 * into infoMap, and appends the stack traces. It then writes the report as a log file under the
 * app's external files directory. Afterwards it either hands off to defaultHandler or waits and
 * kills the process.
 */
package app.toolkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    /**
     * The single shared handler. Neither context nor defaultHandler is set in this class, so
     * whatever installs the handler must fill them in, context before any crash, because the
     * package lookup and the report path both use it.
     */
    public static final CrashHandler instance = new CrashHandler();
    public Context context;

    // 用来存储设备信息
    public final HashMap<String, String> infoMap = new HashMap<>();

    // 用于格式化日期,作为日志文件名的一部分
    @SuppressLint("SimpleDateFormat")
    public final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd-HH-mm-ss"
    );

    /**
     * The handler to delegate to; it is used only when the throwable is null.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        boolean handle = true;

        if (ex == null) {
            // 如果未处理异常为空，则交给系统来处理
            handle = false;
        } else {
            new CrashHandlerThread(this).start();

            // 收集设备信息
            Context ctx = context;
            // infoMap is never cleared, so entries from an earlier call stay in it and are
            // overwritten key by key.
            HashMap<String, String> infMap = infoMap;
            try {
                PackageManager pm = ctx.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(
                        ctx.getPackageName(),
                        PackageManager.GET_ACTIVITIES
                );
                if (packageInfo != null) {
                    String versionName = packageInfo.versionName;
                    if (versionName == null) {
                        versionName = "null";
                    }
                    String versionCode = packageInfo.versionCode + "";
                    infMap.put("versionName", versionName);
                    infMap.put("versionCode", versionCode);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "an error occured when collect package info", e);
            }
            // Each declared field of Build is read reflectively with a null receiver, which works
            // for static fields. Any field that fails, including a null value whose toString
            // throws, is only logged and skipped.
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                try {
                    field.setAccessible(true);
                    infMap.put(field.getName(), field.get(null).toString());
                    Log.d(TAG, field.getName() + " : " + field.get(null));
                } catch (Exception e) {
                    Log.e(TAG, "an error occured when collect crash info", e);
                }
            }

            // 使用StringBuffer来存放设备信息和错误报告
            StringBuffer crashInfo = new StringBuffer();
            // The report starts with one key=value line per collected entry, in HashMap order,
            // followed by the stack traces.
            for (Map.Entry<String, String> entry : infMap.entrySet()) {
                crashInfo.append(entry.getKey()).append("=").append(entry.getValue()).append("\n");
            }

            StringWriter writer = new StringWriter();
            PrintWriter pw = new PrintWriter(writer);

            Throwable cause = ex.getCause();

            ex.printStackTrace(pw);

            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }
            pw.close();

            String errorReport = writer.toString();
            crashInfo.append(errorReport);

            //储存异常报告到本地
            try {
                // The name joins the formatted local time with the epoch millis, giving
                // crash-<yyyy-MM-dd-HH-mm-ss>-<millis>.log, so two crashes in the same second
                // still get different names unless they share a millisecond.
                String fileName = "crash-" + dateFormat.format(new Date()) +
                        "-" + System.currentTimeMillis() + ".log";
                // Nothing is written when external storage is not mounted. Write failures are only
                // logged and do not stop the shutdown below.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    String path = context.getExternalFilesDir(null) +
                            "/crash/";
                    File dir = new File(path);
                    if (!dir.exists())
                        dir.mkdirs();

                    FileOutputStream fos = new FileOutputStream(path + fileName);
                    fos.write(crashInfo.toString().getBytes());
                    fos.close();
                }
            } catch (Exception e) {
                Log.e(TAG, "an error occured while writing file...", e);
            }
        }

        // Only a null throwable with a default handler present is passed on. Every other case,
        // including a null throwable with no default handler, sleeps 3000 ms and then kills the
        // process, which gives the thread started above that long to run.
        if (!handle && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // Sleep一会后结束程序
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e(TAG, "error : ", e);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}
