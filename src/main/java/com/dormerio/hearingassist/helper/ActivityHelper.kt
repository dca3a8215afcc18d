/*
 * Extension helpers that open the Bluetooth settings and overlay-permission screens and read the
 * pixel width and height of the activity's default display.
 */
package com.dormerio.hearingassist.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.DisplayMetrics

fun Context.startBluetoothActivity() {
    startActivity(Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS))
}

fun Activity.openOverlayActivity() {
    // The package: URI points the overlay permission screen at this app's own package.
    startActivity(
        Intent()
            .setAction("android.settings.action.MANAGE_OVERLAY_PERMISSION")
            .setData(Uri.parse("package:$packageName"))
    )
}

fun Activity.screenWidth(): Int {
    //Get screen width
    val dm = DisplayMetrics()
    // getMetrics fills dm in place, and widthPixels and heightPixels are raw pixels, not dp.
    this.windowManager.defaultDisplay.getMetrics(dm)
    return dm.widthPixels
}


fun Activity.screenHeight(): Int {
    //Get screen height
    val dm = DisplayMetrics()
    this.windowManager.defaultDisplay.getMetrics(dm)
    return dm.heightPixels
}
