/*
 * Prompt screen for the hearing assist save step; it names its view model class and layout for
 * BaseFragment and has no other code.
 */
package com.dormerio.hearingassist.ui

import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.databinding.FragmentPromptHearingAssistSaveBinding
import com.dormerio.hearingassist.ui.base.impl.BaseFragment
import com.dormerio.hearingassist.ui.view.IPromptHearingAssistSaveView
import com.dormerio.hearingassist.ui.viewmodel.IPromptHearingAssistSaveViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.PromptHearingAssistSaveViewModel

class PromptHearingAssistSaveFragment : BaseFragment<IPromptHearingAssistSaveViewModel, FragmentPromptHearingAssistSaveBinding>(),
    IPromptHearingAssistSaveView {

    override fun createViewModel(): Class<PromptHearingAssistSaveViewModel> {
        return PromptHearingAssistSaveViewModel::class.java
    }

    /**
     * View binding derives FragmentPromptHearingAssistSaveBinding from this layout name, so the
     * two must change together.
     */
    override fun attachLayoutRes(): Int {
        return R.layout.fragment_prompt_hearing_assist_save
    }
}
