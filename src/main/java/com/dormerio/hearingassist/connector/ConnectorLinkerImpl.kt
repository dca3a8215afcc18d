/*
 * Implements the linker as plain nullable fields behind fluent setters. connectorAdapter is used
 * only by receive, which routes bytes to that adapter's receiver, so the linker itself holds no
 * incoming data. clear wipes only the per-device values, so a following link can set new names,
 * addresses and devices while the context, adapter, connectors, listener and sender stay wired in.
 */
package com.dormerio.hearingassist.connector

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context

import com.dormerio.hearingassist.connector.kernel.Connector
import com.dormerio.hearingassist.connector.kernel.DualModeSender
import com.dormerio.hearingassist.connector.kernel.OnDualModeConnectionStateListener
import com.dormerio.hearingassist.lite.BleDevice

/**
 * Getters that use !! throw NullPointerException if called before the matching setter, or after
 * clear() for the values it resets. The a2dpConnector, scannerConnector, gattConnector and bleDevice
 * getters return null instead.
 */
class ConnectorLinkerImpl(var connectorAdapter: DualModeConnectorAdapter) :
    ConnectorLinker {
    /**
     * Names and addresses start null and go back to null on clear().
     */
    @Owner
    protected var a2dpName: String? = null

    @Owner
    protected var a2dpAddress: String? = null

    @Owner
    protected var bleName: String? = null

    @Owner
    protected var bleAddress: String? = null

    @Owner
    protected var context: Context? = null

    @Owner
    protected var bluetoothAdapter: BluetoothAdapter? = null

    @Owner
    protected var bleDevice: BleDevice? = null

    @Owner
    protected var a2dpConnector: Connector? = null

    @Owner
    protected var scannerConnector: Connector? = null

    @Owner
    protected var gattConnector: Connector? = null

    @Owner
    protected var dualModeConnectionStateListener: OnDualModeConnectionStateListener? = null

    @Owner
    protected var dualModeSender // dual mode sender
            : DualModeSender? = null

    /**
     * A val, so the getter returns this live list; callers that add or remove entries change the
     * linker's state, and clear() empties this same instance.
     */
    protected val a2dpDevices = mutableListOf<BluetoothDevice>()

    override fun context(): Context {
        return context!!
    }

    override fun context(context: Context): ConnectorLinker {
        this.context = context
        return this
    }

    /**
     * An unset adapter throws here.
     */
    override fun bluetoothAdapter(): BluetoothAdapter {
        return bluetoothAdapter!!
    }

    override fun bluetoothAdapter(adapter: BluetoothAdapter): ConnectorLinker {
        this.bluetoothAdapter = adapter
        return this
    }

    override fun a2dpConnector(): Connector? {
        return a2dpConnector
    }

    override fun a2dpConnector(connector: Connector): ConnectorLinker {
        this.a2dpConnector = connector
        return this
    }

    override fun scannerConnector(): Connector? {
        return scannerConnector
    }

    override fun scannerConnector(connector: Connector): ConnectorLinker {
        this.scannerConnector = connector
        return this
    }

    override fun gattConnector(): Connector? {
        return gattConnector
    }

    override fun gattConnector(connector: Connector): ConnectorLinker {
        this.gattConnector = connector
        return this
    }

    /**
     * An unset listener throws here.
     */
    override fun dualModeConnectionStateListener(): OnDualModeConnectionStateListener {
        return dualModeConnectionStateListener!!
    }

    override fun dualModeConnectionStateListener(listener: OnDualModeConnectionStateListener): ConnectorLinker {
        this.dualModeConnectionStateListener = listener
        return this
    }

    override fun a2dpName(): String {
        return a2dpName!!
    }

    override fun a2dpName(name: String): ConnectorLinker {
        a2dpName = name
        return this
    }

    override fun a2dpAddress(): String {
        return a2dpAddress!!
    }

    override fun a2dpAddress(address: String): ConnectorLinker {
        // Stored uppercase, so "aa:bb:cc:dd:ee:ff" is kept as "AA:BB:CC:DD:EE:FF" and the getter
        // returns the same form whatever case the caller passed.
        a2dpAddress = address.uppercase()
        return this
    }

    override fun a2dpDevice(): MutableList<BluetoothDevice> {
        return a2dpDevices
    }

    override fun a2dpDevice(device: BluetoothDevice): ConnectorLinker {
        // Duplicates are not checked: adding the same device twice leaves it in the list twice.
        a2dpDevices.add(device)
        return this
    }

    override fun bleName(): String {
        return bleName!!
    }

    override fun bleName(name: String): ConnectorLinker {
        bleName = name
        return this
    }

    override fun bleAddress(): String {
        return bleAddress!!
    }

    override fun bleAddress(address: String): ConnectorLinker {
        // Kept exactly as given, with no case change, unlike a2dpAddress.
        bleAddress = address
        return this
    }

    override fun bleDevice(): BleDevice? {
        return bleDevice
    }

    override fun bleDevice(device: BleDevice): ConnectorLinker {
        bleDevice = device
        return this
    }

    override fun receive(bytes: ByteArray): ConnectorLinker {
        // Looks up the adapter's receiver on each call, so bytes go to whichever receiver the
        // adapter returns at that moment.
        connectorAdapter.receiver().receive(bytes)
        return this
    }

    override fun sender(): DualModeSender {
        return dualModeSender!!
    }

    override fun sender(sender: DualModeSender): ConnectorLinker {
        dualModeSender = sender
        return this
    }

    /**
     * After this call a2dpDevice() returns an empty list, and bleDevice() returns null until it is
     * set again.
     */
    override fun clear(): ConnectorLinker {
        a2dpName = null
        a2dpAddress = null
        bleName = null
        bleAddress = null
        bleDevice = null
        a2dpDevices.clear()
        return this
    }

}
