/*
 * Shows BleDevice products as image-and-name cards and scale-animates the row whose position
 * equals currentItem. Calling setCurrentItem refreshes all rows, so the chosen row animates on its
 * next bind. When that animation finishes, the optional AnimationEndListener is called with the
 * row's holder, device and position. The starting value of -1 selects no row.
 */
package com.dormerio.hearingassist.adapter

import android.content.Context
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.helper.AnimationEndListener
import com.dormerio.hearingassist.helper.startScaleAnimation
import com.dormerio.hearingassist.lite.BleDevice
import com.dormerio.hearingassist.widget.card.BaseRecyclerAdapter
import com.dormerio.hearingassist.widget.card.ViewHolder

class SeriesProductAdapter(val context: Context?, val data: List<BleDevice>?) :
    BaseRecyclerAdapter<BleDevice>(context) {

    init {
        // The product card layout is registered as view type 0, the only type used.
        putItemLayoutId(0, R.layout.series_product_item_layout)
        setData(data)
    }

    private var currentItem = -1
    fun setCurrentItem(currentItem: Int) {
        this.currentItem = currentItem
        // Rebinds every row, so a previously current row stops being chosen and the new one
        // animates. Binding the same position again later restarts its animation.
        notifyDataSetChanged()
    }

    private var animationEndListener: AnimationEndListener<BleDevice>? = null
    /**
     * Replaces any earlier listener. Until one is set, finished animations are ignored.
     */
    fun setAnimationEndListener(animationEndListener: AnimationEndListener<BleDevice>) {
        this.animationEndListener = animationEndListener
    }

    override fun onBind(holder: ViewHolder?, item: BleDevice, position: Int) {
        holder?.let {
            val imgView: ImageView? = it.getView(R.id.productImg)
            val textView: TextView? = it.getView(R.id.productName)
            // Throws if the context passed in was null, and the image loads from productImageLink
            // asynchronously.
            imgView?.let { img -> Glide.with(context!!).load(item.productImageLink).into(img) }
            textView?.text = item.name
            // Only the current position animates, and the other rows are bound without an
            // animation.
            if (currentItem == position)
                it.itemView.startScaleAnimation(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        // The values are those captured when this row was bound, not its current
                        // contents.
                        animationEndListener?.onAnimationEnd(holder, item, position)
                    }

                    override fun onAnimationStart(animation: Animation?) {
                    }

                })
        }
    }

}
