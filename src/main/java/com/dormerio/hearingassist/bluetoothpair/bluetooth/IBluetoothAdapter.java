/*
 * Declares, for one device type T, operations on devices that report success as booleans: bonding,
 * classic and BLE scanning, discovery, and audio and A2DP connection. It also declares add and
 * remove methods for the listener types that report pairing, bond, change, removal, finding,
 * finish, A2DP and BLE events.
 */
package com.dormerio.hearingassist.bluetoothpair.bluetooth;

import java.util.List;

public interface IBluetoothAdapter<T extends Bluetooth> {

    String name();

    String address();

    /**
     * Devices come back as T, the same type every listener receives, so callers handle one entity
     * type throughout.
     */
    List<T> devices();

    boolean enable();

    boolean disable();

    boolean createBond(T bluetooth);

    boolean removeBond(T bluetooth);

    boolean startScan();

    boolean stopScan();

    boolean startLeScan();

    boolean stopLeScan();

    boolean startDiscovery();

    boolean cancelDiscovery();

    boolean connectAudio(T bluetooth);

    boolean connectA2dp(T bluetooth);

    boolean isConnected(T bluetooth);

    List<T> getConnectedDeviceList();

    void addBluetoothDevicePairListener(OnBluetoothDevicePairListener<T> onBluetoothDevicePairListener);

    void removeBluetoothDevicePairListener(OnBluetoothDevicePairListener<T> onBluetoothDevicePairListener);

    void addBluetoothDeviceBondChangeListener(OnBluetoothDeviceBondChangeListener<T> listener);

    void removeBluetoothDeviceBondChangeListener(OnBluetoothDeviceBondChangeListener<T> listener);

    void addBluetoothDeviceChangeListener(OnBluetoothDeviceChangeListener<T> listener);

    void removeBluetoothDeviceChangeListener(OnBluetoothDeviceChangeListener<T> listener);

    void addBluetoothDeviceRemoveListener(OnBluetoothDeviceRemoveListener<T> listener);

    void removeBluetoothDeviceRemoveListener(OnBluetoothDeviceRemoveListener<T> listener);

    void addBluetoothDeviceFindingListener(OnBluetoothDeviceFindingListener<T> listener);

    void removeBluetoothDeviceFindingListener(OnBluetoothDeviceFindingListener<T> listener);

    void addBluetoothDeviceFinishListener(OnBluetoothDeviceFinishListener<T> listener);

    void removeBluetoothDeviceFinishListener(OnBluetoothDeviceFinishListener<T> listener);

    void addBluetoothDeviceA2dpChangeListener(OnBluetoothDeviceA2dpChangeListener<T> listener);

    void removeBluetoothDeviceA2dpChangeListener(OnBluetoothDeviceA2dpChangeListener<T> listener);

    /**
     * BLE listeners receive only a BleConnectStatus, not a device.
     */
    void addBluetoothDeviceBleChangeListener(OnBluetoothDeviceBleChangeListener<T> listener);

    void release();
}
