/*
 * Reads fields out of a received frame by fixed offset, switching on FunDynamic.protocolVersion.
 * Version 2 takes the length from bytes 3 and 4 and starts the payload at 5. Version 1 takes the
 * length from byte 1 and starts the payload at 3.
 */
package com.dormerio.hearingassist.connector.cmd.core

import com.dormerio.hearingassist.entity.FunDynamic

abstract class CommandImpl(val bytes: ByteArray): Command() {

    override fun header(): Byte{
        return bytes[0]
    }

    override fun length(): ByteArray =
        if (FunDynamic.protocolVersion == 2)
            byteArrayOf(bytes[3], bytes[4])
        else
            byteArrayOf(bytes[1])

    override fun commandIndex(): Byte{
        return bytes[2]
    }

    override fun payload(): ByteArray {
        // The slice runs to the array's end, so any trailing CRC bytes stay in the payload.
        val pl = if (FunDynamic.protocolVersion == 2)
            bytes.slice(IntRange(5, bytes.size-1)).toByteArray()
        else
            bytes.slice(IntRange(3, bytes.size-1)).toByteArray()

        if (FunDynamic.encryptionType == 0x10)
            decrypt(pl)
        return pl
    }

    // 解密，目前不做处理
    private fun decrypt(bytes: ByteArray){
    }


}
