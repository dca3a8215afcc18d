/*
 * Callback receiving one found device, typed as T.
 */
package com.dormerio.hearingassist.bluetoothpair.bluetooth;

public interface OnBluetoothDeviceFindingListener<T extends Bluetooth> {

    void finding(T bluetooth);
}
