/*
 * Ends a measurement with command 0x25 and no payload. Creating an instance logs and at once posts
 * to ObserverBus an EndMeasureReceiver built from a fixed frame for the current protocol version,
 * so the post happens at construction. length gives [0, 0] under version 2 and [1] otherwise.
 */
package com.dormerio.hearingassist.connector.cmd.type.sender

import com.dormerio.hearingassist.connector.cmd.core.Command
import com.dormerio.hearingassist.connector.cmd.type.receiver.EndMeasureReceiver
import com.dormerio.hearingassist.entity.FunDynamic
import com.dormerio.hearingassist.observerbus.ObserverBus
import com.orhanobut.logger.Logger

class EndMeasureSender: Command() {

    override fun commandIndex(): Byte {
        return 0x25
    }

    init {
        Logger.t("measure").v("结束测试")
        ObserverBus.post(
            EndMeasureReceiver(
            if (FunDynamic.protocolVersion == 2){
                byteArrayOf(0xbb.toByte(),0xef.toByte(),0x25,0x0,0x1,0x1)
            } else{
                byteArrayOf(0xbb.toByte() ,0x2 , 0x25 , 0x1)
            }
        )
        )
    }

    override fun length(): ByteArray {
        return if (FunDynamic.protocolVersion == 2){
            byteArrayOf(0x0,0x0)
        }else{
            byteArrayOf(0x1)
        }
    }
}
