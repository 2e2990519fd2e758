package app.toolkit;

import android.os.Looper;
import android.widget.Toast;

/**
 * Tells the user, while CrashHandler writes its report, that the app is about to close. A toast
 * needs a looper, so this thread runs one of its own.
 */
public final class CrashHandlerThread extends Thread {
    public final CrashHandler handler;

    public CrashHandlerThread(CrashHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(handler.context, "很抱歉，程序出现异常，即将退出", Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
