/*
 * Manages a combined classic-Bluetooth A2DP and BLE link, rebuilding the BLE side whenever the
 * audio link comes up or any stage drops. State events from the broadcast receiver and the stage
 * connectors reach onStateChange through the linker. onStateChange releases the three connectors
 * and starts connectLinker again. connectLinker runs the A2DP, scan and GATT connectors in that
 * order on a new thread, each only after the previous one succeeded. Outgoing bytes go into a
 * queue that a background loop drains, writing them only while the state is BLE_CONNECTED.
 */
package com.dormerio.hearingassist.connector

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context

import com.dormerio.hearingassist.connector.kernel.DualModeSender
import com.dormerio.hearingassist.connector.kernel.OnDualModeConnectionStateListener
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.Queue
import java.util.concurrent.TimeUnit

/**
 * <p>基于蓝牙A2DP配合BLE双模连接器</p>
 * <p>PS:连接蓝牙音频之后才能够成功连接BLE</p>
 */
class DualModeBluetoothConnector(context: Context) :
  DualModeConnector, OnDualModeConnectionStateListener, DualModeSender {

  protected val adapter = DualModeConnectorAdapter()
  protected val linker: ConnectorLinker
  protected var receiver: DualModeBroadcastReceiver
  /**
   * Volatile because the send loop reads it on its own thread while onStateChange writes it.
   */
  @Volatile
  protected var state: State
  protected var queueMsg: Queue<ByteArray>
  /**
   * Gate for onStateChange: every state event is ignored until connect() sets it and after
   * disconnect() clears it.
   */
  protected var connectEnable = false

  init {
    adapter.registerSender(this)
    linker = ConnectorLinkerImpl(adapter).clear()
      .bluetoothAdapter(BluetoothAdapter.getDefaultAdapter())
      .context(context)
      .dualModeConnectionStateListener(this)
    adapter.connectorLinker(linker)
    receiver = DualModeBroadcastReceiver.register(context, linker)
    // The starting state mirrors whether A2DP is already connected, so queued sends wait until a
    // BLE_CONNECTED event arrives.
    state =
      if (linker.bluetoothAdapter().getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED) {
        State.BLUETOOTH_CONNECTED
      } else {
        State.BLUETOOTH_DISCONNECT
      }
    queueMsg = QueueSender()
    // Endless loop on a new thread: every tick polls one entry and skips empty arrays. Entries
    // polled while the state is not BLE_CONNECTED are dropped rather than kept, and each send
    // waits 200 ms first.
    Observable.rangeLong(0, Long.MAX_VALUE)
      .map { queueMsg.poll()!! }
      .filter { it.isNotEmpty() }
      .filter { state == State.BLE_CONNECTED }
      .doOnNext { Thread.sleep(200) }
      .doOnNext { linker.sender().send(it) }
      .subscribeOn(Schedulers.newThread())
      .subscribe()
  }


  override fun connect() {
    connectEnable = true
    // Routes the current A2DP state through the linker's listener, which init set to this
    // connector, so the now-enabled onStateChange releases and restarts the chain either way.
    linker.dualModeConnectionStateListener().onStateChange(
      if (linker.bluetoothAdapter().getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED) {
        State.BLUETOOTH_CONNECTED
      } else {
        State.BLUETOOTH_DISCONNECT
      }
    )
  }

  private fun connectLinker() {
    linker.clear()
    // The 300 ms delay runs once before the first stage, and A2DP is rechecked before every stage.
    // For example, if audio drops after the scan succeeds, the GATT connect never runs.
    Observable.just(0).delay(300, TimeUnit.MILLISECONDS)
      .filter { linker.bluetoothAdapter().getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED }
      .map {
        adapter.a2dpFactory().createConnector(linker).connect()
      }.filter { it }
      .filter { linker.bluetoothAdapter().getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED }
      .map { adapter.scannerFactory().createConnector(linker).connect() }
      .filter { it }
      .filter { linker.bluetoothAdapter().getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED }
      .map {
        adapter.gattFactory().createConnector(linker).connect()
      }
      .subscribeOn(Schedulers.newThread())
      .subscribe(AutoDisposable())


  }

  override fun disconnect() {
    connectEnable = false
    release()
  }

  private fun release() {
    Logger.t(TAG).v("dual mode ble release")
    adapter.a2dpFactory().createConnector(linker).release()
    adapter.scannerFactory().createConnector(linker).release()
    adapter.gattFactory().createConnector(linker).release()
  }

  /**
   * True only when all three stage connectors report connected.
   */
  override fun isConnected(): Boolean =
    adapter.a2dpFactory().createConnector(linker).isConnected()
        && adapter.scannerFactory().createConnector(linker).isConnected()
        && adapter.gattFactory().createConnector(linker).isConnected()

  override fun adapter(): DualModeConnectorAdapter =
    adapter

  override fun onStateChange(state: State) {
    if (!connectEnable) {
      return
    }
    Logger.t(TAG).v(state.toString())
    // A stage failure restarts the chain unless Bluetooth is already known to be disconnected. In
    // that case nothing reconnects, and the check below neither stores nor forwards the event. For
    // example, state BLUETOOTH_DISCONNECT plus SCAN_TIMEOUT leaves the state unchanged.
    if ((state == State.A2DP_DISCONNECT || state == State.SCAN_TIMEOUT || state == State.BLE_DISCONNECT)
      && this.state != State.BLUETOOTH_DISCONNECT
    ) {
      adapter.a2dpFactory().createConnector(linker).release()
      adapter.scannerFactory().createConnector(linker).release()
      adapter.gattFactory().createConnector(linker).release()
      Logger.t(TAG).v("reconnect")
      release()
      connectLinker()
    } else if (state == State.BLUETOOTH_CONNECTED) {
      Logger.t(TAG).v("bluetooth connect")
      release()
      connectLinker()
    } else if (state == State.BLUETOOTH_DISCONNECT) {
      Logger.t(TAG).v("bluetooth disconnect")
      release()
      connectLinker()
    }

    if (this.state == State.BLUETOOTH_DISCONNECT
      && (state == State.A2DP_DISCONNECT || state == State.SCAN_TIMEOUT || state == State.BLE_DISCONNECT)
    ) {
      return
    }
    // Every other event is stored and forwarded to the adapter's listener, including ones such as
    // BLUETOOTH_ON that start no reconnect.
    this.state = state
    adapter.dualModeConnectionStateListener().onStateChange(this.state)
  }

  override fun send(bytes: ByteArray) {
    // Only queues the bytes; the send loop writes them later, once the state is BLE_CONNECTED.
    queueMsg.offer(bytes)
  }

  companion object {
    const val TAG: String = "connector"
  }

}
