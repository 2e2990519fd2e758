package androidx.appcompat.widget;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.tencent.mmkv.MMKV;
import com.valrovia.todo.R;

import java.io.File;
import java.util.HashMap;

/**
 * The app's own tables and helpers that sit under this name: the module tabs, the white-noise
 * sounds, the emoji typefaces of the habit icons and a text measure of the date pickers.
 */
public final class UiLookups {

    /** Module titles by module id (0 schedule, 1 habit, 2 tomato, 3 days, 4 settings). */
    public static final String[] MODULE_TITLES = {"日程", "习惯", "番茄", "日子", "设置"};
    /** Module tab icons by module id. */
    public static final int[] MODULE_ICONS = {R.drawable.ic_assignment, R.drawable.ic_check_circle, R.drawable.ic_tomato,
            R.drawable.ic_hourglass, R.drawable.ic_setting};

    /** White-noise file names by type (0 = none, no file). */
    public static final String[] WHITE_NOISE_FILES = {"", "forest", "hot_wind", "library", "pink_noise", "rain", "seashore",
            "white_noise", "coffee_cafe"};
    /** White-noise names by type. */
    public static final String[] WHITE_NOISE_NAMES = {"无", "森林", "暖风", "图书馆", "粉红噪音", "雨声", "海边", "白噪音", "咖啡馆"};
    /** White-noise types in list order (the sound id of each list item). */
    public static final int[] WHITE_NOISE_TYPES = {0, 1, 2, 3, 4, 5, 6, 7, 8};
    /** White-noise icons by type. */
    public static final int[] WHITE_NOISE_ICONS = {R.drawable.ic_whitenoise_none, R.drawable.ic_whitenoise_forest,
            R.drawable.ic_whitenoise_hot_wind, R.drawable.ic_whitenoise_library, R.drawable.ic_whitenoise_pink_noise,
            R.drawable.ic_whitenoise_rain, R.drawable.ic_whitenoise_seashore, R.drawable.ic_whitenoise_white_noise,
            R.drawable.ic_whitenoise_coffee_cafe};

    /** Emoji-set font paths by emojiType (1 Google, 2 Firefox, 3 Twitter) in mmkv_HabitFormation. */
    private static final String[] EMOJI_PATH_KEYS = {null, "googleEmojiPath", "firefoxEmojiPath", "twitterEmojiPath"};
    private static final HashMap<String, Typeface> typefaces = new HashMap<>();

    /** The typeface of the emoji set in use. */
    public static Typeface currentEmojiTypeface() {
        return emojiTypeface(MMKV.mmkvWithID("mmkv_HabitFormation").getInt("emojiType", 0));
    }

    /** The typeface of emoji set type; the system font when the set is off or its file is missing. */
    public static Typeface emojiTypeface(int type) {
        if (type <= 0 || type >= EMOJI_PATH_KEYS.length) return Typeface.DEFAULT;
        String path = MMKV.mmkvWithID("mmkv_HabitFormation").getString(EMOJI_PATH_KEYS[type], "");
        if (path == null || !new File(path).isFile()) return Typeface.DEFAULT;
        synchronized (typefaces) {
            Typeface typeface = typefaces.get(path);
            if (typeface == null) {
                typeface = Typeface.createFromFile(path);
                typefaces.put(path, typeface);
            }
            return typeface;
        }
    }

    /** Width of two digits drawn at textSize in typeface. */
    public static float twoDigitWidth(float textSize, Typeface typeface) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);
        return paint.measureText("00");
    }
}
