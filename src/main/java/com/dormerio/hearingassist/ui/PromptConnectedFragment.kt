/*
 * Prompt screen shown for a connection, with one variant: when built with isHearing set to true,
 * onReady swaps in the second title and body strings; otherwise the layout's own text stays.
 */
package com.dormerio.hearingassist.ui

import android.os.Bundle
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.databinding.FragmentPromptConnectedBinding
import com.dormerio.hearingassist.ui.base.impl.BaseFragment
import com.dormerio.hearingassist.ui.view.IPromptConnectedView
import com.dormerio.hearingassist.ui.viewmodel.IPromptConnectedViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.PromptConnectedViewModel

class PromptConnectedFragment() : BaseFragment<IPromptConnectedViewModel, FragmentPromptConnectedBinding>(), IPromptConnectedView {

    /**
     * Keeps the flag in arguments rather than a field, so it survives when Android recreates the
     * fragment through the no-arg constructor.
     */
    constructor(isHearing: Boolean) : this() {
        arguments = Bundle().apply { putBoolean("isHearing", isHearing) }
    }

    /**
     * Reads false when arguments is null or the key is absent, as after the no-arg constructor.
     */
    val isHearing: Boolean get() = arguments?.getBoolean("isHearing") ?: false

    override fun createViewModel(): Class<PromptConnectedViewModel> {
        return PromptConnectedViewModel::class.java
    }

    /**
     * For example, PromptConnectedFragment(true) shows prompt_connected_2 and
     * prompt_connected_content_2.
     */
    override fun onReady() {
        if (isHearing) {
            binding.title.setText(R.string.prompt_connected_2)
            binding.content.setText(R.string.prompt_connected_content_2)
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_prompt_connected
    }
}
