/*
 * Callback with no arguments; T only matches it to an adapter's device type.
 */
package com.dormerio.hearingassist.bluetoothpair.bluetooth;

public interface OnBluetoothDeviceFinishListener<T extends Bluetooth> {

    void finished();
}
