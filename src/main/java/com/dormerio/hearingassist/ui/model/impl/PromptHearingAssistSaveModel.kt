/*
 * Model for the hearing assist save prompt that only passes its view model to the BaseModel
 * constructor and declares no members of its own.
 */
package com.dormerio.hearingassist.ui.model.impl

import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.IPromptHearingAssistSaveModel
import com.dormerio.hearingassist.ui.viewmodel.IPromptHearingAssistSaveViewModel

class PromptHearingAssistSaveModel(viewModel: IPromptHearingAssistSaveViewModel) : BaseModel<IPromptHearingAssistSaveViewModel>(viewModel),
    IPromptHearingAssistSaveModel {

}
