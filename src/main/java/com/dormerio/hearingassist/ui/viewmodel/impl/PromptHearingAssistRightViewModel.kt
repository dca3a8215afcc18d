/*
 * Mirrors the left-side class for the right hearing assist prompt: view and binding go to
 * BaseViewModel, and createModel builds the right model.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.FragmentPromptHearingAssistRightBinding
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.IPromptHearingAssistRightModel
import com.dormerio.hearingassist.ui.model.impl.PromptHearingAssistRightModel
import com.dormerio.hearingassist.ui.view.IPromptHearingAssistRightView
import com.dormerio.hearingassist.ui.viewmodel.IPromptHearingAssistRightViewModel

/**
 * The generic arguments bind the view, model and binding types; the constructor forwards the view
 * and binding, and createModel supplies the model.
 */
class PromptHearingAssistRightViewModel(
    view: IPromptHearingAssistRightView,
    binding: FragmentPromptHearingAssistRightBinding
) : BaseViewModel<IPromptHearingAssistRightView, IPromptHearingAssistRightModel, FragmentPromptHearingAssistRightBinding>(view, binding),
    IPromptHearingAssistRightViewModel {
    /**
     * Each call constructs a new PromptHearingAssistRightModel with this view model as its
     * argument and returns it as the concrete type.
     */
    override fun createModel(): PromptHearingAssistRightModel {
       return PromptHearingAssistRightModel(this)
    }
}
