/*
 * Reads one unsigned value from 0 to 255 out of the reply, choosing the payload byte by the global
 * FunDynamic.protocolVersion.
 */
package com.dormerio.hearingassist.connector.cmd.type.receiver

import com.dormerio.hearingassist.connector.cmd.core.CommandImpl
import com.dormerio.hearingassist.entity.FunDynamic

class GettingEnvironmentVoiceReceiver(bytes: ByteArray) : CommandImpl(bytes) {

    fun value(): Int {
        if (FunDynamic.protocolVersion == 2) {
            return payload()[2].toUByte().toInt()
        } else {
            // On other protocol versions, a one-byte payload gives 0; otherwise byte 1 is read, so
            // 0xC8 gives 200.
            return if (payload().size == 1) {
                0
            } else payload()[1].toUByte().toInt()
        }
    }
}
