/*
 * Scans for BLE advertisements and pairs one with a known A2DP device: each scan result's
 * manufacturer data is turned into a 12-hex-digit string and compared with the A2DP addresses held
 * by the linker, and the product is then looked up in local storage by the first advertised
 * service UUID. connect() starts the scan and a 5-second timer, then blocks on the lock. The lock
 * is released by whichever comes first: a match in onScanResult, the timeout, or release(). The
 * isConnected flag is shared by the caller, the scan callback and the timer thread.
 */
package com.dormerio.hearingassist.connector.kernel.impl

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.text.TextUtils
import android.util.SparseArray
import com.dormerio.hearingassist.connector.AutoDisposable
import com.dormerio.hearingassist.connector.ConnectorLinker
import com.dormerio.hearingassist.connector.DualModeLock
import com.dormerio.hearingassist.connector.State
import com.dormerio.hearingassist.connector.kernel.Connector
import com.dormerio.hearingassist.entity.FunDynamic
import com.dormerio.hearingassist.helper.toJson
import com.dormerio.hearingassist.lite.BleDevice
import com.dormerio.hearingassist.lite.BleDeviceLite
import com.dravetra.onlite.OnLiteFactory
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ConnectorScanner(protected val linker: ConnectorLinker) : ScanCallback(), Connector {
    private var isConnected: Boolean = false
    private var isConnecting: Boolean = false
    private var timeDisposable: Disposable? = null
    private var lock: DualModeLock = DualModeLock()

    /**
     * Hands this instance to the linker as soon as it is built.
     */
    init {
        linker.scannerConnector(this)
    }

    override fun isConnected(): Boolean {
        return isConnected
    }

    override fun isConnecting(): Boolean {
        return isConnecting
    }

    /**
     * Blocks the calling thread until the lock is notified, then returns true only if onScanResult
     * accepted a device.
     */
    override fun connect() : Boolean {
        isConnected = false;
        isConnecting = true;

        linker.dualModeConnectionStateListener().onStateChange(State.SCAN_START)
        Logger.t(TAG).v("scan start")

        // If the adapter returns no scanner, no scan runs and only the timer or release() ends the
        // wait.
        linker.bluetoothAdapter().bluetoothLeScanner?.startScan(this)

        // Cancels a timer left from an earlier call, so its timeout cannot end this attempt.
        if (null != timeDisposable && !timeDisposable!!.isDisposed) {
            timeDisposable!!.dispose()
        }

        timeDisposable = Observable.just(0).delay(5, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .subscribe {
                // onNext sets isConnected before notifying, so a late timer does nothing once a
                // device is found.
                if (isConnected) {
                    return@subscribe
                }

                linker.bluetoothAdapter().bluetoothLeScanner?.stopScan(this@ConnectorScanner)
                Logger.t(TAG).v("scan timeout")
                Logger.t(TAG).v("scan timeout")

                lock.synchronizedNotify()

                linker.dualModeConnectionStateListener().onStateChange(State.SCAN_TIMEOUT)
                linker.dualModeConnectionStateListener().onStateChange(State.SCAN_FINISH)
            }

        lock.synchronizedWait()

        isConnecting = false

        return isConnected
    }

    override fun release() {
        // Notifying at the end lets a connect() blocked in synchronizedWait return false.
        linker.bluetoothAdapter().bluetoothLeScanner?.stopScan(this)

        isConnecting = false;
        isConnected = false;

        if (null != timeDisposable && !timeDisposable!!.isDisposed) {
            timeDisposable!!.dispose()
        }

        lock.synchronizedNotify()
    }

    override fun onScanResult(callbackType: Int, result: ScanResult) {
        // There is no scheduler, so the chain runs on the scan-callback thread for each result.
        Observable.just(result)
            .map {
                it.scanRecord
            }
            .doOnNext {
                Logger.t(TAG).v("找到ble: $DORMERIO_BLE_NAME")
            }
            .map {
                it.manufacturerSpecificData
            }
            .map {
                manufacturerSpecificData2String(it)
            }
            .filter {
                // Passes only when the string equals an A2DP address with colons removed and in
                // upper case. On a match, the linker keeps that device alone and stores its
                // address and name.
                var support_a2dp = false

                linker.a2dpDevice().forEach { a2dpDevice ->
                    val address = a2dpDevice.address.replace(":", "").uppercase()
                    if (address == it) {
                        linker.a2dpAddress(a2dpDevice.address)
                        linker.a2dpName(a2dpDevice.name)
                        support_a2dp = true

                        linker.a2dpDevice().clear()
                        linker.a2dpDevice(a2dpDevice)
                    }
                }

                support_a2dp
            }
            .doOnNext {
                Logger.t(TAG).v("匹配到ble: $DORMERIO_BLE_NAME")
            }
            .map {
                val liteFactory = OnLiteFactory.create(BleDeviceLite::class.java)
                val bleDevice = BleDevice()
                // The first advertised service UUID is the lookup key for the local product table.
                bleDevice.productSearchUuid = result.scanRecord?.serviceUuids?.get(0)?.uuid.toString()
                liteFactory.select(bleDevice)
            }
            .doOnNext { bleDeviceList ->
                if (bleDeviceList.size != 1) {
                    Logger.t(TAG).v("本地没有找到对应产品")
                }
            }
            .filter { bleDeviceList ->
                bleDeviceList.size == 1
            }
            .doOnNext { bleDeviceList ->
                Logger.t(TAG).v("本地找到对应产品")
            }
            .map {
                it[0]
            }.subscribe(object : AutoDisposable<BleDevice>() {
                override fun onNext(device: BleDevice) {
                    // Set before the notify below, so connect() returns true and the timer skips
                    // its timeout.
                    isConnected = true
                    linker.bluetoothAdapter().bluetoothLeScanner.stopScan(this@ConnectorScanner)
                    linker.bleAddress(result.device.address)
                        .bleName(if (TextUtils.isEmpty(result.device.name)) DORMERIO_BLE_NAME else result.device.name)
                        .bleDevice(device)

                    val manufacturerSpecificData = result.scanRecord?.manufacturerSpecificData
                    // Reads the version from the same manufacturer data that produced the match.
                    setProtocolVersion(manufacturerSpecificData!!)

                    Logger.t(TAG)
                        .v("name:${linker.a2dpName()} , scan name:${linker.bleName()} , address:${linker.bleAddress()} , device:${if (linker.bleDevice() != null) toJson(linker.bleDevice()!!) else null}")
                    Logger.t(TAG).v("scan finish")

                    lock.synchronizedNotify()

                    linker.dualModeConnectionStateListener().onStateChange(State.SCAN_FOUND)
                    linker.dualModeConnectionStateListener().onStateChange(State.SCAN_FINISH)
                }
            })
    }

    // Long manufacturer data: first six bytes as hex; otherwise key (little endian) followed by the whole data.
    private fun manufacturerSpecificData2String(bytes: SparseArray<ByteArray>): String {
        // Example: with 8 or more bytes, 11 22 33 44 55 66 01 02 gives "112233445566".
        if (bytes.valueAt(0).size > 7) {
            return bytes2hex(bytes.valueAt(0).slice(0..5).toByteArray()).uppercase()
        }

        // Example: key 0x2211 with data 33 44 55 66 gives "1122" + "33445566" = "112233445566".
        return "${bytes2hex(int2bytes(bytes.keyAt(0)))}${bytes2hex(bytes.valueAt(0))}".uppercase()
    }

    // Bytes 6 and 7 of long manufacturer data hold protocol version and encryption type.
    private fun setProtocolVersion(bytes: SparseArray<ByteArray>) {
        if (bytes.valueAt(0).size > 7) {
            // toUByte keeps a byte such as 0xFF as 255 instead of -1.
            FunDynamic.protocolVersion = bytes.valueAt(0)[6].toUByte().toInt()
            FunDynamic.encryptionType = bytes.valueAt(0)[7].toUByte().toInt()
        } else {
            // Short data sets version 1 and leaves encryptionType unchanged.
            FunDynamic.protocolVersion = 1
        }
    }

    private fun bytes2hex(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (byte in bytes)
            // Formatter treats a negative Byte as unsigned, so -1 prints as "ff", two digits for
            // every byte.
            sb.append("%02x".format(byte))
        return sb.toString()
    }

    private fun int2bytes(int: Int): ByteArray {
        // Keeps only the low 16 bits, low byte first. For example, 0x2211 becomes [0x11, 0x22].
        return byteArrayOf((int and 0xFF).toByte(), (int shr 8 and 0xFF).toByte())
    }

    companion object {
        const val TAG = "connector"
        const val DORMERIO_BLE_NAME = "DORMERIO BLE"
        const val SUPPORT_MODEL = "W330FT"
    }
}
