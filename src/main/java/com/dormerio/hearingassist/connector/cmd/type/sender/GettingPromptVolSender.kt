/*
 * Sends command 5 with no payload, with length [0, 0] for protocol version 2 and [1] otherwise.
 */
package com.dormerio.hearingassist.connector.cmd.type.sender

import com.dormerio.hearingassist.connector.cmd.core.Command
import com.dormerio.hearingassist.entity.FunDynamic

class GettingPromptVolSender: Command() {
    override fun commandIndex(): Byte {
        return 5
    }

    override fun length(): ByteArray {
        return if (FunDynamic.protocolVersion == 2){
            byteArrayOf(0x0,0x0)
        }else{
            byteArrayOf(0x1)
        }
    }
}
