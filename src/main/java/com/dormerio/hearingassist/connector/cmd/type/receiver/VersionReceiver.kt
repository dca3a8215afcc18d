/*
 * Turns the payload into a dotted version string and compares it two ways: byte by byte against
 * notSupportVersion, or as a weighted number for the music-mode check.
 */
package com.dormerio.hearingassist.connector.cmd.type.receiver

import com.dormerio.hearingassist.connector.cmd.core.CommandImpl
import com.dormerio.hearingassist.entity.FunDynamic
import kotlin.math.pow

class VersionReceiver(bytes: ByteArray) : CommandImpl(bytes) {

    companion object {
        val notSupportVersion = byteArrayOf(0x01, 0x01, 0x00, 0x00, 0x00, 0x00)
    }

    fun version(): String {
        return payload().foldIndexed(StringBuilder()) { index, builder, byte ->
            builder.append(byte.toString())
            builder.append(if (index < payload().size - 1) "." else "")
            builder
        }.toString()
    }

    fun isNotSupported(): Boolean {
        if (FunDynamic.protocolVersion == 2) {
            return false
        }
        // Compares byte by byte: the first lower byte means unsupported and the first higher byte
        // means supported. [1, 0, 9] is unsupported at index 1, and an exact match is supported.
        for (i in payload().indices) {
            if (payload()[i] < notSupportVersion[i]) return true else if (payload()[i] > notSupportVersion[i]) {
                return false
            }
        }
        return false
    }

    fun supportMusicMode(): Boolean {
        return handleVersion(version()) >= handleVersion("1.2.0.0")
    }

    /**
     * Part i (counting from 1) is multiplied by 100^(6 - i), with 6 being notSupportVersion.size.
     * So "1.2" gives 10,200,000,000, a dotless string is taken as a plain integer, and empty parts
     * add nothing.
     */
    private fun handleVersion(version: String): Long {
        var result: Long = 0
        if (!version.contains(".")) {
            result += version.toInt()
        } else {
            if (version.isEmpty()) return 0
            val array = version.split("\\.".toRegex()).toTypedArray()

            for (i in 1..array.size) {
                val str = array[i - 1]
                if (!str.isEmpty()) {
                    result += (str.toInt() * 100.0.pow(notSupportVersion.size - i)).toLong()
                }
            }
        }
        return result
    }
}
