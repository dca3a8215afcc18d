/*
 * Lays every item out centred in the RecyclerView and fans the items into a stack using
 * translation and scale. The higher the position, the lower and smaller the card, up to
 * MAX_SHOW_COUNT - 1 steps. Each layout pass scraps all views and adds them again, bottom first.
 * Scrolling is not supported.
 */
package com.dormerio.hearingassist.widget.card

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

/**
 * Lays all cards out as one centred stack with position 0 on top. Each card behind it sits one
 * step lower and smaller, up to MAX_SHOW_COUNT steps. Every card is laid out, so each is bound
 * once with its own position and keeps it when cards above it are removed.
 */
class CardSwipeLayoutManager : RecyclerView.LayoutManager() {

    companion object {
        const val MAX_SHOW_COUNT = 4
        const val SCALE_GAP = 0.05f
        /**
         * A var shared by every instance. It stays at 15 pixels until initCardConfig converts it
         * from dp, for example to 45 px at density 3.
         */
        var TRANS_Y_GAP = 15f

        /** Sets the vertical step to 15 dp for this screen. */
        fun initCardConfig(context: Context) {
            TRANS_Y_GAP = 15 * context.resources.displayMetrics.density
        }
    }

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        // The bottom card is added first, so position 0 is drawn last, on top.
        for (position in itemCount - 1 downTo 0) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val w = getDecoratedMeasuredWidth(view)
            val h = getDecoratedMeasuredHeight(view)
            val left = (width - w) / 2
            val top = (height - h) / 2
            layoutDecoratedWithMargins(view, left, top, left + w, top + h)
            // Example: position 1 moves down one gap and scales to 0.95. Positions 3, 4 and beyond
            // all share level 3, sitting three gaps down at 0.85, one behind another.
            val level = min(position, MAX_SHOW_COUNT - 1)
            view.translationY = level * TRANS_Y_GAP
            view.scaleX = 1 - level * SCALE_GAP
            view.scaleY = 1 - level * SCALE_GAP
        }
    }
}
