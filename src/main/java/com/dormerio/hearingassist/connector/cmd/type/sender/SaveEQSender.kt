/*
 * Sends command 0x22 whose payload is a time in whole seconds written as four bytes. length gives
 * the two-byte size 4 under protocol version 2 and 5 otherwise.
 */
package com.dormerio.hearingassist.connector.cmd.type.sender

import com.dormerio.hearingassist.connector.cmd.core.Command
import com.dormerio.hearingassist.entity.FunDynamic
import com.dormerio.hearingassist.helper.byteArrayOfs

class SaveEQSender: Command() {

    override fun commandIndex(): Byte {
        return 0x22
    }

    override fun length(): ByteArray {
        return if (FunDynamic.protocolVersion == 2){
            payload().size.int2bytes(2)
        }else{
            byteArrayOf((payload().size + 1).toByte())
        }
    }

    override fun payload(): ByteArray {
        return byteArrayOfs(time.long2bytes())
    }

    private var name:String = ""
    fun setName(content:String): SaveEQSender{
        this.name = content
        return this
    }

    /**
     * Held in seconds and written by payload lowest byte first, so 0x12345678 goes out as 78 56 34
     * 12.
     */
    private var time: Int = 0
    fun setTime(time: Long): SaveEQSender {
        // Converts milliseconds to whole seconds, dropping the remainder, so 5999 becomes 5.
        this.time = (time / 1000).toInt()
        return this
    }
    // little-endian, lowest byte first
    private fun Int.long2bytes(): ByteArray
            = byteArrayOf(
        (this and (0xff)).toByte(),
        (this shr 8 and (0xff)).toByte(),
        (this shr 16 and (0xff)).toByte(),
        (this shr 24 and (0xff)).toByte()
    )
}
