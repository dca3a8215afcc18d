/*
 * A fragment form of the series product screen, marked deprecated, that reads the product list,
 * series name, cover URL and connection flag from its arguments. `newInstance` fills those
 * arguments with keys private to this file, and `onCreate` reads them back. Once the view exists,
 * the title is set, the cover is loaded with Glide and the products are shown in a vertical list.
 * The shared-element move transition starts when the cover is ready. Tapping the title asks the
 * parent `MainFragment` to swap in a new `SeriesFragment`.
 */
package com.dormerio.hearingassist.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.adapter.SeriesProductAdapter
import com.dormerio.hearingassist.lite.BleDevice
import com.dormerio.hearingassist.ui.base.impl.BaseFragmentBriefness
import java.io.Serializable

/**
 * Private argument keys; their string values match the intent extra keys of
 * `SeriesProductActivity`.
 */
private const val ISCONNECTED = "isConnected"

private const val PRODUCTLIST = "productList"
private const val SERIESNAME = "seriesName"
private const val SERIESIMG = "seriesImg"

@Deprecated("不再使用")
class SeriesProductFragment : BaseFragmentBriefness() {

    private var productList: MutableList<BleDevice>? = null
    private var isConnected: Boolean? = null
    private var seriesName: String? = null
    private var seriesImg: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Read only when arguments are present; the cast assumes the bundle holds the list
            // that `newInstance` stored.
            productList = it.getSerializable(PRODUCTLIST) as MutableList<BleDevice>
            isConnected = it.getBoolean(ISCONNECTED)
            seriesName = it.getString(SERIESNAME)
            seriesImg = it.getString(SERIESIMG)
        }
        // The move transition animates shared elements into this fragment.
        sharedElementEnterTransition =
            TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_series_product, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.seriesTv).text = seriesName
        // Returning false from both callbacks lets Glide handle the result as usual, such as
        // putting the image into the target.
        Glide.with(requireActivity()).load(seriesImg).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // Called only after a successful load, so a postponed enter transition waits for
                // the cover to be drawn.
                startPostponedEnterTransition()
                return false
            }
        }).into(requireView().findViewById<ImageView>(R.id.ivCover))

        requireView().findViewById<RecyclerView>(R.id.seriesProductRv).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        requireView().findViewById<RecyclerView>(R.id.seriesProductRv).adapter =
            SeriesProductAdapter(context, productList)

        // This fragment must be a child of `MainFragment`; the cast throws otherwise.
        requireView().findViewById<TextView>(R.id.seriesTv).setOnClickListener {
            (this.parentFragment as MainFragment).replaceFragment(SeriesFragment.newInstance())
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            productList: List<BleDevice>,
            seriesName: String,
            seriesImg: String,
            isConnected: Boolean
        ) =
            SeriesProductFragment().apply {
                arguments = Bundle().apply {
                    // The list is cast to `Serializable`, so the caller must pass a list type that
                    // implements it, such as `ArrayList`.
                    putSerializable(PRODUCTLIST, productList as Serializable)
                    putBoolean(ISCONNECTED, isConnected)
                    putString(SERIESNAME, seriesName)
                    putString(SERIESIMG, seriesImg)
                }
            }
    }
}
