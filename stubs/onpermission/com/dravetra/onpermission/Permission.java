/*
 * Stand-in for the maker's onpermission library: what a screen asks for and hears back.
 */
package com.dravetra.onpermission;

public interface Permission {
    String[] permissions();

    void onGranted(String[] permission);

    void onDenied(String[] permission);
}
