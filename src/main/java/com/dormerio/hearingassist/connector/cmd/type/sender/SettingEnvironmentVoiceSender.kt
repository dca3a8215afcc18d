/*
 * Builds the command that turns environment sound on or off, with length and payload bytes shaped
 * by FunDynamic.protocolVersion. Call setValue before payload() is read, since payload() uses
 * whatever value holds at that moment.
 */
package com.dormerio.hearingassist.connector.cmd.type.sender

import com.dormerio.hearingassist.connector.cmd.core.Command
import com.dormerio.hearingassist.entity.FunDynamic

/**
 * 环境声开关设置信息
 *
 * 0: off 1: on.
 */
class SettingEnvironmentVoiceSender : Command() {

    /**
     * Under version 2 the length equals the 3-byte payload; otherwise it is 3 for a 2-byte
     * payload, one more than the payload.
     */
    override fun length(): ByteArray = if (FunDynamic.protocolVersion == 2) {
        byteArrayOf(0x00, 0x03)
    } else {
        byteArrayOf(0x03)
    }

    override fun payload(): ByteArray {
        return if (FunDynamic.protocolVersion == 2) {
            byteArrayOf(0x04, 0x01, value.toByte())
        } else {
            byteArrayOf(0x03, value.toByte())
        }
    }

    private var value: Int = 0
    fun setValue(value: Int): SettingEnvironmentVoiceSender = apply {
        this.value = value
    }

    override fun commandIndex(): Byte = 0xc1.toByte()
}
