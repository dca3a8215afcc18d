/*
 * Reports success only when the first payload byte equals 1; any other value means failure.
 */
package com.dormerio.hearingassist.connector.cmd.type.receiver.v2

import com.dormerio.hearingassist.connector.cmd.core.CommandImpl

class ModifyBtNameReceiver(bytes: ByteArray) : CommandImpl(bytes) {

    fun isSuccessful(): Boolean {
        return payload()[0].toInt() == 1
    }
}
