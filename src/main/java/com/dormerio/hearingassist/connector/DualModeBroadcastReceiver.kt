/*
 * Translates system Bluetooth broadcasts into State events on the linker's listener. A2DP
 * connection changes become BLUETOOTH_CONNECTED or BLUETOOTH_DISCONNECT. Adapter power changes
 * become BLUETOOTH_ON or BLUETOOTH_OFF. register builds the receiver and subscribes it to both
 * actions on the given context. In DualModeBluetoothConnector that listener is the connector
 * itself, so these events drive its reconnect logic.
 */
package com.dormerio.hearingassist.connector

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class DualModeBroadcastReceiver(var linker: ConnectorLinker) : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent) {
    val action = intent.action
    if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED == action) {
      // A missing extra defaults to STATE_DISCONNECTED. The connecting and disconnecting states
      // are ignored.
      val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)
      if (state == BluetoothProfile.STATE_DISCONNECTED) {
        linker.dualModeConnectionStateListener()
          .onStateChange(State.BLUETOOTH_DISCONNECT)
      } else if (state == BluetoothProfile.STATE_CONNECTED) {
        //连接状态，需要连接BLE
        linker.dualModeConnectionStateListener()
          .onStateChange(State.BLUETOOTH_CONNECTED)
      }
    } else if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
      val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
      // A missing extra falls back to the adapter's current enabled state. The turning-on and
      // turning-off states match no branch and are dropped.
      val state = intent.getIntExtra(
        BluetoothAdapter.EXTRA_STATE,
        if (defaultAdapter.isEnabled)
          BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF

      )
      when (state) {
        BluetoothAdapter.STATE_OFF -> {
          linker.dualModeConnectionStateListener().onStateChange(
            State.BLUETOOTH_OFF
          )
        }
        BluetoothAdapter.STATE_ON -> {
          linker.dualModeConnectionStateListener().onStateChange(
            State.BLUETOOTH_ON
          )
        }
      }
    }
  }

  companion object {
    fun register(
      context: Context,
      linker: ConnectorLinker
    ): DualModeBroadcastReceiver {
      val bluetoothReceiver = DualModeBroadcastReceiver(linker)
      val filter = IntentFilter(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
      filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
      // The returned instance is the handle needed to unregister it from the same context.
      context.registerReceiver(bluetoothReceiver, filter)
      return bluetoothReceiver
    }

  }
}
