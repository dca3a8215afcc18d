/*
 * Adapts TableDb objects to a two-column table through overridden hooks. Cursor rows become
 * objects, non-null fields become ContentValues, and a sample object becomes a where clause plus
 * its arguments. createSelection and createSelectionArgv test the fields in the same order, so the
 * n-th ? matches the n-th argument.
 */
package com.dravetra.onlite;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps TableDb rows in table_dravetra, each holding a table name and version.
 */
public class TableDbLite extends OnLite<TableDb> {

    public TableDbLite() {
        // This name matches the one written into createTable.
        tableName = "table_dravetra";
        version = 0;
    }

    @Override
    protected TableDb createObject(Cursor cursor) {
        TableDb tableDb = new TableDb();
        tableDb.setTableName(cursor.getString(cursor.getColumnIndex("tableName")));
        tableDb.setTableVersion(cursor.getInt(cursor.getColumnIndex("tableVersion")));
        return tableDb;
    }

    @Override
    protected ContentValues createContentValues(TableDb object) {
        if (object == null) return null;
        ContentValues cv = new ContentValues();
        // Null fields are skipped, so a TableDb with only tableName set yields values holding just
        // that column.
        if (object.getTableName() != null) cv.put("tableName", object.getTableName());
        if (object.getTableVersion() != null) cv.put("tableVersion", object.getTableVersion());
        return cv;
    }

    @Override
    protected String createSelection(TableDb object) {
        if (object == null) return null;
        StringBuilder builder = new StringBuilder();
        // always-true base condition so each set field can be appended with "and"
        builder.append("1 = 1 ");
        // For name "users" and version 2 this builds "1 = 1 and tableName = ? and tableVersion = ?
        // ". If both fields are null, only "1 = 1 " remains, which matches every row.
        if (object.getTableName() != null) builder.append("and tableName = ? ");
        if (object.getTableVersion() != null) builder.append("and tableVersion = ? ");
        return builder.toString();
    }

    @Override
    protected String[] createSelectionArgv(TableDb object) {
        if (object == null) return null;
        List<String> selectionArgv = new ArrayList<>();
        if (object.getTableName() != null) selectionArgv.add(String.valueOf(object.getTableName()));
        // The version is turned into text, so 2 becomes "2" and lines up with the second ?
        // placeholder.
        if (object.getTableVersion() != null) selectionArgv.add(String.valueOf(object.getTableVersion()));
        return selectionArgv.toArray(new String[selectionArgv.size()]);
    }

    @Override
    protected String createTable() {
        StringBuilder builder = new StringBuilder();
        // Both columns allow NULL and no key is declared, so rows with the same tableName can
        // coexist.
        builder.append("CREATE TABLE IF NOT EXISTS table_dravetra (");
        builder.append("tableName varchar(255) DEFAULT NULL,");
        builder.append("tableVersion INTEGER DEFAULT NULL");
        builder.append(")");
        return builder.toString();
    }
}
