/*
 * Reports the GPS state to gpsInterface on every location-provider change broadcast, reading it
 * with isGpsOPen on the context the broadcast brings. The receiver is registered on construction
 * and removed by onDestroy. With a null context both steps do nothing and no state is ever
 * reported.
 */
package com.dormerio.hearingassist.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager

/**
 * Watches the location switch: each time the location providers change, the listener hears
 * whether GPS is on. It listens until onDestroy.
 */
class GPS_Presenter(private val context: Context?, private val gpsInterface: GPS_Interface) {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            gpsInterface.gpsSwitchState(context.isGpsOPen())
        }
    }

    init {
        context?.registerReceiver(receiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
    }

    fun onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this must run once per presenter.
        context?.unregisterReceiver(receiver)
    }

    interface GPS_Interface {
        fun gpsSwitchState(gpsOpen: Boolean)
    }
}
