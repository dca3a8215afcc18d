/*
 * Reaches two non-public platform methods through reflection: removing a device's bond and parsing
 * raw advertisement bytes into a ScanRecord. Any exception becomes false or null.
 */
package com.dormerio.hearingassist.bluetoothpair.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;

import java.lang.reflect.Method;

public class BluetoothHelper {

    public static boolean removeBond(BluetoothDevice bluetoothDevice) {
        try {
            Method removeBond = BluetoothDevice.class.getDeclaredMethod("removeBond");
            removeBond.setAccessible(true);
            return (boolean) removeBond.invoke(bluetoothDevice);
        } catch (Exception e) {
            return false;
        }
    }

    public static ScanRecord parseFromBytes(byte[] scanRecord) {
        try {
            Method parseFromBytes = ScanRecord.class.getDeclaredMethod("parseFromBytes", byte[].class);
            parseFromBytes.setAccessible(true);
            // The target is null because the method is static, and the Object cast passes the
            // array as one argument rather than spreading it as varargs.
            return (ScanRecord) parseFromBytes.invoke(null, (Object) scanRecord);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
