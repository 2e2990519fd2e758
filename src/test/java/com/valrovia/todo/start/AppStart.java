/*
 * Launches the app's launcher activity inside Robolectric, waits about a second, then saves a
 * picture and a text dump of the screen. The test method finds the activity through the package
 * manager, runs it through its lifecycle and advances the main looper so that posted work
 * finishes. It then draws the decor view and each shown dialog into one bitmap. The same dialog
 * list feeds both the PNG and the text dump, which collect builds by walking the view tree.
 */
package com.valrovia.todo.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a launcher would: Robolectric creates the manifest's Application, then this
 * resolves MAIN/LAUNCHER and starts that activity. Writes what the screen shows to
 * ${start.out} (default target/start): screen.png and texts.txt.
 *   mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's own activities, so another installed launcher
        // cannot be matched.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new AssertionError("the manifest names no launcher activity");
        // Only the first match is used, so with several launcher activities the package manager's
        // order decides which one starts.
        String name = found.get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        // setClassName makes the intent explicit, so the activity's getIntent() sees MAIN/LAUNCHER
        // as a launcher would send it; setup() takes the activity through create, start,
        // postCreate, resume and visible.
        Activity activity = Robolectric.buildActivity(type, main.setClassName(context, name)).setup().get();
        // Let background loaders post back and the app's short delayed steps run (about 1 s).
        for (int i = 0; i < 100; i++) {
            // idleFor moves the paused looper's clock ahead 10 ms and runs whatever falls due; the
            // real sleep gives other threads time to post back. 100 rounds make 1000 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        View root = activity.getWindow().getDecorView();
        File out = new File(System.getProperty("start.out", "target/start"));
        out.mkdirs();
        // Bitmap.createBitmap throws on a width or height of 0, so an unlaid-out decor still
        // yields a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // Dialogs have windows of their own: dim the screen and draw each centred on it.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (Dialog dialog : dialogs) {
            if (!dialog.isShowing()) continue;
            View decor = dialog.getWindow().getDecorView();
            // Black at alpha 0x99 (153 of 255) is laid over the whole bitmap once per dialog, so a
            // second dialog darkens what lies under it again.
            canvas.drawColor(0x99000000);
            // save and restore keep one dialog's translation from shifting the next.
            canvas.save();
            // With w360dp at xhdpi the screen is 720 px wide; a 600 px wide dialog is moved right
            // by (720 - 600) / 2 = 60.
            canvas.translate((bitmap.getWidth() - decor.getWidth()) / 2f, (bitmap.getHeight() - decor.getHeight()) / 2f);
            decor.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter texts = new PrintWriter(new File(out, "texts.txt"), "UTF-8")) {
            texts.println("activity: " + name);
            collect(root, texts);
            for (Dialog dialog : dialogs) {
                // The same isShowing check as in the drawing loop keeps the text and the image in
                // agreement.
                if (!dialog.isShowing()) continue;
                texts.println("dialog:");
                collect(dialog.getWindow().getDecorView(), texts);
            }
        }
        System.out.println("start: " + name + " shown; wrote " + out.getAbsolutePath() + "/screen.png and texts.txt");
    }

    /**
     * Writes visible texts depth-first, parents before children. A view that is not VISIBLE ends
     * the walk for its whole subtree. A TextView with text prints that text. Any other view, and a
     * TextView with empty text, prints its content description in brackets when it has one.
     */
    private static void collect(View view, PrintWriter texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.println(((TextView) view).getText());
        } else if (view.getContentDescription() != null && view.getContentDescription().length() > 0) {
            texts.println("[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
