// Replacement for LitePal (org.litepal), written for this build: LitePal is not served here.
// A query built by LitePal.where / LitePal.order and run against one model's table.
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.Tables;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    String[] conditions = new String[0];
    String orderBy;

    FluentQuery() {
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return Tables.read(modelClass, query(modelClass, "*", orderBy, null));
    }

    /** The first row in the query's order, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = Tables.read(modelClass, query(modelClass, "*", orderBy, "1"));
        return list.isEmpty() ? null : list.get(0);
    }

    public int count(Class<?> modelClass) {
        return Tables.scalar(query(modelClass, "count(*)", null, null), int.class);
    }

    public <T> T sum(Class<?> modelClass, String columnName, Class<T> columnType) {
        return Tables.scalar(query(modelClass, "sum(" + columnName + ")", null, null), columnType);
    }

    <T> T max(Class<?> modelClass, String columnName, Class<T> columnType) {
        return Tables.scalar(query(modelClass, "max(" + columnName + ")", null, null), columnType);
    }

    private Cursor query(Class<?> modelClass, String columns, String order, String limit) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return LitePal.getDatabase().query(Tables.name(modelClass), new String[]{columns}, where, args,
                null, null, order, limit);
    }
}
