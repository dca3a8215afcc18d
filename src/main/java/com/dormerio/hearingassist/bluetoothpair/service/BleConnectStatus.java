/*
 * States sent to the service's ble callback. Only the two BLE link states there close the dialog.
 */
package com.dormerio.hearingassist.bluetoothpair.service;

public enum  BleConnectStatus {
    A2DP_CONNECTED,A2DP_DISCONNECT,BLE_CONNECTED,BLE_DISCONNECT,BLE_SCANTIMEOUT
}
