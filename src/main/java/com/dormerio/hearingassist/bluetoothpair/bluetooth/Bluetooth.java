/*
 * Wraps one scanned BluetoothDevice with its signal strength, scan record and sighting times. Most
 * getters pass through to the device or the scan record. rssi and foundTime have setters, so a
 * later sighting can update the same object, while firstTime keeps the first one. Equality by
 * device or address lets a Bluetooth be compared with another Bluetooth, an address string or a
 * raw device.
 */
package com.dormerio.hearingassist.bluetoothpair.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;

import java.util.Arrays;
import java.util.List;

/**
 * @describe: 代表 一个蓝牙设备
 */
public class Bluetooth {
    private BluetoothDevice device;
    private int rssi;
    private ScanRecord scanRecord;
    private long foundTime;
    /**
     * Set only in the constructor, from foundTime, and never changed, so it keeps the first
     * sighting after setFoundTime moves foundTime on.
     */
    private long firstTime;

    public Bluetooth(BluetoothDevice device, int rssi, ScanRecord scanRecord, long foundTime) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.foundTime = foundTime;
        this.firstTime = foundTime;
    }

    public void setFoundTime(long foundTime) {
        this.foundTime = foundTime;
    }

    public long getFoundTime() {
        return foundTime;
    }

    public long getFirstTime() {
        return firstTime;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public ScanRecord getScanRecord() {
        return scanRecord;
    }

    /**
     * Reads the advertised name from the scan record, unlike getName, which asks the device;
     * returns null when there is no scan record.
     */
    public String getDeviceName() {
        return scanRecord != null ? scanRecord.getDeviceName() : null;
    }

    public String getName() {
        return device.getName();
    }

    public String getAddress() {
        return device.getAddress();
    }

    public int getBondState() {
        return device.getBondState();
    }

    public boolean createBond() {
        return device.createBond();
    }

    /**
     * Returns false as soon as any filter rejects this device.
     */
    public <T extends Bluetooth> boolean valid(List<BluetoothAdapter.Filter<T>> filters) {
        // Filters run in list order, and a true result means reject, so an empty list makes the
        // device valid.
        for (BluetoothAdapter.Filter<T> filter : filters) {
            if (filter.filter((T) this)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean equals(Object obj) {
        // A Bluetooth compares by device, a String must equal the address exactly
        // (case-sensitive), and a BluetoothDevice matches by address; any other type, null
        // included, is unequal.
        if (obj instanceof Bluetooth) {
            return device.equals(((Bluetooth) obj).device);
        } else if (obj instanceof String) {
            return device.getAddress().equals(obj);
        } else if (obj instanceof BluetoothDevice) {
            return device.getAddress().equals(((BluetoothDevice) obj).getAddress());
        }
        return false;
    }

    @Override
    public String toString() {
        // Builds a JSON-like string for logging with values inserted unquoted; the scan-record
        // fields become empty when there is no record.
        return "{" +
                "\"device\":" + device +
                ", \"name\":" + getName() +
                ", \"rssi\":" + rssi +
                ", \"deviceName\":" + (scanRecord != null ? scanRecord.getDeviceName() : "") +
                ", \"serviceUuids\":" + Arrays.toString(device.getUuids()) +
                ", \"scanServiceUuids\":" + (scanRecord != null ? scanRecord.getServiceUuids() : "") +
                ", \"manufacturerSpecificData\":" + (scanRecord != null ? scanRecord.getManufacturerSpecificData().toString() : "") +
                '}';
    }
}
