/*
 * Plain holder whose getters and setters Lombok creates; valid is kept as text, not a boolean.
 */
package com.dormerio.hearingassist.bluetoothpair.onlite;

import lombok.Getter;
import lombok.Setter;

/**
 * Stored state of one device address: its cover image and whether it is valid ("true"/"false").
 */
@Getter
@Setter
public class BluetoothMacState {
    private String address;
    private String cover;
    private String valid;
}
