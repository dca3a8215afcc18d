package com.dormerio.hearingassist.stubs.device

// Stand-in for the hearing-assist earphone, a device that is not rebuilt here. It runs on
// Robolectric's Bluetooth shadows (with ShadowStandInBluetoothAdapter) for tests and the start
// command.

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.os.SystemClock
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ConcurrentModificationException
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * One earphone of a catalogue row: an A2DP link to the phone, an LE advertisement carrying its MAC
 * (and, for protocol 2, the protocol byte) and the row's search UUID, and a GATT server with the
 * row's service, a write characteristic and a notify characteristic with its CCCD. It answers each
 * command frame written to it with the reply frame of its protocol and keeps its own settings.
 * The defaults are catalogue row 113 (W330FT).
 *
 * The radio answers a moment later (scan results, GATT link-up), as a real one does: the app's
 * connectors start each step and then wait for the answer.
 */
class StandInEarphone(
    val address: String = "5C:C6:E9:12:34:56",
    var name: String = "W330FT",
    val protocolVersion: Int = 1,
    val searchUuid: String = "00002700-0000-1000-8000-00805f9b34fb",
    val serviceUuid: String = "48092701-1a48-11e9-ab14-d663bd873d93",
    val readUuid: String = "48090001-1a48-11e9-ab14-d663bd873d93",
    val writeUuid: String = "48090002-1a48-11e9-ab14-d663bd873d93",
    /** Firmware version bytes, e.g. 1.2.0.0. */
    var version: ByteArray = byteArrayOf(1, 2, 0, 0),
) {
    var beepVol = 8
    var environmentVol = 4
    var sensitivity = 12

    /** 0 off, 1 on with noise reduction, 2 on without. */
    var musicMode = 0

    /** Peer (3 = both buds), left %, right %, case % (255 = no case). */
    var battery = bytes(3, 80, 75, 0xFF)

    /**
     * Capabilities: the ranges of prompt volume, environment volume and sensitivity (0 = none), battery report,
     * name length, anti-howling (none), music mode, noise reduction.
     */
    var functions = bytes(15, 12, 12, 1, 24, 0, 1, 1)

    /** The last custom EQ payload written per channel (1 left, 2 right, 3 both). */
    val eq = HashMap<Int, ByteArray>()

    /** Channels whose custom EQ writes it refuses (answers failure). */
    val refusedEq = HashSet<Int>()

    /** The time stamp of the last EQ save, as sent. */
    var eqSavedAt: ByteArray? = null

    private val worker = Executors.newSingleThreadScheduledExecutor { Thread(it, "earphone").apply { isDaemon = true } }
    private val adapter get() = BluetoothAdapter.getDefaultAdapter()
    private lateinit var device: BluetoothDevice
    private val servedScans = HashSet<ScanCallback>()

    /** Powers the phone's Bluetooth, pairs and links the earphone's audio, and starts advertising. */
    fun start(): StandInEarphone {
        adapter.enable()
        device = adapter.getRemoteDevice(address)
        shadowOf(device).setName(name)
        shadowOf(device).setGattConnectionInterceptor { attach(it) }
        val a2dp = Shadow.newInstanceOf(BluetoothA2dp::class.java)
        shadowOf(a2dp).addDevice(device, BluetoothProfile.STATE_CONNECTED)
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, a2dp)
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_CONNECTED)
        RuntimeEnvironment.getApplication().sendBroadcast(
            Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
        )
        worker.scheduleWithFixedDelay(::advertise, 100, 100, TimeUnit.MILLISECONDS)
        return this
    }

    fun stop() {
        worker.shutdownNow()
    }

    /** Each scan gets the advertisement once, on the first round after its starter waits for it. */
    private fun advertise() {
        try {
            val scanner = Shadow.extract<ShadowStandInBluetoothLeScanner>(adapter.bluetoothLeScanner ?: return)
            val scans = scanner.scanCallbacks
            servedScans.retainAll(scans)
            // Each callback gets one result while it stays registered, unlike a real scan with
            // CALLBACK_TYPE_ALL_MATCHES, which reports every advertisement it hears. A callback
            // that stops and then starts scanning again is served anew once a round has seen it
            // stopped, because retainAll drops it from servedScans.
            scans.filter { it !in servedScans && waits(scanner.starters[it]) }.forEach {
                servedScans += it
                it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, scanResult())
            }
        } catch (e: ConcurrentModificationException) {
            // The app started or stopped a scan meanwhile; the next round looks again.
        }
    }

    private fun scanResult(): ScanResult {
        val mac = address.split(":").map { it.toInt(16).toByte() }.toByteArray()
        val uuid = UUID.fromString(searchUuid)
        val uuidBytes = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(uuid.leastSignificantBits).putLong(uuid.mostSignificantBits).array()
        // Protocol 1 puts the MAC right after the type; protocol 2 puts it after a company id,
        // followed by the protocol version and the encryption type (none).
        val manufacturer = if (protocolVersion == 2) byteArrayOf(0, 0) + mac + byteArrayOf(2, 0) else mac
        val advertisement = byteArrayOf(2, 1, 6, 17, 7) + uuidBytes +
            byteArrayOf((manufacturer.size + 1).toByte(), 0xFF.toByte()) + manufacturer
        val record = ReflectionHelpers.callStaticMethod<ScanRecord>(
            ScanRecord::class.java, "parseFromBytes", ClassParameter.from(ByteArray::class.java, advertisement)
        )
        // RSSI is always -60, whereas a real radio reports a signal strength that varies.
        return ScanResult(device, record, -60, SystemClock.elapsedRealtimeNanos())
    }

    /** Serves the GATT profile on a new connection and links up shortly after. */
    private fun attach(gatt: BluetoothGatt) {
        val service = BluetoothGattService(UUID.fromString(serviceUuid), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val write = BluetoothGattCharacteristic(
            UUID.fromString(writeUuid),
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
            BluetoothGattCharacteristic.PERMISSION_WRITE
        )
        val read = BluetoothGattCharacteristic(
            UUID.fromString(readUuid),
            BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_READ
        )
        read.addDescriptor(
            BluetoothGattDescriptor(
                UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE
            )
        )
        service.addCharacteristic(write)
        service.addCharacteristic(read)
        val shadow = shadowOf(gatt)
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(read)
        val app = shadow.gattCallback
        // Only the callbacks overridden here reach the app's callback. Any other callback the
        // shadow raises, such as a characteristic read, falls to BluetoothGattCallback's empty
        // defaults and never reaches the app.
        shadow.gattCallback = object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) =
                app.onConnectionStateChange(gatt, status, newState)

            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)

            override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
                app.onDescriptorWrite(gatt, descriptor, status)

            override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) = app.onMtuChanged(gatt, mtu, status)

            override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                app.onCharacteristicWrite(gatt, characteristic, status)
                // The reply notification reaches the app inside its own write callback, on the
                // same thread and before that callback returns, whereas Android delivers a
                // notification as a separate callback. A frame with no reply, such as 24 or 25 or
                // one with a bad checksum, gets no notification at all.
                val reply = answer(characteristic.value) ?: return
                read.value = reply
                app.onCharacteristicChanged(gatt, read, reply)
            }
        }
        linkUp(Thread.currentThread()) { shadow.notifyConnection(address) }
    }

    /** Links up a moment later, once [caller] waits for it. */
    private fun linkUp(caller: Thread, answer: () -> Unit) {
        worker.schedule({ if (waits(caller)) answer() else linkUp(caller, answer) }, 300, TimeUnit.MILLISECONDS)
    }

    /**
     * Whether [caller] has stopped to wait for the radio's answer (or is unknown): a real radio takes
     * far longer than the app needs to start waiting, and an answer before the wait would be lost.
     */
    private fun waits(caller: Thread?) = caller?.state.let { it != Thread.State.RUNNABLE && it != Thread.State.BLOCKED }

    /**
     * The reply frame to one command frame, or null for a frame with a bad checksum and for the
     * commands that get none (24/25 measure mode: the app acknowledges those itself).
     */
    fun answer(frame: ByteArray): ByteArray? {
        val v2 = protocolVersion == 2
        val body = frame.copyOf(frame.size - if (v2) 1 else 2)
        if (!frame.contentEquals(checked(body))) return null
        val cmd = body[2].toInt() and 0xFF
        val p = body.copyOfRange(if (v2) 5 else 3, body.size)
        val ok = bytes(1)
        val reply = when (cmd) {
            0xC6 -> version
            0xD8 -> functions
            0x05 -> bytes(beepVol)
            0x06 -> { beepVol = p[0].toInt(); bytes(beepVol) }
            0xCC -> environment()
            0xC1 -> { environmentVol = p.last().toInt() and 0xFF; environment() }
            0xA0 -> bytes(musicMode)
            0xA1 -> { musicMode = p[0].toInt(); bytes(musicMode) }
            0xF2 -> battery
            0xFD -> bytes(sensitivity)
            0xFE -> { sensitivity = p[0].toInt(); bytes(sensitivity) }
            0xCA -> { rename(String(p)); ok }
            0x21 -> if (p[0].toInt() in refusedEq) bytes(0) else { eq[p[0].toInt()] = p; ok }
            0x22 -> { eqSavedAt = p; ok }
            else -> return null
        }
        return checked(
            if (v2) bytes(0xBB, 0xEF, cmd, reply.size shr 8, reply.size) + reply
            else bytes(0xBB, reply.size + 1, cmd) + reply
        )
    }

    private fun environment() = if (protocolVersion == 2) bytes(4, 1, environmentVol) else bytes(3, environmentVol)

    private fun rename(newName: String) {
        name = newName
        shadowOf(device).setName(newName)
    }

    /** Appends the checksum: protocol 2 the low byte of the sum, protocol 1 the sum plus 0x2019 in two bytes. */
    private fun checked(body: ByteArray): ByteArray {
        val sum = body.sumOf { it.toInt() and 0xFF }
        return if (protocolVersion == 2) body + sum.toByte()
        else body + byteArrayOf(((sum + 0x2019) shr 8).toByte(), (sum + 0x2019).toByte())
    }

    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }
}
