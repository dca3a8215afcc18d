/*
 * Drives a Bluetooth LE GATT link for the hearing device and implements both the connector and the
 * sender roles the linker expects. connect() starts a GATT connection and blocks on a
 * DualModeLock. The lock is released by service discovery, by a disconnect callback or by
 * release(). Once the read characteristic's notification descriptor is written, an MTU is
 * requested and BLE_CONNECTED is reported. Incoming notifications pass through a QueueReceiver
 * before the linker gets the packet body. Outgoing bytes go straight to the write characteristic.
 */
package com.dormerio.hearingassist.connector.kernel.impl

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.os.Build

import com.dormerio.hearingassist.connector.ConnectorLinker
import com.dormerio.hearingassist.connector.DualModeHelper
import com.dormerio.hearingassist.connector.DualModeLock
import com.dormerio.hearingassist.connector.QueueReceiver
import com.dormerio.hearingassist.connector.State
import com.dormerio.hearingassist.connector.kernel.Connector
import com.dormerio.hearingassist.connector.kernel.DualModeSender
import com.dormerio.hearingassist.entity.FunDynamic
import com.orhanobut.logger.Logger

import java.util.Queue
import java.util.UUID

import org.json.JSONException

class ConnectorGatt(private val linker: ConnectorLinker) : BluetoothGattCallback(), Connector, DualModeSender {

    private var gatt: BluetoothGatt? = null

    private var gattWrite: BluetoothGattCharacteristic? = null

    private var gattRead: BluetoothGattCharacteristic? = null

    /**
     * Set true only on the successful path in onServicesDiscovered, and cleared by connect() and
     * release().
     */
    private var isConnected = false

    private var isConnecting = false

    /**
     * Counts consecutive failed writes. It is reset by any successful write and by a disconnect
     * callback.
     */
    private var sendFailCount = 0

    /**
     * Overwritten with whatever MTU the stack reports in onMtuChanged.
     */
    private var currentMTU = 20

    private var receiver: Queue<ByteArray> = QueueReceiver()

    private var lock = DualModeLock()

    /**
     * Registering here means the linker holds this instance from construction on, before any
     * connect() call.
     */
    init {
        this.linker.gattConnector(this)
        this.linker.sender(this)
    }

    override fun isConnected(): Boolean = this.isConnected

    override fun isConnecting(): Boolean = this.isConnecting

    /**
     * Returns only after one of the callbacks notifies the lock. The result is whatever
     * isConnected holds at that point, so service-discovery failures and disconnects both yield
     * false.
     */
    override fun connect(): Boolean {
        isConnected = false
        isConnecting = true
        linker.dualModeConnectionStateListener().onStateChange(State.BLE_CONNECTING)
        Logger.t(TAG).v("gatt connecting : ${linker.bleAddress()}")
        // From API level M, connectGatt accepts a transport argument, which forces an LE link.
        // Older versions use the overload without it.
        gatt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            linker.bluetoothAdapter().getRemoteDevice(linker.bleAddress())
                .connectGatt(linker.context(), false, this, BluetoothDevice.TRANSPORT_LE)
        } else {
            linker.bluetoothAdapter().getRemoteDevice(linker.bleAddress())
                .connectGatt(linker.context(), false, this)
        }
        // Blocks until the GATT callbacks report the connection outcome
        lock.synchronizedWait()
        isConnecting = false
        return isConnected
    }

    /**
     * The notify wakes a connect() that may still be waiting, so it returns false instead of
     * staying blocked.
     */
    override fun release() {
        isConnecting = false
        isConnected = false
        gatt?.disconnect()
        gatt = null
        gattWrite = null
        gattRead = null
        lock.synchronizedNotify()
    }

    /**
     * A connected state only starts service discovery. connect() is woken later, by
     * onServicesDiscovered.
     */
    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            Logger.t(TAG).v("gatt state connect")
            gatt.discoverServices()
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // Closing the GATT here, on every disconnect, also covers remote or unexpected drops.
            gatt.close()
            sendFailCount = 0
            Logger.t(TAG).d("gatt state disconnect")
            lock.synchronizedNotify()
            linker.dualModeConnectionStateListener().onStateChange(State.BLE_DISCONNECT)
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        Logger.t(TAG).v("gatt service discovered")
        try {
            val bluetoothService: BluetoothGattService? =
                gatt.getService(UUID.fromString(linker.bleDevice()?.productServiceUuid))
            if (bluetoothService == null) {
                Logger.t(TAG).v("gatt service not found")
                lock.synchronizedNotify()
                linker.dualModeConnectionStateListener().onStateChange(State.BLE_DISCONNECT)
                return
            } else
                Logger.t(TAG).v("gatt service founded")
            gattWrite =
                bluetoothService.getCharacteristic(UUID.fromString(linker.bleDevice()?.productWriteUuid))
            gattRead =
                bluetoothService.getCharacteristic(UUID.fromString(linker.bleDevice()?.productReadUuid))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // If either characteristic is missing, the waiting connect() is woken and the link is
        // reported lost.
        if (gattRead != null && gattWrite != null) {
            // isConnected becomes true as soon as the descriptor writes are issued. Their outcome
            // arrives separately in onDescriptorWrite.
            if (gatt.setCharacteristicNotification(gattRead, true)) {
                gattRead!!.descriptors.forEach {
                    it.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    gatt.writeDescriptor(it)
                }
                Logger.t(TAG).v("gatt service connected")
                isConnected = true
                lock.synchronizedNotify()
            } else {
                Logger.t(TAG).v("gatt characteristicNotification false")
                gatt.disconnect()
                lock.synchronizedNotify()
                linker.dualModeConnectionStateListener().onStateChange(State.BLE_DISCONNECT)
            }
        } else {
            Logger.t(TAG).v("gatt characteristic not found")
            lock.synchronizedNotify()
            linker.dualModeConnectionStateListener().onStateChange(State.BLE_DISCONNECT)
        }
    }

    /**
     * Each non-empty notification is offered to the receiver, and then one packet is polled. A
     * packet reaches the linker only if it is non-null and passes QueueReceiver.valid.
     */
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic
    ) {
        val readTemp = characteristic.value
        if (null != readTemp && readTemp.isNotEmpty()) {
            receiver.offer(readTemp)
            val validPacket = receiver.poll()
            if (validPacket != null) {
                if (!QueueReceiver.valid(validPacket)) {
                    Logger.t(TAG).v("数据包失效:" + DualModeHelper.bytes2hexString(validPacket))
                    return
                }
                // Trailing bytes to strip depend on the protocol version
                var size = if (FunDynamic.protocolVersion != 2) 2 else 1
                // For example, a 10-byte packet yields a 9-byte body under protocol version 2, and
                // an 8-byte body under any other version.
                var body = ByteArray(validPacket.size - size)
                System.arraycopy(validPacket, 0, body, 0, body.size)
                Logger.t(TAG).v("receive:" + DualModeHelper.bytes2hexString(body))
                linker.receive(body)
            }
        }
    }

    /**
     * Reacts only to descriptors of the configured read characteristic, matched by UUID string
     * ignoring case.
     */
    override fun onDescriptorWrite(
        gatt: BluetoothGatt?,
        descriptor: BluetoothGattDescriptor?,
        status: Int
    ) {
        super.onDescriptorWrite(gatt, descriptor, status)
        if (descriptor!!.characteristic.uuid.toString()
                .equals(UUID.fromString(linker.bleDevice()?.productReadUuid).toString(), true)
        ) {
            Logger.t(TAG).v("通知状态：$status")
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The granted value comes back through onMtuChanged. BLE_CONNECTED is reported
                // here, which may be after connect() has already returned.
                gatt?.requestMtu(240)
                linker.dualModeConnectionStateListener().onStateChange(State.BLE_CONNECTED)
            }
        }
    }

    override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
        super.onMtuChanged(gatt, mtu, status)
        currentMTU = mtu
        Logger.t(TAG).v("MTU真实结果${mtu}")
    }

    /**
     * Does nothing until discovery has found the write characteristic.
     */
    override fun send(bytes: ByteArray) {
        val write = gattWrite ?: return
        write.value = bytes
        var ret = gatt!!.writeCharacteristic(gattWrite)
        if (ret) {
            sendFailCount = 0
        } else sendFailCount++
        if (sendFailCount == 3) {
            // The equality check means the state is reported once, at exactly the third
            // consecutive failure. Further failures keep counting without reporting again.
            linker.dualModeConnectionStateListener().onStateChange(State.BLE_DISCONNECT)
        }
        if (ret)
            Logger.t(TAG).v("send successful:" + DualModeHelper.bytes2hexString(bytes))
        else
            Logger.t(TAG).v("send failed:" + DualModeHelper.bytes2hexString(bytes))
    }

    companion object {
        protected const val TAG = "Connector"
    }
}
