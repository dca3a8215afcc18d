/*
 * Callback receiving the device whose bond changed, typed as T.
 */
package com.dormerio.hearingassist.bluetoothpair.bluetooth;

public interface OnBluetoothDeviceBondChangeListener<T extends Bluetooth> {

    void bond(T bluetooth);
}
