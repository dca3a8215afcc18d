/*
 * Outgoing packet queue: peek and poll call DualModeLock's synchronizedWait while the queue is
 * empty, and offer calls synchronizedNotify after each insert.
 */
package com.dormerio.hearingassist.connector

import java.util.LinkedList

class QueueSender : LinkedList<ByteArray>() {


    private val lock: DualModeLock = DualModeLock()

    override fun contains(element: ByteArray): Boolean {
        return super.contains(element)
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

    override fun peek(): ByteArray? {
            // Waits only once and then reads the head again, so it can still return null if woken
            // while the queue is empty.
            if (super.peek() == null) {
                lock.synchronizedWait()
            }
            return super.peek()
    }

    override fun offer(element: ByteArray): Boolean {
            val value = super.offer(element)
            lock.synchronizedNotify()
            return value
    }

    override fun poll(): ByteArray? {
            peek()
            // Returns an empty array instead of null when nothing was queued.
            return super.poll() ?: byteArrayOf()
    }
}
