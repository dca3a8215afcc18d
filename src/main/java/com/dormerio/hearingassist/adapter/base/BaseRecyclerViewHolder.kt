/*
 * Binds one entity to a data-binding layout and turns taps on the row into OnRecyclerListener
 * calls that carry the entity and the index stored at bind time. bindData must run with a non-null
 * entity before any click, since the click handlers unwrap entity with !!.
 */
package com.dormerio.hearingassist.adapter.base

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dormerio.hearingassist.BR

abstract class BaseRecyclerViewHolder<Entity, Binding : ViewDataBinding>(itemView: View) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {

    var binding: Binding = DataBindingUtil.bind(itemView)!!

    var onRecyclerListener: OnRecyclerListener<Entity>? = null

    var entity: Entity? = null
    var index = 0
    var size = 0

    init {
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)
    }

    fun bindData(entity: Entity?, index: Int, size: Int, callback: OnRecyclerListener<Entity>?) {
        this.onRecyclerListener = callback
        this.index = index
        this.size = size
        // Index, size and callback are updated even for a null entity. In that case entity keeps
        // the one bound earlier.
        if (entity == null) return
        this.entity = entity
        bindData(entity)
        callback?.selectCallback(selectCallback(entity))
    }

    /**
     * Subclasses return their own index to mark the entity as selected. The default -1 reports
     * nothing.
     */
    open fun selectCallback(entity: Entity) = -1

    open fun bindData(entity: Entity) {
        binding.setVariable(BR.entity, entity)
    }

    override fun onClick(v: View) {
        onRecyclerListener?.onItemClick(entity!!, index, v)
    }

    override fun onLongClick(v: View): Boolean {
        return onRecyclerListener?.onItemLongClick(entity!!, index, v) ?: false
    }
}
