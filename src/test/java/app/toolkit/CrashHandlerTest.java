/*
 * Runs the crash in a fresh JVM so that ending the process does not take the test runner down with
 * it. The parent starts the child with the same classpath and the property set, and collects all
 * of its output. It expects exit code 1, and output that holds the log's file name, the exception
 * and the version line. In the child, one thread throws uncaught while another waits for the log
 * file to appear and prints it.
 */
package app.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The crash handler that MyApplication installs writes a crash log and then ends the process, so
 * the crash runs in a child JVM (this same test with crash.child set) that prints the log it finds.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void uncaughtExceptionIsWrittenToACrashLogAndEndsTheProcess() throws Exception {
        // In the child JVM only the crash runs; the assertions belong to the parent.
        if (Boolean.getBoolean("crash.child")) {
            crash();
            return;
        }
        // Stack traces and printed logs are merged into one stream so the parent reads them
        // together, and reading to the end of the stream waits for the child to finish.
        Process child = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-Dcrash.child=true",
                "-Drobolectric.usePreinstrumentedJars=false", "-Xmx1g",
                "org.junit.runner.JUnitCore", CrashHandlerTest.class.getName())
                .redirectErrorStream(true).start();
        String out = new String(child.getInputStream().readAllBytes());
        // The output is passed as the failure message, so a failed run shows what the child
        // printed. Code 1 has to come from the handler, because a child left running would finish
        // its passing test and JUnitCore would exit with 0.
        assertEquals(out, 1, child.waitFor());
        assertTrue(out, out.contains("crash log crash-") && out.contains("java.lang.IllegalStateException: boom")
                && out.contains("versionName="));
    }

    private static void crash() throws InterruptedException {
        // External storage is marked mounted so getExternalFilesDir gives a folder to hold the
        // crash directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "crash");
        // Polls every 20 ms for the first non-empty file in the crash folder.
        Thread watcher = new Thread(() -> {
            try {
                while (true) {
                    File[] logs = dir.listFiles();
                    if (logs != null && logs.length > 0 && logs[0].length() > 0) {
                        // Gives the handler 200 ms more to finish writing before the file is read.
                        Thread.sleep(200);
                        System.out.println("crash log " + logs[0].getName() + "\n" + Files.readString(logs[0].toPath()));
                        System.out.flush();
                        return;
                    }
                    Thread.sleep(20);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        watcher.start();
        // The exception is thrown on its own thread so it reaches the uncaught exception handler
        // instead of JUnit.
        Thread failing = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        failing.start();
        // Keeps the test method from returning while the handler writes the log and ends the
        // process.
        failing.join();
    }
}
