/*
 * Row for a Question with two sub-buttons that pass the row index to optional listeners. A click
 * on the row toggles the question's select flag.
 */
package com.dormerio.hearingassist.adapter.viewholder

import android.view.View
import com.dormerio.hearingassist.adapter.Question
import com.dormerio.hearingassist.adapter.base.BaseRecyclerViewHolder
import com.dormerio.hearingassist.databinding.ItemQuestionBinding

class QuestionViewHolder(itemView: View) :
    BaseRecyclerViewHolder<Question, ItemQuestionBinding>(itemView) {

    private var onSub2ClickListener: ((Int) -> Unit)? = null
    private var onSub3ClickListener: ((Int) -> Unit)? = null

    init {
        binding.sub2.setOnClickListener {
            onSub2ClickListener?.invoke(index)
        }
        binding.sub3.setOnClickListener {
            onSub3ClickListener?.invoke(index)
        }
    }

    fun setOnSub2ClickListener(onSub2ClickListener: (Int) -> Unit) {
        this.onSub2ClickListener = onSub2ClickListener
    }

    fun setOnSub3ClickListener(onSub3ClickListener: (Int) -> Unit) {
        this.onSub3ClickListener = onSub3ClickListener
    }

    override fun onClick(v: View) {
        // The adapter is told about the click before select is toggled. The row is then rebound so
        // the layout shows the new state.
        super.onClick(v)
        entity!!.select = !entity!!.select
        bindData(entity!!)
    }
}
