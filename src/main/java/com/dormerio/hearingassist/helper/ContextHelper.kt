/*
 * Context helpers that resolve a color resource, report whether the GPS provider is enabled and
 * open the location settings screen. colorOf exposes color to Java as a plain function.
 */
package com.dormerio.hearingassist.helper

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings

fun Context.color(color: Int): Int {
    return this.resources.getColor(color)
}

@JvmName("colorOf")
fun color(context: Context, color: Int): Int = context.color(color)

fun Context.isGpsOPen(): Boolean {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}

fun Context.openLocationActivity() {
    startActivity(Intent().setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
}
