/*
 * Decides whether a scanned device should be dropped, and fills in its cover and model along the
 * way. Stored per-address state is checked first, then a name match against a fixed name fragment.
 * The device catalogue is cached in a static list loaded from the local store.
 */
package com.dormerio.hearingassist.bluetoothpair.helper;

import com.dormerio.hearingassist.bluetoothpair.entity.DormerioBluetooth;
import com.dormerio.hearingassist.bluetoothpair.onlite.BluetoothMacState;
import com.dormerio.hearingassist.bluetoothpair.onlite.BluetoothMacStateLite;
import com.dormerio.hearingassist.lite.BleDevice;
import com.dormerio.hearingassist.lite.BleDeviceLite;
import com.dravetra.onlite.OnLiteFactory;

import java.util.List;

public class DormerioBluetoothHelper {
    private static final String TAG = "DormerioBluetoothHelper";

    /**
     * Returns true to reject. A null name is rejected outright. A stored row with the same address
     * decides alone: its cover is copied and the device is rejected unless its valid text parses
     * as "true", ignoring case.
     */
    public static boolean invalid(DormerioBluetooth bluetooth) {
        if (bluetooth.getName() == null) {
            return true;
        }
        // Loads the whole table on every call.
        List<BluetoothMacState> list = OnLiteFactory.create(BluetoothMacStateLite.class).select(null);
        for (BluetoothMacState bluetoothMacState : list) {
            if (bluetoothMacState.getAddress().equals(bluetooth.getAddress())) {
                bluetooth.setCover(bluetoothMacState.getCover());
                return !Boolean.parseBoolean(bluetoothMacState.getValid());
            }
        }
        // Lowercases the name and strips spaces before matching. "Foo Bar" becomes "foobar".
        String name = bluetooth.getName().toLowerCase().replaceAll(" ", "");
        for (BleDevice bleDevice : getDevices()) {
            // Only catalogue entries whose model equals "W330FT", ignoring case, attach their
            // model and image to a name-matching device.
            if (bleDevice.getProductModel().equalsIgnoreCase("W330FT")){
                if (name.contains("漫步者辅听")) {
                    bluetooth.setProductModelAndCover(clearBlank(bleDevice.getProductModel()), bleDevice.getProductImageLink());
                }
            }
        }
        return !name.contains("漫步者辅听");
    }


    private static String clearBlank(String productModel) {
        return productModel.replaceAll(" ", "");
    }


    private static volatile List<BleDevice> devices;

    /**
     * Reloads the list when it is null or empty, so an empty table is queried again on each call
     * until it has rows.
     */
    public static List<BleDevice> getDevices() {
        if (devices == null) {
            devices = OnLiteFactory.create(BleDeviceLite.class).select(null);
        }
        if (devices.size() == 0) {
            devices = OnLiteFactory.create(BleDeviceLite.class).select(null);
        }
        return devices;
    }


}
