/*
 * Scan result that adds a list-selection flag, a product model and a cover image to Bluetooth.
 * Lombok generates getters for every field, and setters only for selected and cover.
 */
package com.dormerio.hearingassist.bluetoothpair.entity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;

import com.dormerio.hearingassist.bluetoothpair.bluetooth.Bluetooth;

import lombok.Getter;
import lombok.Setter;

@Getter
public class DormerioBluetooth extends Bluetooth {
    @Setter
    private boolean selected = false;

    private String productModel = null;
    @Setter
    private String cover = "";

    /**
     * The cover is replaced on the first call, or when the new model string is longer than the
     * stored one; the model itself is always overwritten. For example, stored "W330" then "W330FT"
     * takes the new cover, while a later "W3" keeps it. Once a model is stored, productModel must
     * not be null.
     */
    public void setProductModelAndCover(String productModel, String cover) {
        if (this.productModel == null) {
            this.cover = cover;
        } else {
            if (productModel.length() > this.productModel.length()) {
                this.cover = cover;
            }
        }
        this.productModel = productModel;
    }


    public DormerioBluetooth(BluetoothDevice device, int rssi, ScanRecord scanRecord, long foundTime) {
        super(device, rssi, scanRecord, foundTime);
    }

    @Override
    public String toString() {
        // BOND_NONE and BOND_BONDING print their own names; any other value prints BOND_BONDED.
        return "{" + "\"name\":" + '\'' + this.getName() + '\'' + ", \"address\":" + this.getAddress() + ", \"bond\":" + (this.getBondState() == BluetoothDevice.BOND_NONE ? "BOND_NONE" : (this.getBondState() == BluetoothDevice.BOND_BONDING ? "BOND_BONDING" : "BOND_BONDED")) + '}';
    }
}
