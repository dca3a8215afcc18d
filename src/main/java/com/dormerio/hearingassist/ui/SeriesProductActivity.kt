/*
 * Shows the products of one series, passed in as intent extras, as a vertical list under the
 * series name and cover image. The list and cover come straight from the extras. When a device is
 * already connected, the list scrolls to that device and marks it. Otherwise the header animates
 * in, and tapping an item opens a details dialog. Bus `State` events keep `currentState` current,
 * and on `BLE_CONNECTED` the activity either marks the connected product or closes after 500 ms.
 * The `SeriesFragment.isToSeriesProductActivity` flag is true from `onReady` until `finish` or
 * `onDestroy`.
 */
package com.dormerio.hearingassist.ui

import android.bluetooth.BluetoothAdapter
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.adapter.SeriesProductAdapter
import com.dormerio.hearingassist.connector.DualModelBluetoothConnectorProxy
import com.dormerio.hearingassist.connector.State
import com.dormerio.hearingassist.databinding.ActivitySeriesProductBinding
import com.dormerio.hearingassist.helper.AnimationEndListener
import com.dormerio.hearingassist.helper.startTranslateAnimation
import com.dormerio.hearingassist.lite.BleDevice
import com.dormerio.hearingassist.observerbus.Event
import com.dormerio.hearingassist.ui.base.impl.BaseActivity
import com.dormerio.hearingassist.ui.view.ISeriesProductView
import com.dormerio.hearingassist.ui.viewmodel.ISeriesProductViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.SeriesProductViewModel
import com.dormerio.hearingassist.widget.card.BaseRecyclerAdapter
import com.dormerio.hearingassist.widget.card.ViewHolder
import com.dormerio.hearingassist.widget.dialog.ProductDetailsDialog

class SeriesProductActivity : BaseActivity<ISeriesProductViewModel, ActivitySeriesProductBinding>(),
    ISeriesProductView {
    /**
     * Starts as an empty list but is replaced in `onReady` by the `PRODUCTLIST` extra, which can
     * be null.
     */
    private var productList: MutableList<BleDevice>? = mutableListOf()

    private var seriesName: String? = null
    private var seriesImg: String? = null
    private var adapter: SeriesProductAdapter? = null
    /**
     * Read from the extra at start and set to true by a `BLE_CONNECTED` event; while true, the
     * title and item click handlers do nothing.
     */
    private var isConnected: Boolean = false
    /**
     * Passed to the details dialog; it starts as `A2DP_DISCONNECT`, becomes `BLUETOOTH_OFF` if the
     * adapter is disabled at start, and then follows every `State` event.
     */
    private var currentState = State.A2DP_DISCONNECT

    override fun createViewModel() = SeriesProductViewModel::class.java

    override fun onReady() {
        super.onReady()

        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (!bluetoothAdapter.isEnabled) {
            currentState = State.BLUETOOTH_OFF
        }

        // Shared with `SeriesFragment`: it stays true while this screen is open, and both `finish`
        // and `onDestroy` reset it.
        SeriesFragment.isToSeriesProductActivity = true
        // Unchecked cast of the serialized list; the keys are the companion constants the caller
        // used to fill the intent.
        productList = intent.getSerializableExtra(PRODUCTLIST) as MutableList<BleDevice>?
        isConnected = intent.getBooleanExtra(ISCONNECTED, false)
        seriesName = intent.getStringExtra(SERIESNAME)
        seriesImg = intent.getStringExtra(SERIESIMG)


        findViewById<TextView>(R.id.seriesTv).text = seriesName
        Glide.with(findViewById<ImageView>(R.id.ivCover)).asBitmap().load(seriesImg)
            .into(findViewById<ImageView>(R.id.ivCover))
        findViewById<RecyclerView>(R.id.seriesProductRv).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = SeriesProductAdapter(this, productList)

        // The adapter calls this when an item's animation ends, which closes the screen.
        adapter?.setAnimationEndListener(object : AnimationEndListener<BleDevice> {
            override fun onAnimationEnd(holder: ViewHolder?, data: BleDevice, index: Int) {
                finish()
            }
        })

        findViewById<RecyclerView>(R.id.seriesProductRv).adapter = adapter

        // Connected: scroll to the device in use, when it is in this series, and mark it as current.
        if (isConnected) {
            val currentProductPosition = getCurrentProductPosition()
            if (currentProductPosition != -1) {
                findViewById<RecyclerView>(R.id.seriesProductRv).smoothScrollToPosition(
                    currentProductPosition
                )
            }
            // Receives -1 when the connected device is not in this series.
            adapter?.setCurrentItem(currentProductPosition)
        } else {
            val view = findViewById<RelativeLayout>(R.id.animRL)
            // Slides the header container in; `null` means nothing runs when the animation ends.
            view.startTranslateAnimation(null)

            this.findViewById<TextView>(R.id.seriesTv).setOnClickListener {
                // These listeners are only registered when not connected at start, so this check
                // covers a connection made while the screen is open.
                if (isConnected) return@setOnClickListener
                this@SeriesProductActivity.onBackPressed()
            }

            adapter?.setOnItemClickListener(object :
                BaseRecyclerAdapter.OnRecyclerItemClickListener {
                override fun onRecyclerItemClicked(
                    adapter: BaseRecyclerAdapter<*>?,
                    view: View?,
                    position: Int
                ) {
                    if (isConnected) return
                    // `position` indexes `productList`, the same list the adapter was built from.
                    ProductDetailsDialog(
                        this@SeriesProductActivity,
                        productList!![position],
                        seriesName!!,
                        currentState
                    ).show()
                }
            })
        }
    }

    /**
     * 连接成功后获取产品的下标
     */
    private fun getCurrentProductPosition(): Int {
        // Finds the connected device through the connector proxy and returns the first index whose
        // `id` equals its id, or -1 if none does; for example, ids [a, b, c] with device b gives
        // 1.
        val bleDevice =
            DualModelBluetoothConnectorProxy.get().connector().adapter().connectorLinker()
                .bleDevice()
        for (index in 0 until productList!!.size) {
            if (productList!![index].id == bleDevice?.id) return index
        }
        return -1
    }

    override fun observerBusEvent(): Event<State> {
        // Every state is stored in `currentState`, but only `BLE_CONNECTED` changes the screen.
        return Event(State::class.java, {
            Log.d("SERIESFRAGMENT", "StateEvent: " + it)
            currentState = it

            // Setting `isConnected` here turns off the title and item click handlers registered in
            // `onReady`.
            if (it == State.BLE_CONNECTED) {
                isConnected = true
                val currentProductPosition = getCurrentProductPosition()
                if (currentProductPosition != -1) {
                    findViewById<RecyclerView>(R.id.seriesProductRv).smoothScrollToPosition(
                        currentProductPosition
                    )
                    adapter?.setCurrentItem(currentProductPosition)
                } else {
                    // A device from another series was connected, so the screen closes after a 500
                    // ms delay posted on the list view.
                    findViewById<RecyclerView>(R.id.seriesProductRv)?.postDelayed({
                        finish()
                    }, 500L)
                }
            }
        })
    }

    override fun onDestroy() {
        SeriesFragment.isToSeriesProductActivity = false
        super.onDestroy()
    }

    override fun finish() {
        // Cleared here as well as in `onDestroy`, so the flag drops as soon as closing starts;
        // clearing it twice has no further effect.
        SeriesFragment.isToSeriesProductActivity = false
        super.finish()
    }

    override fun attachLayoutRes(): Int = R.layout.activity_series_product
    override fun attachStatusEmbed(): Boolean = true

    companion object {
        /**
         * Extra keys that callers must use when starting this activity.
         */
        const val PRODUCTLIST = "productList"
        const val ISCONNECTED = "isConnected"
        const val SERIESNAME = "seriesName"
        const val SERIESIMG = "seriesImg"
    }
}
