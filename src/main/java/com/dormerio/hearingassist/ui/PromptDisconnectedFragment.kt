/*
 * Prompt screen for the disconnected state that names its view model class and layout for
 * BaseFragment and overrides nothing else.
 */
package com.dormerio.hearingassist.ui

import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.databinding.FragmentPromptDisconnectedBinding
import com.dormerio.hearingassist.ui.base.impl.BaseFragment
import com.dormerio.hearingassist.ui.view.IPromptDisconnectedView
import com.dormerio.hearingassist.ui.viewmodel.IPromptDisconnectedViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.PromptDisconnectedViewModel

class PromptDisconnectedFragment : BaseFragment<IPromptDisconnectedViewModel, FragmentPromptDisconnectedBinding>(), IPromptDisconnectedView {

    /**
     * Narrows the return type to the concrete class, although the fragment's type parameter is the
     * interface.
     */
    override fun createViewModel(): Class<PromptDisconnectedViewModel> {
        return PromptDisconnectedViewModel::class.java
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_prompt_disconnected
    }
}
