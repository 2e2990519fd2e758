/*
 * Robolectric tests that open DayShareActivity for a day written through LitePal, switch among its
 * five poster styles and check the visible fragment, saving and sending the poster image, the text
 * and mask-colour dialogs, and the settings each day keeps in MMKV. The static helpers drive the
 * screen: day() writes the rows, open() builds the activity, style() picks a row of shareList,
 * menu() fires a share popup item and input() edits a poster text. Each helper ends by idling the
 * main looper, so that work the activity posts has run before a test asserts anything.
 */
package com.valrovia.todo.Days.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.maintenance.StoragePaths;
import com.google.android.material.slider.Slider;
import com.tencent.mmkv.MMKV;
import com.valrovia.todo.DataBase.Table_GradientColor;
import com.valrovia.todo.DataBase.Table_Image;
import com.valrovia.todo.DataBase.day.Table_Day;
import com.valrovia.todo.Days.fragment.DayPosterFragment;
import com.valrovia.todo.Days.fragment.DayShareFragment;
import com.valrovia.todo.Days.fragment.GlassPosterFragment;
import com.valrovia.todo.Days.fragment.PosterCardFragment;
import com.valrovia.todo.Days.fragment.WhiteCardFragment;
import com.valrovia.todo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/** Sharing a day as a poster, opened with the "DayUuid" extra as the detail menu passes it. */
@RunWith(RobolectricTestRunner.class)
public class DayShareActivityTest {

    /**
     * Saves a gradient under the uuid "g-" plus the day's uuid before the day, so that the day's
     * gradient_uuid names a row that exists. Both saves are asserted. The returned database id is
     * the prefix of the MMKV keys checked in posterSettingsAreKeptPerDay.
     */
    static int day(String uuid, String title) {
        Table_GradientColor gradient = new Table_GradientColor("#FF0000", "#0000FF");
        gradient.setUuid("g-" + uuid);
        assertTrue(gradient.save());
        Table_Day day = new Table_Day();
        day.setUuid(uuid);
        day.setTitle(title);
        day.setDay_type(1);
        day.setDate(new Date(1600000000000L));
        day.setGradient_uuid("g-" + uuid);
        assertTrue(day.save());
        return day.getId();
    }

    static ActivityController<DayShareActivity> open(String uuid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayShareActivity.class).putExtra("DayUuid", uuid);
        // setup() runs create, start and resume, and the idle after it lets the first poster
        // fragment finish loading.
        ActivityController<DayShareActivity> controller = Robolectric.buildActivity(DayShareActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static void style(DayShareActivity a, int position) {
        // The position is a row of shareList: 0 to 4 give the glass poster, DayShareFragment, the
        // poster card, the white card and DayPosterFragment, as sharesDayInFiveStylesSavedOrSent
        // asserts.
        DayRecordActivityTest.row(a.shareList, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an item of the share button's popup menu. */
    static void menu(DayShareActivity a, int item) {
        a.shareButton.performClick();
        // The button's click listener holds the popup menu, so an item is run by its id without
        // touching popup views; the assert fails if nothing handles that id.
        PopupMenuClickListener popup = (PopupMenuClickListener) shadowOf(a.shareButton).getOnClickListener();
        assertTrue(popup.popupMenu.getMenu().performIdentifierAction(item, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the tree depth first, adding each TextView's text to out, and returns out so that a
     * test can look for a message anywhere in the window.
     */
    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** Taps a poster text, types into the input dialog it opens and confirms. */
    static void input(View text, String typed) {
        // Lets a second of clock time and posted work pass before the tap, as the other taps on
        // poster views in these tests do.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        text.performClick();
        // The dialog the tap just opened is the latest one; its field and confirm button are found
        // by id.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_content)).setText(typed);
        dialog.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sharesDayInFiveStylesSavedOrSent() {
        day("s1", "生日");
        ActivityController<DayShareActivity> controller = open("s1");
        DayShareActivity a = controller.get();
        Class<?>[] styles = {GlassPosterFragment.class, DayShareFragment.class, PosterCardFragment.class,
                WhiteCardFragment.class, DayPosterFragment.class};
        // Runs from the last style down to the first, so every click moves away from the style
        // shown before it, starting from the glass poster that opens first and ending on it again.
        for (int i = styles.length - 1; i >= 0; i--) {
            style(a, i);
            assertEquals(styles[i], a.currentFragment.getClass());
            assertTrue(a.currentFragment.isVisible());
            TextView title = a.currentFragment.rootView.findViewById(R.id.tv_title);
            // Only the start is compared because the title view may show more than the day's
            // title; the message argument prints the actual text on failure.
            assertTrue(title.getText().toString(), title.getText().toString().startsWith("生日"));
            // Rendering the share bitmap with a positive width shows that the fragment was laid
            // out.
            assertTrue(a.currentFragment.getShareBitmap().getWidth() > 0);
        }

        menu(a, R.id.item_share_save);
        // Saving writes exactly one .jpg into dayShareDir, hands its path to the media scanner and
        // shows the saved message in the window.
        File[] saved = new File(StoragePaths.dayShareDir).listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
        assertTrue(texts(a.getWindow().getDecorView(), new ArrayList<>()).contains("已保存到相册:)"));

        menu(a, R.id.item_share_app);
        // Sharing writes its .jpg into the separate temp directory instead.
        File[] temp = new File(StoragePaths.dayShareTempDir).listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, temp.length);
        Uri scanned = Uri.fromFile(temp[0]);
        // The listener is called with the file's Uri as a finished scan would report it; it then
        // starts a chooser wrapping an ACTION_SEND whose stream is that Uri.
        new ShareScanListener(a).onScanCompleted(temp[0].getPath(), scanned); // the media scanner's answer
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(scanned, send.getParcelableExtra(Intent.EXTRA_STREAM));

        controller.pause().stop().destroy();
        // Destroying the activity deletes the temporary share file.
        assertFalse(temp[0].exists());
    }

    @Test
    public void inputDialogsKeepTheTextWhenLeftEmpty() {
        day("s2", "纪念");
        DayShareActivity a = open("s2").get();
        // Row 3 is the white card.
        style(a, 3);
        TextView title = ((WhiteCardFragment) a.currentFragment).titleText;
        // Confirming an empty text leaves the title as it was; a non-empty text then replaces it
        // whole.
        input(title, "");
        assertTrue(title.getText().toString().startsWith("纪念"));
        input(title, "我们的纪念日");
        assertEquals("我们的纪念日", title.getText().toString());
    }

    @Test
    public void maskColourIsPickedFromTheCurrentOne() {
        day("s5", "旅行");
        DayShareActivity a = open("s5").get();
        GlassPosterFragment glass = (GlassPosterFragment) a.currentFragment;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        glass.maskView.performClick();
        // Row 2 of the sheet that a tap on the mask opens is the mask-colour item, checked by its
        // title before it is clicked.
        View row = DayRecordActivityTest.row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 2);
        assertEquals("更换遮罩颜色", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        GradientDrawable swatch = (GradientDrawable) picker.findViewById(R.id.iv_pickedColor).getBackground();
        assertEquals(Color.WHITE, swatch.getColor().getDefaultColor()); // a gradient day's mask starts white
        // Clearing maskColor first proves that confirming writes the picked colour back, rather
        // than an earlier value surviving.
        glass.maskColor = null;
        picker.findViewById(R.id.btn_confirm).performClick();
        assertEquals(Integer.valueOf(Color.WHITE), glass.maskColor);
        assertFalse(picker.isShowing());
    }

    @Test
    public void posterCardTakesItsMaskColourFromAnImageCover() throws Exception {
        day("s6", "海边");
        // An 8x8 ARGB PNG in the files directory becomes the day's image cover; gradient_uuid is
        // reset to its default so that the cover is an image and not a gradient.
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Table_Image image = new Table_Image(png.getPath(), null, null, null, null);
        image.setUuid("i-s6");
        image.setOrigin(1);
        image.save();
        Table_Day d = Table_Day.getByUUID("s6");
        d.setImage_uuid("i-s6");
        d.setToDefault("gradient_uuid");
        d.update(d.getId());
        DayShareActivity a = open("s6").get();
        style(a, 2);
        PosterCardFragment card = (PosterCardFragment) a.currentFragment;
        assertEquals(png.getPath(), card.coverPath);
        // The mask colour arrives off the main thread, so this polls up to 200 times, each time
        // idling 50 ms of looper time and sleeping 20 ms, at most about 4 s of real sleep.
        for (int i = 0; i < 200 && card.maskColor == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertNotNull(card.maskColor);
    }

    @Test
    public void posterSettingsAreKeptPerDay() throws Exception {
        int id = day("s3", "毕业");
        int other = day("s4", "入学");
        DayShareActivity a = open("s3").get();
        style(a, 4);
        DayPosterFragment poster = (DayPosterFragment) a.currentFragment;
        input(poster.unitText, "周");
        input(poster.titleText, "四年");
        // A duration of 0 is refused with the invalid-data message, and the next input of 12 is
        // kept.
        input(poster.durationText, "0");
        assertEquals("数据无效，请检查输入的数据", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        input(poster.durationText, "12");
        assertEquals("12", poster.durationText.getText().toString());
        assertEquals("周", poster.unitText.getText().toString());

        // Settings live in the "mmkv_DayPoster" store under the day's id: a day with id 1 keeps
        // "1_unit", "1_subtitle", "1_duration" and "1_image". The title text is stored under
        // "_subtitle", and the second day's id gets no keys.
        MMKV kv = MMKV.mmkvWithID("mmkv_DayPoster");
        assertEquals("周", kv.decodeString(id + "_unit", null));
        assertEquals("四年", kv.decodeString(id + "_subtitle", null));
        assertEquals(12L, kv.getLong(id + "_duration", 0));
        assertFalse(kv.contains(other + "_unit"));
        // Row 0 of the cover sheet picks an image; the path of the first picked file is what lands
        // under "_image".
        DayRecordActivityTest.pickerReady();
        poster.coverImage.performClick();
        DayRecordActivityTest.row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 0).performClick();
        String cover = DayRecordActivityTest.picked(a, 1).get(0).getPath();
        assertEquals(cover, kv.decodeString(id + "_image", null));

        Slider slider = cardTransparency(poster);
        assertEquals(10f, slider.getValue(), 0f); // nothing saved yet: the card as shown
        // The new value is stored at once: a fresh activity for the same day reads 4, and one for
        // the other day still reads the default 10.
        slider.setValue(4f);
        DayShareActivity again = open("s3").get();
        style(again, 4);
        assertEquals(4f, cardTransparency((DayPosterFragment) again.currentFragment).getValue(), 0f);
        DayShareActivity otherDay = open("s4").get();
        style(otherDay, 4);
        assertEquals(10f, cardTransparency((DayPosterFragment) otherDay.currentFragment).getValue(), 0f);
    }

    /** Taps the poster's card and picks "调整卡片透明度" in the sheet: the slider sheet it opens. */
    static Slider cardTransparency(DayPosterFragment poster) {
        // Idles a second, taps the poster card, checks by title that row 1 of the sheet is the
        // transparency item, clicks it and returns the slider from the dialog that row opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        poster.view_poster.performClick();
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        View row = DayRecordActivityTest.row(items, 1);
        assertEquals("调整卡片透明度", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.slider);
    }
}
