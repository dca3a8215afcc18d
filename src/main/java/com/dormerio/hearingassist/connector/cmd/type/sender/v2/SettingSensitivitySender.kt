/*
 * Builds command 0xfe carrying one sensitivity byte set through the chainable setSensitivity. Its
 * length is always the two bytes 0x00 0x01, whatever FunDynamic.protocolVersion holds.
 */
package com.dormerio.hearingassist.connector.cmd.type.sender.v2

import com.dormerio.hearingassist.connector.cmd.core.Command

class SettingSensitivitySender : Command() {
    override fun commandIndex(): Byte = 0xfe.toByte()
    override fun length(): ByteArray {
        return byteArrayOf(0x00, 0x01)
    }

    override fun payload(): ByteArray {
        return byteArrayOf(sensitivity.toByte())
    }

    private var sensitivity = 0
    fun setSensitivity(sensitivity: Int): SettingSensitivitySender = apply {
        this.sensitivity = sensitivity
    }
}
