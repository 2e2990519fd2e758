package com.valrovia.todo.Schedule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mmkv.MMKV;
import com.valrovia.todo.DataBase.schedule.Table_ScheduleLabel;
import com.valrovia.todo.MainActivity_New;
import com.valrovia.todo.Schedule.fragment.ScheduleDisplayFragment;
import com.valrovia.todo.Schedule.fragment.ScheduleMainFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import schedule.ScheduleBox;
import schedule.ScheduleChild;
import schedule.ScheduleLabel;
import schedule.ScheduleParent;

/** Test data and screen helpers for the to-do tests: rows saved through the app's own models. */
public final class ScheduleKit {
    public static final long DAY = 86_400_000L;

    private ScheduleKit() {
    }

    /** Saves a to-do the way the add dialog does (ScheduleParent.save). */
    public static ScheduleParent task(String title, Date deadline, boolean finish, ScheduleLabel... labels) {
        ScheduleParent p = new ScheduleParent();
        p.content = title;
        p.deadline = deadline;
        p.priority = 1;
        p.finish = finish;
        for (ScheduleLabel l : labels) p.labels.add(l);
        if (!p.save()) throw new AssertionError("not saved: " + title);
        return p;
    }

    public static ScheduleParent task(String title, Date deadline, String... children) {
        ScheduleParent p = new ScheduleParent();
        p.content = title;
        p.deadline = deadline;
        p.priority = 1;
        for (String c : children) {
            ScheduleChild child = new ScheduleChild();
            child.content = c;
            p.childNodes.add(child);
        }
        if (!p.save()) throw new AssertionError("not saved: " + title);
        return p;
    }

    public static ScheduleLabel label(String name, int seq) {
        ScheduleLabel l = new ScheduleLabel();
        l.name = name;
        l.sequence = seq;
        Table_ScheduleLabel row = new Table_ScheduleLabel(l);
        l.uuid = "label-" + name;
        l.createTime = String.valueOf(1_000 + seq);
        row.setUuid(l.uuid);
        row.setCreateTime(l.createTime);
        if (!row.save()) throw new AssertionError("label not saved");
        return l;
    }

    public static Date days(int n) {
        return new Date(System.currentTimeMillis() + n * DAY);
    }

    /** Skips the agreement dialog, as the stored answer would. */
    public static void agreed() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MMKV.mmkvWithID("mmkv_Home").encode("acceptAgreementVersion", 6);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        agreed();
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * The to-do module as the app starts: the launcher MainActivity_New, tab 0. The habit, focus
     * and days modules are hidden (a setting of the module list), so that only the to-do module
     * and the settings tab are built.
     */
    public static ScheduleMainFragment openSchedule() {
        agreed();
        MMKV.mmkvWithID("mmkv_Home").encode("moduleHide", "1|2|3");
        MainActivity_New activity = start(MainActivity_New.class, null);
        ScheduleMainFragment main = (ScheduleMainFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ScheduleMainFragment.class.getName());
        waitFor(() -> shown(main).adapter != null);
        return main;
    }

    public static ScheduleDisplayFragment shown(ScheduleMainFragment main) {
        return (ScheduleDisplayFragment) main.currentFragment;
    }

    /** Titles in each box of the shown list: box title → its to-dos. */
    public static List<String> boxes(ScheduleRVAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (Object o : adapter.getData()) {
            if (!(o instanceof ScheduleBox)) continue;
            StringBuilder b = new StringBuilder(((ScheduleBox) o).content).append(':');
            for (Object p : ((ScheduleBox) o).scheduleParents) b.append(' ').append(((ScheduleParent) p).content);
            out.add(b.toString());
        }
        return out;
    }

    /**
     * Robolectric builds the Application anew for each test in one class loader: the app's
     * process-wide buses are dropped after a test, as a new process would start without them.
     */
    public static void reset() {
        for (Class<?> bus : new Class<?>[]{org.greenrobot.eventbus.EventBus.class,
                schedulebus.ScheduleEventBus.class, schedulebus.DefaultEventBus.class}) {
            for (java.lang.reflect.Field f : bus.getDeclaredFields()) {
                if (f.getType() == bus && java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    try {
                        f.setAccessible(true);
                        f.set(null, null);
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
    }

    public static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Idles the main looper until the condition holds (background loaders post back to it). */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first shown view under root whose text equals text. */
    public static View withText(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the drawer entry named name (DrawerItemClickListener). */
    public static void pressDrawer(ScheduleMainFragment main, String name) {
        if (withText(main.sliderView, name) == null) {
            // The lower entries are laid out only once the drawer list is scrolled to them.
            androidx.recyclerview.widget.RecyclerView list = main.sliderView.getRecyclerView();
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            idle();
        }
        ((View) withText(main.sliderView, name).getParent()).performClick();
        idle();
    }

    /** The row (item view) of list that shows text. */
    public static View row(androidx.recyclerview.widget.RecyclerView list, String text) {
        View v = withText(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** The titles (tv_content) of the rows list shows; the empty view has none. */
    public static List<String> titles(androidx.recyclerview.widget.RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(com.valrovia.todo.R.id.tv_content);
            if (title != null) out.add(title.getText().toString());
        }
        return out;
    }

    /** Ticks the row's check box (ck_finish). */
    public static void select(androidx.recyclerview.widget.RecyclerView list, String title) {
        row(list, title).findViewById(com.valrovia.todo.R.id.ck_finish).performClick();
    }

    /** A click past the app's 200 ms double-click guard (AppUtils.isFastClick). */
    public static void press(View button) {
        app.toolkit.AppUtils.lastClickTime = 0;
        button.performClick();
        idle();
    }

    /** Presses the toolbar's navigation (back or drawer) button. */
    public static void navigate(androidx.appcompat.widget.Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        idle();
    }

    public static Intent started(FragmentActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
