/*
 * Model for the connected prompt that only passes its view model to the BaseModel constructor and
 * declares no members of its own.
 */
package com.dormerio.hearingassist.ui.model.impl

import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.IPromptConnectedModel
import com.dormerio.hearingassist.ui.viewmodel.IPromptConnectedViewModel

class PromptConnectedModel(viewModel: IPromptConnectedViewModel) : BaseModel<IPromptConnectedViewModel>(viewModel),
    IPromptConnectedModel {
}
