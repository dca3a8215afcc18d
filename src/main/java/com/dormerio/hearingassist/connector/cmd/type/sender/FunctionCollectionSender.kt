/*
 * Supplies an outgoing command with fixed bytes to its Command base: header 0xAA, one-byte length
 * 0x01, command index 0xD8, and an empty payload.
 */
package com.dormerio.hearingassist.connector.cmd.type.sender

import com.dormerio.hearingassist.connector.cmd.core.Command

class FunctionCollectionSender : Command() {

    override fun header(): Byte {
        return 0xAA.toByte()
    }

    override fun length(): ByteArray {
        return byteArrayOf(0x01)
    }

    override fun commandIndex(): Byte {
        return 0xD8.toByte()
    }

    override fun payload(): ByteArray {
        return ByteArray(0)
    }
}
