/*
 * Ties the earphone prompt's view and binding to BaseViewModel and builds the earphone model that
 * completes the trio.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.FragmentPromptEarphoneBinding
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.IPromptEarphoneModel
import com.dormerio.hearingassist.ui.model.impl.PromptEarphoneModel
import com.dormerio.hearingassist.ui.view.IPromptEarphoneView
import com.dormerio.hearingassist.ui.viewmodel.IPromptEarphoneViewModel

/**
 * The generic arguments fix the view, model and binding types, in that order, for the shared base
 * logic.
 */
class PromptEarphoneViewModel(
    view: IPromptEarphoneView,
    binding: FragmentPromptEarphoneBinding
) : BaseViewModel<IPromptEarphoneView, IPromptEarphoneModel, FragmentPromptEarphoneBinding>(view, binding),
    IPromptEarphoneViewModel {
    /**
     * Creates a new PromptEarphoneModel on each call and passes it this view model, returning the
     * concrete type.
     */
    override fun createModel(): PromptEarphoneModel {
       return PromptEarphoneModel(this)
    }
}
