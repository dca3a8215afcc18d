/*
 * Keeps a private copy of its items, inflates rows from layouts registered per view type, and
 * hands each row with its item and position to the subclass's onBind. setData replaces the whole
 * copy, while remove drops one entry and announces only that removal. Row clicks go to one
 * optional listener with the row's position at click time.
 */
package com.dormerio.hearingassist.widget.card

import android.content.Context
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter over its own copy of a list. Subclasses register a layout per view type with
 * putItemLayoutId and fill each row in onBind.
 */
abstract class BaseRecyclerAdapter<T>(protected val mContext: Context?) : RecyclerView.Adapter<ViewHolder>() {

    interface OnRecyclerItemClickListener {
        fun onRecyclerItemClicked(adapter: BaseRecyclerAdapter<*>?, view: View?, position: Int)
    }

    private val layoutIds = SparseIntArray()
    private val data = mutableListOf<T>()
    private var onItemClickListener: OnRecyclerItemClickListener? = null

    /**
     * getItemViewType is not overridden here, so rows ask for type 0 unless a subclass overrides
     * it. A type with no registered layout reads as id 0 and cannot be inflated.
     */
    fun putItemLayoutId(viewType: Int, layoutId: Int) = layoutIds.put(viewType, layoutId)

    fun setData(list: List<T>?) {
        data.clear()
        // A null list leaves the adapter empty. Later changes to the caller's list are not seen,
        // since the items were copied.
        list?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnRecyclerItemClickListener) {
        onItemClickListener = listener
    }

    /**
     * Removes the first entry equal to item. The other rows keep the binding they have.
     */
    fun remove(item: T) = remove(data.indexOf(item))

    /**
     * An item that is not found gives index -1, and any index outside the list is ignored rather
     * than thrown.
     */
    fun remove(position: Int) {
        if (position !in data.indices) return
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    abstract fun onBind(holder: ViewHolder?, item: T, position: Int)

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(layoutIds.get(viewType), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            // adapterPosition is read at click time, so it stays right after removals above this
            // row; it is RecyclerView.NO_POSITION while the row is being removed.
            onItemClickListener?.onRecyclerItemClicked(this, it, holder.adapterPosition)
        }
        onBind(holder, data[position], position)
    }
}
