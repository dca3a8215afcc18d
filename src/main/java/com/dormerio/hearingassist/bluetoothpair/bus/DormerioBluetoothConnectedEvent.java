/*
 * Empty event class with no data; receivers react to its type alone.
 */
package com.dormerio.hearingassist.bluetoothpair.bus;

public class DormerioBluetoothConnectedEvent {

    public DormerioBluetoothConnectedEvent() {

    }
}
