/*
 * Mediates the report record screen. List, rename, delete and refresh requests go to
 * ReportRecordModel. The record list and per-record outcomes come back through methods that hand
 * them to the view unchanged.
 */
package com.dormerio.hearingassist.ui.viewmodel.impl

import com.dormerio.hearingassist.databinding.ActivityReportRecordBinding
import com.dormerio.hearingassist.lite.LocalReportRecord
import com.dormerio.hearingassist.ui.base.impl.BaseViewModel
import com.dormerio.hearingassist.ui.model.IReportRecordModel
import com.dormerio.hearingassist.ui.model.impl.ReportRecordModel
import com.dormerio.hearingassist.ui.view.IReportRecordView
import com.dormerio.hearingassist.ui.viewmodel.IReportRecordViewModel

class ReportRecordViewModel (
    view: IReportRecordView, binding: ActivityReportRecordBinding
) : BaseViewModel<IReportRecordView, IReportRecordModel, ActivityReportRecordBinding> (
    view, binding
), IReportRecordViewModel {
    override fun createModel(): ReportRecordModel {
        return ReportRecordModel(this)
    }

    override fun reportRecord(recordList: MutableList<LocalReportRecord>) {
        this.view.reportRecord(recordList)
    }

    override fun modifyRecordName(record: LocalReportRecord, name: String) {
        // Builds a match record holding only local_id and a change record holding only title, so
        // the model receives the row to find and the value to write as two separate objects. The
        // original record is passed along as well.
        val where = LocalReportRecord().apply {
            local_id = record.local_id
        }

        val update = LocalReportRecord().apply {
            title = name
        }

        this.model.modifyRecordName(record, where, update)
    }

    override fun deleteRecord(record: LocalReportRecord) {
        this.model.deleteRecord(record)
    }

    override fun deleteRecordState(record: LocalReportRecord, success: Boolean) {
        // Forwards the record together with its flag, so the view knows which entry the outcome
        // belongs to.
        this.view.deleteRecordState(record, success)
    }

    override fun modifyRecordNameState(record: LocalReportRecord, success: Boolean) {
        this.view.modifyRecordNameState(record, success)
    }

    override fun refreshRecordList() {
        this.model.refreshRecordList()
    }
}
