/*
 * Connects the left hearing assist prompt's view and binding to BaseViewModel, and its createModel
 * produces the matching left model.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.FragmentPromptHearingAssistLeftBinding
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.IPromptHearingAssistLeftModel
import com.dormerio.hearingassist.ui.model.impl.PromptHearingAssistLeftModel
import com.dormerio.hearingassist.ui.view.IPromptHearingAssistLeftView
import com.dormerio.hearingassist.ui.viewmodel.IPromptHearingAssistLeftViewModel

/**
 * The constructor takes only the view and binding; the model type appears solely as a generic
 * argument and as the return of createModel.
 */
class PromptHearingAssistLeftViewModel(
    view: IPromptHearingAssistLeftView,
    binding: FragmentPromptHearingAssistLeftBinding
) : BaseViewModel<IPromptHearingAssistLeftView, IPromptHearingAssistLeftModel, FragmentPromptHearingAssistLeftBinding>(view, binding),
    IPromptHearingAssistLeftViewModel {
    /**
     * Returns the concrete PromptHearingAssistLeftModel, a covariant narrowing of
     * IPromptHearingAssistLeftModel, and gives the new model this view model.
     */
    override fun createModel(): PromptHearingAssistLeftModel {
        return PromptHearingAssistLeftModel(this)
    }
}
