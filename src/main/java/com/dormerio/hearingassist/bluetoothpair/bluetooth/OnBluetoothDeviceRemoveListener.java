/*
 * Callback receiving the device being removed, typed as T.
 */
package com.dormerio.hearingassist.bluetoothpair.bluetooth;

public interface OnBluetoothDeviceRemoveListener<T extends Bluetooth> {

    void remove(T bluetooth);
}
