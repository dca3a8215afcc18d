/*
 * Keeps an in-memory log: add appends a line and, if a listener is registered, delivers it
 * asynchronously on the Android main thread; register replaces any earlier listener.
 */
package com.dormerio.hearingassist.helper

import com.dormerio.hearingassist.connector.DualModelBluetoothConnectorProxy
import io.reactivex.Observable

class LogHelper {

    private val list = mutableListOf<String>()

    private var listener: ((String) -> Unit)? = null

    fun logs(): MutableList<String> {
        return list
    }

    fun add(content: String) {
        list.add(content)
        listener?.let {
            // The listener is captured here, so a delivery that is already queued still reaches it
            // after clearRegister.
            Observable.just(content).mainSubscribe { logMessage ->
                it.invoke(logMessage)
            }
        }
    }

    fun register(function: (String) -> Unit) {
        listener = function
    }

    fun clearRegister() {
        listener = null
    }

    companion object {
        @Volatile
        private var proxy: LogHelper? = null
        /**
         * Double-checked locking on a volatile field.
         */
        fun get(): LogHelper {
            if (proxy == null) {
                synchronized(DualModelBluetoothConnectorProxy::class.java) {
                    if (proxy == null) {
                        proxy = LogHelper()
                    }
                }
            }
            return proxy!!
        }
    }
}
