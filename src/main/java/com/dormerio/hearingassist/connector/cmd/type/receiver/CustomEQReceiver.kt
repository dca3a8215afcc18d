/*
 * Reads a custom EQ reply, where success means the first payload byte is exactly 1.
 */
package com.dormerio.hearingassist.connector.cmd.type.receiver

import com.dormerio.hearingassist.connector.cmd.core.CommandImpl

class CustomEQReceiver(bytes: ByteArray) : CommandImpl(bytes) {

    val isSuccess: Boolean
        get() = payload()[0].toInt() == 1
}
