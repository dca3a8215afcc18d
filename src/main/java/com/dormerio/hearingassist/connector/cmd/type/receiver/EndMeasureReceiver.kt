/*
 * Reports success only when the first payload byte equals 1; any other value counts as failure.
 */
package com.dormerio.hearingassist.connector.cmd.type.receiver

import com.dormerio.hearingassist.connector.cmd.core.CommandImpl

class EndMeasureReceiver(bytes: ByteArray) : CommandImpl(bytes) {

    val isSuccessful: Boolean
        get() = payload()[0].toInt() == 1
}
