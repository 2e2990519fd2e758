/*
 * Checks that the app's start thread files every preset web image into Table_Image and then
 * records version 1.0 of that load in its prefs. It also checks that loadDayWebPresetImages runs
 * again only when the stored version is older, and that a rerun adds back just the missing rows.
 */
package app.maintenance;

import static org.junit.Assert.assertEquals;

import com.valrovia.todo.DataBase.Table_Image;
import com.valrovia.todo.MainActivity_NewTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start thread files the preset web images of the day covers into Table_Image once. */
@RunWith(RobolectricTestRunner.class)
public class GlobalConfigTest {

    /**
     * Preset web images are the rows with origin 1 and classify 1.
     */
    static int presets() {
        return LitePal.where("origin = ? and classify = ?", "1", "1").count(Table_Image.class);
    }

    @Test
    public void startFilesThePresetImagesAndARerunAddsOnlyMissingOnes() throws Exception {
        GlobalConfig config = GlobalConfig.getInstance(RuntimeEnvironment.getApplication());
        MainActivity_NewTest.settle(() -> config.prefs.getFloat("loadDayWebPresetImageVersion", 0) == 1.0f);
        int all = Table_Image.getWebPresetUriList().size();
        assertEquals(all, presets());

        String first = Table_Image.getWebPresetUriList().get(0);
        LitePal.deleteAll(Table_Image.class, "originUri = ?", first);
        config.loadDayWebPresetImages();
        assertEquals(all - 1, presets());      // done for this version: nothing runs again
        // With the version set back to 0, the next load refills: the count returns to all rather
        // than growing past it, so rows already present are not added twice.
        config.prefs.putFloat("loadDayWebPresetImageVersion", 0);
        config.loadDayWebPresetImages();
        assertEquals(all, presets());
    }
}
