/*
 * Ties the report screen's view and binding to a ReportModel. It adds no request or result methods
 * of its own, so its only work is creating that model with this view model as its reference back.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.ActivityReportBinding
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.IReportModel
import com.dormerio.hearingassist.ui.model.impl.ReportModel
import com.dormerio.hearingassist.ui.view.IReportView
import com.dormerio.hearingassist.ui.viewmodel.IReportViewModel

class ReportViewModel (
    view: IReportView, binding: ActivityReportBinding
) : BaseViewModel<IReportView, IReportModel, ActivityReportBinding> (
    view, binding
), IReportViewModel {
    override fun createModel(): ReportModel {
        return ReportModel(this)
    }
}
