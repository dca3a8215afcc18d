/*
 * Contract for a dual-mode connector: connect, disconnect, report status, expose its adapter.
 */
package com.dormerio.hearingassist.connector

/**
 * <p>构建蓝牙连接器的抽象</p>
 * <p>基于蓝牙A2DP配合BLE双模连接器</p>
 */
interface DualModeConnector {
  fun connect()

  fun disconnect()

  fun isConnected(): Boolean

  fun adapter(): DualModeConnectorAdapter

}
