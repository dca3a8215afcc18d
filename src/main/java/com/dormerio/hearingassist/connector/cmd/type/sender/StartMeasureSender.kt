/*
 * Builds the start-measurement command 0x24 with no payload of its own. Creating it also posts a
 * StartMeasureReceiver on ObserverBus, carrying a byte frame shaped for the current protocol
 * version.
 */
package com.dormerio.hearingassist.connector.cmd.type.sender

import com.dormerio.hearingassist.connector.cmd.core.Command
import com.dormerio.hearingassist.connector.cmd.type.receiver.StartMeasureReceiver
import com.dormerio.hearingassist.entity.FunDynamic
import com.dormerio.hearingassist.observerbus.ObserverBus
import com.orhanobut.logger.Logger

class StartMeasureSender : Command() {
    override fun commandIndex(): Byte = 0x24

    /**
     * The event is posted when the object is constructed, not when the command is sent, so each
     * instance posts once even if it never goes out.
     */
    init {
        Logger.t("measure").v("开始测试")
        val data = if (FunDynamic.protocolVersion == 2) {
            byteArrayOf(0xbb.toByte(), 0xef.toByte(), 0x24, 0x00, 0x01, 0x01)
        } else {
            byteArrayOf(0xbb.toByte(), 0x02, 0x24, 0x01)
        }
        ObserverBus.post(StartMeasureReceiver(data))
    }

    override fun length(): ByteArray {
        return if (FunDynamic.protocolVersion == 2) {
            byteArrayOf(0x00, 0x00)
        } else {
            byteArrayOf(0x01)
        }
    }
}
