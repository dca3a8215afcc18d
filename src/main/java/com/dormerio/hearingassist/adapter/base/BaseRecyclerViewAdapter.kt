/*
 * Keeps a list of entities for a RecyclerView, binds each through its view holder and tracks one
 * selected position in previous, where -1 means none. Holders report clicks and checked entities
 * back through OnRecyclerListener. Inserts and removes that shift rows before the selection also
 * shift previous, so it keeps pointing at the same entity.
 */
package com.dormerio.hearingassist.adapter.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewAdapter<Entity, ViewHolder : BaseRecyclerViewHolder<Entity, *>> : RecyclerView.Adapter<ViewHolder>(), OnRecyclerListener<Entity> {

    /**
     * Backing list. data() returns this same instance, so edits made through it skip the notify
     * calls and the adjustments to previous.
     */
    private var data = mutableListOf<Entity>()
    private var onItemClickListener: ((Entity) -> Unit)? = null
    private var onItemLongClickListener: ((Entity) -> Unit)? = null
    /**
     * These variants receive the entity, the previous index, the clicked index and the view.
     * Returning true makes the clicked index the new selection.
     */
    private var onItemClickListener2: ((Entity, Int, Int, View) -> Boolean)? = null
    private var onItemLongClickListener2: ((Entity, Int, Int, View) -> Boolean)? = null
    private var previous = -1
    private var minCount = 0
    private var maxCount = Int.MAX_VALUE
    private var monitor = false

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(data[position], position, data.size, this)
    }

    override fun getItemCount(): Int {
        // The item count is the list size clamped into minCount..maxCount. With the defaults 0 and
        // Int.MAX_VALUE it equals data.size.
        return when {
            data.size < minCount -> minCount
            data.size > maxCount -> maxCount
            else -> data.size
        }
    }

    fun current(current: Int) {
        this.previous = current
    }

    fun current() = previous

    fun currentItem() = if (previous == -1) null else data[previous]

    fun notifyItemChanged(entity: Entity?) {
        entity?.let {
            val indexOf = data.indexOf(it)
            if (indexOf != -1) {
                notifyItemChanged(indexOf)
            }
        }
    }

    fun notifyItemRemoved(entity: Entity?) {
        entity?.let {
            val indexOf = data.indexOf(it)
            if (indexOf != -1) {
                data.removeAt(indexOf)
                notifyItemRemoved(indexOf)
                // Keeps the selection on the same entity. With previous 4, removing index 1 gives
                // 3, removing index 4 clears it to -1, and removing index 6 leaves 4.
                if (indexOf == previous) previous = -1 else if (indexOf < previous) previous--
            }
        }
    }

    fun bindData(array: List<Entity>?) {
        array?.let {
            // Replacing the whole list drops the selection. A null list leaves everything
            // unchanged.
            this.previous = -1
            data.clear()
            notifyDataSetChanged()
            data.addAll(array)
            notifyDataSetChanged()
        }
    }

    fun insert(entity: Entity?) {
        entity?.let {
            data.add(it)
            notifyItemInserted(data.size - 1)
        }
    }

    fun remove(entity: Entity?) {
        entity?.let {
            val indexOf = data.indexOf(it)
            if (indexOf != -1) {
                notifyItemRemoved(indexOf)
                data.removeAt(indexOf)
                if (indexOf == previous) previous = -1 else if (indexOf < previous) previous--
            }
        }
    }

    fun insert(entity: Entity?, index: Int) {
        entity?.let {
            data.add(index, it)
            notifyItemInserted(index)
            // An insert at or before the selection pushes it down. With previous 3, inserting at 3
            // gives 4.
            if (index <= previous) previous++
        }
    }

    fun insert(array: List<Entity>?, index: Int) {
        array?.let {
            if (it.isNotEmpty()) {
                data.addAll(index, it)
                notifyItemRangeInserted(index, it.size)
                // A block shifts the selection by its size. With previous 3, inserting two items
                // at index 1 gives 5.
                if (index <= previous) previous += it.size
            }
        }
    }

    fun insert(array: List<Entity>?) {
        array?.let {
            if (it.isNotEmpty()) {
                data.addAll(it)
                notifyItemRangeInserted(
                    data.size - it.size,
                    it.size
                )
            }
        }
    }

    fun data(): MutableList<Entity> = data

    fun data(i: Int) = data[i]

    fun clear() {
        previous = -1
        data.clear()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: (Entity) -> Unit): BaseRecyclerViewAdapter<Entity, ViewHolder> {
        this.onItemClickListener = onItemClickListener
        return this
    }

    fun setOnItemClickListener(onItemClickListener2: (Entity, Int, Int, View) -> Boolean): BaseRecyclerViewAdapter<Entity, ViewHolder> {
        this.onItemClickListener2 = onItemClickListener2
        return this
    }

    fun setOnItemLongClickListener(onItemLongClickListener: (Entity) -> Unit): BaseRecyclerViewAdapter<Entity, ViewHolder> {
        this.onItemLongClickListener = onItemLongClickListener
        return this
    }

    fun setOnItemLongClickListener(onItemLongClickListener2: (Entity, Int, Int, View) -> Boolean): BaseRecyclerViewAdapter<Entity, ViewHolder> {
        this.onItemLongClickListener2 = onItemLongClickListener2
        return this
    }

    override fun onItemClick(entity: Entity, position: Int, v: View) {
        onItemClickListener?.invoke(entity)
        onItemClickListener2?.let {
            // Clicking the row that is already selected does not call the second listener.
            // Otherwise the listener sees the old and new positions, for example 2 and 5, and a
            // true result moves the selection to 5.
            if (previous != position) {
                if (it.invoke(entity, previous, position, v)) {
                    this.previous = position
                }
            }
        }
    }

    override fun onItemLongClick(entity: Entity, position: Int, v: View): Boolean {
        onItemLongClickListener?.invoke(entity)
        onItemLongClickListener2?.let {
            if (previous != position) {
                if (it.invoke(entity, previous, position, v)) {
                    this.previous = position
                }
            }
        }
        // Always reports the long click as handled, whether or not a listener is set.
        return true
    }

    override fun selectCallback(index: Int) {
        // Only the first checked entity reported while nothing is selected becomes the selection.
        // Later reports, and the -1 default from holders, change nothing.
        if (previous == -1) {
            previous = index
        }
    }
}
