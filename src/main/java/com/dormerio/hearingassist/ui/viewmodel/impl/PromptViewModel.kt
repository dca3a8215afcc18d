/*
 * Supplies the prompt screen's view model by fixing BaseViewModel's types and choosing
 * PromptModel. It declares nothing else.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.ActivityPromptBinding
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.IPromptModel
import com.dormerio.hearingassist.ui.model.impl.PromptModel
import com.dormerio.hearingassist.ui.view.IPromptView
import com.dormerio.hearingassist.ui.viewmodel.IPromptViewModel

class PromptViewModel(view: IPromptView, binding: ActivityPromptBinding) : BaseViewModel<IPromptView, IPromptModel, ActivityPromptBinding>(view, binding), IPromptViewModel {
    /**
     * The model receives this view model when it is constructed.
     */
    override fun createModel() = PromptModel(this)
}
