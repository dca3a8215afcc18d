/*
 * States of the Bluetooth adapter, A2DP link, scan and BLE link that the proxy posts on
 * ObserverBus.
 */
package com.dormerio.hearingassist.connector

enum class State {

    BLUETOOTH_OFF,

    BLUETOOTH_ON,

    BLUETOOTH_CONNECTED,

    BLUETOOTH_DISCONNECT,

    A2DP_CONNECTING,

    A2DP_DISCONNECT,

    A2DP_CONNECTED,

    SCAN_START,

    SCAN_FOUND,

    SCAN_FINISH,

    SCAN_TIMEOUT,

    BLE_CONNECTING,

    BLE_DISCONNECT,

    BLE_CONNECTED,

    ILLEGITIMATE_DEVICE
}
