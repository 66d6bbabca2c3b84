// Stands in for LitePal (org.litepal): the static entry points the app calls. Conditions take
// LitePal's form, a where clause followed by its values: ("name = ? and age > ?", "a", "3");
// the values go to SQLite as parameters.
package org.litepal;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.Store;
import org.litepal.tablemanager.Connector;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class LitePal {

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return Store.find(modelClass, null, null);
    }

    /** Runs raw SQL: sql[0] is the statement, the rest its values. The caller closes the cursor. */
    public static Cursor findBySQL(String... sql) {
        if (sql == null || sql.length == 0) {
            return null;
        }
        return Connector.getDatabase().rawQuery(sql[0], args(sql));
    }

    /** Deletes the matching rows (every row without conditions) and answers how many went. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String table = Store.table(modelClass);
        return Connector.getDatabase().delete(table, clause(conditions), args(conditions));
    }

    /** Answers how many rows modelClass's table holds. */
    public static int count(Class<?> modelClass) {
        try (Cursor c = Connector.getDatabase().rawQuery("select count(*) from " + Store.table(modelClass), null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** Sets the given columns on the matching rows (every row without conditions); answers how many. */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        String table = Store.table(modelClass);
        return Connector.getDatabase().update(table, values, clause(conditions), args(conditions));
    }

    /** Forgets the saved state of each model, so a later save() inserts it as a new row. */
    public static <T extends LitePalSupport> void markAsDeleted(Collection<T> models) {
        for (T model : models) {
            model.clearSavedState();
        }
    }

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
