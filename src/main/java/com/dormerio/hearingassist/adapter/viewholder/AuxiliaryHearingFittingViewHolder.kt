/*
 * Row for a hearing-fitting entry whose hz control writes into the entity's value and reports
 * changes to a listener only while the entry is checked. Touching the control also counts as a
 * click on the row. A checked entity marks this row as the adapter's selection when it is bound.
 */
package com.dormerio.hearingassist.adapter.viewholder

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.dormerio.hearingassist.adapter.base.BaseRecyclerViewHolder
import com.dormerio.hearingassist.databinding.ItemAuxiliaryHearingFittingBinding
import com.dormerio.hearingassist.entity.AuxiliaryHearingFitting

@SuppressLint("ClickableViewAccessibility")
class AuxiliaryHearingFittingViewHolder(itemView: View, val height: Int) :
    BaseRecyclerViewHolder<AuxiliaryHearingFitting, ItemAuxiliaryHearingFittingBinding>(itemView),
    View.OnTouchListener {

    private var hzChangeListener: (AuxiliaryHearingFitting, Int) -> Unit = { _, _ -> }

    init {
        // A height of zero or less keeps the height set in the row layout.
        if (height > 0) {
            itemView.layoutParams.height = height
            itemView.requestLayout()
        }
        binding.hz.setOnTouchListener(this)
        binding.hz.setOnValueChangeListener {
            val value = entity?.value?.get()
            // Writes and notifies only on a real change, so setting the same value again is
            // ignored.
            if (value == null || value != it) {
                entity?.value?.set(it)
                if (entity!!.checked) {
                    hzChangeListener(entity!!, it)
                }
            }
        }
    }

    fun setOnHzChangeListener(hzChangeListener: (AuxiliaryHearingFitting, Int) -> Unit) {
        this.hzChangeListener = hzChangeListener
    }

    override fun selectCallback(entity: AuxiliaryHearingFitting): Int {
        return if (entity.checked) index else super.selectCallback(entity)
    }

    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        onClick(v)
        // Returning false leaves the touch event to the hz control itself.
        return false
    }

    override fun bindData(entity: AuxiliaryHearingFitting) {
        super.bindData(entity)
        entity.checked = entity.checked
    }
}
