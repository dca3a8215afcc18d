/*
 * Reads payload bytes 0 to 3 as unsigned values from 0 to 255, in the order peer, lBattery,
 * rBattery, dBattery, so 0xFF gives 255.
 */
package com.dormerio.hearingassist.connector.cmd.type.receiver.v2

import com.dormerio.hearingassist.connector.cmd.core.CommandImpl

class GetBatteryReceiver(bytes: ByteArray) : CommandImpl(bytes) {

    fun peer(): Int {
        return payload()[0].toUByte().toInt()
    }

    fun lBattery(): Int {
        return payload()[1].toUByte().toInt()
    }

    fun rBattery(): Int {
        return payload()[2].toUByte().toInt()
    }

    fun dBattery(): Int {
        return payload()[3].toUByte().toInt()
    }
}
