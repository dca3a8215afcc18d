/*
 * Shows Series entries as image-and-name cards and plays a scale animation on the row marked as
 * current. setCurrentItem stores the index and rebinds every row. When the current row's animation
 * ends, the registered AnimationEndListener receives that row's holder, item and position. The
 * initial value of -1 matches no row, so nothing animates until an index is set.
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
import com.dormerio.hearingassist.lite.Series
import com.dormerio.hearingassist.widget.card.BaseRecyclerAdapter
import com.dormerio.hearingassist.widget.card.ViewHolder

class SeriesAdapter(val context: Context?, val data: List<Series>?) :
    BaseRecyclerAdapter<Series>(context) {

    init {
        // A single layout is registered under view type 0.
        putItemLayoutId(0, R.layout.series_item_layout)
        setData(data)
    }

    private var currentItem = -1
    fun setCurrentItem(currentItem: Int) {
        this.currentItem = currentItem
        // A full refresh makes the newly current row animate. Any later bind of that same
        // position, such as after scrolling back to it, starts the animation again.
        notifyDataSetChanged()
    }

    private var animationEndListener: AnimationEndListener<Series>? = null

    fun setAnimationEndListener(animationEndListener: AnimationEndListener<Series>) {
        this.animationEndListener = animationEndListener
    }

    override fun onBind(holder: ViewHolder?, item: Series, position: Int) {
        holder?.let {
            val imgView: ImageView? = it.getView(R.id.seriesImg)
            val textView: TextView? = it.getView(R.id.seriesText)
            // Glide.with(context!!) throws if the adapter was built with a null context, and the
            // image from item.img loads asynchronously.
            imgView?.let { img -> Glide.with(context!!).load(item.img).into(img) }
            textView?.text = item.localName()
            // Without an else branch, non-current rows are bound without any animation.
            if (currentItem == position)
                it.itemView.startScaleAnimation(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        // Passes the holder, item and position captured at bind time, even if the
                        // row has been rebound to other data since.
                        animationEndListener?.onAnimationEnd(holder, item, position)
                    }

                    override fun onAnimationStart(animation: Animation?) {
                    }

                })
        }
    }
}
