/*
 * Model for the disconnected prompt that only passes its view model to the BaseModel constructor
 * and declares no members of its own.
 */
package com.dormerio.hearingassist.ui.model.impl

import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.IPromptDisconnectedModel
import com.dormerio.hearingassist.ui.viewmodel.IPromptDisconnectedViewModel

class PromptDisconnectedModel(viewModel: IPromptDisconnectedViewModel) : BaseModel<IPromptDisconnectedViewModel>(viewModel),
    IPromptDisconnectedModel {
}
