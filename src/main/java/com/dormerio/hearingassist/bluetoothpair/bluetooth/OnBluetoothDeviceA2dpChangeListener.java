/*
 * Callback receiving one device and an integer A2DP state.
 */
package com.dormerio.hearingassist.bluetoothpair.bluetooth;

public interface OnBluetoothDeviceA2dpChangeListener<T extends Bluetooth> {

    void a2dp(T bluetooth, int state);
}
