/*
 * Opens DaysActivity through the DayTestBase helpers and opens the add screen from the days tab's
 * speed dial by replaying the intent the dial starts. Each test fills the form as a user would and
 * submits it through the toolbar. Results are read back from the Table_Day and link rows that
 * LitePal stores, from the list in the days tab, and from the snackbar when input is refused. Date
 * wheels are turned through the platform picker inside each wheel. Covers come from the gradient
 * page, the images page or a gallery result, and a calendar reminder goes to a content provider
 * registered for the calendar authority.
 */
package com.valrovia.todo.Days.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.CalendarContract;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.Chip;
import com.ibm.icu.util.ChineseCalendar;
import com.leinardi.android.speeddial.FabWithLabelView;
import com.luck.picture.lib.entity.LocalMedia;
import com.valrovia.todo.DataBase.Table_Image;
import com.valrovia.todo.DataBase.day.Table_Day;
import com.valrovia.todo.DataBase.day.Table_Link_Day_Label;
import com.valrovia.todo.Days.DayTestBase;
import com.valrovia.todo.Days.fragment.DayMainFragment;
import com.valrovia.todo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Adding a day, opened from the days tab's speed dial. */
@RunWith(RobolectricTestRunner.class)
public class DayAddActivityTest extends DayTestBase {
    /**
     * Set by fromSpeedDial so tests can read the list the add screen returns to after saving.
     */
    private DayMainFragment main;

    /** The add screen as the speed dial of the shown list opens it. */
    private DayAddActivity fromSpeedDial(int action, boolean labelList) {
        // open() records the host so DayTestBase closes it after the test.
        DaysActivity host = open(DaysActivity.class, null, null);
        main = (DayMainFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Taps the slider rows at positions 7 and then 8 so the dial is used from a label's list
        // rather than the default list; each tap is idled so the list switches before the next
        // one.
        if (labelList) {
            main.sliderView.getRecyclerView().getChildAt(7).performClick();
            idle();
            main.sliderView.getRecyclerView().getChildAt(8).performClick();
            idle();
        }
        // The dial must be open so its action buttons exist before one is tapped.
        main.speedDialView.open();
        ((FabWithLabelView) main.speedDialView.findViewById(action)).getFab().performClick();
        idle();
        // The add screen is built from the same intent the dial started, so it keeps the extras
        // the dial sent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return open(DayAddActivity.class, intent);
    }

    /**
     * Opens the cover sheet and takes the first entry of its list, which is the g1 gradient that
     * DayTestBase saves before every test.
     */
    private static void pickGradient(DayAddActivity add) {
        add.findViewById(R.id.cl_cover).performClick();
        idle();
        ((RecyclerView) dialog().findViewById(R.id.rv_cover)).getChildAt(0).performClick();
        idle();
    }

    @Test
    public void addsADayWithNoteLunarDateRepeatLabelHomeSettingAndGradientCover() {
        label("L1", "Work", 1, false);
        // An anniversary opened from a label's list; the Work chip is expected to be checked
        // already below.
        DayAddActivity add = fromSpeedDial(R.id.item_day_anniversary, true);
        add.titleInput.setText("Wedding");
        add.describeInput.setText("Paris");
        add.findViewById(R.id.cl_date).performClick();
        idle();
        // The date sheet opens on today, so confirming with the lunar switch on gives today's date
        // in lunar form.
        Dialog sheet = dialog();
        ((CompoundButton) sheet.findViewById(R.id.sw_lunar)).setChecked(true);
        sheet.findViewById(R.id.btn_confirm).performClick();
        idle();
        assertEquals(lunar.BaseItemType.formatLunarDate(new ChineseCalendar(dates.DateUtils.today().getTime())), add.dateText.getText().toString());
        // Turning repeat on here is saved as repeat type 3, as the asserts below show.
        add.repeatSwitch.setChecked(true);
        // Choosing always shows 总是 and is saved as showHome 1.
        add.showHomeMenu.getMenu().performIdentifierAction(R.id.item_day_show_always, 0);
        assertEquals("总是", add.showHomeText.getText().toString());
        assertTrue(((Chip) add.labelGroup.getChildAt(0)).isChecked());
        pickGradient(add);
        submit(add.toolbar);

        // This is the only saved day; the anniversary action gives it day type 1.
        Table_Day saved = LitePal.findAll(Table_Day.class).get(0);
        assertEquals("Wedding", saved.getTitle());
        assertEquals("Paris", saved.getDescribe());
        assertEquals(1, saved.getDay_type());
        assertTrue(saved.isLunar());
        assertEquals(3, saved.getRepeat_type());
        assertEquals(1, saved.getShowHome());
        assertEquals("g1", saved.getGradient_uuid());
        assertEquals("L1", LitePal.where("day_uuid = ?", saved.getUuid()).findFirst(Table_Link_Day_Label.class).getLabel_uuid());
        assertTrue(add.isFinishing());
        // The label's list the add screen was opened from shows the new day.
        assertEquals(Arrays.asList("Wedding"), titles((RecyclerView) main.currentFragment.requireView().findViewById(R.id.rv_day)));
    }

    /**
     * Picks a date on the add screen's date sheet, turning its year, month and day wheels as a user
     * does: the platform wheel inside each reports the change.
     */
    private static void pickDate(DayAddActivity add, boolean lunar, String... labels) {
        add.findViewById(R.id.cl_date).performClick();
        idle();
        Dialog sheet = dialog();
        ((CompoundButton) sheet.findViewById(R.id.sw_lunar)).setChecked(lunar);
        int[] wheels = {R.id.np_year, R.id.np_month, R.id.np_date};
        for (int i = 0; i < wheels.length; i++) {
            de.dlyt.yanndroid.oneui.widget.NumberPicker picker = sheet.findViewById(wheels[i]);
            String[] shown = picker.getDisplayedValues();
            // A wheel without display labels counts from its minimum, so a year wheel starting at
            // 1900 would turn 2020 into index 120. A labelled wheel uses the label's position in
            // its array.
            int index = shown == null ? Integer.parseInt(labels[i]) - picker.getMinValue() : Arrays.asList(shown).indexOf(labels[i]);
            // setValueInternal on the inner platform picker, with notify set to true, fires the
            // value change listener as a scroll would; the method is not public, hence reflection.
            ReflectionHelpers.callInstanceMethod(picker.getChildAt(0), "setValueInternal",
                    ClassParameter.from(int.class, index), ClassParameter.from(boolean.class, true));
            // Idles after each turn so the sheet has handled the reported change before the next
            // wheel's labels are read.
            idle();
        }
        sheet.findViewById(R.id.btn_confirm).performClick();
        idle();
    }

    @Test
    public void lunarYearPickedAcrossACycleStartIsKept() {
        DayAddActivity add = fromSpeedDial(R.id.item_day_anniversary, false);
        // Lunar year 1950, eighth month, fifteenth day; the shown text must keep the year that was
        // picked.
        pickDate(add, true, "1950", "八月", "十五");
        assertEquals("1950庚寅年八月十五", add.dateText.getText().toString());
    }

    @Test
    public void yearlyRepeatTurnedOnAfterThePastDateCountsToItsNextReturn() {
        DayAddActivity add = fromSpeedDial(R.id.item_day_anniversary, false);
        // A solar date in 2020, already past, picked before yearly repeat is turned on.
        pickDate(add, false, "2020", "03", "15");
        add.repeatSwitch.setChecked(true);
        add.titleInput.setText("Spring");
        pickGradient(add);
        submit(add.toolbar);
        RecyclerView list = main.currentFragment.requireView().findViewById(R.id.rv_day);
        assertEquals(Arrays.asList("Spring"), titles(list));
        // With yearly repeat, the row counts to the date's next return, so it must not read as
        // passed.
        assertFalse("已过".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_durationState)).getText().toString()));
    }

    @Test
    public void blankTitleOrMissingCoverIsRefused() {
        DayAddActivity add = fromSpeedDial(R.id.item_day_countDownDay, false);
        // A title of spaces only counts as blank.
        add.titleInput.setText("   ");
        submit(add.toolbar);
        assertEquals("倒数日名称不能为空", snackbar(add));
        // The first snackbar's time runs out before the next save, so none is queued behind it
        // (Robolectric's animations may drop a queued one).
        for (int i = 0; i < 20 && snackbar(add) != null; i++) idle();
        add.titleInput.setText("Exam");
        submit(add.toolbar);
        // The second refusal is for the cover, which is still unpicked; no day is saved and the
        // screen stays open.
        assertEquals("日子封面不能为空", snackbar(add));
        assertTrue(LitePal.findAll(Table_Day.class).isEmpty());
        assertFalse(add.isFinishing());
    }

    @Test
    public void coverFromTheImagesPageOrFromTheGallery() throws Exception {
        // An 8 by 8 PNG written to the cache folder serves as the picture for both cover paths.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Table_Image preset = new Table_Image(picture.getPath(), null, null, null, null);
        preset.setUuid("i1");
        // Origin 1 and classify 1 file the image with the preset web images, so it appears on the
        // images page.
        preset.setOrigin(1);
        preset.setClassify(1);
        preset.save();
        DayAddActivity add = fromSpeedDial(R.id.item_day_birthday, false);
        add.findViewById(R.id.cl_cover).performClick();
        idle();
        ViewPager2 pages = dialog().findViewById(R.id.vp_cover);
        pages.setCurrentItem(1, false);
        idle();
        // ViewPager2's first child is its own RecyclerView, and that list's item at position 1
        // holds the images list.
        RecyclerView images = ((RecyclerView) pages.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_cover);
        // The preset web images come first; the picture is the row of i1. A cover takes the tap
        // once Glide has loaded it (until then a tap says it is loading).
        List<?> covers = ((com.valrovia.todo.Days.adapter.WebImageCoverAdapter) images.getAdapter()).getData();
        int row = 0;
        while (!"i1".equals(((Table_Image) covers.get(row)).getUuid())) row++;
        // Scrolling brings the row into layout so there is a view holder to tap.
        images.scrollToPosition(row);
        // Idles and taps up to 40 times, until the loaded cover takes the tap and becomes the
        // day's image.
        for (int i = 0; i < 40 && !"i1".equals(add.dayData.image.getUuid()); i++) {
            idle();
            RecyclerView.ViewHolder holder = images.findViewHolderForAdapterPosition(row);
            if (holder != null) holder.itemView.performClick();
        }
        assertEquals("i1", add.dayData.image.getUuid());

        // The gallery hands its pick to the sheet's callback, which stores it as the day's own image.
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setFileName("picked.png");
        List<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // The callback is an inner class of the sheet, so it is created from the activity's sheet
        // instance.
        add.selectCoverDialog.new PictureCallback().onResult(new ArrayList<>(result));
        idle();
        // The gallery pick is saved as a Table_Image with origin 2 whose edit uri is the picked
        // file's path.
        Table_Image own = LitePal.where("origin = 2").findFirst(Table_Image.class);
        assertEquals(picture.getPath(), own.getEditUri());
        add.titleInput.setText("Mom");
        submit(add.toolbar);
        // Saving the day links it to that stored image.
        assertEquals(own.getUuid(), LitePal.findAll(Table_Day.class).get(0).getImage_uuid());
    }

    @Test
    public void calendarReminderNeedsThePermissionThenAddsAYearlyAllDayEvent() {
        // Registers the fake provider below for the calendar authority, so the app's inserts and
        // queries reach it.
        Robolectric.setupContentProvider(SystemCalendar.class, CalendarContract.AUTHORITY);
        // The event list is static, so it is emptied before use.
        SystemCalendar.events.clear();
        DayAddActivity add = fromSpeedDial(R.id.item_day_anniversary, false);
        add.repeatSwitch.setChecked(true);
        add.remindSwitch.setChecked(true);
        // Without calendar permissions, the switch falls back to off.
        assertFalse(add.remindSwitch.isChecked());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        add.remindSwitch.setChecked(true);
        assertTrue(add.remindSwitch.isChecked());
        add.titleInput.setText("Dad");
        pickGradient(add);
        submit(add.toolbar);
        assertEquals(1, SystemCalendar.events.size());
        // An all-day event that repeats yearly, with weeks starting on Sunday.
        assertEquals(1, (int) SystemCalendar.events.get(0).getAsInteger("allDay"));
        assertEquals("FREQ=YEARLY;WKST=SU", SystemCalendar.events.get(0).getAsString("rrule"));
        // The day keeps the id the provider returned for its event: one event plus 7, which is 8.
        assertEquals(SystemCalendar.events.size() + 7, LitePal.findAll(Table_Day.class).get(0).getCalEvent_ID());
    }

    /** The system calendar as far as the add screen reaches it: inserted rows are kept, queries find none. */
    public static final class SystemCalendar extends ContentProvider {
        /**
         * Static because the platform creates the provider instance; the test reads the inserts
         * through the class.
         */
        static final List<ContentValues> events = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // An empty cursor with the requested columns, so every query finds no rows.
            return new MatrixCursor(projection);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only inserts under /events are recorded; other inserts still get an id back.
            if (uri.getPath().startsWith("/events")) events.add(values);
            // The id is the event count plus 7, so the first event comes back as id 8.
            return ContentUris.withAppendedId(uri, events.size() + 7);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes and updates report no rows changed.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
