// Stands in for LitePal's table and CRUD handling (org.litepal): a model class maps to the table
// named after it, one column per persisted field (primitive, boxed, String, Date, byte[]; static
// and transient fields are skipped) plus LitePal's "id" integer primary key. A model field named
// id (or _id) holds that key. A class's table is made, or given the columns it lacks, the first
// time the class is used on the open database.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * table() prepares a class's table once per open database, and find() and save() call it before
 * touching rows; fields() caches each class's persisted fields, and put() and read() convert
 * between field values and columns, with booleans and Dates kept as integers.
 */
public final class Store {

    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static final Set<Class<?>> READY = new HashSet<>();
    private static SQLiteDatabase readyDb;

    private Store() {
    }

    /** The (quoted) table of modelClass, made or widened to the class's fields on first use. */
    public static synchronized String table(Class<?> modelClass) {
        SQLiteDatabase db = Connector.getDatabase();
        String table = quote(modelClass.getSimpleName().toLowerCase(Locale.ROOT));
        if (db != readyDb) {
            READY.clear();
            readyDb = db;
        }
        if (READY.contains(modelClass)) {
            return table;
        }
        // Any class gets a table on first use here, while LitePal makes tables only for the
        // classes mapped in litepal.xml.
        StringBuilder sql = new StringBuilder("create table if not exists ").append(table)
                .append(" (id integer primary key autoincrement");
        for (Field field : fields(modelClass)) {
            if (!isId(field)) {
                sql.append(", ").append(quote(column(field))).append(' ').append(type(field));
            }
        }
        db.execSQL(sql.append(')').toString());
        Set<String> columns = new HashSet<>();
        try (Cursor c = db.rawQuery("pragma table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                columns.add(c.getString(1).toLowerCase(Locale.ROOT));
            }
        }
        for (Field field : fields(modelClass)) {
            if (!isId(field) && !columns.contains(column(field))) {
                // Columns are only ever added, never dropped or retyped, unlike LitePal, which
                // drops the columns of removed fields when the database version goes up.
                db.execSQL("alter table " + table + " add column " + quote(column(field)) + " " + type(field));
            }
        }
        READY.add(modelClass);
        return table;
    }

    /** The rows of modelClass's table matching where (null: all), as new models in table order. */
    public static synchronized <T> List<T> find(Class<T> modelClass, String where, String[] args) {
        String table = table(modelClass);
        List<T> models = new ArrayList<>();
        try (Cursor c = Connector.getDatabase().query(table, null, where, args, null, null, null)) {
            int idIndex = c.getColumnIndexOrThrow("id");
            while (c.moveToNext()) {
                T model = newInstance(modelClass);
                for (Field field : fields(modelClass)) {
                    int index = isId(field) ? idIndex : c.getColumnIndex(column(field));
                    if (index >= 0) {
                        field.set(model, read(c, index, field.getType()));
                    }
                }
                if (model instanceof LitePalSupport) {
                    ((LitePalSupport) model).baseObjId = c.getLong(idIndex);
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        }
        return models;
    }

    static synchronized boolean save(LitePalSupport model) {
        try {
            String table = table(model.getClass());
            SQLiteDatabase db = Connector.getDatabase();
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field field : fields(model.getClass())) {
                if (isId(field)) {
                    idField = field;
                } else {
                    put(values, quote(column(field)), field.get(model));
                }
            }
            if (model.baseObjId > 0) {
                if (values.size() > 0) {
                    db.update(table, values, "id = ?", new String[]{String.valueOf(model.baseObjId)});
                }
                return true;
            }
            model.baseObjId = db.insertOrThrow(table, "id", values);
            if (idField != null) {
                Class<?> t = idField.getType();
                long id = model.baseObjId;
                idField.set(model, t == int.class || t == Integer.class ? (Object) (int) id
                        : t == short.class || t == Short.class ? (Object) (short) id : (Object) id);
            }
            return true;
        } catch (Exception e) {
            Log.e("LitePal", "save failed for " + model.getClass().getName(), e);
            return false;
        }
    }

    /** Persisted fields of modelClass and its superclasses below LitePalSupport, made accessible. */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = FIELDS.get(modelClass);
        if (fields != null) {
            return fields;
        }
        fields = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class;
                c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Fields of any other type, such as another model or a List, are skipped here,
                // unlike LitePal, which keeps associations and generic collections in extra
                // columns or tables.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || type(field) == null || (isId(field) && !isIntegral(field.getType()))
                        || !names.add(column(field))) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        FIELDS.put(modelClass, fields);
        return fields;
    }

    private static boolean isId(Field field) {
        return field.getName().equalsIgnoreCase("id") || field.getName().equalsIgnoreCase("_id");
    }

    private static String column(Field field) {
        return isId(field) ? "id" : field.getName().toLowerCase(Locale.ROOT);
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }

    private static boolean isIntegral(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class;
    }

    /** The column type of a field, or null if LitePal does not persist its type. */
    private static String type(Field field) {
        Class<?> t = field.getType();
        if (isIntegral(t) || t == boolean.class || t == Boolean.class || t == Date.class) {
            return "integer";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "real";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "text";
        }
        return t == byte[].class ? "blob" : null;
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(key, ((Date) value).getTime());
        } else if (value instanceof Double || value instanceof Float) {
            values.put(key, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(key, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            values.put(key, (byte[]) value);
        } else {
            values.put(key, value.toString());
        }
    }

    private static Object read(Cursor c, int index, Class<?> t) {
        if (c.isNull(index)) {
            return t.isPrimitive() ? Array.get(Array.newInstance(t, 1), 0) : null;
        }
        if (t == int.class || t == Integer.class) {
            return c.getInt(index);
        } else if (t == long.class || t == Long.class) {
            return c.getLong(index);
        } else if (t == short.class || t == Short.class) {
            return c.getShort(index);
        } else if (t == boolean.class || t == Boolean.class) {
            return c.getInt(index) != 0;
        } else if (t == double.class || t == Double.class) {
            return c.getDouble(index);
        } else if (t == float.class || t == Float.class) {
            return c.getFloat(index);
        } else if (t == char.class || t == Character.class) {
            String s = c.getString(index);
            return s.isEmpty() ? Array.get(new char[1], 0) : s.charAt(0);
        } else if (t == Date.class) {
            return new Date(c.getLong(index));
        } else if (t == byte[].class) {
            return c.getBlob(index);
        }
        return c.getString(index);
    }

    /** A new model through its shortest constructor, given zero values, as LitePal builds them. */
    private static <T> T newInstance(Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<?> best = null;
        for (Constructor<?> constructor : modelClass.getDeclaredConstructors()) {
            if (!constructor.isSynthetic()
                    && (best == null || constructor.getParameterCount() < best.getParameterCount())) {
                best = constructor;
            }
        }
        if (best == null) {
            throw new InstantiationException(modelClass.getName() + " has no constructor");
        }
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0)
                    : types[i] == String.class ? "" : null;
        }
        best.setAccessible(true);
        return modelClass.cast(best.newInstance(args));
    }
}
