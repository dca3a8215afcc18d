/*
 * Gson conversions between JSON text and lists of FirmwareVersion or TWSImages, so a list can be
 * held as one string. In every method a null input returns null.
 */
package com.dormerio.hearingassist.bluetoothpair.onlite;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class Converter {
    /**
     * Gson writes the field names as keys, so the JSON uses FirmwareId, _id and so on.
     */
    public static String FirmwareVersions2string(List<FirmwareVersion> firmwareVersions) {
        if (firmwareVersions == null) return null;
        Gson gson = new Gson();
        return gson.toJson(firmwareVersions);
    }

    public static List<FirmwareVersion> string2FirmwareVersions(String firmwareVersionsString) {
        if (firmwareVersionsString == null) return null;
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the element type, so Gson builds FirmwareVersion
        // objects rather than generic maps.
        Type type = new TypeToken<List<FirmwareVersion>>() {
        }.getType();
        return gson.fromJson(firmwareVersionsString, type);
    }

    public static String TWSImages2string(List<TWSImages> twsImages) {
        if (twsImages == null) return null;
        Gson gson = new Gson();
        return gson.toJson(twsImages);
    }

    public static List<TWSImages> string2TWSImages(String twsImagesString) {
        if (twsImagesString == null) return null;
        Gson gson = new Gson();
        Type type = new TypeToken<List<TWSImages>>() {
        }.getType();
        return gson.fromJson(twsImagesString, type);
    }

}
