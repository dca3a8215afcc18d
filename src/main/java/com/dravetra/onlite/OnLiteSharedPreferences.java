/*
 * Stores one Java-serialized value per key, in a file named after the key plus .pref inside
 * OnLiteFactory's folder. obtain reads the value back and hold overwrites it.
 */
package com.dravetra.onlite;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Serializable values kept by key, one file each in the folder given to OnLiteFactory.init.
 */
public final class OnLiteSharedPreferences {

    private OnLiteSharedPreferences() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T obtain(String key, T defaultValue) {
        File file = file(key);
        // A missing file, an unreadable stream or a class no longer present all yield
        // defaultValue.
        if (!file.exists()) return defaultValue;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The cast is unchecked: a stored value of another type is returned as is and fails
            // only where the caller uses it as T.
            return (T) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return defaultValue;
        }
    }

    public static void hold(String key, Object value) {
        // The value and everything it references must be Serializable; a write failure is rethrown
        // as IllegalStateException.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static File file(String key) {
        return new File(OnLiteFactory.dir, key + ".pref");
    }
}
