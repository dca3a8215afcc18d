/*
 * Keeps found devices in a copy-on-write list, so readers iterate snapshots while others add or
 * remove.
 */
package com.dormerio.hearingassist.bluetoothpair.bluetooth;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Thread-safe list of found devices. indexOf asks each element whether it equals the argument, so
 * a BluetoothDevice or an address finds the Bluetooth that wraps it.
 */
public class BluetoothContainer<T> extends CopyOnWriteArrayList<T> {

    @Override
    public int indexOf(Object o) {
        // The first match wins, and -1 means nothing matched.
        for (int i = 0; i < size(); i++) {
            if (get(i).equals(o)) return i;
        }
        return -1;
    }
}
