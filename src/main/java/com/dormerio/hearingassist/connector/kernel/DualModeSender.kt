/*
 * Contract for pushing a raw byte array out over the link.
 */
package com.dormerio.hearingassist.connector.kernel

interface DualModeSender {
    fun send(bytes: ByteArray)
}
