/*
 * Base for a table-per-class store on the one database OnLiteFactory opens. Subclasses supply the
 * table name, the version, the CREATE statement and the mapping between objects, rows and
 * match-by-example selections. Every operation goes through db(), which on a table's first use
 * since init checks the table against the version table and rebuilds it if needed. Updates,
 * deletes and selects take either an example object, which the subclass turns into a selection, or
 * a raw where clause with arguments.
 */
package com.dravetra.onlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Table access on the shared database. The table is created on first use and rebuilt when the
 * version recorded in table_dravetra differs from {@link #version}.
 * updata and updataOrInsert take (new values, match-by-example object).
 */
public abstract class OnLite<T> implements ILite<T> {

    /**
     * Never assigned here, so a subclass must set both before the first call. tableName goes into
     * SQL text as is, so it must be a valid table name.
     */
    protected String tableName;
    protected int version;

    /**
     * Builds one object from the cursor's current row; select calls it once per row.
     */
    protected abstract T createObject(Cursor cursor);

    protected abstract ContentValues createContentValues(T object);

    /**
     * The selection and its argv describe the example object, and this same pair drives updata,
     * delete and select by example.
     */
    protected abstract String createSelection(T object);

    protected abstract String[] createSelectionArgv(T object);

    protected abstract String createTable();

    /**
     * The first-use check runs under the OnLiteFactory.class lock. Java monitors are reentrant, so
     * work nested inside it by the same thread does not block.
     */
    private SQLiteDatabase db() {
        SQLiteDatabase db = OnLiteFactory.database();
        synchronized (OnLiteFactory.class) {
            // add returns false for a table already checked since init, so the check runs once per
            // table per opened database.
            if (!OnLiteFactory.ready.add(tableName)) return db;
            // The version table itself is only created, with no version check of its own.
            if (this instanceof TableDbLite) {
                db.execSQL(createTable());
                return db;
            }
            TableDbLite tables = new TableDbLite();
            TableDb row = new TableDb();
            row.setTableName(tableName);
            row.setTableVersion(version);
            // Rebuilds when the table is missing or a select with this name and version finds no
            // row. Example: raising version from 2 to 3 finds no row for 3, so the table is
            // dropped with all its rows and created again.
            if (!exists() || tables.select(row).isEmpty()) {
                db.execSQL("DROP TABLE IF EXISTS " + tableName);
                db.execSQL(createTable());
                // The where example carries only the name, so updataOrInsert updates the row found
                // for this table or inserts one when none exists.
                TableDb where = new TableDb();
                where.setTableName(tableName);
                tables.updataOrInsert(row, where);
            }
        }
        return db;
    }

    @Override
    public boolean exists() {
        // Asks sqlite_master through database() rather than db(), so checking never creates the
        // table.
        return DatabaseUtils.queryNumEntries(OnLiteFactory.database(), "sqlite_master",
                "type = 'table' and name = ?", new String[]{tableName}) > 0;
    }

    @Override
    public boolean delete() {
        synchronized (OnLiteFactory.class) {
            // Removing the name from ready makes the next operation create the table again and
            // record its version.
            OnLiteFactory.database().execSQL("DROP TABLE IF EXISTS " + tableName);
            OnLiteFactory.ready.remove(tableName);
        }
        // Always true, because a failing DROP throws instead of returning.
        return true;
    }

    @Override
    public long insert(T object) {
        // SQLiteDatabase.insert returns the new row id, or -1 when the row could not be written.
        return db().insert(tableName, null, createContentValues(object));
    }

    @Override
    public long insert(List<T> objects) {
        // Holds the factory lock around the transaction, in the same order as db(): lock, then
        // connection; another table's first use would otherwise wait on each other.
        synchronized (OnLiteFactory.class) {
            SQLiteDatabase db = db();
            long count = 0;
            db.beginTransaction();
            try {
                // Failed rows are not counted but do not roll back the rest: the transaction is
                // marked successful either way, so a list of 5 with one failure commits 4 and
                // returns 4.
                for (T object : objects) if (insert(object) != -1) count++;
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return count;
        }
    }

    @Override
    public int updata(T object, T where) {
        return updata(object, createSelection(where), createSelectionArgv(where));
    }

    @Override
    public int updata(T object, String whereClause, String[] whereArgs) {
        try {
            // db() runs inside the try, so an SQLException from first-use table setup also comes
            // back as -1; a result of 0 means nothing matched.
            return db().update(tableName, createContentValues(object), whereClause, whereArgs);
        } catch (SQLException e) {
            return -1;
        }
    }

    @Override
    public int updataOrInsert(T object, T where) {
        return updataOrInsert(object, createSelection(where), createSelectionArgv(where));
    }

    @Override
    public int updataOrInsert(T object, String whereClause, String[] whereArgs) {
        int count = updata(object, whereClause, whereArgs);
        // Inserts only when nothing matched. A -1 from a failed update is returned as is, and 3
        // matched rows give 3.
        if (count != 0) return count;
        // A successful insert always reports exactly one row.
        return insert(object) == -1 ? -1 : 1;
    }

    @Override
    public int delete(T object) {
        return delete(createSelection(object), createSelectionArgv(object));
    }

    @Override
    public int delete(String whereClause, String[] whereArgs) {
        try {
            return db().delete(tableName, whereClause, whereArgs);
        } catch (SQLException e) {
            return -1;
        }
    }

    @Override
    public int count() {
        // The long count is narrowed to int.
        return (int) DatabaseUtils.queryNumEntries(db(), tableName);
    }

    @Override
    public List<T> select(T object) {
        return select(object, null, null, null, null);
    }

    @Override
    public List<T> select(T object, String orderBy, Boolean asc) {
        return select(object, null, null, orderBy, asc);
    }

    @Override
    public List<T> select(T object, Integer limit) {
        return select(object, limit, null, null, null);
    }

    @Override
    public List<T> select(T object, Integer limit, String orderBy, Boolean asc) {
        return select(object, limit, null, orderBy, asc);
    }

    @Override
    public List<T> select(T object, Integer limit, Integer offset) {
        return select(object, limit, offset, null, null);
    }

    @Override
    public List<T> select(T object, Integer limit, Integer offset, String orderBy, Boolean asc) {
        // Every select overload ends in the six-argument form below, where null means no limit, no
        // offset or no ordering.
        return select(createSelection(object), createSelectionArgv(object), limit, offset, orderBy, asc);
    }

    @Override
    public List<T> select(String selection, String[] selectionArgs) {
        return select(selection, selectionArgs, null, null, null, null);
    }

    @Override
    public List<T> select(String selection, String[] selectionArgs, String orderBy, Boolean asc) {
        return select(selection, selectionArgs, null, null, orderBy, asc);
    }

    @Override
    public List<T> select(String selection, String[] selectionArgs, Integer limit) {
        return select(selection, selectionArgs, limit, null, null, null);
    }

    @Override
    public List<T> select(String selection, String[] selectionArgs, Integer limit, String orderBy, Boolean asc) {
        return select(selection, selectionArgs, limit, null, orderBy, asc);
    }

    @Override
    public List<T> select(String selection, String[] selectionArgs, Integer limit, Integer offset) {
        return select(selection, selectionArgs, limit, offset, null, null);
    }

    @Override
    public List<T> select(String selection, String[] selectionArgs, Integer limit, Integer offset, String orderBy, Boolean asc) {
        // Only Boolean.FALSE sorts descending, and a null asc sorts ascending. Example: orderBy
        // "time" with asc null gives "time ASC".
        String order = orderBy == null ? null : orderBy + (Boolean.FALSE.equals(asc) ? " DESC" : " ASC");
        // SQLite reads "offset,limit", so limit 10 with offset 20 gives "20,10": skip 20 rows,
        // return 10. An offset without a limit is dropped.
        String range = limit == null ? null : (offset == null ? "" : offset + ",") + limit;
        List<T> list = new ArrayList<>();
        // A null column list returns every column. try-with-resources closes the cursor even when
        // createObject throws.
        try (Cursor cursor = db().query(tableName, null, selection, selectionArgs, null, null, order, range)) {
            while (cursor.moveToNext()) list.add(createObject(cursor));
        }
        return list;
    }
}
