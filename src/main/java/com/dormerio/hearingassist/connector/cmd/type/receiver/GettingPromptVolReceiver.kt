/*
 * Exposes the first payload byte as the volume, sign-extended, so a byte of 0xFF reads as -1.
 */
package com.dormerio.hearingassist.connector.cmd.type.receiver

import com.dormerio.hearingassist.connector.cmd.core.CommandImpl

class GettingPromptVolReceiver(bytes: ByteArray) : CommandImpl(bytes) {

    fun vol(): Int {
        return payload()[0].toInt()
    }
}
