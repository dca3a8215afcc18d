/*
 * Waits for the system A2DP profile to report a connection, then reads the connected devices
 * through a profile proxy and accepts those whose address prefix appears in DORMERIO_MAC.
 * connect() polls once a second on a new thread and waits on a DualModeLock until a proxy callback
 * or release() calls synchronizedNotify. It then returns isConnected. Each outcome is reported
 * through the linker's dualModeConnectionStateListener, and an accepted device is handed to
 * linker.a2dpDevice. The constructor registers the instance with the linker, so building one
 * attaches it.
 */
package com.dormerio.hearingassist.connector.kernel.impl

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile

import com.dormerio.hearingassist.connector.AutoDisposable
import com.dormerio.hearingassist.connector.ConnectorLinker
import com.dormerio.hearingassist.connector.DualModeLock
import com.dormerio.hearingassist.connector.State
import com.dormerio.hearingassist.connector.kernel.Connector
import com.dormerio.hearingassist.constant.DORMERIO_MAC
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale
import java.util.concurrent.TimeUnit

class ConnectorA2dp constructor(var linker: ConnectorLinker) : Connector, BluetoothProfile.ServiceListener {

    companion object {
        const val TAG: String = "Connector"
    }

    /**
     * Pairs the synchronizedWait in connect() with the synchronizedNotify calls in release and the
     * service callbacks.
     */
    private var lock = DualModeLock()

    /**
     * The polling subscription, disposed once A2DP is seen connected, at the start of each
     * connect(), and in release.
     */
    private var disposable: Disposable? = null

    /**
     * Set to true only in the proxy device path, and cleared by connect and release; connect
     * returns it after the wait.
     */
    private var isConnected: Boolean = false
    private var isConnecting: Boolean = false

    init {
        this.linker.a2dpConnector(this)
    }

    /**
     * 连接经典蓝牙a2dp协议
     */
    override fun connect(): Boolean {
        // Clears the result so the value returned after the wait comes from this attempt's
        // callbacks.
        isConnected = false
        isConnecting = true
        Logger.t(TAG).v("=====================================================================================")
        linker.dualModeConnectionStateListener().onStateChange(State.A2DP_CONNECTING)
        Logger.t(TAG).v("a2dp connecting ")
        // Drops any poll left from an earlier call, so only one interval runs at a time.
        disposable?.apply { if (!isDisposed) dispose() }
        // Polls every second, starting after one second, until the adapter reports STATE_CONNECTED
        // for A2DP. It then requests a proxy whose onServiceConnected continues the flow; the poll
        // itself has no time limit, and release() ends it.
        disposable = Observable.interval(1, 1, TimeUnit.SECONDS, Schedulers.newThread())
                .doOnNext { Logger.t(TAG).v("a2dp waiting") }
                .map { linker.bluetoothAdapter().getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED }
                .filter { it }
                .subscribe {
                    Logger.t(TAG).v("a2dp connected")
                    // disposable is already assigned here, because the first tick arrives a second
                    // after subscribe returns; disposing stops further proxy requests.
                    disposable!!.dispose()
                    linker.bluetoothAdapter()
                            .getProfileProxy(linker.context(), this, BluetoothProfile.A2DP)
                }
        // Waits here until a callback or release notifies, then reports whatever isConnected was
        // left at.
        lock.synchronizedWait()
        isConnecting = false
        return isConnected
    }

    override fun isConnected(): Boolean = isConnected

    override fun isConnecting(): Boolean = isConnecting

    /**
     * 释放资源
     */
    override fun release() {
        isConnecting = false
        isConnected = false
        // Clears the linker and stops polling before waking the waiter, which then returns false.
        linker.clear()
        disposable?.apply { if (!isDisposed) dispose() }
        lock.synchronizedNotify()
    }

    // 监听到服务连接成功
    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
        val devices = proxy.connectedDevices
        // When there is no connected device, this closes the proxy, wakes connect() and reports
        // A2DP_DISCONNECT.
        if (devices.isEmpty()) {
            linker.bluetoothAdapter().closeProfileProxy(BluetoothProfile.A2DP, proxy)
            lock.synchronizedNotify()
            linker.dualModeConnectionStateListener().onStateChange(State.A2DP_DISCONNECT)
            return
        }
        val legitimateDevices = devices.filter {
            // substring(0, 8) keeps the first three octets and two colons, uppercased, for
            // matching against DORMERIO_MAC.
            DORMERIO_MAC.contains(it.address.uppercase().substring(0, 8))
        }
        // Devices are connected but none matches the prefix list, so this is reported as
        // ILLEGITIMATE_DEVICE instead of a disconnect.
        if (legitimateDevices.isEmpty()) {
            linker.bluetoothAdapter().closeProfileProxy(BluetoothProfile.A2DP, proxy)
            lock.synchronizedNotify()
            linker.dualModeConnectionStateListener().onStateChange(State.ILLEGITIMATE_DEVICE)
            return
        }
        Logger.t(TAG).v("a2dp service connected")
        Observable.just(legitimateDevices)
                .filter {
                    val isEmpty = it.isEmpty()
                    if (isEmpty) {
                        Logger.t(TAG).v("a2dp proxy device is empty")
                        lock.synchronizedNotify()
                        linker.dualModeConnectionStateListener().onStateChange(State.A2DP_DISCONNECT)
                    }
                    !isEmpty
                }
                .map { list -> list.toTypedArray() }
                .flatMap { array: Array<BluetoothDevice> ->
                    Observable.fromArray(*array)
                }.filter { device ->
                    proxy.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED
                }.subscribe(object : AutoDisposable<BluetoothDevice>() {
                    // Runs for each matching device that the proxy reports as STATE_CONNECTED.
                    // Each one overwrites linker.a2dpDevice, so with several the last wins;
                    // isConnected marks success for onComplete.
                    override fun onNext(t: BluetoothDevice) {
                        linker.a2dpDevice(t)
                        Logger.t(TAG).v("a2dp name:${t.name} , address:${t.address}")
                        isConnected = true
                    }

                    // Runs when the device stream ends. On success it closes the proxy, wakes
                    // connect() and reports A2DP_CONNECTED; if no device passed the
                    // STATE_CONNECTED filter, it closes the proxy and goes through
                    // onServiceDisconnected.
                    override fun onComplete() {
                        if (isConnected) {
                            linker.bluetoothAdapter().closeProfileProxy(BluetoothProfile.A2DP, proxy)
                            // isConnected is already true when the waiter wakes, so connect()
                            // returns true.
                            lock.synchronizedNotify()
                            linker.dualModeConnectionStateListener().onStateChange(State.A2DP_CONNECTED)
                            Logger.t(TAG).v("a2dp be retrieved")
                        } else {
                            linker.bluetoothAdapter().closeProfileProxy(BluetoothProfile.A2DP, proxy)
                            onServiceDisconnected(0)
                        }
                        super.onComplete()
                    }
                })
    }

    /**
     * 服务断开连接
     */
    override fun onServiceDisconnected(profile: Int) {
        // Also reached from onComplete with profile 0; wakes connect() and reports A2DP_DISCONNECT
        // without changing isConnected.
        Logger.t(TAG).v("a2dp service disconnected")
        lock.synchronizedNotify()
        linker.dualModeConnectionStateListener().onStateChange(State.A2DP_DISCONNECT)
    }

}
