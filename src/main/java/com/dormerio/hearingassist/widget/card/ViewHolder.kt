/*
 * Wraps a row view. getView searches it by id, returns null when the id is absent, and leaves T
 * unchecked at the call site.
 */
package com.dormerio.hearingassist.widget.card

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder for BaseRecyclerAdapter. getView looks a view up in the row by id.
 */
class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun <T : View> getView(id: Int): T? = itemView.findViewById(id)
}
