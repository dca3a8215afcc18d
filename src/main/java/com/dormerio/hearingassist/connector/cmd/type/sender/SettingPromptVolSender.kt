/*
 * Builds command 0x06, which carries one on/off byte for the volume prompt taken from setVolume.
 */
package com.dormerio.hearingassist.connector.cmd.type.sender

import com.dormerio.hearingassist.connector.cmd.core.Command
import com.dormerio.hearingassist.entity.FunDynamic

/**
 * 音量提示 开关
 *
 * 0:音量提示 关 1:音量提示 开
 */
class SettingPromptVolSender : Command() {
    override fun commandIndex(): Byte = 0x06

    /**
     * The length is 0x0001 under version 2, and 2 otherwise for the same 1-byte payload.
     */
    override fun length(): ByteArray {
        return if (FunDynamic.protocolVersion == 2) {
            byteArrayOf(0x00, 0x01)
        } else {
            byteArrayOf(0x02)
        }
    }

    override fun payload(): ByteArray {
        // toByte keeps only the low 8 bits, so 256 would be sent as 0.
        return byteArrayOf(vol.toByte())
    }

    private var vol: Int = 0
    fun setVolume(value: Int): SettingPromptVolSender = apply {
        this.vol = value
    }
}
