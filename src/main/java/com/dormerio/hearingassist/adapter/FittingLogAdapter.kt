/*
 * Shows fitting log lines as text rows and colours each one by its content. A line is blue if it
 * contains the final-value string, red if it contains the revocation string, and black otherwise.
 */
package com.dormerio.hearingassist.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.widget.card.BaseRecyclerAdapter
import com.dormerio.hearingassist.widget.card.ViewHolder

class FittingLogAdapter(mContext: Context, val list: List<String>) :
    BaseRecyclerAdapter<String>(mContext) {
    /**
     * Registers the single row layout under view type 0 and loads the constructor list.
     */
    init {
        putItemLayoutId(0, R.layout.log_item_layout)
        setData(list)
    }

    override fun onBind(holder: ViewHolder?, item: String, position: Int) {
        holder?.let {
            it.getView<TextView>(R.id.logTv)?.text = item
            // The checks run in order, so a line containing both strings turns blue.
            if (item.contains(mContext!!.getString(R.string.final_value))) {
                it.getView<TextView>(R.id.logTv)?.setTextColor(Color.BLUE)
            } else if (item.contains(
                    mContext!!.getString(
                        R.string.revocation
                    )
                )
            ) {
                it.getView<TextView>(R.id.logTv)?.setTextColor(Color.RED)
            } else {
                // Black is set explicitly because a recycled row may still carry the blue or red
                // of an earlier item.
                it.getView<TextView>(R.id.logTv)?.setTextColor(Color.BLACK)
            }
        }
    }
}
