/*
 * Model for the earphone prompt that only passes its view model to the BaseModel constructor and
 * adds no members.
 */
package com.dormerio.hearingassist.ui.model.impl

import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.IPromptEarphoneModel
import com.dormerio.hearingassist.ui.viewmodel.IPromptEarphoneViewModel

class PromptEarphoneModel(viewModel: IPromptEarphoneViewModel) : BaseModel<IPromptEarphoneViewModel>(viewModel),
    IPromptEarphoneModel {
}
