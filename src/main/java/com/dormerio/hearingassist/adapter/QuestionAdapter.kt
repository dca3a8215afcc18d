/*
 * Adapter for Question rows that relays clicks on a row's second and third sub-options to
 * listeners registered on the adapter. Each holder gets a lambda that reads the adapter's field at
 * click time. Because of this, listeners may be set before or after binding.
 */
package com.dormerio.hearingassist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.adapter.base.BaseRecyclerViewAdapter
import com.dormerio.hearingassist.adapter.viewholder.QuestionViewHolder

class QuestionAdapter : BaseRecyclerViewAdapter<Question, QuestionViewHolder>() {

    /**
     * Null until set, and a click before then does nothing.
     */
    private var onSub2ClickListener: ((pos: Int) -> Unit)? = null
    private var onSub3ClickListener: ((pos: Int) -> Unit)? = null

    /**
     * Returns this so both setters can be chained.
     */
    fun setOnSub2ClickListener(onSub2ClickListener: ((pos: Int) -> Unit)): QuestionAdapter {
        this.onSub2ClickListener = onSub2ClickListener
        return this
    }

    fun setOnSub3ClickListener(onSub3ClickListener: ((pos: Int) -> Unit)): QuestionAdapter {
        this.onSub3ClickListener = onSub3ClickListener
        return this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        // A null root means the item's root layout_ attributes are ignored.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_question, null)
        return QuestionViewHolder(view)
    }

    /**
     * Overriding the payload variant attaches the relay lambdas on both full and partial rebinds.
     */
    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        holder.setOnSub2ClickListener { onSub2ClickListener?.invoke(it) }
        holder.setOnSub3ClickListener { onSub3ClickListener?.invoke(it) }
    }
}
