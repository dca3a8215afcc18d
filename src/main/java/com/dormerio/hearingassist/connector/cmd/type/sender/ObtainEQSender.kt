/*
 * Sends command 0x20 with a one-byte payload naming the channel: 1 for left, 2 for right, 3 for
 * both. channel must be called first, since payload reads it with !!. length matches the one-byte
 * payload: [0, 1] under version 2, else 2.
 */
package com.dormerio.hearingassist.connector.cmd.type.sender

import com.dormerio.hearingassist.connector.cmd.core.Command
import com.dormerio.hearingassist.entity.FunDynamic

class ObtainEQSender: Command() {

    override fun commandIndex(): Byte {
        return 0x20
    }

    private var channel: State? = null

    fun channel(state: State) :ObtainEQSender {
        this.channel = state
        return this
    }

    enum class State(val value: Byte) {
        Left(0x1), Right(0x2), All(0x3)
    }

    override fun length(): ByteArray {
        return if (FunDynamic.protocolVersion == 2){
            byteArrayOf(0x0,0x1)
        }else{
            byteArrayOf(0x2)
        }
    }

    override fun payload(): ByteArray {
        return byteArrayOf(channel!!.value)
    }

}
