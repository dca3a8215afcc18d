/*
 * Prompt screen for the report that supplies BaseFragment with its view model class and layout and
 * nothing more.
 */
package com.dormerio.hearingassist.ui

import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.databinding.FragmentPromptReportBinding
import com.dormerio.hearingassist.ui.base.impl.BaseFragment
import com.dormerio.hearingassist.ui.view.IPromptReportView
import com.dormerio.hearingassist.ui.viewmodel.IPromptReportViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.PromptReportViewModel

class PromptReportFragment : BaseFragment<IPromptReportViewModel, FragmentPromptReportBinding>(), IPromptReportView {

    override fun createViewModel(): Class<PromptReportViewModel> {
        return PromptReportViewModel::class.java
    }

    /**
     * The generated binding for this layout must be FragmentPromptReportBinding, the second type
     * parameter.
     */
    override fun attachLayoutRes(): Int {
        return R.layout.fragment_prompt_report
    }
}
