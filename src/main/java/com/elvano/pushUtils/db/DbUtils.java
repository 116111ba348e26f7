/*
 * Maps entity classes to SQLite by reflection. create opens the database and runs the upgrade
 * listener on a version change. saveBindingId builds the table from the fields and inserts a row.
 * The query path turns cursor rows back into new instances through a no-argument constructor. Each
 * instance method that touches the database is synchronized or calls one that is, and reading,
 * saving and deleting wrap failures in DbException.
 */
package com.elvano.pushUtils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.elvano.pushUtils.db.annotation.Column;
import com.elvano.pushUtils.db.annotation.Id;
import com.elvano.pushUtils.db.annotation.Table;
import com.elvano.pushUtils.db.sqlite.Selector;
import com.elvano.pushUtils.db.sqlite.WhereBuilder;
import com.elvano.pushUtils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores annotated entities in SQLite: table @Table, one column per non-static, non-transient
 * field (@Column or the field name), the @Id field as the row id. Tables are created on the first
 * save; reading or deleting a missing table finds nothing.
 */
public class DbUtils {

    /**
     * Called from create with the stored and requested versions before the new one is written; a
     * newly created database reports version 0.
     */
    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Opens the database and, when its version differs, calls the listener before setting it.
     */
    public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        // Opens through the application context, so the handle holds no reference to the calling
        // activity; MODE_PRIVATE keeps the file private to this app.
        DbUtils utils = new DbUtils(context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
        int oldVersion = utils.db.getVersion();
        // Example: stored 1, requested 2, so the listener runs with (1, 2) and then 2 is written;
        // with no listener the version is still raised.
        if (oldVersion != dbVersion) {
            if (listener != null) {
                listener.onUpgrade(utils, oldVersion, dbVersion);
            }
            // Written only after the listener returns, so a listener that throws leaves the old
            // version and the upgrade runs again on the next create.
            utils.db.setVersion(dbVersion);
        }
        return utils;
    }

    private static String tableName(Class<?> type) {
        // A class without @Table throws NullPointerException here, which the callers wrap in
        // DbException.
        return type.getAnnotation(Table.class).name();
    }

    private static String columnName(Field field) {
        Column column = field.getAnnotation(Column.class);
        // A @Column name outlives a field rename, since the column no longer depends on the field
        // name.
        return column != null ? column.column() : field.getName();
    }

    /**
     * Only fields declared on the class itself count, so inherited fields are neither stored nor
     * read; setAccessible lets private fields take part.
     */
    private static List<Field> columnFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Returns null, not an empty list, when the table was never created; findFirst turns that into
     * null and findAll hands it on as is.
     */
    private synchronized <T> List<T> query(Class<T> type, WhereBuilder where, String limit) throws DbException {
        if (!tableIsExist(type)) {
            return null;
        }
        try (Cursor cursor = db.query(tableName(type), null, where == null ? null : where.clause,
                where == null ? null : where.args, null, null, null, limit)) {
            List<T> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                // The entity needs a no-argument constructor; without one the whole query fails
                // with DbException.
                T entity = type.getDeclaredConstructor().newInstance();
                for (Field field : columnFields(type)) {
                    int index = cursor.getColumnIndex(columnName(field));
                    // A column missing from the result, or a NULL value, leaves the field at its
                    // constructor value.
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> fieldType = field.getType();
                    // Only int and long are read as numbers; any other field gets the column as a
                    // String, so a field of another type fails the set and the query throws.
                    if (fieldType == int.class) {
                        field.setInt(entity, cursor.getInt(index));
                    } else if (fieldType == long.class) {
                        field.setLong(entity, cursor.getLong(index));
                    } else {
                        field.set(entity, cursor.getString(index));
                    }
                }
                list.add(entity);
            }
            return list;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        // The limit "1" returns at most one row, and no order is given, so with several matches
        // which one comes back is up to SQLite.
        List<T> list = query((Class<T>) selector.entityType, selector.whereBuilder, "1");
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public <T> List<T> findAll(Class<T> type) throws DbException {
        return query(type, null, null);
    }

    /**
     * Inserts the entity (creating its table if needed) and writes the new row id into its @Id
     * field.
     */
    public synchronized boolean saveBindingId(Object entity) throws DbException {
        Class<?> type = entity.getClass();
        try {
            List<String> columns = new ArrayList<>();
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field field : columnFields(type)) {
                String name = columnName(field);
                // The @Id field goes into the schema but not into the values, so SQLite assigns
                // its value on insert.
                if (field.isAnnotationPresent(Id.class)) {
                    idField = field;
                    columns.add(name + " INTEGER PRIMARY KEY AUTOINCREMENT");
                    continue;
                }
                // String fields become TEXT and all others INTEGER; a non-String value must be a
                // Number because of the cast below, so a boolean field throws.
                columns.add(name + (field.getType() == String.class ? " TEXT" : " INTEGER"));
                Object value = field.get(entity);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else {
                    values.put(name, ((Number) value).longValue());
                }
            }
            // IF NOT EXISTS only creates: a table made from an older set of fields keeps its
            // columns, and inserting a field it lacks then fails.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName(type) + " (" + TextUtils.join(", ", columns) + ")");
            // Throws rather than returning -1, so a failed insert reaches the catch below.
            long rowId = db.insertOrThrow(tableName(type), null, values);
            if (idField != null) {
                // The row id is narrowed to int, so an id above Integer.MAX_VALUE would wrap.
                idField.setInt(entity, (int) rowId);
            }
            return true;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public synchronized void delete(Class<?> type, WhereBuilder where) throws DbException {
        if (tableIsExist(type)) {
            try {
                // A null where deletes every row, which is how deleteAll clears a table.
                db.delete(tableName(type), where == null ? null : where.clause, where == null ? null : where.args);
            } catch (Exception e) {
                throw new DbException(e);
            }
        }
    }

    public void deleteAll(Class<?> type) throws DbException {
        delete(type, null);
    }

    public synchronized boolean tableIsExist(Class<?> type) throws DbException {
        // The table name is bound as a parameter; a row in sqlite_master means the table exists.
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{tableName(type)})) {
            return cursor.moveToFirst();
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /**
     * The caller closes the cursor.
     */
    public synchronized Cursor execQuery(String sql) throws DbException {
        try {
            return db.rawQuery(sql, null);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public synchronized void execNonQuery(String sql) throws DbException {
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }
}
