/*
 * Pairs the connected prompt's view and binding with BaseViewModel and builds its model on
 * request.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.FragmentPromptConnectedBinding
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.IPromptConnectedModel
import com.dormerio.hearingassist.ui.model.impl.PromptConnectedModel
import com.dormerio.hearingassist.ui.view.IPromptConnectedView
import com.dormerio.hearingassist.ui.viewmodel.IPromptConnectedViewModel

/**
 * The view and binding go straight to the base constructor; the IPromptConnectedModel slot is
 * filled only by createModel.
 */
class PromptConnectedViewModel(
    view: IPromptConnectedView,
    binding: FragmentPromptConnectedBinding
) : BaseViewModel<IPromptConnectedView, IPromptConnectedModel, FragmentPromptConnectedBinding>(view, binding), IPromptConnectedViewModel {
    /**
     * Each call builds a new PromptConnectedModel and hands it this view model, with the return
     * type narrowed from the interface.
     */
    override fun createModel(): PromptConnectedModel {
        return PromptConnectedModel(this)
    }
}
