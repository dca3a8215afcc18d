/*
 * Maps BluetoothMacState to the bluetooth_mac_state table for the OnLite base. The overrides turn
 * an object into column values, a where clause and its arguments, or turn a cursor row back into
 * an object. Only the address column is defined and read.
 */
package com.dormerio.hearingassist.bluetoothpair.onlite;

import android.content.ContentValues;
import android.database.Cursor;

import com.dravetra.onlite.OnLite;

import java.util.ArrayList;
import java.util.List;

public class BluetoothMacStateLite extends OnLite<BluetoothMacState> {
    public static final String TABLE_NAME = "bluetooth_mac_state";
    public static final int VERSION = 0;
    public static final String address = "address";


    public BluetoothMacStateLite(){
        this.tableName = TABLE_NAME;
        this.version = VERSION;
    }

    @Override
    protected BluetoothMacState createObject(Cursor cursor) {
        BluetoothMacState to = new BluetoothMacState();
        // Only the address is copied from the row.
        to.setAddress(cursor.getString(cursor.getColumnIndex(address)));
        return to;
    }

    @Override
    protected ContentValues createContentValues(BluetoothMacState from) {
        if (from == null) return null;
        ContentValues values = new ContentValues();
        if (from.getAddress() != null)
            values.put(address, from.getAddress());
        return values;
    }

    @Override
    protected String createSelection(BluetoothMacState from) {
        if (from == null) return null;
        final StringBuilder builder = new StringBuilder();
        // "1 = 1" lets each optional condition be appended with "and". A template with a null
        // address therefore matches every row.
        builder.append("1 = 1 ");
        if (from.getAddress() != null)
            builder.append("and address = ? ");
        return builder.toString();
    }

    /**
     * The argument order must match the placeholders in createSelection. A null address gives an
     * empty array.
     */
    @Override
    protected String[] createSelectionArgv(BluetoothMacState from) {
        if (from == null) return null;
        List<String> list = new ArrayList<>();
        if (from.getAddress() != null)
            list.add(String.valueOf(from.getAddress()));
        return list.toArray(new String[]{});
    }

    @Override
    protected String createTable() {
        // UNIQUE NOT NULL keeps at most one row per device address.
        return "CREATE TABLE IF NOT EXISTS "+TABLE_NAME+"("+
                address+" varchar(255) UNIQUE NOT NULL)";
    }

}
