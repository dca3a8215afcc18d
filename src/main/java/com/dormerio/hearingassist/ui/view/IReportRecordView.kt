package com.dormerio.hearingassist.ui.view

import com.dormerio.hearingassist.lite.LocalReportRecord
import com.dormerio.hearingassist.ui.base.IBaseView

//听力报告
interface IReportRecordView:IBaseView {
    //获取本地
    fun reportRecord(records: MutableList<LocalReportRecord>)

    // 修改记录称号
    fun modifyRecordNameState(record: LocalReportRecord, success: Boolean)

    // 删除记录的结果
    fun deleteRecordState(record: LocalReportRecord, success: Boolean)
}
