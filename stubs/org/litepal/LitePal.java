// Replacement for LitePal (org.litepal), written for this build: LitePal is not served here.
// The static API over Android's SQLite. The database and its tables come from assets/litepal.xml:
// <dbname value="..."/>, <version value="..."/> and one <mapping class="..."/> per table class;
// each open creates the tables and the columns that are missing.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.Tables;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class LitePal {
    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    private LitePal() {
    }

    /** Gives LitePal the context to open its database with, where no LitePalApplication runs. */
    public static synchronized void initialize(Context context) {
        LitePalApplication.sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The database of the current application context (a new context opens it anew). */
    public static synchronized SQLiteDatabase getDatabase() {
        Context context = LitePalApplication.getContext();
        if (helper == null || helperContext != context) {
            if (helper != null) helper.close();
            helper = open(context);
            helperContext = context;
        }
        return helper.getWritableDatabase();
    }

    private static SQLiteOpenHelper open(Context context) {
        String name = null;
        int version = 1;
        final List<Class<?>> models = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(in, "UTF-8");
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                String value = p.getAttributeValue(null, "value");
                switch (p.getName()) {
                    case "dbname": name = value; break;
                    case "version": version = Integer.parseInt(value.trim()); break;
                    case "mapping": mapping(models, p.getAttributeValue(null, "class").trim()); break;
                    default: break;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/litepal.xml", e);
        }
        if (name == null) throw new IllegalStateException("litepal.xml names no dbname");
        if (!name.endsWith(".db")) name += ".db";
        return new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                for (Class<?> model : models) Tables.create(db, model);
            }
        };
    }

    // A listed class that the build doesn't hold yet gets no table.
    private static void mapping(List<Class<?>> models, String className) {
        try {
            models.add(Class.forName(className));
        } catch (ClassNotFoundException e) {
            Log.w("LitePal", "litepal.xml maps a class that is not built: " + className);
        }
    }

    public static FluentQuery where(String... conditions) {
        FluentQuery query = new FluentQuery();
        query.conditions = conditions;
        return query;
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    /** sql[0] is the statement, the rest its arguments. */
    public static Cursor findBySQL(String... sql) {
        return getDatabase().rawQuery(sql[0], sql.length > 1 ? Arrays.copyOfRange(sql, 1, sql.length) : null);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return where("id = ?", String.valueOf(id)).findFirst(modelClass);
    }

    /** Every row, or the rows with the given ids. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids.length == 0) return new FluentQuery().find(modelClass);
        StringBuilder in = new StringBuilder();
        for (long id : ids) in.append(in.length() == 0 ? "" : ",").append(id);
        return where("id in (" + in + ")").find(modelClass);
    }

    public static <T> T max(Class<?> modelClass, String columnName, Class<T> columnType) {
        return new FluentQuery().max(modelClass, columnName, columnType);
    }

    public static boolean isExist(Class<?> modelClass, String... conditions) {
        return where(conditions).count(modelClass) > 0;
    }

    /** Deletes the rows that the conditions match (all rows without conditions). */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return getDatabase().delete(Tables.name(modelClass), conditions.length > 0 ? conditions[0] : null,
                conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null);
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return getDatabase().update(Tables.name(modelClass), values, conditions.length > 0 ? conditions[0] : null,
                conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null);
    }

    /** Saves each model in one transaction. */
    public static <T extends LitePalSupport> boolean saveAll(Collection<T> models) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (T model : models) {
                if (!model.save()) return false;
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }
}
