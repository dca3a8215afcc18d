/*
 * Callback receiving one changed device of the adapter's type T.
 */
package com.dormerio.hearingassist.bluetoothpair.bluetooth;

public interface OnBluetoothDeviceChangeListener<T extends Bluetooth> {

    void change(T bluetooth);
}
