/*
 * Receives connection State changes, such as A2DP_CONNECTING or A2DP_CONNECTED.
 */
package com.dormerio.hearingassist.connector.kernel

import com.dormerio.hearingassist.connector.State

interface OnDualModeConnectionStateListener {
    fun onStateChange(state: State)
}
