/*
 * Maps a Series object to and from rows of the "series" SQLite table through hooks that the OnLite
 * base class declares. The column-name constants are the one spelling of each column, shared by
 * the table definition, the cursor reader, the write values and the query builder. createObject
 * reads a row back into a Series. createContentValues, createSelection and createSelectionArgv
 * each look only at the non-null fields of a Series, and they check those fields in the same
 * order.
 */
package com.dormerio.hearingassist.lite;

import android.content.ContentValues;
import android.database.Cursor;

import com.dravetra.onlite.OnLite;

import java.util.ArrayList;
import java.util.List;

public class SeriesLite extends OnLite<Series> {

    public static final String TABLE_NAME = "series";
    public static final int VERSION = 0;
    /**
     * Column names, used both as SQL identifiers and as ContentValues keys, so renaming one here
     * changes every statement at once.
     */
    public static final String img = "img";
    public static final String name = "name";
    public static final String skin = "skin";
    public static final String description = "description";
    public static final String id = "id";
    public static final String support_app = "support_app";
    public static final String clazz = "clazz";
    public static final String series_id = "series_id";

    public SeriesLite() {
        super();
        // Fills fields inherited from OnLite rather than passing them to super(), so they hold
        // these values only after this constructor finishes.
        tableName = TABLE_NAME;
        version = VERSION;
    }

    @Override
    protected Series createObject(Cursor cursor) {
        // Looks up every column by name, so the order of columns in the cursor does not matter,
        // but the cursor must include all eight.
        Series series = new Series();  
        series.setImg(cursor.getString(cursor.getColumnIndex(img)));
        series.setName(cursor.getString(cursor.getColumnIndex(name)));
        series.setSkin(cursor.getInt(cursor.getColumnIndex(skin)));
        series.setDescription(cursor.getString(cursor.getColumnIndex(description)));
        series.setId(cursor.getInt(cursor.getColumnIndex(id)));
        series.setSupport_app(cursor.getInt(cursor.getColumnIndex(support_app)));
        series.setClazz(cursor.getInt(cursor.getColumnIndex(clazz)));
        series.setSeries_id(cursor.getInt(cursor.getColumnIndex(series_id)));
        return series;
    }

    @Override
    protected ContentValues createContentValues(Series series) {
        // Puts only the fields that are set, so a partial Series writes only those columns, and a
        // null Series yields null.
        if (series == null) return null;
        ContentValues contentValues = new ContentValues();
        if (series.getImg() != null) {
            contentValues.put(img, series.getImg());
        }
        if (series.getName() != null) {
            contentValues.put(name, series.getName());
        }
        if (series.getSkin() != null) {
            contentValues.put(skin, series.getSkin());
        }
        if (series.getDescription() != null) {
            contentValues.put(description, series.getDescription());
        }
        if (series.getId() != null) {
            contentValues.put(id, series.getId());
        }
        if (series.getSupport_app() != null) {
            contentValues.put(support_app, series.getSupport_app());
        }
        if (series.getClazz() != null) {
            contentValues.put(clazz, series.getClazz());
        }
        if (series.getSeries_id() != null) {
            contentValues.put(series_id, series.getSeries_id());
        }
        return contentValues;
    }

    @Override
    protected String createSelection(Series series) {
        if (series == null) return null;
        StringBuilder selection = new StringBuilder();
        // The constant true clause lets every later clause start with "and" no matter which fields
        // are set. A Series with no fields set gives "1 = 1 ", which matches every row. For name
        // "A" and id 3 the result is "1 = 1 and name = ? and id = ? ".
        selection.append("1 = 1 ");
        if (series.getImg() != null) {
            selection.append("and img = ? ");
        }
        if (series.getName() != null) {
            selection.append("and name = ? ");
        }
        if (series.getSkin() != null) {
            selection.append("and skin = ? ");
        }
        if (series.getDescription() != null) {
            selection.append("and description = ? ");
        }
        if (series.getId() != null) {
            selection.append("and id = ? ");
        }
        if (series.getSupport_app() != null) {
            selection.append("and support_app = ? ");
        }
        if (series.getClazz() != null) {
            selection.append("and clazz = ? ");
        }
        if (series.getSeries_id() != null) {
            selection.append("and series_id = ? ");
        }
        return selection.toString();
    }

    @Override
    protected String[] createSelectionArgv(Series series) {
        if (series == null) return null;
        // Must check the fields in the same order as createSelection so that each value fills its
        // matching "?" placeholder. For name "A" and id 3 this gives ["A", "3"].
        List<String> selectionArgv = new ArrayList<>();
        if (series.getImg() != null) {
            selectionArgv.add(String.valueOf(series.getImg()));
        }
        if (series.getName() != null) {
            selectionArgv.add(String.valueOf(series.getName()));
        }
        if (series.getSkin() != null) {
            selectionArgv.add(String.valueOf(series.getSkin()));
        }
        if (series.getDescription() != null) {
            selectionArgv.add(String.valueOf(series.getDescription()));
        }
        if (series.getId() != null) {
            selectionArgv.add(String.valueOf(series.getId()));
        }
        if (series.getSupport_app() != null) {
            selectionArgv.add(String.valueOf(series.getSupport_app()));
        }
        if (series.getClazz() != null) {
            selectionArgv.add(String.valueOf(series.getClazz()));
        }
        if (series.getSeries_id() != null) {
            selectionArgv.add(String.valueOf(series.getSeries_id()));
        }
        return selectionArgv.toArray(new String[0]);
    }

    @Override
    protected String createTable() {
        // Every column is NOT NULL and id is UNIQUE. An insert built from a Series with any field
        // left null, or with an id already stored, is therefore rejected.
        StringBuilder table = new StringBuilder();
        table.append("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(");
        table.append(img + " varchar(255) NOT NULL,");
        table.append(name + " varchar(255) NOT NULL,");
        table.append(skin + " int(32) NOT NULL,");
        table.append(description + " varchar(255) NOT NULL,");
        table.append(id + " int(32) UNIQUE NOT NULL,");
        table.append(support_app + " int(32) NOT NULL,");
        table.append(clazz + " int(32) NOT NULL,");
        table.append(series_id + " int(32) NOT NULL");
        table.append(")");
        return table.toString();
    }
}
