/*
 * Puts one habit widget and one schedule widget on a shadowed widget host. It then fires the
 * habit-change listeners and the emoji font bus, and checks that only the habit widget's list is
 * told to reload, once per event.
 */
package app.maintenance;

import static org.junit.Assert.assertEquals;

import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.R;
import com.valrovia.todo.Widget.WidgetHost;
import com.valrovia.todo.Widget.widgetProvider.WidgetProvider_Habit;
import com.valrovia.todo.Widget.widgetProvider.WidgetProvider_Schedule;

import java.util.List;

import app.habit.Habit;
import broadcast.HabitChangeBroadcaster;
import bus.FontEventBus;
import events.TimerCallbacks;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The habit widgets follow habit and emoji-font changes, through the listeners MyApplication registers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHost.class)
public class HabitWidgetUpdaterTest {
    /**
     * The host shadow records the widgets, their list factories and every widget id that is told
     * its data changed.
     */
    private final WidgetHost host = WidgetHost.get();

    @Test
    public void aHabitOrFontChangeReloadsEveryHabitWidgetAndNoOther() throws Exception {
        int habits = host.add(WidgetProvider_Habit.class);
        host.add(WidgetProvider_Schedule.class);
        // Gives the habit widget's grid a list factory, which is empty before any habit exists.
        host.factory(habits, R.id.gv_habit);
        assertEquals(0, host.count(habits));

        Table_Habit read = new Table_Habit();
        read.setUuid("h-read");
        read.setContent("读书");
        read.setRepeat_weekday("true|true|true|true|true|true|true");
        read.save();
        // Clears the notices from setup so only the change below is counted.
        host.notified.clear();
        // what the habit editor does after saving a new habit
        for (TimerCallbacks listener : HabitChangeBroadcaster.getInstance().listeners) listener.onStart(new Habit(read));
        assertEquals(List.of(habits), host.notified);
        // After the reload, the grid holds the new habit.
        assertEquals(1, host.count(habits));

        host.notified.clear();
        FontEventBus.getInstance().applyEmoji(1);
        FontEventBus.getInstance().revertEmoji(1);
        // Applying the emoji font and then reverting it each reload the habit widget once, two
        // notices in all, and the schedule widget gets none.
        assertEquals(List.of(habits, habits), host.notified);
    }
}
