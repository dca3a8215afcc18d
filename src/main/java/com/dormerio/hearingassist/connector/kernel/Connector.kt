/*
 * Contract for a link that connects, reports its connection progress, and releases.
 */
package com.dormerio.hearingassist.connector.kernel

interface Connector {
    fun connect(): Boolean
    fun isConnected(): Boolean
    fun isConnecting(): Boolean
    fun release()
}
