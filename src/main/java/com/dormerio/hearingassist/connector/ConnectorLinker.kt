/*
 * Contract for a shared holder of dual-mode Bluetooth link state: the context, the adapter, A2DP,
 * scanner and GATT connectors, a connection-state listener, classic and BLE names and addresses,
 * the devices and a sender. Each value has a getter and a setter, and each setter returns the
 * linker so that calls can be chained. Getters with nullable return types may yield nothing.
 * receive pushes incoming bytes onward, and clear resets the per-device values.
 */
package com.dormerio.hearingassist.connector

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context

import com.dormerio.hearingassist.connector.kernel.Connector
import com.dormerio.hearingassist.connector.kernel.DualModeSender
import com.dormerio.hearingassist.connector.kernel.OnDualModeConnectionStateListener
import com.dormerio.hearingassist.lite.BleDevice

interface ConnectorLinker {

    @Owner
    fun context(): Context

    fun context(context: Context): ConnectorLinker


    @Owner
    fun bluetoothAdapter(): BluetoothAdapter

    fun bluetoothAdapter(adapter: BluetoothAdapter): ConnectorLinker

    @Owner
    fun a2dpConnector(): Connector?

    fun a2dpConnector(connector: Connector): ConnectorLinker

    @Owner
    fun scannerConnector(): Connector?

    fun scannerConnector(connector: Connector): ConnectorLinker

    @Owner
    fun gattConnector(): Connector?

    fun gattConnector(connector: Connector): ConnectorLinker

    @Owner
    fun dualModeConnectionStateListener(): OnDualModeConnectionStateListener

    fun dualModeConnectionStateListener(listener: OnDualModeConnectionStateListener): ConnectorLinker

    @Owner
    fun a2dpName(): String

    fun a2dpName(name: String): ConnectorLinker

    @Owner
    fun a2dpAddress(): String

    fun a2dpAddress(address: String): ConnectorLinker

    @Owner
    fun a2dpDevice(): MutableList<BluetoothDevice>

    /**
     * Appends one device rather than replacing any; the getter returns all devices added so far.
     */
    fun a2dpDevice(device: BluetoothDevice): ConnectorLinker

    @Owner
    fun bleName(): String

    fun bleName(name: String): ConnectorLinker

    @Owner
    fun bleAddress(): String

    fun bleAddress(address: String): ConnectorLinker

    @Owner
    fun bleDevice(): BleDevice?

    fun bleDevice(device: BleDevice): ConnectorLinker

    /**
     * Hands raw incoming bytes to the implementation's receiving path and returns the linker for
     * chaining.
     */
    fun receive(bytes: ByteArray): ConnectorLinker

    @Owner
    fun sender(): DualModeSender

    fun sender(sender: DualModeSender): ConnectorLinker

    /**
     * In ConnectorLinkerImpl this resets names, addresses, the BLE device and the A2DP device
     * list, and keeps the context, adapter, connectors, listener and sender.
     */
    fun clear(): ConnectorLinker
}
