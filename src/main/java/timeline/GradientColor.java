/*
 * Holds a gradient's colour strings and a GradientDrawable built from them, read from the
 * Table_GradientColor rows. fromCursor turns the cursor's current row into two or three colours,
 * parses them with ValueArrays and builds the drawable with the given orientation. findByUuid runs
 * the lookup through LitePal, converts the first row and closes the cursor. Identity is the uuid
 * alone, and getItemType always reports 1 to the adapter.
 */
package timeline;

import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import java.util.Objects;

import org.litepal.LitePal;

import app.toolkit.ValueArrays;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class GradientColor implements MultiItemEntity {
    public String uuid;
    public GradientDrawable drawable;
    public String[] colors;

    public GradientColor() {
    }

    public GradientDrawable getDrawable() {
        return drawable;
    }

    public static GradientColor fromCursor(Cursor cursor,
                                           GradientDrawable.Orientation orientation) {
        // A cursor before the first row or past the last one yields null instead of failing in
        // getString.
        if (cursor.getPosition() >= cursor.getCount() || cursor.getPosition() < 0) {
            return null;
        }
        GradientColor gradientColor = new GradientColor();

        int uuid = cursor.getColumnIndex("uuid");
        gradientColor.uuid = uuid >= 0 ? cursor.getString(uuid) : null;

        int createTime = cursor.getColumnIndex("createtime");
        if (createTime >= 0) {
            cursor.getString(createTime);
        }

        // The array has three entries only when the thirdcolor column exists and holds a non-empty
        // value. Otherwise it has two.
        int colors = 3, thirdColor = cursor.getColumnIndex("thirdcolor");
        String thirdColorVal = thirdColor >= 0 ? cursor.getString(thirdColor) : null;
        if (TextUtils.isEmpty(thirdColorVal)) {
            colors = 2;
        }
        gradientColor.colors = new String[colors];

        if (!TextUtils.isEmpty(thirdColorVal)) {
            gradientColor.colors[2] = cursor.getString(thirdColor);
        }

        int secondColor = cursor.getColumnIndex("secondcolor");
        // A missing column falls back to white. A present column holding SQL NULL passes null on
        // to parseColors.
        gradientColor.colors[1] = secondColor >= 0 ? cursor.getString(secondColor) : "#FFFFFF";

        int firstcolor = cursor.getColumnIndex("firstcolor");
        gradientColor.colors[0] = firstcolor >= 0 ? cursor.getString(firstcolor) : "#FFFFFF";// 起始色

        // Colours run from index 0 to the last index along the orientation, so two colours give a
        // two-stop gradient and three give three.
        gradientColor.drawable = new GradientDrawable(
                orientation, ValueArrays.parseColors(gradientColor.colors));

        return gradientColor;
    }

    public static GradientColor findByUuid(final String uuid,
                                           final GradientDrawable.Orientation orientation) {
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        GradientColor gradientColor = null;
        final String sql = "select * from Table_GradientColor where uuid = ?";
        // The uuid is bound as a query argument instead of being joined into the SQL text.
        final Cursor cursor = LitePal.findBySQL(sql, uuid);
        try {
            // An empty result leaves null. When several rows match, only the first is used.
            if (cursor.moveToFirst()) {
                gradientColor = fromCursor(cursor, orientation);
            }
        } finally {
            // Runs even if fromCursor throws, so the cursor is always released.
            cursor.close();
        }
        return gradientColor;
    }

    @Override
    public final int getItemType() {
        return 1;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || GradientColor.class != o.getClass()) {
            return false;
        }
        final GradientColor that = (GradientColor) o;
        // Two instances with null uuids also compare equal.
        return Objects.equals(uuid, that.uuid);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(uuid);
    }

    /**
     * Leaves uuid and drawable null, so getDrawable returns null for such an instance.
     */
    public GradientColor(String[] colors) {
        this.colors = colors;
    }
}
