/*
 * Creates view holders for AuxiliaryHearingFitting items and passes one shared hz-change callback
 * to every holder it binds. In vertical mode each holder gets half the parent's measured height
 * minus 20dp. In horizontal mode it gets -1 instead.
 */
package com.dormerio.hearingassist.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.adapter.base.BaseRecyclerViewAdapter
import com.dormerio.hearingassist.adapter.viewholder.AuxiliaryHearingFittingViewHolder
import com.dormerio.hearingassist.entity.AuxiliaryHearingFitting
import com.dormerio.hearingassist.widget.MeasureRecyclerView

class AuxiliaryHearingFittingAdapter(private val isHorizontal: Boolean) : BaseRecyclerViewAdapter<AuxiliaryHearingFitting, AuxiliaryHearingFittingViewHolder>() {

    /**
     * Starts as a no-op, so a holder can call it before any listener has been registered.
     */
    private var hzChangeListener: (data: AuxiliaryHearingFitting, pos: Int) -> Unit = { _,_ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuxiliaryHearingFittingViewHolder {
        // The cast throws ClassCastException unless this adapter is attached to a
        // MeasureRecyclerView, whose heightSpec supplies the available height.
        val parentView = parent as MeasureRecyclerView
        // Example: a spec size of 420 px on a density-1 screen gives 420 - 20 = 400, so each
        // vertical item gets 200 px.
        val parentHeight = (View.MeasureSpec.getSize(parentView.heightSpec) -
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    parentView.resources.displayMetrics
                )).toInt()
        val view = LayoutInflater.from(parentView.context).inflate(R.layout.item_auxiliary_hearing_fitting, parent, false)
        return AuxiliaryHearingFittingViewHolder(view, if (isHorizontal) -1 else parentHeight / 2)
    }

    fun setOnHzChangeListener(listener: (data: AuxiliaryHearingFitting, pos: Int) -> Unit) {
        hzChangeListener = listener
    }

    override fun onBindViewHolder(holder: AuxiliaryHearingFittingViewHolder, position: Int) {
        // Set on every bind, so a recycled holder always carries the listener most recently passed
        // to setOnHzChangeListener.
        holder.setOnHzChangeListener(hzChangeListener)
        super.onBindViewHolder(holder, position)
    }
}
