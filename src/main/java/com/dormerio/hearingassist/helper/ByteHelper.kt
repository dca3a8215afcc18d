/*
 * Byte helpers for frames. They join arrays, compute a sum checksum whose size depends on
 * FunDynamic.protocolVersion, and convert an Int to and from four little-endian bytes.
 */
package com.dormerio.hearingassist.helper

import com.dormerio.hearingassist.entity.FunDynamic

fun byteArrayOfs(vararg bytes: ByteArray): ByteArray {
    val list = mutableListOf<Byte>()
    for (item in bytes) {
        list.addAll(item.toList())
    }
    return list.toByteArray()
}

fun generateCrc(data: ByteArray): ByteArray {
    // Version 2 returns one byte, the low 8 bits of the unsigned byte sum: [0x01, 0xFF] sums to
    // 0x100 and gives [0x00]. Any other version seeds the sum with 0x2019 and returns its two low
    // bytes, high byte first: the same data gives 0x2119, so [0x21, 0x19].
    if (FunDynamic.protocolVersion == 2) {
        var addData = 0
        data.forEach {
            addData += (it.toInt() and 0xff)
        }
        return byteArrayOf((addData and 0xff).toByte())
    } else {
        var addData = 0x2019
        data.forEach {
            addData += (it.toInt() and 0xff)
        }
        return byteArrayOf((addData shr 8).toByte(), (addData and 0xff).toByte())
    }
}

/**
 * Reads a little-endian int from the first four bytes
 *
 */
fun toInt(bytes: ByteArray): Int {
    var res = 0
    for (i in 0..3) {
        // Masking with 0xff stops sign extension, so byte 0xFF adds 255, not -1.
        res += ((bytes[i].toInt() and 0xff) shl (i * 8))
    }
    return res
}

/**
 * Writes an int as four little-endian bytes
 *
 */
fun toBytes(number: Int): ByteArray {
    return byteArrayOf(
        number.toByte(),
        (number shr 8).toByte(),
        (number shr 16).toByte(),
        (number shr 24).toByte()
    )
}
