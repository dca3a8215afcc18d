/*
 * Callback that accepts raw byte arrays arriving over the link.
 */
package com.dormerio.hearingassist.connector.kernel

interface DualModeReceiver {
    fun receive(bytes: ByteArray)
}
