/*
 * Holds the pluggable pieces of a dual-mode connector: the three stage connector factories, the
 * receiver and sender, the state listener and the linker. Each register method stores one piece
 * and returns the adapter, so calls can be chained. The matching getters assert non-null, so each
 * piece must be registered before its getter is used. DualModeBluetoothConnector registers itself
 * as sender, sets the linker, and calls the factory getters on every connect, release and status
 * check.
 */
package com.dormerio.hearingassist.connector

import com.dormerio.hearingassist.connector.kernel.DualModeReceiver
import com.dormerio.hearingassist.connector.kernel.DualModeSender
import com.dormerio.hearingassist.connector.kernel.OnDualModeConnectionStateListener
import com.dormerio.hearingassist.connector.kernel.factory.ConnectorA2dpFactory
import com.dormerio.hearingassist.connector.kernel.factory.ConnectorFactory
import com.dormerio.hearingassist.connector.kernel.factory.ConnectorGattFactory
import com.dormerio.hearingassist.connector.kernel.factory.ConnectorScannerFactory

/**
 * <p>构建双模蓝牙连接器的适配者</p>
 */
class DualModeConnectorAdapter {

  private var a2dpFactory: ConnectorFactory? = null
  private var scannerFactory: ConnectorFactory? = null
  private var gattFactory: ConnectorFactory? = null
  private var dualModeReceiver: DualModeReceiver? = null
  private var dualModeSender: DualModeSender? = null
  /**
   * Defaults to a no-op, so state forwarding works even when no listener is registered.
   */
  private var dualModeConnectionStateListener: OnDualModeConnectionStateListener =
    object : OnDualModeConnectionStateListener {
      override fun onStateChange(state: State) {
      }
    }
  private var connectorLinker: ConnectorLinker? = null


  fun registerA2dpFactory(factory: ConnectorA2dpFactory): DualModeConnectorAdapter {
    this.a2dpFactory = factory
    return this
  }


  fun registerScannerFactory(factory: ConnectorScannerFactory): DualModeConnectorAdapter {
    this.scannerFactory = factory
    return this
  }

  fun registerGattFactory(factory: ConnectorGattFactory): DualModeConnectorAdapter {
    this.gattFactory = factory
    return this
  }

  fun registerReceiver(dualModeReceiver: DualModeReceiver): DualModeConnectorAdapter {
    this.dualModeReceiver = dualModeReceiver
    return this
  }

  fun registerSender(dualModeSender: DualModeSender): DualModeConnectorAdapter {
    this.dualModeSender = dualModeSender
    return this
  }

  /**
   * Throws NullPointerException if no A2DP factory was registered. DualModeBluetoothConnector's
   * disconnect and isConnected reach this getter, so factories must be registered before those are
   * called.
   */
  fun a2dpFactory(): ConnectorFactory {
    return a2dpFactory!!
  }


  fun scannerFactory(): ConnectorFactory {
    return scannerFactory!!
  }

  fun gattFactory(): ConnectorFactory {
    return gattFactory!!
  }

  fun receiver(): DualModeReceiver {
    return dualModeReceiver!!
  }

  fun sender(): DualModeSender {
    return dualModeSender!!
  }

  fun dualModeConnectionStateListener(listener: OnDualModeConnectionStateListener): DualModeConnectorAdapter {
    this.dualModeConnectionStateListener = listener
    return this
  }

  fun dualModeConnectionStateListener(): OnDualModeConnectionStateListener {
    return dualModeConnectionStateListener
  }


  /**
   * DualModeBluetoothConnector sets this in its init; any later call replaces the stored linker.
   */
  fun connectorLinker(linker: ConnectorLinker): DualModeConnectorAdapter {
    this.connectorLinker = linker
    return this
  }


  fun connectorLinker(): ConnectorLinker {
    return connectorLinker!!
  }

}
