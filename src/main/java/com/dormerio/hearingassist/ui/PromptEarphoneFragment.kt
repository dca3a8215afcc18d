/*
 * Prompt screen about earphones that gives BaseFragment its view model class and layout and
 * carries no further logic.
 */
package com.dormerio.hearingassist.ui

import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.databinding.FragmentPromptEarphoneBinding
import com.dormerio.hearingassist.ui.base.impl.BaseFragment
import com.dormerio.hearingassist.ui.view.IPromptEarphoneView
import com.dormerio.hearingassist.ui.viewmodel.IPromptEarphoneViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.PromptEarphoneViewModel

class PromptEarphoneFragment : BaseFragment<IPromptEarphoneViewModel, FragmentPromptEarphoneBinding>(), IPromptEarphoneView {

    override fun createViewModel(): Class<PromptEarphoneViewModel> {
        return PromptEarphoneViewModel::class.java
    }

    /**
     * The generated binding for this layout must be FragmentPromptEarphoneBinding, the second type
     * parameter.
     */
    override fun attachLayoutRes(): Int {
        return R.layout.fragment_prompt_earphone
    }
}
