/*
 * Lists product series from the local store and, once a Bluetooth device connects, moves the user
 * toward the connector screen. onViewCreated groups stored BleDevice rows by series into
 * seriesProduct, kept in the same order as seriesData, so one RecyclerView position indexes both
 * lists. Row clicks and adapter animation ends open SeriesProductActivity with that series'
 * devices, while State events from the bus drive the connecting indicator. When the link is ready,
 * the fragment either highlights the connected series or calls toConnectorFragment. That method
 * may open the product screen, then swaps in ConnectorFragment after 500 ms.
 */
package com.dormerio.hearingassist.ui

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.adapter.SeriesAdapter
import com.dormerio.hearingassist.connector.DualModelBluetoothConnectorProxy
import com.dormerio.hearingassist.connector.State
import com.dormerio.hearingassist.connector.cmd.core.Command
import com.dormerio.hearingassist.connector.cmd.type.receiver.v2.FunctionCollectionReceiver
import com.dormerio.hearingassist.entity.FunDynamic
import com.dormerio.hearingassist.helper.AnimationEndListener
import com.dormerio.hearingassist.lite.BleDevice
import com.dormerio.hearingassist.lite.BleDeviceLite
import com.dormerio.hearingassist.lite.Series
import com.dormerio.hearingassist.lite.SeriesLite
import com.dormerio.hearingassist.observerbus.Event
import com.dormerio.hearingassist.ui.base.impl.BaseFragmentBriefness
import com.dormerio.hearingassist.widget.card.BaseRecyclerAdapter
import com.dormerio.hearingassist.widget.card.ViewHolder
import com.dravetra.onlite.OnLiteFactory
import pl.droidsonroids.gif.GifImageView

class SeriesFragment : BaseFragmentBriefness() {

    companion object {
        const val TAG = "SERIESFRAGMENT"

        @JvmStatic fun newInstance(): SeriesFragment = SeriesFragment()

        /**
         * Shared by every instance because it sits in the companion; here it is only read, to
         * choose between toConnectorFragment and highlighting the row once a connection is ready.
         */
        var isToSeriesProductActivity = false
    }

    /**
     * Read once per fragment instance on first use; a null result leaves seriesProduct empty and
     * makes the adapter's list null.
     */
    private val seriesData: List<Series>? by lazy { OnLiteFactory.create(SeriesLite::class.java).select(null) }

    private val productData: List<BleDevice>? by lazy { OnLiteFactory.create(BleDeviceLite::class.java).select(null) }

    /**
     * Built over the same seriesData list, so adapter positions line up with seriesProduct
     * indexes.
     */
    private val adapter: SeriesAdapter by lazy { SeriesAdapter(context, seriesData) }

    /**
     * One inner list per series, in seriesData order, filled by onViewCreated.
     */
    private var seriesProduct: MutableList<MutableList<BleDevice>> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The connector is created and asked to connect each time the view is inflated, before any
        // list data is grouped.
        DualModelBluetoothConnectorProxy.create()
        DualModelBluetoothConnectorProxy.get().connect()
        return inflater.inflate(R.layout.fragment_series, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A product joins a series when its series value contains that series_id and its
        // productAppName equals the fixed app name. A product whose series value holds two ids,
        // say A and B, lands in both lists.
        seriesData?.forEach { series ->
            val productList: MutableList<BleDevice> = mutableListOf()
            productData?.forEach  { product ->
                if (product.series?.contains(series.series_id) == true && product.productAppName == "漫步者辅听") {
                    productList.add(product)
                }
            }
            // Added even when empty, so seriesProduct keeps one entry per series and indexes stay
            // aligned with seriesData.
            seriesProduct.add(productList)
        }
        Log.d(TAG, "seriesProduct: $seriesProduct")
        initView()
    }

    private fun initView() {
        requireView().findViewById<RecyclerView>(R.id.seriesRecyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL,false)
        requireView().findViewById<RecyclerView>(R.id.seriesRecyclerView).adapter = adapter

        // The tapped row's image and text become shared elements, paired with the next screen
        // through their transitionName values. position indexes seriesData and seriesProduct
        // directly, and isConnected false opens the product list without a connection.
        adapter.setOnItemClickListener(object: BaseRecyclerAdapter.OnRecyclerItemClickListener {
            override fun onRecyclerItemClicked(adapter: BaseRecyclerAdapter<*>?, view: View?, position: Int) {
                val img = view?.findViewById<ImageView>(R.id.seriesImg)
                val img1 = img?.transitionName
                val text = view?.findViewById<TextView>(R.id.seriesText)
                val text1 = text?.transitionName
                val options = ActivityOptions.makeSceneTransitionAnimation(activity, Pair(img as View, img1), Pair(text as View, text1))
                startActivity(Intent(context, SeriesProductActivity::class.java)
                        .putExtra("seriesName", text.text)
                        .putExtra("seriesImg",seriesData!![position].img!!)
                        .putExtra("productList", seriesProduct[position] as java.io.Serializable)
                        .putExtra("isConnected", false)
                    , options.toBundle())
            }
        })

        // The item and position passed in are ignored; toConnectorFragment finds the series again
        // from the connector's current device.
        adapter.setAnimationEndListener(object: AnimationEndListener<Series> {
            override fun onAnimationEnd(holder: ViewHolder?, item: Series, position: Int) {
                toConnectorFragment()
            }
        })
    }

    /**
     * Returns the index of the first series whose list holds a device with the connected device's
     * id, or -1 if none does. A device present in lists 0 and 2 gives 0.
     */
    private fun getCurrentSeries(): Int {
        val product = DualModelBluetoothConnectorProxy.get().connector().adapter().connectorLinker().bleDevice()
        seriesProduct.forEachIndexed { index, device ->
            device.forEach {
                if (it.id == product?.id) {
                    return index
                }
            }
        }
        return -1
    }

    private fun toConnectorFragment() {
        val currentSeries = getCurrentSeries()
        // findViewHolderForAdapterPosition yields null for -1 or for a row that is not laid out,
        // which leaves img and text null.
        val img = (requireView().findViewById<RecyclerView>(R.id.seriesRecyclerView).findViewHolderForAdapterPosition(currentSeries) as ViewHolder?)?.getView(R.id.seriesImg) as ImageView?
        val img1 = img?.transitionName
        val text = (requireView().findViewById<RecyclerView>(R.id.seriesRecyclerView).findViewHolderForAdapterPosition(currentSeries) as ViewHolder?)?.getView(R.id.seriesText) as TextView?
        val text1 = text?.transitionName
        // With the row off screen, the product list opens without the shared-element transition.
        val options = if (img != null && text != null) ActivityOptions.makeSceneTransitionAnimation(activity, Pair(img as View, img1), Pair(text as View, text1)) else null
        // isToSeriesProductActivity lives in the companion, so it is shared by all instances. When
        // it is true, or the device is in no listed series, no new SeriesProductActivity is
        // started here, and the fragment swap below still runs.
        if (!isToSeriesProductActivity && currentSeries != -1) {
            startActivity(Intent(context, SeriesProductActivity::class.java)
                    .putExtra("seriesName", seriesData!![currentSeries].localName())
                    .putExtra("seriesImg",seriesData!![currentSeries].img!!)
                    .putExtra("productList", seriesProduct[currentSeries] as java.io.Serializable)
                    .putExtra("isConnected", true)
                , options?.toBundle())
        }
        // The swap always runs 500 ms later, whether or not an activity was started, and needs the
        // parent fragment to be a MainFragment.
        Handler().postDelayed({
            (requireParentFragment() as MainFragment).replaceFragment(ConnectorFragment())
        }, 500)
    }

    /**
     * A2DP_CONNECTED and BLE_CONNECTING show the connecting GIF and hide the tip, while
     * disconnects and a scan timeout hide both. Other states leave the views unchanged.
     */
    override fun observerBusEvent(): Event<State> = Event(State::class.java) {
        Log.d(TAG, "StateEvent: $it")
        when (it) {
            State.A2DP_CONNECTED -> {
                requireView().findViewById<GifImageView>(R.id.connectingAnimView).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_right_tip).visibility = View.GONE
            }
            State.BLE_CONNECTING -> {
                requireView().findViewById<GifImageView>(R.id.connectingAnimView).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_right_tip).visibility = View.GONE
            }
            State.BLE_DISCONNECT, State.BLUETOOTH_DISCONNECT, State.SCAN_TIMEOUT, State.A2DP_DISCONNECT -> {
                requireView().findViewById<GifImageView>(R.id.connectingAnimView).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_right_tip).visibility = View.GONE
            }
            // Under protocol version 2 the ready step waits: a function collection request is
            // sent, and the view update happens when FunctionCollectionReceiver arrives. Other
            // versions update at once.
            State.BLE_CONNECTED -> {
                if (FunDynamic.protocolVersion == 2) {
                    Command.createFunctionCollectionSender().build().send()
                } else {
                    requireView().findViewById<GifImageView>(R.id.connectingAnimView).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_right_tip).visibility = View.VISIBLE
                    if (isToSeriesProductActivity) {
                        toConnectorFragment()
                    } else {
                        adapter.setCurrentItem(getCurrentSeries())
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Repeats the non-version-2 branch of BLE_CONNECTED, so both protocol paths end with the tip
     * shown and either navigation or a highlighted row.
     */
    override fun observerBusEvents(): Array<Event<*>> = arrayOf(
            Event(FunctionCollectionReceiver::class.java) {
                requireView().findViewById<GifImageView>(R.id.connectingAnimView).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_right_tip).visibility = View.VISIBLE
                if (isToSeriesProductActivity) {
                    toConnectorFragment()
                } else {
                    adapter.setCurrentItem(getCurrentSeries())
                }
            }
            )
}
