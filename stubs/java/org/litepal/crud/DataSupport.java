/*
 * Stand-in for LitePal's DataSupport (org.litepal ORM). Real replacement on Android's SQLite
 * (android.database.sqlite): beans extending it are stored in a table of their own.
 */
package org.litepal.crud;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base class of the stored beans. Each subclass has one table, named after the class, made on
 * first use (CREATE TABLE IF NOT EXISTS) from its non-static, non-transient fields: String, the
 * primitive numbers and boolean with their boxed forms, and byte[]. Fields of other types are
 * not stored. An autoincrement id column keeps insertion order, and rows come back in it.
 * Conditions are a where clause such as "count=?" followed by its arguments, which are bound as
 * SQL parameters.
 */
public abstract class DataSupport {

    /** The database file, in the app's databases directory. */
    private static final String DB_NAME = "litepal.db";

    private static SQLiteDatabase sDb;
    private static Context sDbContext;
    /** Tables known to exist in sDb. */
    private static final Set<String> sTables = new HashSet<>();

    /** Every row of the class's table, in insertion order. */
    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null);
    }

    /** A query limited by conditions: the where clause ("col=?"), then its arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** Deletes the rows matching the conditions (all rows when none); returns how many. */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = open(modelClass);
        String sql = "DELETE FROM " + quote(tableName(modelClass)) + whereClause(conditions);
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            bindConditionArgs(statement, conditions, 1);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /** Inserts this object as a new row with all its stored fields; true when the row was added. */
    public boolean save() {
        synchronized (DataSupport.class) {
            Class<?> modelClass = getClass();
            SQLiteDatabase db = open(modelClass);
            List<Field> fields = storedFields(modelClass);
            String table = quote(tableName(modelClass));
            String sql;
            if (fields.isEmpty()) {
                sql = "INSERT INTO " + table + " DEFAULT VALUES";
            } else {
                StringBuilder names = new StringBuilder();
                StringBuilder marks = new StringBuilder();
                for (Field field : fields) {
                    if (names.length() > 0) {
                        names.append(", ");
                        marks.append(", ");
                    }
                    names.append(quote(field.getName()));
                    marks.append('?');
                }
                sql = "INSERT INTO " + table + " (" + names + ") VALUES (" + marks + ")";
            }
            SQLiteStatement statement = db.compileStatement(sql);
            try {
                for (int i = 0; i < fields.size(); i++) {
                    bindValue(statement, i + 1, sqlValue(fields.get(i), this));
                }
                return statement.executeInsert() != -1;
            } finally {
                statement.close();
            }
        }
    }

    /**
     * Writes this object's fields that are not at their Java default (null, 0, false) into every
     * row matching the conditions (all rows when none); returns how many rows changed.
     */
    public int updateAll(String... conditions) {
        synchronized (DataSupport.class) {
            Class<?> modelClass = getClass();
            SQLiteDatabase db = open(modelClass);
            List<Field> changed = new ArrayList<>();
            List<Object> values = new ArrayList<>();
            for (Field field : storedFields(modelClass)) {
                Object value = sqlValue(field, this);
                if (!isJavaDefault(field, value)) {
                    changed.add(field);
                    values.add(value);
                }
            }
            if (changed.isEmpty()) {
                return 0;
            }
            StringBuilder sets = new StringBuilder();
            for (Field field : changed) {
                if (sets.length() > 0) {
                    sets.append(", ");
                }
                sets.append(quote(field.getName())).append("=?");
            }
            String sql = "UPDATE " + quote(tableName(modelClass)) + " SET " + sets
                    + whereClause(conditions);
            SQLiteStatement statement = db.compileStatement(sql);
            try {
                for (int i = 0; i < values.size(); i++) {
                    bindValue(statement, i + 1, values.get(i));
                }
                bindConditionArgs(statement, conditions, values.size() + 1);
                return statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
        }
    }

    /** The rows matching the conditions (all rows when none), in insertion order. */
    static synchronized <T> List<T> query(Class<T> modelClass, String[] conditions) {
        SQLiteDatabase db = open(modelClass);
        String sql = "SELECT * FROM " + quote(tableName(modelClass)) + whereClause(conditions)
                + " ORDER BY id";
        String[] args = conditions == null || conditions.length < 2
                ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        List<Field> fields = storedFields(modelClass);
        List<T> rows = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                T row = newInstance(modelClass);
                for (Field field : fields) {
                    int column = cursor.getColumnIndex(field.getName());
                    if (column >= 0 && !cursor.isNull(column)) {
                        field.set(row, readValue(cursor, column, field.getType()));
                    }
                }
                rows.add(row);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    /** The database of the application Context, with the class's table made if missing. */
    private static SQLiteDatabase open(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (sDb == null || sDbContext != context || !sDb.isOpen()) {
            if (sDb != null && sDb.isOpen()) {
                sDb.close();
            }
            sDb = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
            sDbContext = context;
            sTables.clear();
        }
        String table = tableName(modelClass);
        if (!sTables.contains(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(quote(table)).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : storedFields(modelClass)) {
                sql.append(", ").append(quote(field.getName())).append(' ')
                        .append(columnType(field.getType()));
            }
            sql.append(')');
            sDb.execSQL(sql.toString());
            sTables.add(table);
        }
        return sDb;
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static String whereClause(String[] conditions) {
        if (conditions == null || conditions.length == 0) {
            return "";
        }
        return " WHERE " + conditions[0];
    }

    private static void bindConditionArgs(SQLiteStatement statement, String[] conditions, int first) {
        if (conditions == null) {
            return;
        }
        for (int i = 1; i < conditions.length; i++) {
            bindValue(statement, first + i - 1, conditions[i]);
        }
    }

    /** The declared fields of the class and its superclasses below DataSupport that are stored. */
    private static List<Field> storedFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || field.isSynthetic() || columnType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** The SQLite column type of a field type, or null when the type is not stored. */
    private static String columnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    /** The field's value as SQLite holds it: Long, Double, String, byte[] or null. */
    private static Object sqlValue(Field field, Object owner) {
        Object value;
        try {
            value = field.get(owner);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return value;
    }

    /** True for null, and for 0 or false in a primitive field. */
    private static boolean isJavaDefault(Field field, Object sqlValue) {
        if (sqlValue == null) {
            return true;
        }
        if (!field.getType().isPrimitive()) {
            return false;
        }
        return sqlValue instanceof Number && ((Number) sqlValue).doubleValue() == 0;
    }

    private static void bindValue(SQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Long) {
            statement.bindLong(index, (Long) value);
        } else if (value instanceof Double) {
            statement.bindDouble(index, (Double) value);
        } else if (value instanceof byte[]) {
            statement.bindBlob(index, (byte[]) value);
        } else {
            statement.bindString(index, value.toString());
        }
    }

    private static Object readValue(Cursor cursor, int column, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(column);
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(column);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(column);
        }
        if (type == short.class || type == Short.class) {
            return cursor.getShort(column);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(column) != 0;
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(column);
        }
        if (type == double.class || type == Double.class) {
            return cursor.getDouble(column);
        }
        return cursor.getBlob(column);
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot make a " + modelClass.getName(), e);
        }
    }
}
