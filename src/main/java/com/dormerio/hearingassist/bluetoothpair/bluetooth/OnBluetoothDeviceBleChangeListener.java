/*
 * Callback reporting BLE connection status as a single BleConnectStatus, without a device.
 */
package com.dormerio.hearingassist.bluetoothpair.bluetooth;

import com.dormerio.hearingassist.bluetoothpair.service.BleConnectStatus;

public interface OnBluetoothDeviceBleChangeListener<T extends Bluetooth> {

    void ble(BleConnectStatus bleConnectStatus);
}
