/*
 * Prompt screen for the right hearing assist step, declaring only its view model class and layout
 * resource for BaseFragment.
 */
package com.dormerio.hearingassist.ui

import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.databinding.FragmentPromptHearingAssistRightBinding
import com.dormerio.hearingassist.ui.base.impl.BaseFragment
import com.dormerio.hearingassist.ui.view.IPromptHearingAssistRightView
import com.dormerio.hearingassist.ui.viewmodel.IPromptHearingAssistRightViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.PromptHearingAssistRightViewModel

class PromptHearingAssistRightFragment : BaseFragment<IPromptHearingAssistRightViewModel, FragmentPromptHearingAssistRightBinding>(), IPromptHearingAssistRightView {

    override fun createViewModel(): Class<PromptHearingAssistRightViewModel> {
        return PromptHearingAssistRightViewModel::class.java
    }

    /**
     * View binding derives FragmentPromptHearingAssistRightBinding from this layout name, so
     * renaming the layout means changing the type parameter too.
     */
    override fun attachLayoutRes(): Int {
        return R.layout.fragment_prompt_hearing_assist_right
    }
}
