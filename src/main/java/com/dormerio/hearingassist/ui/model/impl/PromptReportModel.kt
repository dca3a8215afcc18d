/*
 * Connects an IPromptReportViewModel to BaseModel and implements IPromptReportModel, adding no
 * members, so all its behavior comes from BaseModel.
 */
package com.dormerio.hearingassist.ui.model.impl

import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.IPromptReportModel
import com.dormerio.hearingassist.ui.viewmodel.IPromptReportViewModel

class PromptReportModel(viewModel: IPromptReportViewModel) : BaseModel<IPromptReportViewModel>(viewModel),
    IPromptReportModel {
}
