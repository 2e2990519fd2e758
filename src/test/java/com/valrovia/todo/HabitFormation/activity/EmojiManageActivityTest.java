/*
 * Drives the emoji font screen the way the app reaches it, through the habit tab's menu. A file in
 * the app's files directory, recorded under the MMKV key googleEmojiPath before any activity is
 * built, makes that set show as downloaded. The test applies the set and cancels it, reading the
 * emojiType value the screen writes into the same MMKV instance. It then checks that downloading a
 * set with no address throws and records no path.
 */
package com.valrovia.todo.HabitFormation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import exception.DownloadException;
import com.tencent.mmkv.MMKV;
import com.valrovia.todo.HabitFormation.HabitActivity;
import com.valrovia.todo.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.habit2.HabitMainFragment;
import app.toolkit.AppUtils;

/** The emoji font manager, opened from the habit tab's menu. */
@RunWith(RobolectricTestRunner.class)
public class EmojiManageActivityTest {

    @Test
    public void appliesAndRevertsADownloadedSetAndADownloadWithoutAnAddressFails() throws Exception {
        // The screen reads the set's state from the path stored below, so a real file must exist
        // there before the activity is built.
        File font = new File(RuntimeEnvironment.getApplication().getFilesDir(), "emoji_android.ttf");
        try (FileOutputStream out = new FileOutputStream(font)) {
            out.write(new byte[]{0, 1, 0, 0});
        }
        MMKV kv = MMKV.mmkvWithID("mmkv_HabitFormation");
        kv.encode("googleEmojiPath", font.getAbsolutePath());
        // The habit tab is built first so the emoji screen is opened from the intent its menu item
        // starts, not from a hand-made one.
        HabitActivity tab = Robolectric.buildActivity(HabitActivity.class).setup().get();
        HabitMainFragment main = (HabitMainFragment) tab.getSupportFragmentManager().findFragmentByTag(HabitMainFragment.class.getName());
        main.toolbar.getMenu().performIdentifierAction(R.id.item_habit_meme, 0);
        EmojiManageActivity emoji = Robolectric.buildActivity(EmojiManageActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();

        assertEquals("已下载", emoji.googleStatusText.getText().toString());
        assertEquals("应用", emoji.googleButton.getText().toString());
        emoji.googleButton.performClick();
        assertEquals(1, kv.getInt("emojiType", 0));
        assertEquals("取消", emoji.googleButton.getText().toString());
        emoji.googleButton.performClick();
        // The default here is -1, not 0, so this passes only if cancelling actually wrote 0 rather
        // than removing the value.
        assertEquals(0, kv.getInt("emojiType", -1));
        assertEquals("应用", emoji.googleButton.getText().toString());

        assertEquals("下载", emoji.firefoxButton.getText().toString());
        // Zeroing the shared click timestamp keeps this click from being dropped as too soon after
        // the two above.
        AppUtils.lastClickTime = 0;
        assertThrows(DownloadException.class, () -> emoji.firefoxButton.performClick());   // the set's address is empty
        // The failed download leaves the path key unset, so reading it with an empty default gives
        // the empty string.
        assertEquals("", kv.getString("firefoxEmojiPath", ""));
    }
}
