// Replacement for LitePal (org.litepal), written for this build: LitePal is not served here.
// How a model class maps to its table: the table is named after the class's simple name and has
// an "id" integer primary key; every field of a supported type (numbers, boolean, char, String,
// Date, byte[]) of the class and its superclasses below LitePalSupport is a column of the same
// name; static, transient and final fields are left out. A field named "id" holds the row id.
// Table and column names are lower case, as the app's raw SQL and cursor reads expect.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Tables {
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private Tables() {
    }

    public static String name(Class<?> model) {
        return model.getSimpleName().toLowerCase(Locale.ROOT);
    }

    static String column(Field f) {
        return f.getName().toLowerCase(Locale.ROOT);
    }

    /** The column fields, "id" included when the class declares it. */
    static List<Field> fields(Class<?> model) {
        List<Field> list = FIELDS.get(model);
        if (list != null) return list;
        list = new ArrayList<>();
        for (Class<?> c = model; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || Modifier.isFinal(m) || f.isSynthetic()
                        || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        FIELDS.put(model, list);
        return list;
    }

    static boolean isId(Field f) {
        return f.getName().equalsIgnoreCase("id");
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class
                || t == Boolean.class || t == Date.class) return "integer";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "real";
        if (t == String.class || t == char.class || t == Character.class) return "text";
        if (t == byte[].class) return "blob";
        return null;
    }

    /** Creates the table, or adds the columns that an existing table lacks. */
    public static void create(SQLiteDatabase db, Class<?> model) {
        String table = name(model);
        Set<String> have = new HashSet<>();
        try (Cursor c = db.rawQuery("pragma table_info(\"" + table + "\")", null)) {
            while (c.moveToNext()) have.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
        }
        if (have.isEmpty()) {
            StringBuilder sql = new StringBuilder("create table \"").append(table)
                    .append("\" (id integer primary key autoincrement");
            for (Field f : fields(model)) {
                if (!isId(f)) sql.append(", \"").append(column(f)).append("\" ").append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
            return;
        }
        for (Field f : fields(model)) {
            if (!have.contains(column(f))) {
                db.execSQL("alter table \"" + table + "\" add column \"" + column(f) + "\" " + sqlType(f.getType()));
            }
        }
    }

    /** One field's value as a column value. */
    static void put(ContentValues values, Field f, Object v) {
        String k = column(f);
        if (v == null && f.getType() == Date.class) values.put(k, Long.MAX_VALUE); // LitePal keeps a null date as Long.MAX_VALUE
        else if (v == null) values.putNull(k);
        else if (v instanceof Boolean) values.put(k, (Boolean) v ? 1 : 0);
        else if (v instanceof Date) values.put(k, ((Date) v).getTime());
        else if (v instanceof Character) values.put(k, v.toString());
        else if (v instanceof Byte) values.put(k, (Byte) v);
        else if (v instanceof Short) values.put(k, (Short) v);
        else if (v instanceof Integer) values.put(k, (Integer) v);
        else if (v instanceof Long) values.put(k, (Long) v);
        else if (v instanceof Float) values.put(k, (Float) v);
        else if (v instanceof Double) values.put(k, (Double) v);
        else if (v instanceof String) values.put(k, (String) v);
        else values.put(k, (byte[]) v);
    }

    /** The Java default of a field's type: 0, false, or null. */
    static Object defaultValue(Class<?> t) {
        if (!t.isPrimitive()) return null;
        if (t == boolean.class) return false;
        if (t == char.class) return '\0';
        if (t == float.class) return 0f;
        if (t == double.class) return 0d;
        if (t == long.class) return 0L;
        if (t == int.class) return 0;
        return t == short.class ? (Object) (short) 0 : (Object) (byte) 0;
    }

    /** Builds one model from each row of the cursor, then closes it. */
    public static <T> List<T> read(Class<T> model, Cursor cursor) {
        List<T> list = new ArrayList<>();
        List<Field> fields = fields(model);
        try (Cursor c = cursor) {
            int idIndex = c.getColumnIndex("id");
            int[] index = new int[fields.size()];
            for (int k = 0; k < index.length; k++) index[k] = c.getColumnIndex(column(fields.get(k)));
            java.lang.reflect.Constructor<T> make = model.getDeclaredConstructor();
            make.setAccessible(true);
            while (c.moveToNext()) {
                T item = make.newInstance();
                for (int k = 0; k < index.length; k++) {
                    Field f = fields.get(k);
                    if (index[k] >= 0) f.set(item, column(c, index[k], f.getType()));
                }
                if (item instanceof LitePalSupport && idIndex >= 0) {
                    ((LitePalSupport) item).baseObjId = c.getLong(idIndex);
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot build " + model.getName() + " from a row", e);
        }
        return list;
    }

    private static Object column(Cursor c, int i, Class<?> t) {
        if (c.isNull(i)) return defaultValue(t);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == Date.class) return c.getLong(i) == Long.MAX_VALUE ? null : new Date(c.getLong(i));
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            return s.isEmpty() ? '\0' : s.charAt(0);
        }
        if (t == String.class) return c.getString(i);
        return c.getBlob(i);
    }

    /** A single aggregate value (sum, max) in the asked type; no rows read as 0. */
    @SuppressWarnings("unchecked")
    public static <T> T scalar(Cursor cursor, Class<T> type) {
        Class<?> t = type == Integer.class ? int.class : type == Long.class ? long.class
                : type == Float.class ? float.class : type == Double.class ? double.class
                : type == Short.class ? short.class : type;
        try (Cursor c = cursor) {
            return c.moveToFirst() ? (T) column(c, 0, t) : (T) defaultValue(t);
        }
    }
}
