/*
 * Model for the left hearing assist prompt that only passes its view model to the BaseModel
 * constructor and declares no members of its own.
 */
package com.dormerio.hearingassist.ui.model.impl

import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.IPromptHearingAssistLeftModel
import com.dormerio.hearingassist.ui.viewmodel.IPromptHearingAssistLeftViewModel

class PromptHearingAssistLeftModel(viewModel: IPromptHearingAssistLeftViewModel) : BaseModel<IPromptHearingAssistLeftViewModel>(viewModel),
    IPromptHearingAssistLeftModel {
}
