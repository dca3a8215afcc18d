/*
 * Builds command 0xa1, which carries a single on/off byte for music mode set through the chainable
 * setState.
 */
package com.dormerio.hearingassist.connector.cmd.type.sender

import com.dormerio.hearingassist.connector.cmd.core.Command
import com.dormerio.hearingassist.entity.FunDynamic

/**
 * 音乐模式 开关
 *
 * 0:音乐模式 关 1:音乐模式 开
 */
class SettingMusicModeSender : Command() {
    override fun commandIndex(): Byte = 0xa1.toByte()
    /**
     * Version 2 counts only the one payload byte; other versions send 2, one more than the
     * payload.
     */
    override fun length(): ByteArray {
        return if (FunDynamic.protocolVersion == 2) {
            byteArrayOf(0x00, 0x01)
        } else {
            byteArrayOf(0x02)
        }
    }

    override fun payload(): ByteArray {
        return byteArrayOf(state.toByte())
    }

    private var state: Int = 0
    fun setState(value: Int): SettingMusicModeSender = apply {
        this.state = value
    }
}
