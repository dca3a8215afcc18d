/*
 * Queues incoming device packets, checks their checksums and, outside protocol version 2, joins
 * split packets back into whole frames on poll. With version 2, poll returns each queued packet as
 * it is.
 */
package com.dormerio.hearingassist.connector

import com.dormerio.hearingassist.entity.FunDynamic

import java.util.LinkedList

class QueueReceiver : LinkedList<ByteArray>() {

    companion object {
        /**
         * Version 2: the last byte must equal the low 8 bits of the sum of all other bytes, so [01
         * 02 03 06] passes. Otherwise the last two bytes, high byte first, must equal the sum of
         * the bytes before them plus 0x2019: [10 20 20 49] sums to 0x30, plus 0x2019 is 0x2049,
         * which matches. The array needs at least one byte, or two outside version 2.
         */
        fun valid(command : ByteArray) : Boolean{
            if (FunDynamic.protocolVersion == 2) {
                val check = command[command.size -1].toInt() and 0xff
                var sum = 0
                for (i in command.indices) {
                    if (i != command.size -1){
                        sum += command[i].toInt() and 0xff
                    }
                }
                return check == (sum and (0xff))
            }
            val check = ((command[command.size -2] .toInt() shl 8 and (0xff00)) + (command[command.size - 1].toInt() and (0xff)))
            var sum = 0
            for (i in 0 until command.size - 1){
                if (i < command.size -2){
                    sum += command[i].toInt() and (0xff)
                }
            }
            sum += 0x2019
            return sum == (check)
        }
    }

    override val size: Int
        get() {
            return super.size
        }

    override fun indexOf(element: ByteArray): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ByteArray): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: ByteArray) = super.remove(element)

    override fun removeAt(index: Int) = super.removeAt(index)

    /**
     * Adds packets from the head until the head's length byte equals the running size minus 4,
     * then removes those packets and returns them joined. For example, a 20-byte head with byte 1
     * equal to 30, followed by a 14-byte packet, gives a 34-byte frame. If no prefix matches, poll
     * returns null and the queue is left untouched.
     */
    override fun poll(): ByteArray? {
        if (FunDynamic.protocolVersion == 2) return super.poll()
        var value: ByteArray? = null
        if (peek() != null) {
            val cache = LinkedList<ByteArray>()
            var packSize = 0
            for (i in 0 until size) {
                cache.offer(get(i))
                packSize += get(i).size
                // the second byte of the head packet holds the payload length of the whole frame
                if ((peek()!![1].toInt() and 0xff) == packSize - 4) {
                    value = ByteArray(packSize)
                    var length = 0
                    for (it in cache) {
                        remove(it)
                        System.arraycopy(it, 0, value, length, it.size)
                        length += it.size
                    }
                    break
                }
            }
        }
        return value

    }
}
