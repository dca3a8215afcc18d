package com.dormerio.hearingassist.stubs.device

// Stand-in part: the adapter shadow that StandInEarphone needs (add it to @Config(shadows = ...)).

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothAdapter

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
