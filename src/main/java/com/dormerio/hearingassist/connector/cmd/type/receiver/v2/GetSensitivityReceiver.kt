/*
 * Returns the first payload byte as a signed Int, so values above 0x7F come out negative.
 */
package com.dormerio.hearingassist.connector.cmd.type.receiver.v2

import com.dormerio.hearingassist.connector.cmd.core.CommandImpl

class GetSensitivityReceiver(bytes: ByteArray) : CommandImpl(bytes) {

    fun sensitivity(): Int {
        return payload()[0].toInt()
    }
}
