/*
 * Opens the label screen and works its rows through rowMenu, which taps a row's menu button and
 * then runs one item of that popup. The tests cover adding and renaming, where the confirm button
 * is disabled for blank names, and hiding. They also cover deleting, where later labels' seq shift
 * down and the label's links are removed. The last covers dragging, where the new order is saved
 * and a DayMainFragment opened earlier shows its drawer sub-items in that order. Stored state is
 * read back from LitePal.
 */
package com.valrovia.todo.Days.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.valrovia.todo.DataBase.day.Table_DayLabel;
import com.valrovia.todo.DataBase.day.Table_Link_Day_Label;
import com.valrovia.todo.Days.DayTestBase;
import com.valrovia.todo.Days.activity.DayLabelActivity.DayLabelAdapter.DayLabelViewHolder;
import com.valrovia.todo.R;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.valrovia.todo.Days.fragment.DayMainFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

/** Label management, opened from the days drawer's 标签管理 row. */
@RunWith(RobolectricTestRunner.class)
public class DayLabelActivityTest extends DayTestBase {

    /**
     * The row's view holder must already be laid out at that adapter position. The popup is taken
     * from holder.menu after the click, and idle() lets the item's action finish.
     */
    private static void rowMenu(DayLabelActivity labels, int row, int item) {
        DayLabelViewHolder holder = (DayLabelViewHolder) labels.labelList.findViewHolderForAdapterPosition(row);
        holder.itemView.findViewById(R.id.btn_menu).performClick();
        holder.menu.getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /**
     * Reads the stored name straight from the table, so the check does not depend on the list's
     * rendering.
     */
    private static String name(String uuid) {
        return LitePal.where("uuid = ?", uuid).findFirst(Table_DayLabel.class).getName();
    }

    @Test
    public void addsARenamesAndHidesLabelsTheNameMayNotBeBlank() {
        label("L1", "Work", 1, false);
        DayLabelActivity labels = open(DayLabelActivity.class, null, null);
        labels.addButton.performClick();
        idle();
        Dialog add = dialog();
        TextView name = add.findViewById(R.id.et_label_name);
        // The confirm button stays disabled for an empty field and for whitespace only, so a blank
        // name cannot be submitted.
        assertFalse(add.findViewById(R.id.btn_confirm).isEnabled());
        name.setText("  ");
        assertFalse(add.findViewById(R.id.btn_confirm).isEnabled());
        name.setText("Trips");
        add.findViewById(R.id.btn_confirm).performClick();
        idle();
        // With one label already at seq 1, the new label gets seq 2 and the list grows to two
        // rows.
        Table_DayLabel added = LitePal.where("name = ?", "Trips").findFirst(Table_DayLabel.class);
        assertEquals(2, added.getSeq());
        assertEquals(2, labels.labelList.getChildCount());

        // Row 0 is "Work" (L1). Clearing its name disables confirm again, and "Job" is then saved
        // under the same uuid.
        rowMenu(labels, 0, R.id.item_day_label_edit);
        Dialog edit = dialog();
        ((TextView) edit.findViewById(R.id.et_label_name)).setText("");
        assertFalse(edit.findViewById(R.id.btn_confirm).isEnabled());
        ((TextView) edit.findViewById(R.id.et_label_name)).setText("Job");
        edit.findViewById(R.id.btn_confirm).performClick();
        idle();
        assertEquals("Job", name("L1"));

        // Hiding sets the hide flag, checked by finding the row again by uuid.
        rowMenu(labels, 0, R.id.item_day_label_hide);
        assertTrue(LitePal.where("uuid = ?", "L1").findFirst(Table_DayLabel.class).isHide());
    }

    @Test
    public void deletingALabelShiftsTheLaterOnesAndDropsItsLinks() {
        label("L1", "Work", 1, false);
        label("L2", "Home", 2, false);
        label("L3", "Trips", 3, false);
        link("a", "L1");
        link("a", "L2");
        DayLabelActivity labels = open(DayLabelActivity.class, null, null);
        // Deleting L1 from labels at seq 1, 2, 3 moves L2 from 2 to 1 and L3 from 3 to 2. Both
        // links pointing at L1 are removed, and the list shows two rows.
        rowMenu(labels, 0, R.id.item_day_label_delete);
        assertEquals("您确定删除该标签吗？", ((TextView) dialog().findViewById(R.id.tv_content)).getText().toString());
        dialog().findViewById(R.id.btn_confirm).performClick();
        idle();
        List<Table_DayLabel> left = Table_DayLabel.getListOrderBySeq();
        assertEquals(2, left.size());
        assertEquals("L2", left.get(0).getUuid());
        assertEquals(1, left.get(0).getSeq());
        assertEquals(2, left.get(1).getSeq());
        assertTrue(LitePal.where("label_uuid = ?", "L1").find(Table_Link_Day_Label.class).isEmpty());
        assertEquals(2, labels.labelList.getChildCount());
    }

    @Test
    public void draggingARowSavesTheNewOrderAndTheDrawerFollows() {
        label("L1", "Work", 1, false);
        label("L2", "Home", 2, false);
        label("L3", "Trips", 3, false);
        // The days screen is opened first so its drawer already exists when the labels are
        // reordered. The test then checks that the drawer follows without being reopened.
        DaysActivity days = open(DaysActivity.class, null, null);
        DayMainFragment main = (DayMainFragment) days.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        DayLabelActivity labels = open(DayLabelActivity.class, null, null);
        RecyclerView list = labels.labelList;
        // Calls the touch callback's onMove directly, from position 0 to 2. [L1, L2, L3] becomes
        // [L2, L3, L1], which is what the stored seq order must show.
        labels.labelAdapter.new ItemTouchCallback().onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2));
        idle();
        List<String> order = new ArrayList<>();
        for (Table_DayLabel label : Table_DayLabel.getListOrderBySeq()) order.add(label.getUuid());
        assertEquals(Arrays.asList("L2", "L3", "L1"), order);
        List<String> drawer = new ArrayList<>();
        // Drawer sub-items carry the label uuid as their tag, so the drawer order compares
        // directly with the stored order.
        for (Object item : main.commonLabelItem.getSubItems()) drawer.add((String) ((PrimaryDrawerItem) item).getTag());
        assertEquals(order, drawer);
    }
}
