/*
 * Gives BaseViewModel the disconnected prompt's view and binding, and creates the model that is
 * typed by the second generic argument.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.FragmentPromptDisconnectedBinding
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.IPromptDisconnectedModel
import com.dormerio.hearingassist.ui.model.impl.PromptDisconnectedModel
import com.dormerio.hearingassist.ui.view.IPromptDisconnectedView
import com.dormerio.hearingassist.ui.viewmodel.IPromptDisconnectedViewModel

/**
 * The view and binding are not kept here; both go to BaseViewModel, and this class adds only the
 * model factory.
 */
class PromptDisconnectedViewModel(
    view: IPromptDisconnectedView,
    binding: FragmentPromptDisconnectedBinding
) : BaseViewModel<IPromptDisconnectedView, IPromptDisconnectedModel, FragmentPromptDisconnectedBinding>(view, binding), IPromptDisconnectedViewModel {
    /**
     * Returns the concrete PromptDisconnectedModel rather than its interface; the new model
     * receives this view model as its only constructor argument.
     */
    override fun createModel(): PromptDisconnectedModel {
        return PromptDisconnectedModel(this)
    }
}
