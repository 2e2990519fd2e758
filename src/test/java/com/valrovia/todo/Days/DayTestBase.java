package com.valrovia.todo.Days;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.valrovia.todo.DataBase.Table_GradientColor;
import com.valrovia.todo.DataBase.day.Table_Day;
import com.valrovia.todo.DataBase.day.Table_DayLabel;
import com.valrovia.todo.DataBase.day.Table_Link_Day_Label;
import com.valrovia.todo.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The days screens as the app opens them, on the app's Application (from the manifest): rows written
 * the way the app stores them, screens started with their callers' extras and closed after each test.
 */
public abstract class DayTestBase {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void skipAgreement() {
        MMKV.mmkvWithID("mmkv_Home").encode("acceptAgreementVersion", 6);
        Table_GradientColor gradient = new Table_GradientColor("#FF0000", "#00FF00");
        gradient.setUuid("g1");
        gradient.save();
    }

    @After
    public void close() throws Exception {
        // Closing the screens takes their listeners off the app's registries, as leaving them does.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** Taps the submit entry of a day form's toolbar; the menu takes a tap only 200 ms after the last one. */
    protected static void submit(androidx.appcompat.widget.Toolbar toolbar) {
        app.toolkit.AppUtils.lastClickTime = 0;
        toolbar.getMenu().performIdentifierAction(com.valrovia.todo.R.id.item_day_submit, 0);
        idle();
    }

    protected <T extends Activity> T open(Class<T> type, String extra, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        return open(type, extra == null ? intent : intent.putExtra(extra, value));
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /** Lets the app's loader threads finish and the posted results land; time moves on past click debounces. */
    protected static void idle() {
        for (int i = 0; i < 15; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(30));
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static Table_Day day(String title, int type, int daysFromToday, boolean top, boolean archive) {
        Table_Day d = new Table_Day();
        d.setUuid(title);
        d.setCreateTime(String.valueOf(System.currentTimeMillis()));
        d.setTitle(title);
        d.setDay_type(type);
        d.setDate(new Date(dates.DateUtils.today().getTimeInMillis() + daysFromToday * 86400000L));
        d.setGradient_uuid("g1");
        d.setTop(top);
        d.setArchive(archive);
        d.save();
        return d;
    }

    protected static void label(String uuid, String name, int seq, boolean hide) {
        Table_DayLabel l = new Table_DayLabel(name);
        l.setUuid(uuid);
        l.setCreateTime(String.valueOf(1000 + seq));
        l.setSeq(seq);
        l.setHide(hide);
        l.save();
    }

    protected static void link(String day, String label) {
        Table_Link_Day_Label k = new Table_Link_Day_Label();
        k.setUuid(day + label);
        k.setDay_uuid(day);
        k.setLabel_uuid(label);
        k.save();
    }

    /** The titles of the rows a day list shows, top to bottom. */
    protected static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the snackbar the screen shows, or null. */
    protected static String snackbar(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
