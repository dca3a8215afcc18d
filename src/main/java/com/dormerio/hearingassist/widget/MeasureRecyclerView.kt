/*
 * A RecyclerView that keeps the measure specs from its most recent onMeasure call, so other code
 * can read them after layout.
 */
package com.dormerio.hearingassist.widget

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

/**
 * 功能描述: RecyclerView改造类，用于保存测量过程中的数据
 */
class MeasureRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    var widthSpec = 0

    var heightSpec = 0

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        // These are set after super.onMeasure and hold the packed MeasureSpec ints. Both stay 0
        // until the first measure pass.
        this.widthSpec = widthSpec
        this.heightSpec = heightSpec
    }
}
