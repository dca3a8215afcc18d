/*
 * Builds command 0xc6 with no payload of its own. Its length field is 0x0000 under protocol
 * version 2 and 0x01 otherwise.
 */
package com.dormerio.hearingassist.connector.cmd.type.sender

import com.dormerio.hearingassist.connector.cmd.core.Command
import com.dormerio.hearingassist.entity.FunDynamic

class VersionSender : Command() {
    override fun commandIndex(): Byte = 0xc6.toByte()

    override fun length(): ByteArray {
        return if (FunDynamic.protocolVersion == 2) {
            byteArrayOf(0x00, 0x00)
        } else {
            byteArrayOf(0x01)
        }
    }
}
