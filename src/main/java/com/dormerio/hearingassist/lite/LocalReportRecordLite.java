/*
 * Maps LocalReportRecord objects to and from rows of the local_report_records SQLite table through
 * the overrides of OnLite. createObject reads a row, and createContentValues writes only the
 * non-null fields. createSelection and createSelectionArgv build an AND-joined positional filter,
 * with its values, from the non-null fields of a sample record. The Java constant names often
 * differ from the stored column names. The two int lists, data_right and data_left, are kept as
 * text through LiteHelperKt. local_record_id is the one column that must be present and unique.
 */
package com.dormerio.hearingassist.lite;

import android.content.ContentValues;
import android.database.Cursor;

import com.dormerio.hearingassist.helper.LiteHelperKt;
import com.dravetra.onlite.OnLite;

import java.util.ArrayList;
import java.util.List;

public class LocalReportRecordLite extends OnLite<LocalReportRecord> {
    public static final String TABLE_NAME    = "local_report_records";
    /**
     * Schema version copied into the inherited version field by the constructor; createTable
     * itself does not read it.
     */
    public static final int VERSION = 5;

    public static final String data_right    = "data_right";
    /**
     * Several constants are not spelled like their columns: local_id, phone, remote_id,
     * bluetoothMac, ble_version and bluetoothName map to other column names. createSelection
     * writes the column spelling as literals, so a renamed column needs both places changed.
     */
    public static final String local_id    = "local_record_id";
    public static final String remote_modify_time    = "remote_modify_time";
    public static final String phone    = "user_phone";
    public static final String remote_id    = "remote_record_id";
    public static final String bluetoothMac    = "bluetooth_mac";
    public static final String ble_version    = "data_version";
    public static final String local_modify_time    = "local_modify_time";
    public static final String bluetoothName    = "bluetooth_name";
    public static final String title    = "title";
    public static final String data_left    = "data_left";

    public LocalReportRecordLite() {
        this.tableName = TABLE_NAME;
        this.version = VERSION;
    }

    /**
     * getColumnIndex returns -1 for a missing column, and reading that index throws. data_right
     * and data_left are text written by convertIntsToString and read back with
     * convertStringToInts. A NULL remote_modify_time (never synced) comes back as null; getLong
     * returns a primitive, so local_modify_time can never come back as null.
     */
    @Override
    protected LocalReportRecord createObject(Cursor cursor) {
        LocalReportRecord localReportRecord = new LocalReportRecord();
        localReportRecord.setData_right(LiteHelperKt.convertStringToInts(cursor.getString(cursor.getColumnIndex(data_right))));
        localReportRecord.setLocal_id(cursor.getString(cursor.getColumnIndex(local_id)));
        localReportRecord.setRemote_modify_time(cursor.isNull(cursor.getColumnIndex(remote_modify_time)) ? null : cursor.getLong(cursor.getColumnIndex(remote_modify_time)));
        localReportRecord.setPhone(cursor.getString(cursor.getColumnIndex(phone)));
        localReportRecord.setRemote_id(cursor.getString(cursor.getColumnIndex(remote_id)));
        localReportRecord.setBluetoothMac(cursor.getString(cursor.getColumnIndex(bluetoothMac)));
        localReportRecord.setBle_version(cursor.getString(cursor.getColumnIndex(ble_version)));
        localReportRecord.setLocal_modify_time(cursor.getLong(cursor.getColumnIndex(local_modify_time)));
        localReportRecord.setBluetoothName(cursor.getString(cursor.getColumnIndex(bluetoothName)));
        localReportRecord.setTitle(cursor.getString(cursor.getColumnIndex(title)));
        localReportRecord.setData_left(LiteHelperKt.convertStringToInts(cursor.getString(cursor.getColumnIndex(data_left))));
        return localReportRecord;
    }

    /**
     * Puts only the non-null fields, or returns null for a null record. local_record_id is NOT
     * NULL with no default, so an insert from a record with a null local id fails that constraint.
     * An insert whose local id is already stored fails the UNIQUE constraint.
     */
    @Override
    protected ContentValues createContentValues(LocalReportRecord localReportRecord) {
        if (localReportRecord == null) return null;
        ContentValues contentValues = new ContentValues();

        // The int list is encoded with convertIntsToString, the counterpart of the
        // convertStringToInts call that decodes it in createObject.
        if (localReportRecord.getData_right() != null) {
            contentValues.put(data_right, LiteHelperKt.convertIntsToString(localReportRecord.getData_right()));
        }
        if (localReportRecord.getLocal_id() != null) {
            contentValues.put(local_id, localReportRecord.getLocal_id());
        }
        // The modify times are put as Long values into int(64) columns, which SQLite stores as
        // integers.
        if (localReportRecord.getRemote_modify_time() != null) {
            contentValues.put(remote_modify_time, localReportRecord.getRemote_modify_time());
        }
        if (localReportRecord.getPhone() != null) {
            contentValues.put(phone, localReportRecord.getPhone());
        }
        if (localReportRecord.getRemote_id() != null) {
            contentValues.put(remote_id, localReportRecord.getRemote_id());
        }
        if (localReportRecord.getBluetoothMac() != null) {
            contentValues.put(bluetoothMac, localReportRecord.getBluetoothMac());
        }
        if (localReportRecord.getBle_version() != null) {
            contentValues.put(ble_version, localReportRecord.getBle_version());
        }
        if (localReportRecord.getLocal_modify_time() != null) {
            contentValues.put(local_modify_time, localReportRecord.getLocal_modify_time());
        }
        if (localReportRecord.getBluetoothName() != null) {
            contentValues.put(bluetoothName, localReportRecord.getBluetoothName());
        }
        if (localReportRecord.getTitle() != null) {
            contentValues.put(title, localReportRecord.getTitle());
        }
        if (localReportRecord.getData_left() != null) {
            contentValues.put(data_left, LiteHelperKt.convertIntsToString(localReportRecord.getData_left()));
        }

        return contentValues;
    }

    /**
     * Starts with "1 = 1 " so every clause can begin with "and", then adds one clause per non-null
     * field. The column names here are literals that must equal the constant values. For example,
     * a record with only a local id of "r1" gives "1 = 1 and local_record_id = ? ", and
     * createSelectionArgv gives ["r1"].
     */
    @Override
    protected String createSelection(LocalReportRecord localReportRecord) {
        if (localReportRecord == null) return null;

        StringBuilder sb = new StringBuilder();

        sb.append("1 = 1 ");

        // Order must match createSelectionArgv, since each ? is bound by position.
        if (localReportRecord.getData_right() != null) {
            sb.append("and data_right = ? ");
        }
        if (localReportRecord.getLocal_id() != null) {
            sb.append("and local_record_id = ? ");
        }
        if (localReportRecord.getRemote_modify_time() != null) {
            sb.append("and remote_modify_time = ? ");
        }
        if (localReportRecord.getPhone() != null) {
            sb.append("and user_phone = ? ");
        }
        if (localReportRecord.getRemote_id() != null) {
            sb.append("and remote_record_id = ? ");
        }
        if (localReportRecord.getBluetoothMac() != null) {
            sb.append("and bluetooth_mac = ? ");
        }
        if (localReportRecord.getBle_version() != null) {
            sb.append("and data_version = ? ");
        }
        // The time columns have INTEGER affinity, so text arguments such as "42" are compared as
        // numbers and match a stored 42.
        if (localReportRecord.getLocal_modify_time() != null) {
            sb.append("and local_modify_time = ? ");
        }
        if (localReportRecord.getBluetoothName() != null) {
            sb.append("and bluetooth_name = ? ");
        }
        if (localReportRecord.getTitle() != null) {
            sb.append("and title = ? ");
        }
        if (localReportRecord.getData_left() != null) {
            sb.append("and data_left = ? ");
        }


        return sb.toString();
    }

    /**
     * Returns one string per non-null field in createSelection's order, null for a null record,
     * and an empty array when every field is null.
     */
    @Override
    protected String[] createSelectionArgv(LocalReportRecord localReportRecord) {
        if (localReportRecord == null) return null;

        List<String> stringList = new ArrayList<>();


        // The list is encoded with the same converter used when storing, so this clause matches
        // only rows whose stored text is the identical encoding.
        if (localReportRecord.getData_right() != null) {
            stringList.add(LiteHelperKt.convertIntsToString(localReportRecord.getData_right()));
        }
        if (localReportRecord.getLocal_id() != null) {
            stringList.add(String.valueOf(localReportRecord.getLocal_id()));
        }
        if (localReportRecord.getRemote_modify_time() != null) {
            stringList.add(String.valueOf(localReportRecord.getRemote_modify_time()));
        }
        if (localReportRecord.getPhone() != null) {
            stringList.add(String.valueOf(localReportRecord.getPhone()));
        }
        if (localReportRecord.getRemote_id() != null) {
            stringList.add(String.valueOf(localReportRecord.getRemote_id()));
        }
        if (localReportRecord.getBluetoothMac() != null) {
            stringList.add(String.valueOf(localReportRecord.getBluetoothMac()));
        }
        if (localReportRecord.getBle_version() != null) {
            stringList.add(String.valueOf(localReportRecord.getBle_version()));
        }
        if (localReportRecord.getLocal_modify_time() != null) {
            stringList.add(String.valueOf(localReportRecord.getLocal_modify_time()));
        }
        if (localReportRecord.getBluetoothName() != null) {
            stringList.add(String.valueOf(localReportRecord.getBluetoothName()));
        }
        if (localReportRecord.getTitle() != null) {
            stringList.add(String.valueOf(localReportRecord.getTitle()));
        }
        if (localReportRecord.getData_left() != null) {
            stringList.add(LiteHelperKt.convertIntsToString(localReportRecord.getData_left()));
        }


        return stringList.toArray(new String[0]);
    }

    /**
     * Uses IF NOT EXISTS, so a table already on disk keeps its old columns whatever this statement
     * now lists.
     */
    @Override
    protected String createTable() {
        StringBuilder sb = new StringBuilder();

        sb.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(");


        sb.append(data_right).append(" ").append("TEXT").append(" DEFAULT ").append("NULL").append(",");

        // This is the only constrained column: every row needs a local_record_id, and no two rows
        // may share one, so a filter on it picks out at most one row.
        sb.append(local_id).append(" ").append("varchar(255)").append(" UNIQUE NOT NULL").append(",");

        sb.append(remote_modify_time).append(" ").append("int(64)").append(" DEFAULT ").append("NULL").append(",");

        sb.append(phone).append(" ").append("varchar(255)").append(" DEFAULT ").append("NULL").append(",");

        sb.append(remote_id).append(" ").append("varchar(255)").append(" DEFAULT ").append("NULL").append(",");

        sb.append(bluetoothMac).append(" ").append("varchar(255)").append(" DEFAULT ").append("NULL").append(",");

        sb.append(ble_version).append(" ").append("varchar(255)").append(" DEFAULT ").append("NULL").append(",");

        sb.append(local_modify_time).append(" ").append("int(64)").append(" DEFAULT ").append("NULL").append(",");

        sb.append(bluetoothName).append(" ").append("varchar(255)").append(" DEFAULT ").append("NULL").append(",");

        sb.append(title).append(" ").append("varchar(255)").append(" DEFAULT ").append("NULL").append(",");

        // The final column has no trailing comma, so adding a column after it means adding a comma
        // here.
        sb.append(data_left).append(" ").append("TEXT").append(" DEFAULT ").append("NULL");


        sb.append(")");

        return sb.toString();
    }

}
