// Replacement for LitePal (org.litepal), written for this build: LitePal is not served here.
// The base of the app's table classes. save() inserts a new row with every column (or, once the
// object is saved, rewrites every column of its row) and puts the row id into the "id" field;
// update and updateAll write only the fields that hold a value other than Java's default (0, false,
// null), and the default value of those named in setToDefault.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class LitePalSupport {
    /** The row id once saved or read from the table; 0 before. */
    transient long baseObjId;

    private transient Set<String> fieldsToSetToDefault;

    public boolean save() {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = Tables.name(getClass());
        ContentValues values = values(true);
        if (isSaved()) {
            return db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(table, "id", values);
        if (id == -1) return false;
        baseObjId = id;
        try {
            for (Field f : Tables.fields(getClass())) {
                if (!Tables.isId(f)) continue;
                if (f.getType() == int.class || f.getType() == Integer.class) f.set(this, (int) id);
                else if (f.getType() == long.class || f.getType() == Long.class) f.set(this, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    /** Writes the changed fields to the row with this id; returns the rows changed. */
    public int update(long id) {
        return updateAll("id = ?", String.valueOf(id));
    }

    /** Writes the changed fields to every row that the conditions match. */
    public int updateAll(String... conditions) {
        ContentValues values = values(false);
        if (values.size() == 0) return 0;
        return LitePal.getDatabase().update(Tables.name(getClass()), values,
                conditions.length > 0 ? conditions[0] : null,
                conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null);
    }

    /** Deletes this object's row; afterwards it counts as not saved. */
    public int delete() {
        if (!isSaved()) return 0;
        int n = LitePal.getDatabase().delete(Tables.name(getClass()), "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return n;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Makes update and updateAll write this field's default value (0, false, null), whatever the field holds. */
    public void setToDefault(String fieldName) {
        if (fieldsToSetToDefault == null) fieldsToSetToDefault = new HashSet<>();
        fieldsToSetToDefault.add(fieldName.toLowerCase(Locale.ROOT));
    }

    private ContentValues values(boolean all) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : Tables.fields(getClass())) {
                if (Tables.isId(f)) continue;
                Object v = f.get(this);
                boolean isDefault = v == null || v.equals(Tables.defaultValue(f.getType()));
                boolean toDefault = !all && fieldsToSetToDefault != null && fieldsToSetToDefault.contains(Tables.column(f));
                if (all || !isDefault || toDefault) {
                    Tables.put(values, f, toDefault ? Tables.defaultValue(f.getType()) : v);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }
}
