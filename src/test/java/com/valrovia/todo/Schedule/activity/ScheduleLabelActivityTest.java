/*
 * Tests the label management screen reached from the to-do module's drawer. Each change made there
 * (add, rename, delete, drag reorder) is checked against Table_ScheduleLabel ordered by seq,
 * against the link table, and against the drawer's label group, which must follow the edits. A
 * second test deletes the label whose list is on show and checks that the main fragment falls back
 * to the 全部 list.
 */
package com.valrovia.todo.Schedule.activity;

import static com.valrovia.todo.Schedule.ScheduleKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.valrovia.todo.DataBase.schedule.Table_Link_Schedule_Label;
import com.valrovia.todo.DataBase.schedule.Table_ScheduleLabel;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.fragment.ScheduleDisplayFragment;
import com.valrovia.todo.Schedule.fragment.ScheduleMainFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import schedule.ScheduleLabel;
import schedule.ScheduleParent;

@RunWith(RobolectricTestRunner.class)
public class ScheduleLabelActivityTest {
    @After
    public void tearDown() {
        reset();
    }

    /**
     * The drawer click starts the activity; its intent is replayed through start(), which also
     * marks the agreement accepted, then the label list's adapter is awaited.
     */
    static ScheduleLabelActivity openLabels(ScheduleMainFragment main) {
        pressDrawer(main, "标签管理");
        ScheduleLabelActivity labels = start(ScheduleLabelActivity.class, started(main.requireActivity()));
        waitFor(() -> labels.labelRecycler.getAdapter() != null);
        return labels;
    }

    /** Label names by seq in the table, and the drawer's label group, in order. */
    static String stored() {
        StringBuilder b = new StringBuilder();
        for (Table_ScheduleLabel l : Table_ScheduleLabel.getListOrderBySeq()) b.append(l.getSeq()).append(l.getName()).append(' ');
        return b.toString().trim();
    }

    static List<String> drawer(ScheduleMainFragment main) {
        List<String> out = new ArrayList<>();
        // Each sub-item of labelGroup is cast to PrimaryDrawerItem to read its shown name.
        for (Object item : main.labelGroup.getSubItems()) out.add(((PrimaryDrawerItem) item).getName().getTextString().toString());
        return out;
    }

    @Test
    public void addRenameDeleteAndReorderKeepTheDrawerInStep() {
        label("work", 1);
        // Labels get seq 1 and 2; home is attached to call so that deleting home can be checked
        // against the link table.
        ScheduleLabel home = label("home", 2);
        ScheduleParent p = task("call", null, false, home);
        ScheduleMainFragment main = openSchedule();
        ScheduleLabelActivity labels = openLabels(main);

        press(labels.addButton);
        View add = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText name = add.findViewById(R.id.et_label_name);
        // A name of only spaces keeps confirm disabled; " shop " is then accepted, stored trimmed
        // and numbered 3 after the existing two.
        name.setText("   ");
        assertFalse(add.findViewById(R.id.btn_confirm).isEnabled());
        name.setText(" shop ");
        press(add.findViewById(R.id.btn_confirm));
        assertEquals("1work 2home 3shop", stored());

        // Tapping a label row opens the name dialog for renaming; work keeps seq 1 as job.
        press(row(labels.labelRecycler, "work"));
        View edit = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) edit.findViewById(R.id.et_label_name)).setText("job");
        press(edit.findViewById(R.id.btn_confirm));
        assertEquals("1job 2home 3shop", stored());

        press(row(labels.labelRecycler, "home").findViewById(R.id.btn_delete));
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确定删除该待办标签吗？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        press(confirm.findViewById(R.id.btn_confirm));
        assertEquals("1job 2shop", stored());
        // Deleting home removes its link rows, and the labels left are renumbered 1 and 2.
        assertTrue(LitePal.where("schedule_uuid = ?", p.uuid).find(Table_Link_Schedule_Label.class).isEmpty());

        RecyclerView list = labels.labelRecycler;
        // onMove is called directly with shop's and job's view holders, as a drag of shop above
        // job would; seq is rewritten to 1shop 2job and the drawer follows.
        labels.adapter.new LabelDragCallback().onMove(list,
                list.getChildViewHolder(row(list, "shop")), list.getChildViewHolder(row(list, "job")));
        idle();
        assertEquals("1shop 2job", stored());
        assertEquals(java.util.Arrays.asList("shop", "job"), drawer(main));
    }

    @Test
    public void deletingTheShownLabelGoesBackToAll() {
        label("work", 1);
        ScheduleMainFragment main = openSchedule();
        // Opening the 常用标签 group and picking work makes that label's list the shown one.
        pressDrawer(main, "常用标签");
        pressDrawer(main, "work");
        ScheduleLabelActivity labels = openLabels(main);
        press(row(labels.labelRecycler, "work").findViewById(R.id.btn_delete));
        // Here the confirm button is found on the dialog itself rather than on its decor view.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertEquals("全部", main.toolbar.getTitle().toString());
        // The fallback is the display fragment keyed by buildPrefKey(0, "1").
        assertEquals(ScheduleDisplayFragment.buildPrefKey(0, "1"), shown(main).getPrefKey());

        pressDrawer(main, "收集箱");
        // Switching to 收集箱 hides that fragment rather than removing it, so it is still found by
        // its tag.
        assertTrue(main.fragmentManager.findFragmentByTag(ScheduleDisplayFragment.buildPrefKey(0, "1")).isHidden());
    }
}
