/*
 * Binds a report view model to BaseModel's shared behaviour and defines nothing else.
 */
package com.dormerio.hearingassist.ui.model.impl

import com.dormerio.hearingassist.ui.base.impl.BaseModel
import com.dormerio.hearingassist.ui.model.IReportModel
import com.dormerio.hearingassist.ui.viewmodel.IReportViewModel

class ReportModel(viewModel: IReportViewModel) : BaseModel<IReportViewModel>(viewModel), IReportModel
