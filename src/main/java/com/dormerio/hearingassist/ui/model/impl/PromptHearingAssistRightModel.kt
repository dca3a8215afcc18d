/*
 * Model for the right hearing assist prompt that only passes its view model to the BaseModel
 * constructor and declares no members of its own.
 */
package com.dormerio.hearingassist.ui.model.impl

import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.IPromptHearingAssistRightModel
import com.dormerio.hearingassist.ui.viewmodel.IPromptHearingAssistRightViewModel

class PromptHearingAssistRightModel(viewModel: IPromptHearingAssistRightViewModel) : BaseModel<IPromptHearingAssistRightViewModel>(viewModel),
    IPromptHearingAssistRightModel {
}
