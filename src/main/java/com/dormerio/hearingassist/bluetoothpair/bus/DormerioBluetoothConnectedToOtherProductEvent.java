/*
 * Empty event class; only its type carries meaning for receivers.
 */
package com.dormerio.hearingassist.bluetoothpair.bus;

public class DormerioBluetoothConnectedToOtherProductEvent {

    public DormerioBluetoothConnectedToOtherProductEvent() {
    }
}
