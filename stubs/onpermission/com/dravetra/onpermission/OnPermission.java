/*
 * Stand-in for the maker's onpermission library: grant() calls onGranted at once when every
 * permission asked for is held (also when none is asked for), else asks the user through the
 * activity's result registry and calls onGranted or onDenied with the answer.
 */
package com.dravetra.onpermission;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class OnPermission {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();
    private final ComponentActivity activity;

    public OnPermission(ComponentActivity activity) {
        this.activity = activity;
    }

    public void grant(Permission permission) {
        String[] asked = permission.permissions();
        List<String> missing = new ArrayList<>();
        for (String name : asked) {
            if (ContextCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            permission.onGranted(asked);
            return;
        }
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register("onpermission#" + NEXT_KEY.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher.get().unregister();
                    List<String> denied = new ArrayList<>();
                    for (String name : missing) {
                        if (!Boolean.TRUE.equals(result.get(name))) {
                            denied.add(name);
                        }
                    }
                    if (denied.isEmpty()) {
                        permission.onGranted(asked);
                    } else {
                        permission.onDenied(denied.toArray(new String[0]));
                    }
                }));
        launcher.get().launch(missing.toArray(new String[0]));
    }
}
