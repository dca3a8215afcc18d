/*
 * Reflection utilities that look up a declared method by class or class name and call it with
 * access checks off. Lookup and invocation failures return null, while an unknown class name
 * throws.
 */
package com.dormerio.hearingassist.bluetoothpair.bluetooth;

import java.lang.reflect.Method;

public class ReflectHelper {

    public static Method method(String className, String methodName, Class<?>... parameterTypes) {
        return method(classFromName(className), methodName, parameterTypes);
    }

    public static Method method(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        try {
            // getDeclaredMethod finds only methods declared on this class itself, not inherited
            // ones.
            return clazz.getDeclaredMethod(methodName, parameterTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object invoke(Method method, Object target, Object... args) {
        try {
            method.setAccessible(true);
            // A null result is ambiguous: it comes from failures and also from methods that return
            // void or null.
            return method.invoke(target, args);
        } catch (Exception e) {
            // failures are silently ignored and yield null
        }
        return null;
    }

    public static Class<?> classFromName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException(new ClassNotFoundException());
        }
    }
}
