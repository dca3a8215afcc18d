/*
 * Event carrying a raw byte array, stored as the given reference without copying.
 */
package com.dormerio.hearingassist.bluetoothpair.bus;

public class BLED {

    public byte[] bytes;

    public BLED(byte[] bytes) {
        this.bytes = bytes;
    }
}
