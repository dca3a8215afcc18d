/*
 * Negative bytes still give two digits, so -1 gives "FF".
 */
package com.dormerio.hearingassist.connector

object DualModeHelper {
    /**
     * Upper-case hex with no separators, e.g. [0xAA, 0x01] gives "AA01".
     */
    fun bytes2hexString(bytes: ByteArray): String = bytes.joinToString("") { "%02X".format(it) }
}
