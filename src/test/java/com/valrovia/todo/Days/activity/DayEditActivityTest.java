/*
 * Opens the edit screen for a seeded day, changes its fields through the views and saves with
 * submit(toolbar). The first test gives the day its own stored image and picks a cover from the
 * cover dialog. It then checks that the saved row has the new values and that the replaced image
 * row was deleted. The second checks that a blank title is refused with a snackbar and that an
 * unknown uuid closes the screen.
 */
package com.valrovia.todo.Days.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.valrovia.todo.DataBase.Table_Image;
import com.valrovia.todo.DataBase.day.Table_Day;
import com.valrovia.todo.Days.DayTestBase;
import com.valrovia.todo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Editing a day, opened as the detail menu opens it (extra DayUuid). */
@RunWith(RobolectricTestRunner.class)
public class DayEditActivityTest extends DayTestBase {

    @Test
    public void savesTheChangedTitleNoteTypeAndCoverDroppingTheOldOwnImage() {
        // An image row with origin 2, linked to the day below, is the cover being replaced; it
        // must be gone after saving.
        Table_Image own = new Table_Image("own.png", "/pictures/own.png", null, null, null);
        own.setUuid("i2");
        own.setOrigin(2);
        own.save();
        Table_Day trip = day("trip", 2, 5, false, false);
        trip.setImage_uuid("i2");
        // Resetting gradient_uuid to its default leaves the image as the only cover, so the saved
        // "g1" can only come from the dialog's pick.
        trip.setToDefault("gradient_uuid");
        trip.update(trip.getId());
        DayEditActivity edit = open(DayEditActivity.class, "DayUuid", "trip");
        assertEquals("trip", edit.titleInput.getText().toString());
        edit.titleInput.setText("Holiday");
        edit.describeInput.setText("by train");
        // Choosing the birthday type must be stored as 3 for both day_type and repeat_type.
        edit.dayTypePopup.getMenu().performIdentifierAction(R.id.item_day_birthday, 0);
        edit.findViewById(R.id.cl_cover).performClick();
        idle();
        ((RecyclerView) dialog().findViewById(R.id.rv_cover)).getChildAt(0).performClick();
        idle();
        submit(edit.toolbar);
        Table_Day saved = Table_Day.getByUUID("trip");
        assertEquals("Holiday", saved.getTitle());
        assertEquals("by train", saved.getDescribe());
        assertEquals(3, saved.getDay_type());
        assertEquals(3, saved.getRepeat_type());
        assertEquals("g1", saved.getGradient_uuid());
        assertNull(Table_Image.getByUUID("i2"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void blankTitleIsRefusedAndAnUnknownDayCloses() {
        day("trip", 2, 5, false, false);
        DayEditActivity edit = open(DayEditActivity.class, "DayUuid", "trip");
        // A title of a single space counts as blank: the stored title stays "trip" and the screen
        // stays open.
        edit.titleInput.setText(" ");
        submit(edit.toolbar);
        assertEquals("倒数日名称不能为空", snackbar(edit));
        assertEquals("trip", Table_Day.getByUUID("trip").getTitle());
        assertFalse(edit.isFinishing());
        assertTrue(open(DayEditActivity.class, "DayUuid", "gone").isFinishing());
    }
}
