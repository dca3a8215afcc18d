/*
 * Declares two-way conversion between stored strings and typed objects.
 */
package com.dravetra.onlite;

public interface SharedPreferencesConverter {

    String objectConvertString(String key, Object value);

    <T> T stringConvertObject(Class<T> clazz, String value);
}
