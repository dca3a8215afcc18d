package com.dormerio.hearingassist.stubs.device

// Stand-in part: the adapter and scanner shadows that StandInEarphone needs (add them to
// @Config(shadows = ...)).

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowBluetoothLeScanner
import java.util.concurrent.ConcurrentHashMap

/**
 * As on a phone, closing a profile proxy leaves the profile service up and tells no listener.
 * Robolectric's own shadow drops the proxy and calls onServiceDisconnected, which would make the
 * app's A2DP step report a disconnect right after its success.
 */
@Implements(BluetoothAdapter::class)
class ShadowStandInBluetoothAdapter : ShadowBluetoothAdapter() {
    @Implementation
    override fun closeProfileProxy(profile: Int, proxy: BluetoothProfile?) {
    }
}

/** Notes the thread that starts each scan, so that the earphone answers once that thread waits. */
@Implements(BluetoothLeScanner::class)
class ShadowStandInBluetoothLeScanner : ShadowBluetoothLeScanner() {
    val starters = ConcurrentHashMap<ScanCallback, Thread>()

    @Implementation
    override fun startScan(filters: List<ScanFilter>?, settings: ScanSettings?, callback: ScanCallback) {
        // Beyond what Robolectric's startScan does, this records the calling thread for the
        // callback, and StandInEarphone.advertise reads starters to answer a scan only after that
        // thread waits.
        starters[callback] = Thread.currentThread()
        super.startScan(filters, settings, callback)
    }
}
