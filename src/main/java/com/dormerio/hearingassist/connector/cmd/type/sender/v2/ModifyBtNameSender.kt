/*
 * Builds the rename command from an index byte, a two-byte length and then the name's bytes.
 */
package com.dormerio.hearingassist.connector.cmd.type.sender.v2

import com.dormerio.hearingassist.connector.cmd.core.Command

/**
 * Renames the earphone. The payload is the new name in UTF-8; the caller keeps it within
 * FunDynamic.btNameLength bytes.
 */
class ModifyBtNameSender : Command() {
    override fun commandIndex(): Byte = 0xca.toByte()

    /**
     * Counts bytes, not characters, so a three-byte UTF-8 character adds 3.
     */
    override fun length(): ByteArray = payload().size.int2bytes(2)

    override fun payload(): ByteArray = name.toByteArray()

    /**
     * Until name() is called, the payload is empty and the length is 0.
     */
    private var name = ""
    fun name(name: String): ModifyBtNameSender = apply {
        this.name = name
    }
}
