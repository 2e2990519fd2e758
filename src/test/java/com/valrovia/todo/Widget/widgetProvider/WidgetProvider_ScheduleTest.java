/*
 * Runs the schedule widget end to end through WidgetHost. Each test saves to-dos, places a widget,
 * and binds its list to the service's factory. It then ticks rows, taps the header buttons or
 * edits the widget's Table_AppWidget row, and reads the reloaded rows and header title. Actions
 * that need input start Widget_DialogContainerActivity, which startedContainer builds from the
 * started intent. shown and tap read the factory registered for the id, so host.factory must come
 * before them.
 */
package com.valrovia.todo.Widget.widgetProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrovia.todo.DataBase.Table_AppWidget;
import com.valrovia.todo.DataBase.schedule.Table_ScheduleLabel;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;
import com.valrovia.todo.R;
import com.valrovia.todo.Widget.WidgetHost;
import com.valrovia.todo.Widget.activity.Widget_DialogContainerActivity;
import com.valrovia.todo.Widget.activity.newTask.Widget_ScheduleEditActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import listener.CategoryListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import schedule.ScheduleChild;
import schedule.ScheduleLabel;
import schedule.ScheduleParent;
import schedulebus.DefaultEventBus;

/** The schedule widget as the launcher runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHost.class)
public class WidgetProvider_ScheduleTest {
    /**
     * One day in milliseconds, 24 * 3600 * 1000 = 86,400,000, used for deadlines three days ahead.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private final Context context = RuntimeEnvironment.getApplication();
    private final WidgetHost host = WidgetHost.get();

    /**
     * Saves a to-do with the given content, deadline and labels, and returns it so a test can look
     * it up again by uuid.
     */
    private static ScheduleParent todo(String content, Date deadline, ScheduleLabel... labels) {
        ScheduleParent todo = new ScheduleParent();
        todo.content = content;
        todo.deadline = deadline;
        todo.labels.addAll(List.of(labels));
        todo.save();
        return todo;
    }

    private List<String> shown(int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < host.count(id); i++) {
            texts.add(((TextView) host.row(id, i).findViewById(R.id.tv_content)).getText().toString());
        }
        return texts;
    }

    /**
     * The header's category text, e.g. 全部 for a new widget.
     */
    private String title(int id) {
        return ((TextView) host.getViewFor(id).findViewById(R.id.tv_category)).getText().toString();
    }

    /** Starts the dialog host activity that the widget asked for. */
    private Activity startedContainer() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Widget_DialogContainerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Widget_DialogContainerActivity.class, intent).setup().get();
    }

    @Test
    public void listsOpenToDosAndTheTickFinishesOne() throws Exception {
        ScheduleParent milk = todo("买牛奶", new Date());
        todo("写周报", new Date(System.currentTimeMillis() + 3 * DAY));
        int id = host.add(WidgetProvider_Schedule.class);
        host.factory(id, R.id.lv_schedule);
        // A new widget starts on the 全部 category and lists both open to-dos, the one due today and
        // the one due in three days.
        assertEquals("全部", title(id));
        List<String> shown = shown(id);
        assertEquals(2, shown.size());

        // The row is found by content, since the list order is not asserted. The tick finishes
        // that to-do, and the reload drops it from the list.
        host.tap(id, R.id.lv_schedule, shown.indexOf("买牛奶"), R.id.iv_check);

        assertTrue(ScheduleParent.findByUuid(milk.uuid).finish);
        assertEquals(List.of("写周报"), shown(id));
    }

    @Test
    public void eachCategoryFiltersTheList() throws Exception {
        ScheduleLabel work = new ScheduleLabel();
        work.uuid = "label-work";
        work.name = "工作";
        new Table_ScheduleLabel(work).save();
        todo("今天的", new Date(), work);
        // A deadline of Long.MAX_VALUE is the one to-do that only type 2 lists, alongside one due
        // today with the label and one due in three days.
        todo("收集箱的", new Date(Long.MAX_VALUE));
        todo("以后的", new Date(System.currentTimeMillis() + 3 * DAY));
        int id = host.add(WidgetProvider_Schedule.class);
        host.factory(id, R.id.lv_schedule);
        // Indexed by type, so entry 0 is unused. Type 1 lists all three, type 2 the Long.MAX_VALUE
        // one, and types 3 and 4 the to-do due today, type 4 by its label.
        String[][] expected = {{}, {"今天的", "收集箱的", "以后的"}, {"收集箱的"}, {"今天的"}, {"今天的"}};
        for (int type = 1; type <= 4; type++) {
            Table_AppWidget row = Table_AppWidget.getByWidgetID(id);
            row.setWidgetInfo_type(type);
            // Only type 4 carries the label uuid in the abstract field; the other types clear it.
            row.setWidgetInfo_abstract(type == 4 ? work.uuid : null);
            row.updateToDB();
            // The row was changed straight in the database, so refresh is clicked to make the
            // widget reload before the rows are read.
            host.getViewFor(id).findViewById(R.id.tv_refresh).performClick();
            WidgetHost.idle();
            List<String> shown = shown(id);
            assertEquals("type " + type, expected[type].length, shown.size());
            // Size plus containsAll checks the set of rows without depending on their order.
            assertTrue("type " + type, shown.containsAll(List.of(expected[type])));
        }
    }

    @Test
    public void theCategoryPickedOnTheWidgetIsKept() throws Exception {
        todo("今天的", new Date());
        todo("以后的", new Date(System.currentTimeMillis() + 3 * DAY));
        int id = host.add(WidgetProvider_Schedule.class);
        host.factory(id, R.id.lv_schedule);

        // Tapping the header title opens the category picker in a dialog container.
        host.getViewFor(id).findViewById(R.id.tv_category).performClick();
        Activity container = startedContainer();
        WidgetHost.idle();
        RecyclerView categories = ShadowDialog.getLatestDialog().findViewById(R.id.rv_category);
        categories.findViewHolderForAdapterPosition(1).itemView.performClick(); // 全部, 今天, 收集箱, labels
        WidgetHost.idle();

        // Position 1 in the picker is stored as type 3, the same type the filter test lists as due
        // today.
        assertEquals(3, Table_AppWidget.getByWidgetID(id).getWidgetInfo_type());
        assertEquals("今天", title(id));
        assertEquals(List.of("今天的"), shown(id));
        // After the pick, the header and rows follow the new type, and the container activity is
        // finishing.
        assertTrue(container.isFinishing());
    }

    @Test
    public void aTickOnAToDoWithSubtasksAsksFirstAndNoUuidIsIgnored() throws Exception {
        // A to-do with one child node, so the tick must ask before finishing.
        ScheduleParent report = new ScheduleParent();
        report.content = "写周报";
        report.deadline = new Date();
        ScheduleChild part = new ScheduleChild();
        part.content = "列提纲";
        report.childNodes.add(part);
        report.save();
        int id = host.add(WidgetProvider_Schedule.class);
        host.factory(id, R.id.lv_schedule);

        // A finish request without a schedule uuid must start nothing.
        new WidgetProvider_Schedule().onReceive(context, new Intent("Action_FinishSchedule").setClass(context, WidgetProvider_Schedule.class));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        host.tap(id, R.id.lv_schedule, 0, R.id.iv_check);
        // The tick alone leaves the parent open and starts the confirm dialog.
        assertFalse(ScheduleParent.findByUuid(report.uuid).finish);
        Activity container = startedContainer();
        WidgetHost.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        WidgetHost.idle();

        // Confirming finishes both the parent and its child, empties the list, and finishes the
        // container.
        ScheduleParent finished = ScheduleParent.findByUuid(report.uuid);
        assertTrue(finished.finish);
        assertTrue(((ScheduleChild) finished.childNodes.get(0)).finish);
        assertEquals(0, host.count(id));
        assertTrue(container.isFinishing());
    }

    @Test
    public void addOpensTheAddSheetAndARowOpensItsToDo() throws Exception {
        int id = host.add(WidgetProvider_Schedule.class);
        host.factory(id, R.id.lv_schedule);

        // The add button starts the container with an add sheet; submitting content saves a to-do
        // that the reloaded list shows.
        host.getViewFor(id).findViewById(R.id.tv_add).performClick();
        startedContainer();
        WidgetHost.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.et_content)).setText("交电费");
        sheet.findViewById(R.id.btn_submit).performClick();
        WidgetHost.idle();
        assertEquals(List.of("交电费"), shown(id));

        // Tapping the row root opens the edit screen, passing the uuid of the only stored to-do as
        // schedule_uuid.
        host.tap(id, R.id.lv_schedule, 0, R.id.ll_widgetRoot);
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Widget_ScheduleEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(LitePal.findAll(Table_Schedule_Parent.class).get(0).getUuid(), edit.getStringExtra("schedule_uuid"));
    }

    @Test
    public void aRemovedWidgetOrLabelLeavesNoStaleRow() throws Exception {
        // Two widgets get different ids, because WidgetHost hands them out in increasing order.
        int gone = host.add(WidgetProvider_Schedule.class);
        int kept = host.add(WidgetProvider_Schedule.class);
        ScheduleLabel work = new ScheduleLabel();
        work.uuid = "label-work";
        work.name = "工作";
        new Table_ScheduleLabel(work).save();
        // The kept widget is set to filter on the label, so removing the label must reset it.
        Table_AppWidget row = Table_AppWidget.getByWidgetID(kept);
        row.setWidgetInfo_type(4);
        row.setWidgetInfo_abstract(work.uuid);
        row.updateToDB();

        // The delete broadcast carries a single id, and only that widget's stored row is removed.
        new WidgetProvider_Schedule().onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setClass(context, WidgetProvider_Schedule.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, gone));
        assertNull(Table_AppWidget.getByWidgetID(gone));

        // Calling onDelete on every listener registered on the event bus stands for the label
        // being removed in the app.
        for (CategoryListener listener : DefaultEventBus.getInstance().listeners) listener.onDelete(work);
        WidgetHost.idle();
        // A widget that filtered on the removed label goes back to type 1, and its header shows 全部
        // again.
        assertEquals(1, Table_AppWidget.getByWidgetID(kept).getWidgetInfo_type());
        assertEquals("全部", title(kept));
    }
}
