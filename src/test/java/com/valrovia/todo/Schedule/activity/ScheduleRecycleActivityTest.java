/*
 * Tests the recycle bin screen opened from the drawer's 回收站 entry. Setup soft-deletes two of three
 * to-dos, one of them with a step, a label link, a reminder and a finished state, so that
 * searching, restoring and the permanent delete can each be checked. Checks run against the
 * LitePal tables, the bin's list and the main list's boxes.
 */
package com.valrovia.todo.Schedule.activity;

import static com.valrovia.todo.Schedule.ScheduleKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.core.util.Pair;

import com.valrovia.todo.DataBase.Table_TimeSpent;
import com.valrovia.todo.DataBase.schedule.Table_Link_Schedule_Label;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Child;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Remind;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.fragment.ScheduleMainFragment;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import schedule.ScheduleParent;

@RunWith(RobolectricTestRunner.class)
public class ScheduleRecycleActivityTest {
    @After
    public void tearDown() {
        reset();
    }

    @Test
    public void restoreSearchAndDeleteForGood() {
        // alpha gets a step through task(), a label link through syncLabels(), one reminder row,
        // and is marked finished through updateFinish.
        ScheduleParent alpha = task("alpha", null, "step");
        alpha.labels.add(label("work", 1));
        alpha.syncLabels();
        Table_Schedule_Remind.insertByList(alpha.uuid, new ArrayList<>(Arrays.asList(new Pair<>(5, 0))));
        alpha.updateFinish(RuntimeEnvironment.getApplication(), true);
        ScheduleParent beta = task("beta", null, false);
        task("gamma", null, false);
        // After these two soft deletes only gamma stays out of the bin.
        Table_Schedule_Parent.updateDelete(alpha.uuid, true);
        Table_Schedule_Parent.updateDelete(beta.uuid, true);
        ScheduleMainFragment main = openSchedule();
        pressDrawer(main, "回收站");
        ScheduleRecycleActivity bin = start(ScheduleRecycleActivity.class, started(main.requireActivity()));
        // Only the two soft-deleted to-dos are listed.
        waitFor(() -> titles(bin.scheduleRecycler).size() == 2);

        bin.searchEditText.setText("bet");
        // The search runs on the button press; "bet" narrows the list to beta.
        press(bin.searchButton);
        waitFor(() -> titles(bin.scheduleRecycler).equals(Arrays.asList("beta")));
        select(bin.scheduleRecycler, "beta");
        press(bin.recoverButton);
        assertFalse(LitePal.where("uuid = ?", beta.uuid).findFirst(Table_Schedule_Parent.class).isDel());
        // Restored, beta is listed again in the 无日期 box after gamma.
        waitFor(() -> boxes(shown(main).adapter).equals(Arrays.asList("无日期: gamma beta")));

        bin.searchEditText.setText("");
        // An empty search lists every deleted to-do again; with beta restored only alpha is left.
        press(bin.searchButton);
        waitFor(() -> titles(bin.scheduleRecycler).equals(Arrays.asList("alpha")));
        select(bin.scheduleRecycler, "alpha");
        press(bin.deleteButton);
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("彻底删除将无法恢复！您确定这么做吗？", ((android.widget.TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        press(confirm.findViewById(R.id.btn_confirm));
        // The permanent delete removes alpha's own row and each row tied to it by uuid: steps,
        // label links, reminders and Table_TimeSpent records.
        assertTrue(LitePal.where("uuid = ?", alpha.uuid).find(Table_Schedule_Parent.class).isEmpty());
        assertTrue(LitePal.where("parent_uuid = ?", alpha.uuid).find(Table_Schedule_Child.class).isEmpty());
        assertTrue(LitePal.where("schedule_uuid = ?", alpha.uuid).find(Table_Link_Schedule_Label.class).isEmpty());
        assertTrue(LitePal.where("schedule_uuid = ?", alpha.uuid).find(Table_Schedule_Remind.class).isEmpty());
        assertTrue(LitePal.where("relate_uuid = ?", alpha.uuid).find(Table_TimeSpent.class).isEmpty());
        waitFor(() -> titles(bin.scheduleRecycler).isEmpty());
    }
}
