/*
 * Supplies BaseViewModel with the report prompt's view and binding and builds its
 * PromptReportModel through createModel.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.FragmentPromptReportBinding
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.IPromptReportModel
import com.dormerio.hearingassist.ui.model.impl.PromptReportModel
import com.dormerio.hearingassist.ui.view.IPromptReportView
import com.dormerio.hearingassist.ui.viewmodel.IPromptReportViewModel

/**
 * The type arguments run view, model, binding; the view and binding are forwarded unchanged to the
 * base constructor.
 */
class PromptReportViewModel(
    view: IPromptReportView,
    binding: FragmentPromptReportBinding
) : BaseViewModel<IPromptReportView, IPromptReportModel, FragmentPromptReportBinding>(view, binding),
    IPromptReportViewModel {
    /**
     * Creates the concrete PromptReportModel, giving it this view model, and returns it under the
     * narrowed type.
     */
    override fun createModel(): PromptReportModel {
        return PromptReportModel(this)
    }
}
