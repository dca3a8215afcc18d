/*
 * Empty event class; its type alone is the signal, with no data.
 */
package com.dormerio.hearingassist.bluetoothpair.bus;

public class DormerioBluetoothClearCacheEvent {

    public DormerioBluetoothClearCacheEvent() {
    }
}
