/*
 * Generic adapter that inflates one fixed layout for every item and wraps it in a CommonViewHolder
 * typed by item E and binding B. Binding is left to the base class.
 */
package com.dormerio.hearingassist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.dormerio.hearingassist.adapter.base.BaseRecyclerViewAdapter
import com.dormerio.hearingassist.adapter.viewholder.CommonViewHolder

class CommonAdapter<E : Any, B : ViewDataBinding> (private val layout: Int) : BaseRecyclerViewAdapter<E, CommonViewHolder<E, B>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder<E, B> {
        // Inflating with a null root drops the layout_ attributes on the item's root view.
        return CommonViewHolder(LayoutInflater.from(parent.context).inflate(layout, null))
    }

}
