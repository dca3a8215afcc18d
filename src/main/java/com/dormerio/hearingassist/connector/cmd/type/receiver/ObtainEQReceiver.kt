/*
 * Decodes an EQ reply: byte 0 selects the channel, bytes 1 and 2 are signed compensation and gain,
 * and rr() keeps bytes 3 onward for db() to parse.
 */
package com.dormerio.hearingassist.connector.cmd.type.receiver

import com.dormerio.hearingassist.connector.cmd.core.CommandImpl

class ObtainEQReceiver(bytes: ByteArray) : CommandImpl(bytes) {

    fun channel(): State {
        return when (payload()[0].toInt()) {
            1    -> State.Left
            2    -> State.Right
            3    -> State.All
            else -> State.Unknown
        }
    }

    fun compensation(): Int {
        return payload()[1].toInt()
    }

    fun gain(): Int {
        return payload()[2].toInt()
    }

    fun rr(): ByteArray {
        return payload().slice(3..payload().size - 1).toByteArray()
    }

    fun db(): IntArray {
        val result = IntArray(6)
        val rr = rr()
        // Six 8-byte blocks use only their last two bytes, so rr needs at least 48 bytes. The
        // signed high byte makes each result a signed 16-bit number: 0xFF, 0x38 gives -200.
        for (i in 0..5) {
            val offset = i * 8
            // high byte at offset + 6, low byte at offset + 7
            result[i] = (rr[offset + 7].toInt() and 0xFF) or (rr[offset + 6].toInt() shl 8)
        }
        return result
    }

    enum class State(val value: Byte) {
        Left(0x01), Right(0x02), All(0x03), Unknown(0x00)
    }
}
