package com.dormerio.hearingassist.adapter.viewholder

import android.view.View
import androidx.databinding.ViewDataBinding
import com.dormerio.hearingassist.adapter.base.BaseRecyclerViewHolder

/**
 * Adds no behaviour; the entity is bound through the base class as BR.entity.
 */
class CommonViewHolder<E : Any, B : ViewDataBinding>(itemView: View) :
    BaseRecyclerViewHolder<E, B>(itemView)
