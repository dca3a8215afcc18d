/*
 * Callback receiving a device and whether its pairing is underway or cancelled.
 */
package com.dormerio.hearingassist.bluetoothpair.bluetooth;

public interface OnBluetoothDevicePairListener<T extends Bluetooth> {

    void pair(T bluetooth, STATE state);

    enum STATE {
        pairing,
        cancel;
    }
}
