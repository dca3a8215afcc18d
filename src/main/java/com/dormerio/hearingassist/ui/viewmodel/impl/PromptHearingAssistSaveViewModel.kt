/*
 * Hands the save prompt's view and binding to BaseViewModel and provides the save model, so all
 * three share one generic set-up.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.FragmentPromptHearingAssistSaveBinding
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.IPromptHearingAssistSaveModel
import com.dormerio.hearingassist.ui.model.impl.PromptHearingAssistSaveModel
import com.dormerio.hearingassist.ui.view.IPromptHearingAssistSaveView
import com.dormerio.hearingassist.ui.viewmodel.IPromptHearingAssistSaveViewModel

/**
 * Only the view and binding arrive through the constructor; the IPromptHearingAssistSaveModel
 * instance comes from createModel below.
 */
class PromptHearingAssistSaveViewModel(
    view: IPromptHearingAssistSaveView,
    binding: FragmentPromptHearingAssistSaveBinding
) : BaseViewModel<IPromptHearingAssistSaveView, IPromptHearingAssistSaveModel, FragmentPromptHearingAssistSaveBinding>(view, binding),
    IPromptHearingAssistSaveViewModel {
    /**
     * Returns a new PromptHearingAssistSaveModel, narrowed from the interface type, and passes
     * this view model to the model's constructor.
     */
    override fun createModel(): PromptHearingAssistSaveModel {
        return PromptHearingAssistSaveModel(this)
    }
}
