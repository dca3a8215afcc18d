/*
 * Grid layout manager that reports no scrolling on either axis, so the grid lays out its items but
 * does not respond to drag or fling gestures.
 */
package com.dormerio.hearingassist.adapter

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AuxiliaryHearingFittingGridLayoutManager(
    private val recyclerView: RecyclerView,
    context: Context,
    spanCount: Int,
    orientation: Int,
    reverseLayout: Boolean
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    /**
     * Both overrides return false regardless of the orientation passed in.
     */
    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return false
    }

}
