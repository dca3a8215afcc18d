/*
 * Keeps one process-wide proxy around a DualModeBluetoothConnector and wires it to ObserverBus.
 * create() builds the connector once and registers A2DP, GATT and scanner factories, a receiver
 * that posts incoming bytes as CommandReceiver events, and a listener that posts each State
 * change. The instance tracks measurement from successful StartMeasureReceiver and
 * EndMeasureReceiver events. After connect(), it forwards each CommandSender posted on the bus to
 * the connector's sender. Members reach the connector through the static proxy with !!, so get()
 * or create() must run before connect, disconnect or connector().
 */
package com.dormerio.hearingassist.connector

import android.util.Log

import com.dormerio.hearingassist.app.HearingAssistApplication
import com.dormerio.hearingassist.connector.cmd.core.CommandReceiver
import com.dormerio.hearingassist.connector.cmd.core.CommandSender
import com.dormerio.hearingassist.connector.cmd.type.receiver.EndMeasureReceiver
import com.dormerio.hearingassist.connector.cmd.type.receiver.StartMeasureReceiver
import com.dormerio.hearingassist.connector.kernel.Connector
import com.dormerio.hearingassist.connector.kernel.DualModeReceiver
import com.dormerio.hearingassist.connector.kernel.OnDualModeConnectionStateListener
import com.dormerio.hearingassist.connector.kernel.factory.ConnectorA2dpFactory
import com.dormerio.hearingassist.connector.kernel.factory.ConnectorGattFactory
import com.dormerio.hearingassist.connector.kernel.factory.ConnectorScannerFactory
import com.dormerio.hearingassist.connector.kernel.impl.ConnectorA2dp
import com.dormerio.hearingassist.connector.kernel.impl.ConnectorGatt
import com.dormerio.hearingassist.connector.kernel.impl.ConnectorScanner
import com.dormerio.hearingassist.helper.subscribeWithDisposable
import com.dormerio.hearingassist.observerbus.ObserverBus

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class DualModelBluetoothConnectorProxy {

    companion object {
        private const val BUFFERSIZE = 20
        /**
         * Volatile so that a thread which skips the lock in create() sees the instance another
         * thread published.
         */
        @Volatile
        private var proxy: DualModelBluetoothConnectorProxy? = null
        private var TAG = "BluetoothConnectorProxy"

        fun get(): DualModelBluetoothConnectorProxy {
            if (proxy == null) {
                create()
            }
            return proxy!!
        }

        /**
         * Double-checked locking: the unlocked null test avoids the monitor once the proxy is
         * built, and the second test inside the lock stops two threads that both saw null from
         * building two proxies and connectors.
         */
        fun create(): DualModelBluetoothConnectorProxy {
            if (proxy == null) {
                synchronized(DualModelBluetoothConnectorProxy::class.java) {
                    if (proxy == null) {
                        proxy = DualModelBluetoothConnectorProxy()
                        proxy!!.connector = DualModeBluetoothConnector(HearingAssistApplication.context)
                        proxy!!.connector!!.adapter()
                                .registerA2dpFactory(object : ConnectorA2dpFactory {
                                    // Returns the linker's existing A2DP connector when it has
                                    // one, so repeated requests reuse it; the GATT and scanner
                                    // factories below follow the same rule.
                                    override fun createConnector(linker: ConnectorLinker): Connector {
                                        if (linker.a2dpConnector() == null) {
                                            return ConnectorA2dp(linker)
                                        }
                                        return linker.a2dpConnector()!!
                                    }
                                })
                                .registerGattFactory(object : ConnectorGattFactory {
                                    override fun createConnector(linker: ConnectorLinker): Connector {
                                        if (linker.gattConnector() == null) {
                                            return ConnectorGatt(linker)
                                        }
                                        return linker.gattConnector()!!
                                    }
                                })
                                .registerScannerFactory(object : ConnectorScannerFactory {
                                    override fun createConnector(linker: ConnectorLinker): Connector {
                                        if (linker.scannerConnector() == null) {
                                            return ConnectorScanner(linker)
                                        }
                                        return linker.scannerConnector()!!
                                    }
                                })
                                .registerReceiver(object : DualModeReceiver {
                                    override fun receive(bytes: ByteArray) {
                                        // Each raw packet from the device is turned into a command
                                        // by CommandReceiver.create and posted for bus
                                        // subscribers.
                                        ObserverBus.post(CommandReceiver.create(bytes))
                                    }
                                })

                                .dualModeConnectionStateListener(object : OnDualModeConnectionStateListener {
                                    override fun onStateChange(state: State) {
                                        ObserverBus.post(state)
                                    }
                                })
                    }
                }
            }
            return proxy!!
        }

        /**
         * Lookup table of ASCII hex digits indexed by nibble value, used by Bytes2HexString.
         */
        private val hex = "0123456789ABCDEF".toByteArray()
    }

    /**
     * Set only on the instance made in create(); methods read it through proxy rather than this.
     */
    private var connector: DualModeConnector? = null
    /**
     * True after a successful StartMeasureReceiver and false after a successful
     * EndMeasureReceiver; unsuccessful events leave it unchanged.
     */
    var isMeasure = false
        private set
    /**
     * Holds the two measurement subscriptions; forwarder holds the CommandSender subscription
     * separately, so connect() can replace it without ending measurement tracking.
     */
    private var disposable = CompositeDisposable()
    private val forwarder = CompositeDisposable()

    init {
        ObserverBus.toObservable(StartMeasureReceiver::class.java)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribeWithDisposable(disposable) {
                    if (it.isSuccessful) isMeasure = true
                }
        ObserverBus.toObservable(EndMeasureReceiver::class.java)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribeWithDisposable(disposable) {
                    if (it.isSuccessful) isMeasure = false
                }
    }

    /**
     * Runs on the forwarder's thread; logs the packet as hex, then passes it unchanged to the
     * adapter's sender.
     */
    private fun sendData(bytes: ByteArray) {
        Log.d(TAG, "sendData:${Bytes2HexString(bytes)}")
        proxy!!.connector!!.adapter().sender().send(bytes)
    }

    /**
     * Writes two uppercase digits per byte, high nibble first: 0x5A gives "5A", and -1 gives "FF"
     * because the sign-extended int shifted right by 4 is masked to 15. Null or empty input gives
     * an empty string.
     */
    fun Bytes2HexString(b: ByteArray?): String {
        if (b == null || b.isEmpty()) return ""
        val ret = ByteArray(2 * b.size)
        for (i in b.indices) {
            ret[i * 2 + 0] = hex[b[i].toInt() shr 4 and 0x0F]
            ret[i * 2 + 1] = hex[b[i].toInt() and 0x0F]
        }
        return String(ret)
    }


    fun connect() {
        proxy!!.connector!!.connect()
        // Each CommandSender posted after connecting is sent from a new thread, with its bytes
        // logged as hex. The forwarder of an earlier connect() goes first, so each command is sent
        // once.
        forwarder.clear()
        ObserverBus.toObservable(CommandSender::class.java)
                .observeOn(Schedulers.newThread())
                .subscribeWithDisposable(forwarder) {
                    sendData(it.bytes)
                }
    }

    fun connector() = proxy!!.connector!!


    /**
     * Disposing the current composite ends every subscription it holds; command forwarding ends
     * too.
     */
    fun disconnect() {
        proxy!!.connector!!.disconnect()
        // The composite is disposed, not cleared, and never replaced, so the measurement
        // subscriptions stay ended for this instance and isMeasure keeps its last value.
        disposable.dispose()
        forwarder.clear()
    }

    /**
     * Uses safe calls, so it reads false before create() has run instead of throwing.
     */
    val isConnected get() = proxy?.connector?.isConnected() ?: false
}
