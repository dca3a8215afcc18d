/*
 * Bottom dialog for one device. It shows the device's image, name and series label, a status tip,
 * and a main button whose text and action follow the last connection State. currentState starts
 * from the constructor argument, is replaced by every State event, and updateUI redraws from it.
 * The button's click handler reads the same field, so the action always matches what is drawn.
 * Other buttons open the manual link in a web page and start the shopping screen.
 */
package com.dormerio.hearingassist.widget.dialog

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.connector.State
import com.dormerio.hearingassist.databinding.DialogProductDetailsLayoutBinding
import com.dormerio.hearingassist.lite.BleDevice
import com.dormerio.hearingassist.observerbus.Event
import com.dormerio.hearingassist.ui.ShoppingActivity
import com.dormerio.hearingassist.ui.WebActivity
import com.dormerio.hearingassist.widget.dialog.base.BaseBottomDialog

/**
 * currentState defaults to A2DP_DISCONNECT. It is changed only by the State event handler.
 */
class ProductDetailsDialog(context: Context, private val product: BleDevice, val series: String, private var currentState: State = State.A2DP_DISCONNECT) : BaseBottomDialog<DialogProductDetailsLayoutBinding>(context) {

    override fun attachLayoutRes(): Int {
        return R.layout.dialog_product_details_layout
    }

    override fun onReady() {
        // The back control is looked up with findViewById, not through the binding.
        findViewById<ImageView>(R.id.backIv).setOnClickListener { dismiss() }
        Glide.with(context).load(product.productImageLink).into(binding.productImg)
        binding.name = product.name
        // The series is joined to the earphone string with no separator between them.
        binding.series = series + context.getString(R.string.earphone)
        // Draws the state passed to the constructor before any State event has arrived.
        updateUI()
        binding.btTv.setOnClickListener {
            // The button action follows the last state. BLUETOOTH_OFF turns the adapter on, and
            // BLUETOOTH_ON, the three disconnects, SCAN_TIMEOUT and ILLEGITIMATE_DEVICE open system
            // Bluetooth settings. Every other state does nothing.
            when (currentState) {
                State.BLUETOOTH_OFF -> BluetoothAdapter.getDefaultAdapter().enable()
                State.A2DP_DISCONNECT,
                State.BLE_DISCONNECT,
                State.BLUETOOTH_DISCONNECT,
                State.BLUETOOTH_ON,
                State.SCAN_TIMEOUT,
                State.ILLEGITIMATE_DEVICE -> skip2Bluetooth()
                else -> {
                }
            }
        }
        binding.specificationTv.setOnClickListener {
            val txt = product.productManualLink
            // A null link, or one shorter than 10 characters such as "abc", counts as missing and
            // shows a toast instead.
            if (txt != null && txt.length >= 10) {
                WebActivity.openUrl(context, txt, R.string.instructions)
            } else {
                toast(R.string.instructions_null)
            }
        }
        // The shop button does not depend on the product or the connection state.
        binding.shopTv.setOnClickListener { context.startActivity(Intent(context, ShoppingActivity::class.java)) }
    }

    private fun skip2Bluetooth() {
        // Opens the system Bluetooth settings screen so the user can pair or connect there.
        val intent = Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS)
        context.startActivity(intent)
    }

    override fun observerBusEvent(): Event<State> {
        // The state is stored before redrawing, so the next click uses the state now on screen.
        return Event(State::class.java) {
            Log.d("SERIESFRAGMENT", "StateEvent: "+it)
            currentState = it
            updateUI()
        }
    }

    /**
     * Each branch sets only some binding fields, and fields it leaves out keep their earlier
     * values.
     */
    private fun updateUI() {
        when (currentState) {
            State.BLUETOOTH_OFF -> {
                binding.isTip = true
                binding.isConnected = false
                binding.tit = context.getString(R.string.bt_disabled)
                binding.tip = context.getString(R.string.bt_disabled_tip)
                binding.btEnable = true
                binding.bt = context.getString(R.string.bt_click_enable)
            }
            State.A2DP_DISCONNECT -> {
                binding.isTip = true
                binding.isConnected = false
                binding.tit = context.getString(R.string.bluetooth_disconnect)
                binding.tip = context.getString(R.string.bt_not_connected_tip)
                binding.btEnable = true
                binding.bt = context.getString(R.string.bt_to_connect)
            }
            State.BLE_DISCONNECT -> {
                binding.isTip = true
                binding.isConnected = false
                binding.tit = context.getString(R.string.bluetooth_disconnect)
                binding.tip = context.getString(R.string.bt_not_connected_tip)
                binding.btEnable = true
                binding.bt = context.getString(R.string.bt_to_connect)
            }
            State.SCAN_TIMEOUT -> {
                binding.isTip = true
                binding.isConnected = false
                binding.tit = context.getString(R.string.bt_connect_timeout)
                binding.tip = context.getString(R.string.bt_timeout_tip)
                binding.btEnable = true
                binding.bt = context.getString(R.string.bt_reconnenct)
            }
            // A freshly enabled adapter is shown the same way as a lost connection, inviting the
            // user to connect.
            State.BLUETOOTH_DISCONNECT,
            State.BLUETOOTH_ON -> {
                binding.isTip = true
                binding.isConnected = false
                binding.tit = context.getString(R.string.bluetooth_disconnect)
                binding.tip = context.getString(R.string.bt_not_connected_tip)
                binding.btEnable = true
                binding.bt = context.getString(R.string.bt_to_connect)
            }
            // The button is disabled while connecting. tit and tip are left as they were, and
            // isTip is false.
            State.A2DP_CONNECTED,
            State.BLE_CONNECTING -> {
                binding.isTip = false
                binding.isConnected = false
                binding.bt = context.getString(R.string.bt_connecting)
                binding.btEnable = false
            }
            // btEnable is not set here. After BLE_CONNECTING it stays false, and after a
            // disconnect state it stays true, although the click handler does nothing in this
            // state.
            State.BLE_CONNECTED -> {
                binding.isTip = false
                binding.isConnected = true
                binding.bt = context.getString(R.string.bt_connect_success)
            }
            // Uses its own title and tip text but the same connect button as the disconnect
            // states.
            State.ILLEGITIMATE_DEVICE -> {
                binding.isTip = true
                binding.isConnected = false
                binding.tit = context.getString(R.string.bt_no_product)
                binding.tip = context.getString(R.string.bt_no_product_tip)
                binding.btEnable = true
                binding.bt = context.getString(R.string.bt_to_connect)
            }
            else -> {
            }
        }
    }
}
