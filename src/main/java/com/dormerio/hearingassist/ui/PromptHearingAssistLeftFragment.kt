/*
 * Prompt screen for the left hearing assist step, declaring only its view model class and layout
 * resource for BaseFragment.
 */
package com.dormerio.hearingassist.ui

import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.databinding.FragmentPromptHearingAssistLeftBinding
import com.dormerio.hearingassist.ui.base.impl.BaseFragment
import com.dormerio.hearingassist.ui.view.IPromptHearingAssistLeftView
import com.dormerio.hearingassist.ui.viewmodel.IPromptHearingAssistLeftViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.PromptHearingAssistLeftViewModel

class PromptHearingAssistLeftFragment : BaseFragment<IPromptHearingAssistLeftViewModel, FragmentPromptHearingAssistLeftBinding>(), IPromptHearingAssistLeftView {

    override fun createViewModel(): Class<PromptHearingAssistLeftViewModel> {
        return PromptHearingAssistLeftViewModel::class.java
    }

    /**
     * View binding derives FragmentPromptHearingAssistLeftBinding from this layout name, so
     * renaming the layout means changing the type parameter too.
     */
    override fun attachLayoutRes(): Int {
        return R.layout.fragment_prompt_hearing_assist_left
    }
}
