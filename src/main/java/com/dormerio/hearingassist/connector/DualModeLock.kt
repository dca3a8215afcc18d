/*
 * Lets one thread block until another signals it, using a private monitor that no one else can
 * lock.
 */
package com.dormerio.hearingassist.connector

/**
 * A plain monitor: synchronizedWait() parks the caller until the next synchronizedNotify(). A
 * notify with no waiter is not remembered.
 */
class DualModeLock {
    private val monitor = Object()

    /**
     * An interrupt while parked ends the wait with InterruptedException.
     */
    fun synchronizedWait() = synchronized(monitor) { monitor.wait() }

    fun synchronizedNotify() = synchronized(monitor) { monitor.notifyAll() }
}
